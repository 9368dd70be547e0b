/*
 * Collects a new client's name, contact, phone, address and remark, checks them, and after a
 * confirmation dialog packs them into a Bundle together with the cached GPS string and the stored
 * credentials for a background upload. The progress dialog opened at that point is kept in the
 * field inherited from BaseActivity, and MsgHandler closes it when the upload reports back. A
 * success returns RESULT_OK to the caller and closes the form. A failure leaves the form filled in
 * so the user can retry.
 */
package com.dramelix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dramelix.R;
import com.dramelix.context.App;
import com.dramelix.context.MSG;
import com.dramelix.thread.ThreadUpClient;
import com.dramelix.util.ToastUtil;
import com.dramelix.widget.UIDialog;

/**
 * Form for adding a client. Saving needs every text field except the remark filled in and a cached
 * GPS position. ThreadUpClient does the upload, and MsgHandler gets UPCLIENT_SUCCESS or
 * UPCLIENT_FAIL.
 */
public class AddClientActivity extends BaseActivity implements OnClickListener{
	/**
	 * Shows the position read once in onCreate; the label is not refreshed later.
	 */
	TextView tvGPS;
	EditText etName, etLinkman,etCellphone, etAddress, etRemark;
	/**
	 * One Toast is reused for every message, so a new message replaces the one on screen instead
	 * of queuing.
	 */
	Toast toast = null;
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Stored in the inherited handler field; it dismisses the progress dialog and reports the
		// upload result.
		this.handler = new MsgHandler(this);
		this.toast = ToastUtil.createLongToast(this);
		setContentView(R.layout.add_client);
		App app = (App) this.getApplication();
		this.findViewById(R.id.btLeft).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		this.etName=(EditText)this.findViewById(R.id.etName);
		this.etLinkman=(EditText)this.findViewById(R.id.etLinkman);
		this.etAddress=(EditText)this.findViewById(R.id.etAddress);
		this.etRemark=(EditText)this.findViewById(R.id.etRemark);
		this.etCellphone=(EditText)this.findViewById(R.id.etCellphone);
		this.tvGPS=(TextView)this.findViewById(R.id.tvGPS);
		// String concatenation turns a null position into the text "null" here; check() still
		// blocks saving in that case.
		this.tvGPS.setText("客户位置：   "+app.getCache().getGps());
		this.findViewById(R.id.btSave).setOnClickListener(this);
		this.findViewById(R.id.btSign).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btSave:
			if(check()){
				final UIDialog dialog = UIDialog.showDialog(AddClientActivity.this,"是否添加客户？", "添加客户");
				dialog.setYesListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The GPS value is read again at confirm time, so the uploaded position can
					// differ from the one shown in tvGPS.
					Bundle bundle=new Bundle();
					App app = (App) AddClientActivity.this.getApplication();
					bundle.putString("clientName", etName.getText().toString());
					bundle.putString("linkMan", etLinkman.getText().toString());
					bundle.putString("officeAddress", etAddress.getText().toString());
					bundle.putString("cellPhone", etCellphone.getText().toString());
					bundle.putString("remark", etRemark.getText().toString());
					bundle.putString("gps",  app.getCache().getGps());
					bundle.putString("username", App.getUsername(AddClientActivity.this));
					bundle.putString("pass", App.getPassword(AddClientActivity.this));
					ThreadUpClient thread = new ThreadUpClient(AddClientActivity.this, bundle);
					thread.start();
					// The dialog is stored in the inherited field because both MsgHandler and
					// BaseActivity's ErrHandler dismiss it from there.
					AddClientActivity.this.dialog=UIDialog.getTipDialog(AddClientActivity.this, "添加客户中..", "添加客户");
					AddClientActivity.this.dialog.show();
				}
				});
			}
			
			break;
		}
		
	}
	/**
	 * Fields are checked in a fixed order and only the first empty one is reported; for example, a
	 * name of "  " trims to empty, shows the name message and returns false without looking
	 * further. The remark is optional, and the GPS check runs only once all text fields pass.
	 */
	public boolean check(){
		boolean result=true;
		if(this.etName.getText().toString().trim().equals("")){
			this.toast.setText("客户名称不能为空");
			this.toast.show();
			result=false;
		}
		else if(this.etLinkman.getText().toString().trim().equals("")){
			this.toast.setText("联系人不能为空");
			this.toast.show();
			result=false;
		}
		else if(this.etCellphone.getText().toString().trim().equals("")){
			this.toast.setText("联系电话不能为空");
			this.toast.show();
			result=false;
		}
		else if(this.etAddress.getText().toString().trim().equals("")){
			this.toast.setText("联系地址不能为空");
			this.toast.show();
			result=false;
		}
		else {
			App app = (App) this.getApplication();
			if(app.getCache().getGps()==null||app.getCache().getGps().equals("")){
				this.toast.setText("当前没有GPS位置,无法保存！");
				this.toast.show();
				result=false;
			}
			
		}
		return result;
	}
	/**
	 * Keeps a direct reference to the activity and runs on the thread that created it, so touching
	 * views and the toast is allowed here.
	 */
	static class MsgHandler extends Handler {
		AddClientActivity act;
		public MsgHandler(AddClientActivity act) {
			this.act = act;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The progress dialog must already be set when a message arrives, because it is
			// dismissed before the result is examined.
			act.dialog.dismiss();
			switch (msg.what) {
			case MSG.UPCLIENT_FAIL:
				act.toast.setText("添加客户失败!");
				act.toast.show();
				break;
			case MSG.UPCLIENT_SUCCESS:
				act.toast.setText("添加客户成功!");
				act.toast.show();
				// RESULT_OK tells the launching screen that a client was added.
				act.setResult(Activity.RESULT_OK);
				act.finish();
				break;
			default:
				break;
			}
		}
	}
}
