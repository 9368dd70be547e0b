/*
 * Runs for the App, so the reply goes to App.servHandler. It posts the position found under
 * "tude", together with its type, through sendGPS and reports the outcome as UPDAETPOSITION.
 */
package com.dramelix.thread;

import android.os.Bundle;
import android.os.Message;

import com.dramelix.context.App;
import com.dramelix.context.MSG;
import com.dramelix.data.ServerAPI;

public class ThreadSendCurLoc extends ServerThread {

	public ThreadSendCurLoc(App act, Bundle bundle) {
		super(act, bundle);
	}

	@Override
	Message call() {
		// The handler saves {position, type} as connected, or null as disconnected.
		String gps = bundle.getString("tude");
		String type = bundle.getString("locationType");
		boolean sent = ServerAPI.sendGPS(bundle.getString("username"), bundle.getString("pass"), gps, type);
		return reply(MSG.UPDAETPOSITION, sent ? new String[] { gps, type } : null);
	}
}
