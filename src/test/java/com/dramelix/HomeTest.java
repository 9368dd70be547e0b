package com.dramelix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dramelix.activity.HomeActivity;
import com.dramelix.activity.NoticeDetailActivity;
import com.dramelix.widget.LoadMoreListView;

import org.junit.Test;

public class HomeTest extends AppTestCase {

	@Test
	public void noticesLoadTenAPageAndOpen() {
		HomeActivity home = openTab(openTabs(), R.id.radio_button0, HomeActivity.class);
		assertEquals("张三", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
		LoadMoreListView lv = (LoadMoreListView) home.findViewById(R.id.lv);
		loadAllPages(lv, 12);
		assertEquals("欢迎使用", ((TextView) lv.getAdapter().getView(11, null, lv).findViewById(R.id.tvTitle)).getText());

		lv.performItemClick(null, 0, 0);
		NoticeDetailActivity detail = started(home, NoticeDetailActivity.class);
		assertEquals("年终客户回访安排", ((TextView) detail.findViewById(R.id.tvTitle)).getText());
		assertEquals("http://127.0.0.1:" + server.port() + "/acme/Notice/0.html",
				shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
