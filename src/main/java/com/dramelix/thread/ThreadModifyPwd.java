/*
 * Changes the password of the bundle's name from oldPwd to newPwd. It reports MODIFYPASS_SUCCESS
 * on a "1" reply and MDOFYPASS_FAIL on anything else, with the raw reply for the screen to show.
 */
package com.dramelix.thread;

import android.os.Bundle;
import android.os.Message;

import com.dramelix.activity.BaseActivity;
import com.dramelix.context.MSG;
import com.dramelix.data.ServerAPI;

public class ThreadModifyPwd extends ServerThread {

	public ThreadModifyPwd(BaseActivity act, Bundle bundle) {
		super(act, bundle);
	}

	@Override
	Message call() {
		// The account signs in with the old password it is changing.
		String result = ServerAPI.changePWD(bundle.getString("name"), bundle.getString("oldPwd"), bundle.getString("newPwd"),
				bundle.getString("oldPwd"));
		return reply("1".equals(result) ? MSG.MODIFYPASS_SUCCESS : MSG.MDOFYPASS_FAIL, result);
	}
}
