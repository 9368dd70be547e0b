package com.dramelix.thread;

import android.os.Bundle;
import android.os.Message;

import com.dramelix.activity.BaseActivity;
import com.dramelix.context.MSG;
import com.dramelix.data.ServerAPI;

public class ThreadGetBaseUrl extends ServerThread {

	public ThreadGetBaseUrl(BaseActivity act, Bundle bundle) {
		super(act, bundle);
	}

	@Override
	Message call() {
		// Empty when the server could not be asked, which the login screen takes as an unknown key.
		String url = ServerAPI.getBaseUrl(bundle.getString("key"));
		return reply(MSG.GETBASEURL, url == null ? "" : url);
	}
}
