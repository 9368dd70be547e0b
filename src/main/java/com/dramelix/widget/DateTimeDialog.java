/*
 * Wraps a dialog with date and time pickers and yes and cancel buttons. The constructor inflates
 * it, makes it semi-transparent, sets a 24-hour clock to the current hour and wires cancel to
 * dismiss. Callers attach a yes listener and read the choice with getDateTime. isShow follows only
 * show and dismiss, while isDialogShowing asks the dialog.
 */
package com.dramelix.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dramelix.R;

import java.util.Date;

/**
 * 选择时间日期对话框
 */
public class DateTimeDialog {

	public Dialog dialog;
	View v;
	boolean isShow = false;

	public DateTimeDialog(Context c) {
		dialog = new Dialog(c, R.style.dialog);
		v = LayoutInflater.from(c).inflate(R.layout.datetime_dialog, null);
		// Alpha 200 of 255 leaves the background slightly see-through.
		v.getBackground().setAlpha(200);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(v);
		v.findViewById(R.id.scrollView1).getBackground().setAlpha(200);
		TimePicker tp = (TimePicker) v.findViewById(R.id.tp);
		tp.setIs24HourView(true);
		// Has to follow setContentView, because the button is looked up through the dialog.
		setDefalutCancelListener();
		tp.setCurrentHour(new Date().getHours());
	}

	public void show() {
		if (dialog != null && dialog.isShowing() == false) {
			dialog.show();
			isShow = true;
		}
	}

	/**
	 * DatePicker months are 0-based, hence the +1. Fields are not zero-padded, so month index 2
	 * becomes 3 and hour 9 with minute 5 gives "9:5".
	 */
	public String getDateTime() {
		TimePicker tp = (TimePicker) v.findViewById(R.id.tp);
		DatePicker dp = (DatePicker) v.findViewById(R.id.dp);
		String date = dp.getYear() + "-" + (dp.getMonth() + 1) + "-"
				+ dp.getDayOfMonth();
		String time = tp.getCurrentHour() + ":" + tp.getCurrentMinute();
		return date + " " + time;
	}

	public void dismiss() {
		if (dialog != null)
			dialog.dismiss();
		isShow = false;
	}

	public void setTitle(String title) {
		((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
	}

	/**
	 * Replaces any earlier listener, so it must call dismiss itself if the dialog should close.
	 */
	public void setYesListener(android.view.View.OnClickListener listener) {
		dialog.findViewById(R.id.btYes).setOnClickListener(listener);
	}

	public void setCancelListener(android.view.View.OnClickListener listener) {
		dialog.findViewById(R.id.btCancel)
				.setOnClickListener(listener);
	}

	public void setDefalutCancelListener() {
		dialog.findViewById(R.id.btCancel)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dismiss();
					}
				});
	}

	public void setDefalutYesLisetner() {
		dialog.findViewById(R.id.btYes)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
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
	 * 默认设置为日期时间选择对话框
	 * 
	 * @param title
	 */
	public static DateTimeDialog showDateTimePickerDialog(Context c,
			String title) {
		DateTimeDialog picker = new DateTimeDialog(c);
		picker.setTitle(title);
		picker.show();
		return picker;
	}
}
