/*
 * Fetches one visit by keyNum and passes the Visit on as VISIT_DETAIL when its msg is "1". Every
 * other msg, null included, sends MSG.FAIL, the same failure code the client detail uses.
 */
package com.dramelix.thread;

import android.os.Bundle;
import android.os.Message;

import com.dramelix.activity.BaseActivity;
import com.dramelix.context.MSG;
import com.dramelix.data.ServerAPI;
import com.dramelix.data.Visit;

public class ThreadVisitDetail extends ServerThread {

	public ThreadVisitDetail(BaseActivity act, Bundle bundle) {
		super(act, bundle);
	}

	@Override
	Message call() {
		Visit visit = ServerAPI.getVisitDetail(bundle.getString("username"), bundle.getString("pass"), bundle.getString("keyNum"));
		return reply("1".equals(visit.getMsg()) ? MSG.VISIT_DETAIL : MSG.FAIL, visit);
	}
}
