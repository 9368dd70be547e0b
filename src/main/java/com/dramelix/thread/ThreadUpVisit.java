/*
 * Uploads a visit made of client name, the image file under "ImgFile", remark, gps and its type. A
 * "1" reply sends UPVISIT_SUCCESS; anything else sends UPVISIT_FAIL with the reply.
 */
package com.dramelix.thread;

import android.os.Bundle;
import android.os.Message;

import com.dramelix.activity.BaseActivity;
import com.dramelix.context.MSG;
import com.dramelix.data.ServerAPI;

public class ThreadUpVisit extends ServerThread {

	public ThreadUpVisit(BaseActivity act, Bundle bundle) {
		super(act, bundle);
	}

	@Override
	Message call() {
		String result = ServerAPI.upVisit(bundle.getString("username"), bundle.getString("pass"), bundle.getString("clientName"),
				bundle.getString("ImgFile"), bundle.getString("remark"), bundle.getString("gps"), bundle.getString("gpsType"));
		return reply("1".equals(result) ? MSG.UPVISIT_SUCCESS : MSG.UPVISIT_FAIL, result);
	}
}
