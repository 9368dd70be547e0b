/*
 * Fetches one page of notices with the bundle's credentials, page size and page. The result goes
 * out as LISTNOCIE whatever it holds.
 */
package com.dramelix.thread;

import android.os.Bundle;
import android.os.Message;

import com.dramelix.activity.BaseActivity;
import com.dramelix.context.MSG;
import com.dramelix.data.ServerAPI;

public class ThreadGetNoticeList extends ServerThread {

	public ThreadGetNoticeList(BaseActivity act, Bundle bundle) {
		super(act, bundle);
	}

	@Override
	Message call() {
		return reply(MSG.LISTNOCIE, ServerAPI.getNoticeList(bundle.getString("username"), bundle.getString("pass"), pageSize(), page()));
	}
}
