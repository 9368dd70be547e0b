// Stand-in for Baidu's location SDK, which cannot be had here (see README).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's location SDK (not available here). There is no Baidu service: while
 * started, requestLocation hands each registered listener the device's last known position from
 * Android's LocationManager, or 0,0 when the device has none.
 */
public class LocationClient {
	private Context context;
	private LocationClientOption option = new LocationClientOption();
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	/**
	 * Returns 0 when a position was handed on, 1 when the client is not started.
	 */
	public int requestLocation() {
		if (!started)
			return 1;
		BDLocation location = new BDLocation();
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : manager.getProviders(true)) {
			Location last = manager.getLastKnownLocation(provider);
			if (last != null) {
				location.setLatitude(last.getLatitude());
				location.setLongitude(last.getLongitude());
				break;
			}
		}
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
			listener.onReceiveLocation(location);
		return 0;
	}
}
