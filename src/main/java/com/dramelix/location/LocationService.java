/*
 * Singleton that gathers the device position from three sources: the platform LocationManager
 * provider, the Baidu LocationClient and a cell-tower lookup. It hands the chosen position to a
 * sending thread. getLocationService with a non-null App creates and initialises the instance
 * once; with null it only returns the existing instance, which may be null. Each source's listener
 * writes its own longitude/latitude pair, with 0,0 meaning no fix, and calls locationChanged.
 * clearApplicationGlobal unregisters everything and drops the instance, so a later call rebuilds
 * it.
 */
package com.dramelix.location;

import android.content.Context;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dramelix.context.App;
import com.dramelix.developer.AppDebug;
import com.dramelix.developer.Info;
import com.dramelix.service.DRAMELIXService;
import com.dramelix.thread.ThreadSendCurLoc;
import com.dramelix.util.StringUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Location Provide info;
 */
public final class LocationService {
	/**
	 * Each constant's toString returns a one-letter code, and that code is what locationChanged
	 * sends as locationType.
	 */
	public static enum LOCATION_TYPE {
		GPS {
			public String toString() {
				return "L";
			}
		},
		BAIDUGPS {
			public String toString() {
				return "B";
			}
		},
		AGPS {
			public String toString() {
				return "A";
			}
		};
	}

	public LocationClient locationClient; // 百度定位服务

	private LOCATION_TYPE locationType;

	private double longitude;
	private double latitude;

	/**
	 * Per-source pairs: _l from the platform provider, _b from Baidu, _a from the cell lookup. A
	 * 0,0 pair makes locationChanged pass over that source.
	 */
	private double longitude_l;
	private double latitude_l;
	private double longitude_b;
	private double latitude_b;
	private double longitude_a;
	private double latitude_a;
	private CdmaCellLocation location_jizhan;
	private LocationManager mLocationManager;
	private static LocationService applicationGlobal;
	private static App application;

	/**
	 * Runs the cell-tower lookup on its own thread; a new one is started for each empty or null
	 * Baidu result.
	 */
	class AGPSThread extends Thread {
		@Override
		public void run() {
			super.run();
			getAgpsLocation();

		}
	}

	private LocationService() {
	}

	/**
	 * The App from the first non-null call is kept in a static field and used for every later
	 * system service lookup; later non-null arguments are ignored.
	 */
	public static LocationService getLocationService(App application) {
		if (null == application) {
			return applicationGlobal;
		} else {
			if (null == applicationGlobal) {
				applicationGlobal = new LocationService();
				LocationService.application = application;
				applicationGlobal.init();
			}
			return applicationGlobal;
		}
	}

	public static void clearApplicationGlobal() {
		if (null != applicationGlobal)
			applicationGlobal.clear();
		applicationGlobal = null;
	}

	private boolean init() {
		boolean iSGRSOpen = true;
		if (null == locationType)
			locationType = LOCATION_TYPE.GPS;
		if (null == mLocationManager) {
			mLocationManager = (LocationManager) application
					.getSystemService(Context.LOCATION_SERVICE);
		}

		// 创建查询条件对象
		Criteria criteria = new Criteria();
		// 查询精度：高
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		// 是否查询海拨：否
		criteria.setAltitudeRequired(false);
		// 是否查询方位角 : 否
		criteria.setBearingRequired(false);
		// 是否允许付费：是
		criteria.setCostAllowed(true);
		// 电量要求：低
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		// 返回最合适的符合条件的provider，第2个参数为true说明 , 如果只有一个provider是有效的,则返回当前provider
		String provider = mLocationManager.getBestProvider(criteria, true);

		// With no matching enabled provider, the platform listener is never registered, and only
		// Baidu and the cell lookup can supply positions.
		if (StringUtil.strNotEmpty(provider)) {
			if (mLocationManager.isProviderEnabled(provider)) {
				mLocationManager.addGpsStatusListener(gpsStatusListener);

				// minTime is in milliseconds and minDistance is in metres, so updates are
				// requested no more often than ASK_PERIOD and for moves of 5 metres or more.
				mLocationManager
						.requestLocationUpdates(
								provider,
								DRAMELIXService.ASK_PERIOD, // final long minTime: the service asks this often
								5, // final float minDistance,
								locationListener_gps);

			}
		}
		if (locationClient == null) {// baiduMap
			locationClient = new LocationClient(application
					.getApplicationContext()); // 声明LocationClient类
		}

		LocationClientOption locOption = locationClient.getLocOption();
		locOption.setOpenGps(true); // 打开gps
		locOption.setAddrType("all");// 返回的定位结果包含地址信息
		locOption.setCoorType("bd09ll"); // 设置坐标类型
		locOption.setScanSpan(1000 * 1000);// 每1000秒发出数据一次
		locOption.disableCache(true); // 屏蔽缓存定位结果
		locOption.setPoiNumber(5); // 最多返回POI个数
		locOption.setPoiDistance(1000); // poi查询距离
		locOption.setPoiExtraInfo(true); // 是否需要POI的电话和地址等详细信息
		locationClient.registerLocationListener(baiduMapLocationListener);
		Info.pf("locationClientis Start"
				+ locationClient.isStarted());
		if (!locationClient.isStarted()) {
			locationClient.start();
			locationClient.requestLocation();
		}

		return iSGRSOpen;
	}

