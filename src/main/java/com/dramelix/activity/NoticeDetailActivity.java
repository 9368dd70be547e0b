/*
 * Rebuilds a notice from the Intent's extra, which works because Notice is Serializable, and loads
 * its href in the WebView; the left button finishes the screen.
 */
package com.dramelix.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dramelix.R;
import com.dramelix.data.Notice;

/**
 * Shows the page of the notice passed as the "notice" extra, under its title.
 */
public class NoticeDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_detail);
		findViewById(R.id.btLeft).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// A Notice must have been put under "notice", because the next two lines dereference it
		// without a null check.
		Notice notice = (Notice) getIntent().getSerializableExtra("notice");
		((TextView) findViewById(R.id.tvTitle)).setText(notice.getTitle());
		((WebView) findViewById(R.id.webView)).loadUrl(notice.getHref());
	}
}
