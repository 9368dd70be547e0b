/*
 * Sends the typed feedback remark with the stored credentials through ThreadFeedBack. A progress
 * dialog stays open until MsgHandler gets the reply, which toasts the outcome.
 */
package com.dramelix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.dramelix.R;
import com.dramelix.context.App;
import com.dramelix.context.MSG;
import com.dramelix.thread.ThreadFeedBack;
import com.dramelix.util.ToastUtil;
import com.dramelix.widget.UIDialog;

public class FeedbackActivity extends BaseActivity {

	EditText etRemark;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		handler=new MsgHandler(this);
		etRemark=(EditText)findViewById(R.id.etRemark);
		
		findViewById(R.id.btLeft).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.btSubmit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				bundle.putString("username", App.getUsername(FeedbackActivity.this));
				bundle.putString("pass", App.getPassword(FeedbackActivity.this));
				// The remark is sent as typed, empty text included; nothing here checks it.
				bundle.putString("remark", etRemark.getText().toString());
				ThreadFeedBack thread=new ThreadFeedBack(FeedbackActivity.this, bundle);
				thread.start();
				// Each tap starts another thread and replaces dialog, so the handler dismisses
				// only the most recent dialog.
				dialog=UIDialog.getTipDialog(FeedbackActivity.this, "提交意见中..请稍等", "意见反馈");
				dialog.show();
			}
		});
	}
	
	/**
	 * Static, with an explicit activity reference; every reply dismisses the dialog before its
	 * code is checked.
	 */
	private static class MsgHandler extends Handler{
		FeedbackActivity act;
		public MsgHandler(FeedbackActivity act) {
			this.act=act;
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			act.dialog.dismiss();
			switch (msg.what) {
			// FEEDBACK_SUCCESS closes the screen. FEEDBACK_FAIL keeps it open with the typed remark
			// intact for another try.
			case MSG.FEEDBACK_SUCCESS:
				ToastUtil.showLongToast(act, "意见反馈提交成功!");
				act.finish();
				break;
			case MSG.FEEDBACK_FAIL:
				ToastUtil.showLongToast(act, "意见反馈提交失败!");
				break;

			default:
				break;
			}
		}
	}
}
