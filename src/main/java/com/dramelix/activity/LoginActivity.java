/*
 * Logs in in two steps. A login tap, once checkType finds both fields filled, sends the key part
 * of the "key-user" account to ThreadGetBaseUrl. MsgHandler takes the first line of that reply as
 * ServerAPI.HOST and starts ThreadLogin with the user part, the password, the IMEI and the SIM
 * serial. On LOGIN_SUCCESS it stores the account, the remember flag and the user name, starts
 * ThreadGetConfig and DRAMELIXService, opens DRAMELIXTabActivity and closes itself.
 */
package com.dramelix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.dramelix.R;
import com.dramelix.context.App;
import com.dramelix.context.MSG;
import com.dramelix.data.ServerAPI;
import com.dramelix.data.User;
import com.dramelix.service.DRAMELIXService;
import com.dramelix.thread.ThreadGetBaseUrl;
import com.dramelix.thread.ThreadGetConfig;
import com.dramelix.thread.ThreadLogin;
import com.dramelix.util.MobileUtil;
import com.dramelix.util.ToastUtil;
import com.dramelix.widget.UIDialog;

public class LoginActivity extends BaseActivity {

	protected EditText etNumber, etPassword;
	CheckBox cb;
	/**
	 * The account text split at "-"; set on each login tap and read by the handler for the user
	 * part.
	 */
	private String[] spStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		handler = new MsgHandler(this);
		
		etNumber = (EditText) findViewById(R.id.etNumber);
		etPassword = (EditText) findViewById(R.id.etPassword);
		cb = (CheckBox) findViewById(R.id.cb);

		findViewById(R.id.layoutRemeber).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The layout, not the box, takes the tap; the background image is switched
						// along with the checked state.
						if (cb.isChecked()) {
							cb.setBackgroundResource(R.drawable.remeber);
							cb.setChecked(false);
						} else {
							cb.setBackgroundResource(R.drawable.remeber_check);
							cb.setChecked(true);
						}
					}
				});

		findViewById(R.id.btLogin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkType()) {
					dialog = UIDialog.getTipDialog(LoginActivity.this,
							"登陆中...", "登录");
					dialog.show();
					
					// account is entered as "key-user"; the key selects the server
					String string = etNumber.getText().toString();
					// Limit -1 keeps trailing empty parts. "k1-alice" gives ["k1","alice"] and
					// "k1-" gives ["k1",""]. "k1" gives ["k1"], which the handler rejects because
					// it has no user part.
					spStr = string.split("-", -1);
					Bundle bundle = new Bundle();
					bundle.putString("key", spStr[0]);

					ThreadGetBaseUrl thread = new ThreadGetBaseUrl(
							LoginActivity.this, bundle);
					thread.start();
				}
			}
		});

	}

	private boolean checkType() {
		boolean b = false;
		if (etNumber.getText().toString().equals("")
				|| etNumber.getText().toString() == null) {
			Toast.makeText(this, "请填写用户名", Toast.LENGTH_SHORT).show();
		} else if (etPassword.getText().toString().equals("")
				|| etPassword.getText().toString() == null) {
			Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
		} else {
			b = true;
		}
		return b;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The account field is refilled on every resume; the password only when remember was set.
		etNumber.setText(App.getUsername1(this));
		if (App.getRemeber(this)) {
			etPassword.setText(App.getPassword(this));
		}
		cb.setChecked(App.getRemeber(this));
		// The background follows the box as the click handler sets it.
		cb.setBackgroundResource(cb.isChecked() ? R.drawable.remeber_check : R.drawable.remeber);
	}

	static class MsgHandler extends Handler {
		LoginActivity act;

		public MsgHandler(LoginActivity act) {
			this.act = act;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG.LOGIN_FAIL:
				act.dialog.dismiss();
				ToastUtil.showShortToast(act, "密码或用户名错误!");
				break;
			case MSG.LOGIN_SUCCESS:
				act.dialog.dismiss();
				// spStr[1] exists here because login is only started from GETBASEURL when spStr
				// has more than one part.
				App.setUser(act, act.etNumber.getText().toString(),act.spStr[1], act.etPassword.getText().toString());
				App.setRemeber(act, act.cb.isChecked());
				App.setQuit(act, false);
				App.isLogined=true;
				User auth = (User) msg.obj;
				// Only the name from the login reply is copied into the cached User before it is
				// saved.
				User user = ((App) act.getApplication()).getCache();
				user.setName(auth.getName());
				App.saveCache(act, user);
				Bundle bundle = new Bundle();
				bundle.putString("user", App.getUsername(act));
				bundle.putString("pass", App.getPassword(act));
				new ThreadGetConfig((App)act.getApplication(), bundle).start();
				
				act.startService(new Intent(act, DRAMELIXService.class));
				act.startActivity(new Intent(act, DRAMELIXTabActivity.class));
				act.finish();
				break;
			case MSG.GETBASEURL:
				String message = (String) msg.obj;
				if (!message.equals("") && message != null && act.spStr.length > 1) {
					// Only the first line of the reply is used as the host; SERVER_URL is built
					// from it, so later requests go to that host.
					String[] spStr1 = message.split("\n", -1);
					ServerAPI.HOST = spStr1[0];
					ServerAPI.SERVER_URL = ServerAPI.HOST + "/Service/Ajax.ashx?action=";
					Log.i("bb", spStr1[0]);
					Bundle bundle1 = new Bundle();
					bundle1.putString("user", act.spStr[1]);
					bundle1.putString("pass", act.etPassword.getText()
							.toString());
					bundle1.putString("mobile", MobileUtil.getMobileIMEI(act));
					bundle1.putString("sim", MobileUtil.getSIMSerialNumber(act));
					ThreadLogin thread = new ThreadLogin(act, bundle1);
					thread.start();
				}else{
					// An empty reply, or an account without a user part after "-", ends here.
					act.dialog.dismiss();
					Toast.makeText(act, "用户名错误", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	}

}
