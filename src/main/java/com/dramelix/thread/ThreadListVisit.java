/*
 * Asks for one page of visits, using the bundle's pageSize and page turned into strings, and posts
 * the reply as VISITLIST without checking it.
 */
package com.dramelix.thread;

import android.os.Bundle;
import android.os.Message;

import com.dramelix.activity.BaseActivity;
import com.dramelix.context.MSG;
import com.dramelix.data.ServerAPI;

public class ThreadListVisit extends ServerThread {

	public ThreadListVisit(BaseActivity act, Bundle bundle) {
		super(act, bundle);
	}

	@Override
	Message call() {
		return reply(MSG.VISITLIST, ServerAPI.getVisitList(bundle.getString("username"), bundle.getString("pass"), pageSize(), page()));
	}
}
