/*
 * Hosts four tab screens (home, visit, client and more activities) in a TabHost and switches
 * between them from a RadioGroup. onCreate sets the window and layout, makes itself the group's
 * listener, builds the four Intents, adds one tab per Intent under a fixed tag, and then checks
 * the first radio button so that the listener selects the home tab. Back key presses for the whole
 * activity become a quit confirmation dialog.
 */
package com.dramelix.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.dramelix.R;
import com.dramelix.context.App;
import com.dramelix.widget.UIDialog;

public class DRAMELIXTabActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Each tag must match in two places: in onCheckedChanged, where a radio button selects it, and
	 * in setupIntent, where its tab is added.
	 */
	private static final String TAB_TAG_HOME = "tab_tag_home";

	private static final String TAB_TAG_ORDER = "tab_tag_order";

	private static final String TAB_TAG_BILL = "tab_tag_bill";

	private static final String TAB_TAG_MORE = "tab_tag_more";

	private TabHost mTabHost;

	private Intent mHomeIntent;

	private Intent mVisitIntent;

	private Intent mClientIntent;

	private Intent mMoreIntent;

	private RadioGroup mainTab;

	protected int count_backKey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, because Android rejects them
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Portrait is requested only when it differs from the current request, so an activity that
		// is already portrait does not request it again.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.main);
		mainTab = (RadioGroup) findViewById(R.id.main_tab);
		// The listener is attached before the check call below, so that initial check fires
		// onCheckedChanged and opens the home tab.
		mainTab.setOnCheckedChangeListener(this);
		// prepareIntent must run before setupIntent, which reads the four Intent fields. Both must
		// run before mainTab.check, whose callback calls mTabHost.setCurrentTabByTag and needs
		// mTabHost already assigned.
		prepareIntent();
		setupIntent();
		mainTab.check(R.id.radio_button0);
	}

	/**
	 * 建立用于显示不同Activity的Intent
	 */

	private void prepareIntent() {
		mHomeIntent = new Intent(DRAMELIXTabActivity.this, HomeActivity.class);
		mVisitIntent = new Intent(DRAMELIXTabActivity.this, VisitActivity.class);
		mClientIntent = new Intent(DRAMELIXTabActivity.this, ClientActivity.class);
		mMoreIntent = new Intent(DRAMELIXTabActivity.this, MoreActivity.class);
	}

	private void setupIntent() {
		this.mTabHost = getTabHost();

		mTabHost.addTab(buildTabSpec(TAB_TAG_HOME, R.string.home,
				R.drawable.selector_home_sytle, this.mHomeIntent));
		mTabHost.addTab(buildTabSpec(TAB_TAG_ORDER, R.string.order,
				R.drawable.selector_order_style, this.mVisitIntent));
		mTabHost.addTab(buildTabSpec(TAB_TAG_BILL, R.string.bill,
				R.drawable.selector_bill_style, this.mClientIntent));
		mTabHost.addTab(buildTabSpec(TAB_TAG_MORE, R.string.more,
				R.drawable.selector_more_style, this.mMoreIntent));
	}

	/**
	 * Builds a spec from a tag, a string-resource label, a drawable icon and the Intent launched
	 * as the tab content. It reads mTabHost, so it works only after setupIntent assigns that
	 * field.
	 */
	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon,
			final Intent content) {
		return this.mTabHost.newTabSpec(tag)
				.setIndicator(getString(resLabel), getResources().getDrawable(resIcon))
				.setContent(content);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids other than the four radio buttons leave the current tab unchanged.
		switch (checkedId) {
		case R.id.radio_button0:
			mTabHost.setCurrentTabByTag(TAB_TAG_HOME);
			break;
		case R.id.radio_button1:
			mTabHost.setCurrentTabByTag(TAB_TAG_ORDER);
			break;
		case R.id.radio_button2:
			mTabHost.setCurrentTabByTag(TAB_TAG_BILL);
			break;
		case R.id.radio_button3:
			mTabHost.setCurrentTabByTag(TAB_TAG_MORE);
			break;
		}
	}

	// 监听back键，弹出退出确认对话框
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every BACK event, down or up, returns true, so the default back handling never finishes
		// the activity. Only the first down press (repeat count 0) shows the dialog, so holding
		// the key does not stack dialogs.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				final UIDialog uiDialog = UIDialog.showQuit(DRAMELIXTabActivity.this);
				uiDialog.setYesListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The dialog is dismissed before finish so it does not outlive the
						// activity. App.clossApp is then called on the application object.
						uiDialog.dismiss();
						DRAMELIXTabActivity.this.finish();
						((App) DRAMELIXTabActivity.this.getApplication())
								.clossApp();
					}
				});
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

}