	/**
	 * Undoes init: removes both platform listeners, stops and unregisters the Baidu client, and
	 * nulls both references so a fresh instance re-creates them.
	 */
	private void clear() {
		if (null != mLocationManager) {
			mLocationManager.removeGpsStatusListener(gpsStatusListener);
			mLocationManager.removeUpdates(locationListener_gps);
			mLocationManager = null;
		}

		if (null != locationClient) {
			if (locationClient.isStarted()) {
				locationClient.stop();

			}
			locationClient
					.unRegisterLocationListener(baiduMapLocationListener);
			locationClient = null;
		}

	}

	/**
	 * Picks the best available position (GPS, then Baidu, then AGPS) and sends it.
	 */
	private void locationChanged() {
		// A pair counts as a fix if either coordinate is non-zero. If all three pairs are 0,0, the
		// previous longitude, latitude and locationType are kept and sent again.
		if (0 != longitude_l || 0 != latitude_l) {
			longitude = longitude_l;
			latitude = latitude_l;
			locationType = LOCATION_TYPE.GPS;
		} else if (0 != longitude_b || 0 != latitude_b) {
			longitude = longitude_b;
			latitude = latitude_b;
			locationType = LOCATION_TYPE.BAIDUGPS;
		} else if (0 != longitude_a || 0 != latitude_a) {
			longitude = longitude_a;
			latitude = latitude_a;
			locationType = LOCATION_TYPE.AGPS;
		}
		// posFilter returns an empty string for 0,0, so nothing is sent before the first fix.
		String posistring = posFilter(longitude, latitude);
		if (!posistring.equals("") && !posistring.equals(",")) {
			// The bundle carries the stored username and password plus the "lon,lat" text; each
			// report starts its own ThreadSendCurLoc.
			Bundle data = new Bundle();
			data.putString("username", App.getUsername(application));
			data.putString("pass", App.getPassword(application));
			data.putString("tude", posistring);
			// Concatenating with "" calls the overridden toString, so the value sent is L, B or A.
			data.putString("locationType", "" + locationType);
			ThreadSendCurLoc locSend = new ThreadSendCurLoc(application, data);
			locSend.start();

		}

	}

	private final LocationListener locationListener_gps = new LocationListener() {

		// Out-of-service or temporarily unavailable clears the GPS pair, so locationChanged falls
		// back to another source; AVAILABLE leaves the pair as it is.
		public void onStatusChanged(String provider, int status, Bundle extras) {
			switch (status) {
			case LocationProvider.AVAILABLE:

				break;
			case LocationProvider.OUT_OF_SERVICE:
				longitude_l = 0;
				latitude_l = 0;
				break;
			case LocationProvider.TEMPORARILY_UNAVAILABLE:
				longitude_l = 0;
				latitude_l = 0;
				break;
			}
		}

		public void onProviderEnabled(String provider) {
			AppDebug.printLog("GpsProviderEnabled : " + provider);
		}

		public void onProviderDisabled(String provider) {
			longitude_l = 0;
			latitude_l = 0;
			AppDebug.printLog("GpsProviderDisabled : " + provider);
		}

		// A non-null fix updates the GPS pair and reports at once; null clears the pair without
		// reporting.
		public void onLocationChanged(Location location) {
			if (null != location) {
				longitude_l = location.getLongitude();
				latitude_l = location.getLatitude();
				locationChanged();
			} else {
				longitude_l = 0;
				latitude_l = 0;
			}
		}
	};

