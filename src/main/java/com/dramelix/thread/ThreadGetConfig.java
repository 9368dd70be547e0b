/*
 * Runs for the App, so the reply goes to App.servHandler. It fetches the config for the bundle's
 * user and pass and sends it unchecked as GET_CONFIG.
 */
package com.dramelix.thread;

import android.os.Bundle;
import android.os.Message;

import com.dramelix.context.App;
import com.dramelix.context.MSG;
import com.dramelix.data.ServerAPI;

public class ThreadGetConfig extends ServerThread {

	public ThreadGetConfig(App act, Bundle bundle) {
		super(act, bundle);
	}

	@Override
	Message call() {
		return reply(MSG.GET_CONFIG, ServerAPI.getConfig(bundle.getString("user"), bundle.getString("pass")));
	}
}
