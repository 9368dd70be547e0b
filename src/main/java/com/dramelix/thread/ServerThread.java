package com.dramelix.thread;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dramelix.activity.BaseActivity;
import com.dramelix.context.App;
import com.dramelix.context.MSG;
import com.dramelix.util.NetUtil;

/**
 * Runs one ServerAPI call off the UI thread and sends the reply to the screen's handler, or to
 * App.servHandler for the App-based threads. With no network it sends NETWORK_ERROR to errHandler
 * instead and calls nothing.
 */
abstract class ServerThread extends Thread {
	Context c;
	Handler handler;
	Handler errHandler;
	Bundle bundle;

	ServerThread(BaseActivity act, Bundle bundle) {
		this(act, act.handler, act.errHandler, bundle);
	}

	ServerThread(App app, Bundle bundle) {
		this(app, app.servHandler, app.servHandler, bundle);
	}

	private ServerThread(Context c, Handler handler, Handler errHandler, Bundle bundle) {
		this.c = c;
		this.handler = handler;
		this.errHandler = errHandler;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		if (!NetUtil.isNetworkConnected(c)) {
			errHandler.sendEmptyMessage(MSG.NETWORK_ERROR);
			return;
		}
		handler.sendMessage(call());
	}

	/**
	 * Makes the server call and returns the message for the handler.
	 */
	abstract Message call();

	static Message reply(int what, Object obj) {
		return Message.obtain(null, what, obj);
	}

	/**
	 * The list calls take the page size and the page, from 1, as strings.
	 */
	String pageSize() {
		return "" + bundle.getInt("pageSize");
	}

	String page() {
		return "" + bundle.getInt("page");
	}
}
