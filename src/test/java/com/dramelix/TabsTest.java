package com.dramelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.dramelix.activity.ClientActivity;
import com.dramelix.activity.DRAMELIXTabActivity;
import com.dramelix.activity.HomeActivity;
import com.dramelix.activity.MoreActivity;
import com.dramelix.activity.VisitActivity;
import com.dramelix.context.App;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TabsTest extends AppTestCase {

	@Test
	public void tabsSwitchAndBackQuits() {
		DRAMELIXTabActivity tabs = openTabs();
		assertEquals("tab_tag_home", tabs.getTabHost().getCurrentTabTag());
		openTab(tabs, R.id.radio_button1, VisitActivity.class);
		openTab(tabs, R.id.radio_button2, ClientActivity.class);
		openTab(tabs, R.id.radio_button3, MoreActivity.class);
		openTab(tabs, R.id.radio_button0, HomeActivity.class);

		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.btYes).performClick();
		assertTrue(tabs.isFinishing());
		assertEquals(false, App.isLogined);
		assertEquals(false, app.isCacheVaild());
	}
}
