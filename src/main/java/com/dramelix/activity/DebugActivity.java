/*
 * On creation, builds a Handler that writes a message object's text into tv, starts a background
 * thread through debugServer and shows UIDialog's get-order dialog with the application context.
 * onceAgain takes a View, so it can serve as a click handler, and starts that thread again.
 */
package com.dramelix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.dramelix.widget.UIDialog;

public class DebugActivity extends BaseActivity {

	Handler handler;
	TextView tv;
	Message message=new Message();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler();
		debugServer();
		UIDialog.showGetOrderDialog(getApplicationContext(), "\u8279");
	}

	public void handler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				tv.setText(msg.obj.toString());
				message=new Message();
			}
		};
	}

	public void onceAgain(View v) {
		debugServer();
	}

	public void debugServer() {
		Thread t = new Thread() {
			@Override
			public void run() {
				super.run();
				
			}
		};
		t.start();
	}

}
