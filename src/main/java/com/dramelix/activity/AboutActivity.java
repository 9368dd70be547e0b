/*
 * Inflates the about layout, makes the left title button finish the screen, and hands the WebView
 * whatever string the starting Intent carries under "url", with no check on it.
 */
package com.dramelix.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.dramelix.R;

/**
 * Shows the page at the "url" extra, the config's about address.
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.btLeft).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((WebView) findViewById(R.id.webView)).loadUrl(getIntent().getStringExtra("url"));
	}
}
