/*
 * Shows one client's details. The keyNum passed in the intent is sent with the stored credentials
 * to ThreadClientDetail, and a progress dialog stays up until MsgHandler receives the reply. That
 * reply either fills the text fields or shows a failure toast.
 */
package com.dramelix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dramelix.R;
import com.dramelix.context.App;
import com.dramelix.context.MSG;
import com.dramelix.data.Client;
import com.dramelix.thread.ThreadClientDetail;
import com.dramelix.widget.UIDialog;

public class ClientDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.client_detail);
		handler=new MsgHandler(this);
		
		findViewById(R.id.btLeft).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Set by the client list's item click; getStringExtra gives null if the extra is absent,
		// and that null is sent as the key.
		String number=getIntent().getStringExtra("keyNum");
		
		Bundle bundle=new Bundle();
		bundle.putString("username", App.getUsername(this));
		bundle.putString("pass", App.getPassword(this));
		bundle.putString("keyNum", number);
		ThreadClientDetail thread=new ThreadClientDetail(this, bundle);
		thread.start();
		// Assigned to the inherited dialog field, which MsgHandler dismisses on every reply.
		dialog=UIDialog.getTipDialog(this, "获取拜访详情中..", "拜访详情");
		dialog.show();
	}
	
	/**
	 * Static, so it reaches the screen only through the act reference it is given.
	 */
	private static class MsgHandler extends Handler{
		ClientDetailActivity act;
		public MsgHandler(ClientDetailActivity act) {
			this.act=act;
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply closes the progress dialog first, whether it carries a client, the
			// FAIL code or anything else.
			act.dialog.dismiss();
			switch (msg.what) {
			
			case MSG.CLIENT_DETAIL:
				// CLIENT_DETAIL carries a Client in msg.obj. A null field is shown as the text "null".
				Client client=(Client)msg.obj;
				((TextView)act.findViewById(R.id.tvName)).setText("客户名称："+client.getName());
				((TextView)act.findViewById(R.id.tvLinkman)).setText("联  系  人："+client.getLinkMan());
				((TextView)act.findViewById(R.id.tvOfficeAddress)).setText("联系地址："+client.getOffceAddress());
				((TextView)act.findViewById(R.id.tvCellPhone)).setText("联系电话："+
								client.getCellPhone());
				((TextView)act.findViewById(R.id.tvRemark)).setText("备        注："+client.getRemark());
				((TextView)act.findViewById(R.id.tvGPS)).setText("GPS："+client.getGPS());
				break;
			// FAIL leaves the fields as the layout set them and keeps the screen open.
			case MSG.FAIL:
				Toast.makeText(act, "获取客户详情失败！", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	}

}