	private final GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
		public void onGpsStatusChanged(int event) {
			switch (event) {
			case GpsStatus.GPS_EVENT_STOPPED:
				break;
			case GpsStatus.GPS_EVENT_STARTED:

				break;
			case GpsStatus.GPS_EVENT_FIRST_FIX:
				break;
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				int count = 0;
				int maxSatellites = 0;

				GpsStatus gpsStatus = mLocationManager.getGpsStatus(null);
				maxSatellites = gpsStatus.getMaxSatellites();

				Iterator<GpsSatellite> iters = gpsStatus.getSatellites()
						.iterator();

				while (iters.hasNext() && count <= maxSatellites) {

					count++;

				}

				break;
			}
		}
	};

	private final BDLocationListener baiduMapLocationListener = new BDLocationListener() {

		@Override
		public void onReceivePoi(BDLocation location) {
			try {
				onReceive(location);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			try {
				onReceive(location);
			} catch (IOException e) {

				e.printStackTrace();
			}
		}

		// Both Baidu callbacks route here. A null result, a 0,0 pair or a pair of Double.MIN_VALUE
		// starts a cell lookup thread instead of calling locationChanged; a null result also
		// zeroes the Baidu pair.
		private void onReceive(BDLocation location) throws IOException {
			if (null != location) {
				longitude_b = location.getLongitude();
				latitude_b = location.getLatitude();
				if ((0 == longitude_b && 0 == latitude_b)
						|| (Double.MIN_VALUE == longitude_b && Double.MIN_VALUE == latitude_b))
					new AGPSThread().start();
				else
					locationChanged();
			} else {
				longitude_b = 0;
				latitude_b = 0;
				new AGPSThread().start();
			}
		}
	};

	/**
	 * Builds at most one CellIDInfo from the serving cell. CDMA-family networks use the base
	 * station, network and system IDs; GPRS and EDGE use the cell ID and area code; any other
	 * network type leaves the list empty. A Location returned by callGear fills the cell pair and
	 * is reported, while null clears the pair.
	 */
	private Location getAgpsLocation() {
		LocationGet loc = new LocationGet();
		TelephonyManager telephonyManager = (TelephonyManager) application
				.getSystemService(Context.TELEPHONY_SERVICE);
		int type = telephonyManager.getNetworkType();
		ArrayList<LocationGet.CellIDInfo> CellID = new ArrayList<LocationGet.CellIDInfo>();
		if (type == TelephonyManager.NETWORK_TYPE_EVDO_A
				|| type == TelephonyManager.NETWORK_TYPE_CDMA
				|| type == TelephonyManager.NETWORK_TYPE_1xRTT) {
			location_jizhan = (CdmaCellLocation) telephonyManager
					.getCellLocation();
			int cellId = location_jizhan.getBaseStationId();
			int networkID = location_jizhan.getNetworkId();
			int systemID = location_jizhan.getSystemId();
			LocationGet.CellIDInfo cell = new LocationGet.CellIDInfo();
			cell.cellId = cellId;
			// For CDMA, the network ID goes into locationAreaCode and the system ID into
			// mobileNetworkCode.
			cell.locationAreaCode = networkID;
			cell.mobileNetworkCode = "" + systemID;
			cell.mobileCountryCode = telephonyManager.getNetworkOperator()
					.substring(0, 3);
			cell.radioType = "cdma";
			CellID.add(cell);
		} else if (type == TelephonyManager.NETWORK_TYPE_GPRS) {
			GsmCellLocation location_gsm = (GsmCellLocation) telephonyManager
					.getCellLocation();
			int cellId = location_gsm.getCid();
			int locationAreaCode = location_gsm.getLac();
			LocationGet.CellIDInfo cell = new LocationGet.CellIDInfo();
			cell.cellId = cellId;
			cell.locationAreaCode = locationAreaCode;
			cell.radioType = "gsm";
			CellID.add(cell);
		} else if (type == TelephonyManager.NETWORK_TYPE_EDGE) {
			GsmCellLocation location_gsm = (GsmCellLocation) telephonyManager
					.getCellLocation();
			int cellId = location_gsm.getCid();
			int locationAreaCode = location_gsm.getLac();
			LocationGet.CellIDInfo cell = new LocationGet.CellIDInfo();
			cell.cellId = cellId;
			cell.locationAreaCode = locationAreaCode;
			// getNetworkOperator gives the country code followed by the network code, so "12345"
			// yields "123" from substring(0, 3) and "45" from substring(3, 5).
			cell.mobileNetworkCode = telephonyManager.getNetworkOperator()
					.substring(3, 5);
			cell.mobileCountryCode = telephonyManager.getNetworkOperator()
					.substring(0, 3);
			cell.radioType = "gsm";
			CellID.add(cell);
		}
		Location locat = loc.callGear(CellID);
		if (null != locat) {
			longitude_a = locat.getLongitude();
			latitude_a = locat.getLatitude();
			locationChanged();
		} else {
			longitude_a = 0;
			latitude_a = 0;
		}

		return locat;
	}

	/**
	 * Asks Baidu for an immediate fix; it does nothing until init has started the client.
	 */
	public void startLocation() {
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.requestLocation();
		}
	}

	/**
	 * new DecimalFormat() takes the default locale's pattern; with a pattern such as #,##0.###,
	 * the values 116.40739 and 39.9 become "116.407,39.9".
	 */
	public static String posFilter(double longitude, double latitude) {
		String sReturn = "";
		if (0 != longitude || 0 != latitude) {
			DecimalFormat decimalFormat = new DecimalFormat();

			String longitudeText = decimalFormat.format(longitude);
			String latitudeText = decimalFormat.format(latitude);

			sReturn = longitudeText + "," + latitudeText;
		}
		return sReturn;
	}
}
