/*
 * Lets the signed-in user change the password. check validates the form, then a ThreadModifyPwd is
 * started with the username and the old and new passwords while a wait dialog shows. MsgHandler
 * dismisses that dialog on any message. On success it updates the cached User and the stored
 * password and closes the screen; on failure it only shows a toast.
 */
package com.dramelix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dramelix.R;
import com.dramelix.context.App;
import com.dramelix.context.MSG;
import com.dramelix.data.User;
import com.dramelix.thread.ThreadModifyPwd;
import com.dramelix.util.ToastUtil;
import com.dramelix.widget.UIDialog;

public class ModifyPassActivity extends BaseActivity {
	EditText etNew;
	EditText etOld;
	EditText etConfirm;
	/**
	 * Created once in onCreate and shared by check and MsgHandler, which each set its text and
	 * show it again.
	 */
	Toast toast = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new MsgHandler(this);
		toast = ToastUtil.createLongToast(this);
		setContentView(R.layout.modify_pass);
		this.findViewById(R.id.btLeft).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		etNew = (EditText) findViewById(R.id.etNew);
		etOld = (EditText) findViewById(R.id.etOld);
		etConfirm = (EditText) findViewById(R.id.etConfirm);
		findViewById(R.id.btSubmit).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (check()) {
							// Only the username and the old and new passwords go into the bundle;
							// the confirm field is compared locally in check and never sent.
							Bundle bundle = new Bundle();
							bundle.putString("name",
									App.getUsername(ModifyPassActivity.this));
							bundle.putString(
									"oldPwd",
									etOld.getText().toString());
							bundle.putString(
									"newPwd", etNew
											.getText().toString());
							ThreadModifyPwd thread = new ThreadModifyPwd(
									ModifyPassActivity.this, bundle);
							thread.start();
							// The wait dialog is shown right after the thread starts and is closed
							// by MsgHandler when a reply arrives.
							dialog = UIDialog.getTipDialog(
									ModifyPassActivity.this, "修改密码中..请稍等",
									"修改密码");
							dialog.show();

						}
					}

				});
	}

	/**
	 * Checks run in a fixed order and only the first problem is reported: empty new password, then
	 * empty old password, then mismatch. For example, new "a" with old empty shows only the
	 * old-password toast and returns false. An empty confirm with a non-empty new password fails
	 * as a mismatch. Input is not trimmed, so a single space counts as non-empty.
	 */
	public boolean check() {
		boolean flag = true;
		String pass = etNew.getText().toString();
		String oPass = etOld.getText().toString();
		String conPass = etConfirm.getText().toString();
		if (pass.equals("")) {
			toast.setText("请输入新密码!");
			toast.show();
			flag = false;
		} else if (oPass.equals("")) {
			toast.setText("请输入旧密码!");
			toast.show();
			flag = false;
		} else if (!conPass.equals(pass)) {
			toast.setText("新密码和确认密码不一致!");
			toast.show();
			flag = false;
		}
		return flag;
	}

	static class MsgHandler extends Handler {
		ModifyPassActivity act;

		public MsgHandler(ModifyPassActivity act) {
			this.act = act;
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog is dismissed before the switch, so any reply, including an unknown what
			// value, closes the wait dialog.
			act.dialog.dismiss();
			switch (msg.what) {
			case MSG.MODIFYPASS_SUCCESS:
				act.toast.setText("密码修改成功!");
				act.toast.show();
				// The new password is read from etNew again when the reply arrives, and that text
				// is written to the cached User, saveCache and App.setPassword.
				User user = ((App) act.getApplication()).getCache();
				user.setPass(act.etNew.getText().toString());
				App.saveCache(act, user);
				App.setPassword(act, act.etNew.getText().toString());
				act.finish();
				break;
			case MSG.MDOFYPASS_FAIL:
				act.toast.setText("密码修改失败!");
				act.toast.show();
				break;
			}
		}
	}
}
