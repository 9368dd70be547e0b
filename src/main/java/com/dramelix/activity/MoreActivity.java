/*
 * Shows a list built from LocalData.moreContent and maps each clicked position to an action.
 * Position 0 opens password change, 1 compares the installed and configured app versions, 2 opens
 * feedback, and 3 opens the about page with a configured url. Positions are fixed, so the order of
 * the list content must match the switch.
 */
package com.dramelix.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dramelix.R;
import com.dramelix.adapter.MoreAdapter;
import com.dramelix.context.App;
import com.dramelix.data.LocalData;
import com.dramelix.util.ToastUtil;
import com.dramelix.widget.UIDialog;

public class MoreActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		ListView lv = (ListView) findViewById(R.id.lv);
		lv.setAdapter(new MoreAdapter(this, LocalData.moreContent()));
		lv.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any other position does nothing.
		switch (position) {
		case 0:
			startActivity(new Intent(MoreActivity.this,
					ModifyPassActivity.class));
			break;
		case 1:
			try {
				PackageInfo packageInfo = getPackageManager().getPackageInfo(
						getPackageName(), 0);
				String curVer = packageInfo.versionName;
				String netVer = App.getConfig(MoreActivity.this).getAppVer();
				// Any difference counts as an update, because versions are not ordered. For
				// example, installed 1.0 and configured 1.1 shows the update dialog, while an
				// equal, null or empty configured version shows the up-to-date toast.
				if (netVer != null && !curVer.equals(netVer)
						&& !netVer.equals("")) {
					final UIDialog uiDialog = UIDialog.showUpdateDialog(
							MoreActivity.this, netVer);
					uiDialog.setYesListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse(App.getConfig(MoreActivity.this)
											.getAppUrl()));
							startActivityForResult(intent, 0);
							uiDialog.dismiss();
						}
					});

				} else {
					ToastUtil.showShortToast(MoreActivity.this, "当前已是最新版本");
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			break;

		case 2:
			startActivity(new Intent(MoreActivity.this, FeedbackActivity.class));
			break;
		case 3:
			Intent i = new Intent(MoreActivity.this, AboutActivity.class);
			i.putExtra("url", App
					.getConfig(MoreActivity.this).getAbout());
			startActivity(i);
			break;
		}
	}

}
