/*
 * Logs in with the bundle's user and pass. The returned User goes to the screen as LOGIN_SUCCESS
 * when its msg is "1", otherwise as LOGIN_FAIL.
 */
package com.dramelix.thread;

import android.os.Bundle;
import android.os.Message;

import com.dramelix.activity.BaseActivity;
import com.dramelix.context.MSG;
import com.dramelix.data.ServerAPI;
import com.dramelix.data.User;

public class ThreadLogin extends ServerThread {

	public ThreadLogin(BaseActivity act, Bundle bundle) {
		super(act, bundle);
	}

	@Override
	Message call() {
		User user = ServerAPI.login(bundle.getString("user"), bundle.getString("pass"));
		return reply("1".equals(user.getMsg()) ? MSG.LOGIN_SUCCESS : MSG.LOGIN_FAIL, user);
	}
}
