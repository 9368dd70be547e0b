/*
 * Sends the feedback remark with the app version App.VER. A "1" reply gives FEEDBACK_SUCCESS;
 * anything else, null included, gives FEEDBACK_FAIL. The raw reply goes along as the message
 * object.
 */
package com.dramelix.thread;

import android.os.Bundle;
import android.os.Message;

import com.dramelix.activity.BaseActivity;
import com.dramelix.context.App;
import com.dramelix.context.MSG;
import com.dramelix.data.ServerAPI;

public class ThreadFeedBack extends ServerThread {

	public ThreadFeedBack(BaseActivity act, Bundle bundle) {
		super(act, bundle);
	}

	@Override
	Message call() {
		String result = ServerAPI.feedBack(bundle.getString("username"), bundle.getString("remark"), App.VER);
		return reply("1".equals(result) ? MSG.FEEDBACK_SUCCESS : MSG.FEEDBACK_FAIL, result);
	}
}
