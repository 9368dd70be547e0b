/*
 * Wraps a custom dialog with a title, content text and yes and cancel buttons. The constructor
 * inflates it, makes it semi-transparent, blocks outside taps and makes cancel dismiss. Setters
 * find views through the dialog, so they work any time after construction. The static factories
 * combine these steps, and most return the UIDialog so callers can attach listeners.
 * showSystemDialog is separate: it builds a plain AlertDialog from the same layout.
 */
package com.dramelix.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dramelix.R;

public class UIDialog {

	private Dialog dialog;

	public UIDialog(Context c) {
		dialog = new Dialog(c, R.style.dialog);
		View view = LayoutInflater.from(c).inflate(R.layout.dialog, null);
		view.getBackground().setAlpha(200);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		view.findViewById(R.id.dialog_content).getBackground().setAlpha(200);
		setDefalutCancelListener();
	}

	public void show() {
		if (dialog != null && dialog.isShowing()==false)
			dialog.show();
	}

	public void dismiss() {
		if (dialog != null)
			dialog.dismiss();
	}

	public void setContent(String content) {
		((TextView) dialog.findViewById(R.id.tvContent)).setText(content);
	}

	public void setTitle(String title) {
		((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
	}

	public void setButtonText(String yes, String cancel) {
		setYesText(yes);
		((Button) dialog.findViewById(R.id.btCancel)).setText(cancel);

	}
	public void setYesText(String yes) {
		((Button) dialog.findViewById(R.id.btYes)).setText(yes);

	}

	/**
	 * Overrides setDefalutYesLisetner, so the new listener must call dismiss if the dialog should
	 * close.
	 */
	public void setYesListener(android.view.View.OnClickListener listener) {
		dialog.findViewById(R.id.btYes).setOnClickListener(listener);
	}

	/**
	 * Replaces the dismissing listener set by the constructor.
	 */
	public void setCancelListener(android.view.View.OnClickListener listener) {
		dialog.findViewById(R.id.btCancel)
				.setOnClickListener(listener);
	}

	public void setDefalutCancelListener() {
		dialog.findViewById(R.id.btCancel)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
	}

	public void setDefalutYesLisetner() {
		dialog.findViewById(R.id.btYes)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
	}

	public boolean isDialogShowing() {
		if (dialog == null)
			return false;

		return dialog.isShowing();
	}

	/**
	 * GONE also removes the buttons from the layout; showButton brings both back.
	 */
	public void hideButton() {
		dialog.findViewById(R.id.btYes).setVisibility(View.GONE);
		dialog.findViewById(R.id.btCancel).setVisibility(View.GONE);
	}
	
	public void showButton() {
		dialog.findViewById(R.id.btYes).setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.btCancel).setVisibility(View.VISIBLE);
	}
	
	/**
	 * 确认对话框
	 */
	public static UIDialog showConfirmDialog(Context c, String content) {
		UIDialog uiDialog = new UIDialog(c);
		uiDialog.setTitle("提示");
		uiDialog.setContent(content);
		// Yes only dismisses here; to act on confirmation, replace it through setYesListener on
		// the returned dialog.
		uiDialog.setDefalutYesLisetner();
		uiDialog.setButtonText("确定", " 取消");
		uiDialog.show();
		return uiDialog;
	}

	/**
	 * Yes has no listener until the caller sets one, while cancel dismisses.
	 */
	public static UIDialog showUpdateDialog(Context c, String ver) {
		UIDialog uiDialog = new UIDialog(c);
		uiDialog.setTitle("新版本");
		uiDialog.setContent("检测到新版本为 " + ver + " ,您下载最新版本吗？");
		uiDialog.setButtonText("下载", "取消");
		uiDialog.show();
		return uiDialog;
	}

	public static UIDialog showQuit( Context c) {
		UIDialog uiDialog = new UIDialog(c);
		uiDialog.setTitle("退出");
		uiDialog.setContent("是否退出程序?");
		uiDialog.setButtonText("确定", "取消");
		uiDialog.show();
		return uiDialog;
	}
	public static void showCallDialog(Context c,String number) {
		UIDialog uiDialog = new UIDialog(c);
		uiDialog.setTitle("呼叫客户");
		uiDialog.setContent("是否呼叫该号码:"+number);
		uiDialog.show();
	}
	
	public static UIDialog showGetOrderDialog(Context c,String content) {
		UIDialog uiDialog = new UIDialog(c);
		// TYPE_SYSTEM_ALERT lets the dialog appear above other apps without an activity window,
		// and it needs the system alert window permission.
		uiDialog.dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		uiDialog.setTitle("抢单");
		uiDialog.setContent(content);
		uiDialog.show();
		return uiDialog;
	}
	/**
	 * Stops only the back key; outside taps are already disabled in the constructor.
	 */
	public void  setNoBackCancel(){
		if (dialog != null)
		   dialog.setCancelable(false);
	}
	public static UIDialog showDialog(Context c,String content,String title) {
		UIDialog uiDialog = new UIDialog(c);
		uiDialog.setTitle(title);
		uiDialog.setContent(content);
		uiDialog.show();
		return uiDialog;
	}
	public static UIDialog createDialog(Context c) {
		UIDialog uiDialog = new UIDialog(c);
		uiDialog.setDefalutYesLisetner();
		uiDialog.setButtonText("确定", " 取消");
		return uiDialog;
	}
	/**
	 * Returned hidden and with no buttons, so the caller must show it and later dismiss it, or
	 * call showButton.
	 */
	public static UIDialog getTipDialog(Context c,String content,String title) {
		UIDialog uiDialog = new UIDialog(c);
		uiDialog.setContent(content);
		uiDialog.setTitle(title);
		uiDialog.hideButton();
		return uiDialog;
	}
	/**
	 * Builds a fresh AlertDialog, not a UIDialog, so no button listeners are attached and nothing
	 * is returned.
	 */
	public static void showSystemDialog(Context c,String title,String content){
		View view = View.inflate(c, R.layout.dialog, null);
		((TextView) view.findViewById(R.id.tvTitle)).setText(title);
		((TextView) view.findViewById(R.id.tvContent)).setText(content);
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setView(view);
		AlertDialog alertDialog = builder.create();
		alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.show();
		// Set after show. Portrait uses the full display width and landscape half, so 1920 by 1080
		// gives 960.
		WindowManager.LayoutParams params=alertDialog.getWindow().getAttributes();
		WindowManager windowManager = (WindowManager)c.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
		if(display.getHeight() > display.getWidth()){
	        params.width = (int) (display.getWidth()*1.0);
		}
		else{
			params.width = (int) (display.getWidth()*0.5);
		}
        alertDialog.getWindow().setAttributes(params);
	}
}
