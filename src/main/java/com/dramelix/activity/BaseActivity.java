/*
 * Shared base for the app's screens: it removes the title bar, locks the screen to portrait, and
 * on each resume sends a logged-in user back to the login screen if the application cache is no
 * longer valid. ErrHandler dismisses any visible dialog, sets App's isErrorPage flag and opens the
 * network/GPS error screen. Subclasses assign handler and dialog themselves.
 */
package com.dramelix.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.dramelix.context.App;
import com.dramelix.util.ToastUtil;
import com.dramelix.widget.UIDialog;

public class BaseActivity extends Activity {
	public Handler handler = null;
	public Handler errHandler = new ErrHandler(this);
	UIDialog dialog=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, which holds because subclasses call
		// super.onCreate first.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(!((App)this.getApplication()).isCacheVaild()){
			if(App.isLogined){
				ToastUtil.showLongToast(this, "数据失效,请重新登录");
				// Clearing the flag makes the redirect happen only once, not on every later
				// resume.
				App.isLogined=false;
				this.startActivity(new Intent(this,LoginActivity.class));
			}
		}
	}
	@Override
	protected void onDestroy() {	
		super.onDestroy();
	}
	static class ErrHandler extends Handler{
		BaseActivity ba=null;
		public ErrHandler(BaseActivity ba){
			this.ba=ba;
		}
		@Override
		public void handleMessage(Message msg) {	
			// The dialog may never have been created, so it is checked for null before being
			// dismissed.
			if(ba.dialog!=null&&ba.dialog.isDialogShowing())
				ba.dialog.dismiss();
			((App)ba.getApplication()).isErrorPage=true;
			ba.startActivity(new Intent(ba,NetworkGpsError.class));
		}
	}
}
