/*
 * Handles connectivity-change broadcasts. When the system reports an active, available network and
 * NetUtil also reports the device connected, it asks App to leave the network-error screen. Other
 * actions, and a lost network, are only logged.
 */
package com.dramelix.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dramelix.context.App;
import com.dramelix.developer.Info;
import com.dramelix.util.NetUtil;

public class NetWorkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Info.pf("NetWorkReceiveraction" + action);
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// getActiveNetworkInfo returns null when no network is active, so the null test treats
			// that case as disconnected.
			if (info != null && info.isAvailable()) {
				Info.pf("网络可用,准备发送缓冲数据");
				if(NetUtil.isNetworkConnected(context))
					App.finishNetworkGpsError();
			} else {
				Info.pf("网络断开");
			}

		}
	}

}
