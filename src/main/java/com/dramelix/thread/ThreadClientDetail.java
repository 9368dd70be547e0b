/*
 * Fetches one client's detail by the bundle's username, pass and keyNum, and sends the Client on
 * as CLIENT_DETAIL when its msg is "1", otherwise as FAIL.
 */
package com.dramelix.thread;

import android.os.Bundle;
import android.os.Message;

import com.dramelix.activity.BaseActivity;
import com.dramelix.context.MSG;
import com.dramelix.data.Client;
import com.dramelix.data.ServerAPI;

public class ThreadClientDetail extends ServerThread {

	public ThreadClientDetail(BaseActivity act, Bundle bundle) {
		super(act, bundle);
	}

	@Override
	Message call() {
		Client client = ServerAPI.getClientDetail(bundle.getString("username"), bundle.getString("pass"), bundle.getString("keyNum"));
		return reply("1".equals(client.getMsg()) ? MSG.CLIENT_DETAIL : MSG.FAIL, client);
	}
}
