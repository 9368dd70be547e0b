package com.dramelix;

import static com.dramelix.VisitTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.widget.TextView;

import com.dramelix.activity.HomeActivity;
import com.dramelix.location.LocationService;
import com.dramelix.service.DRAMELIXService;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

@Config(shadows = LocationTest.DeviceLocationManager.class)
public class LocationTest extends AppTestCase {

	/**
	 * A device takes GpsStatus listeners from an app that targets Android 11 or older, as this one
	 * does; Robolectric refuses them on any app from Android 12 on. No satellites report here.
	 */
	@Implements(LocationManager.class)
	public static class DeviceLocationManager extends ShadowLocationManager {
		@Implementation
		protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
			return true;
		}

		@Implementation
		protected void removeGpsStatusListener(GpsStatus.Listener listener) {
		}
	}
	ServiceController<DRAMELIXService> service;

	static Location at(String provider, double latitude, double longitude) {
		Location l = new Location(provider);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	LocationManager locationManager() {
		return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
	}

	void startService() {
		service = Robolectric.buildService(DRAMELIXService.class).create();
	}

	void waitForPosition(String gps, String type) {
		waitFor(() -> server.position("acme", "bob") != null && server.position("acme", "bob")[0].equals(gps));
		assertArrayEquals(new String[] { gps, type }, server.position("acme", "bob"));
	}

	@After
	public void stopService() {
		if (service != null)
			service.destroy();
	}

	@Test
	public void baiduThenGpsPositionIsSentAndHomeFollows() {
		HomeActivity home = openTab(openTabs(), R.id.radio_button0, HomeActivity.class);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(locationManager()).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at("network", 31.23, 121.47));
		startService();
		waitForPosition("121.47,31.23", "B");
		waitFor(() -> "连接".equals(text(home, R.id.tvState)));
		assertEquals("121.47,31.23", app.getCache().getGps());
		assertEquals(app.getResources().getColor(R.color.green), ((TextView) home.findViewById(R.id.tvState)).getCurrentTextColor());

		// a GPS fix goes before Baidu's
		shadowOf(locationManager()).simulateLocation(at(LocationManager.GPS_PROVIDER, 31.2001, 121.4001));
		waitForPosition("121.4,31.2", "L");
		waitFor(() -> "L".equals(app.getCache().getGpsType()));
		assertEquals("121.4,31.2", app.getCache().getGps());
		// a GPS fix the service's ask period later is reported too
		Location later = at(LocationManager.GPS_PROVIDER, 31.2101, 121.4101);
		later.setElapsedRealtimeNanos(TimeUnit.MILLISECONDS.toNanos(DRAMELIXService.ASK_PERIOD));
		shadowOf(locationManager()).simulateLocation(later);
		waitForPosition("121.41,31.21", "L");

		// the server gone, the next report the service asks for fails and the state turns to disconnected
		server.stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DRAMELIXService.ASK_PERIOD));
		waitFor(() -> "断开".equals(text(home, R.id.tvState)));
		assertEquals(app.getResources().getColor(R.color.red), ((TextView) home.findViewById(R.id.tvState)).getCurrentTextColor());
	}

	@Test
	public void withoutGpsOrBaiduTheCellTowersAreLookedUp() {
		openTabs();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_GPRS);
		GsmCellLocation cell = new GsmCellLocation();
		cell.setLacAndCid(12345, 4113);
		shadowOf(telephony).setCellLocation(cell);
		startService();
		waitForPosition("121.474,31.23", "A");
	}

	@Test
	public void posFilterDropsNoFixAndKeepsThreeDecimals() {
		assertEquals("", LocationService.posFilter(0, 0));
		assertEquals("116.407,39.904", LocationService.posFilter(116.40731, 39.90421));
		assertEquals("0,39.904", LocationService.posFilter(0, 39.90421));
	}
}
