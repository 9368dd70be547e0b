package com.dramelix.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.dramelix.R;
import com.dramelix.context.App;
import com.dramelix.developer.Info;
import com.dramelix.util.NetUtil;

/**
 * Fallback screen shown while the device has no network connection.
 */
public class NetworkGpsError extends BaseActivity {
	private Button buttonSetupNetwork = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.networkgpserror);
		buttonSetupNetwork = (Button) findViewById(R.id.btSetup);
		buttonSetupNetwork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClicked_SetupNetwork();
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		Info.pf("onResume");
		App.activity = this;
		// Because this runs on every resume, coming back from the settings screen moves straight on
		// once a connection exists; the screen then finishes, as App.finishNetworkGpsError does, so
		// back does not return to it.
		boolean isConnected = NetUtil.isNetworkConnected(this);
		if (isConnected) {
			// A valid cached login skips the login screen.
			if(((App) getApplication()).isCacheVaild()) {
				Intent intent = new Intent(this,
						DRAMELIXTabActivity.class);
				startActivity(intent);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		((App) getApplication()).isErrorPage = false;
		super.onDestroy();
		App.activity = null;
	}

	private void onButtonClicked_SetupNetwork() {
		Intent intent;
		// Above GINGERBREAD_MR1 the public settings action is used. Older devices open the settings
		// component by explicit class name.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		} else {
			intent = new Intent();
			ComponentName comp = new ComponentName("com.android.settings",
					"com.android.settings.WirelessSettings");
			intent.setComponent(comp);
			intent.setAction(Intent.ACTION_VIEW);
		}
		startActivity(intent);
	}

}
