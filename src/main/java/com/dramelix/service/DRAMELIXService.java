package com.dramelix.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.dramelix.context.App;
import com.dramelix.location.LocationService;

/**
 * Started after login. It starts LocationService, which reports the first position at once, then
 * asks it for a new position every ASK_PERIOD milliseconds.
 */
public class DRAMELIXService extends Service {
	public static final long ASK_PERIOD = 5 * 60 * 1000;
	private Handler handler = new Handler();
	private LocationService locationService;

	private Runnable ask = new Runnable() {
		@Override
		public void run() {
			locationService.startLocation();
			handler.postDelayed(this, ASK_PERIOD);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		locationService = LocationService.getLocationService((App) getApplication());
		handler.postDelayed(ask, ASK_PERIOD);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(ask);
		LocationService.clearApplicationGlobal();
		super.onDestroy();
	}
}
