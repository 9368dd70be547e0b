/*
 * Shows one visit's details. onCreate reads the keyNum extra, starts a ThreadVisitDetail with the
 * username, password and key number, and shows a wait dialog. MsgHandler dismisses the dialog on
 * any reply, then either fills the text fields and loads the image or shows a failure toast.
 */
package com.dramelix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dramelix.R;
import com.dramelix.context.App;
import com.dramelix.context.MSG;
import com.dramelix.data.Visit;
import com.dramelix.thread.ThreadVisitDetail;
import com.dramelix.widget.UIDialog;

public class VisitDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visit_detail);
		handler = new MsgHandler(this);
		findViewById(R.id.btLeft).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}

				});

		// 获取网络数据
		String number = this.getIntent().getStringExtra(
				"keyNum");
		// Uses the same username and pass keys, taken from App, as the list request in
		// VisitActivity.
		Bundle bundle = new Bundle();
		bundle.putString("username",
				App.getUsername(this));
		bundle.putString("pass", App.getPassword(this));
		bundle.putString("keyNum", number);
		ThreadVisitDetail thread = new ThreadVisitDetail(this, bundle);
		thread.start();
		dialog = UIDialog.getTipDialog(VisitDetailActivity.this, "获取拜访详情中..",
				"拜访详情");
		dialog.show();
	}

	private static class MsgHandler extends Handler {
		VisitDetailActivity act;

		public MsgHandler(VisitDetailActivity act) {
			this.act = act;
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog is dismissed before the switch, so both success and failure close the
			// wait dialog.
			act.dialog.dismiss();
			switch (msg.what) {
			case MSG.VISIT_DETAIL:
				// A VISIT_DETAIL reply must carry a non-null Visit in msg.obj, because it is cast
				// and used without a check.
				Visit visit = (Visit) msg.obj;
				((TextView) act.findViewById(R.id.tvTime)).setText("拜访时间："
						+ visit.getTime());
				((TextView) act.findViewById(R.id.tvName)).setText("拜访客户："
						+ visit.getName());
				((TextView) act.findViewById(R.id.img)).setText("图        片：");
				((TextView) act.findViewById(R.id.tvRemark)).setText("备        注："
						+ visit.getRemark());
				((TextView) act.findViewById(R.id.tvGPS)).setText("GPS："
						+ visit.getGPS());
				// Only a non-null image reference is passed to getFinalBitmap().display for iv;
				// otherwise the ImageView stays as laid out.
				if (visit.getImg() != null) {
					ImageView iv = (ImageView) act.findViewById(R.id.iv);
					App app = (App) act.getApplication();
					app.getFinalBitmap().display(iv, visit.getImg());
				}
				break;
			case MSG.FAIL:
				Toast.makeText(act, "获取拜访详情失败！", Toast.LENGTH_LONG).show();
				break;
			}
		}

	}

}
