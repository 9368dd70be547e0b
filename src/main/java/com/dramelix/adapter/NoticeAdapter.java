/*
 * Adapts a list of notices to a list view. Count, items and ids come straight from the given list,
 * and each row is a notice_item layout filled with one notice's title and time.
 */
package com.dramelix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramelix.R;
import com.dramelix.data.Notice;

import java.util.List;

/**
 * Backs the home list of notices; each row shows the title and the time.
 */
public class NoticeAdapter extends BaseAdapter {

	List<Notice> data;
	LayoutInflater inflater;

	public NoticeAdapter(Activity activity, List<Notice> data) {
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is kept by reference, not copied, so the caller's later changes show once the
		// adapter is notified.
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so it does not follow a notice when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered; a reused row keeps its views
		// and gets both texts overwritten.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.notice_item, null);
		}
		Notice notice = data.get(position);
		((TextView) convertView.findViewById(R.id.tvTitle)).setText(notice.getTitle());
		((TextView) convertView.findViewById(R.id.tvTime)).setText(notice.getTime());
		return convertView;
	}
}
