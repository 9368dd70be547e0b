/*
 * Uploads a client built from the form fields in the bundle, together with the current gps. It
 * sends UPCLIENT_SUCCESS on a "1" reply and UPCLIENT_FAIL on anything else, with the raw reply as
 * the message object for the screen.
 */
package com.dramelix.thread;

import android.os.Bundle;
import android.os.Message;

import com.dramelix.activity.BaseActivity;
import com.dramelix.context.MSG;
import com.dramelix.data.ServerAPI;

public class ThreadUpClient extends ServerThread {

	public ThreadUpClient(BaseActivity act, Bundle bundle) {
		super(act, bundle);
	}

	@Override
	Message call() {
		// No KeyNum: the server adds a new client.
		String result = ServerAPI.upClient(bundle.getString("username"), bundle.getString("pass"), bundle.getString("clientName"),
				bundle.getString("linkMan"), bundle.getString("officeAddress"), bundle.getString("cellPhone"),
				bundle.getString("remark"), bundle.getString("gps"), null);
		return reply("1".equals(result) ? MSG.UPCLIENT_SUCCESS : MSG.UPCLIENT_FAIL, result);
	}
}
