/*
 * Shows a list of strings as plain text rows built in code rather than from a layout file. getView
 * reuses a recycled row when given one; otherwise createView builds a padded TextView. Either way
 * getView then sets the row's text from the list.
 */
package com.dramelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramelix.R;

import java.util.List;

public class SourceAdapter extends BaseAdapter {
	
	List<String> data;
	LayoutInflater inflater;
	Context context;
	
	public SourceAdapter(Context context,List<String> data){
		this.data = data;
		inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if(v==null){
			v = createView(position);
		}
		((TextView)v).setText(data.get(position));
		return v;
	}
	
	public View createView(int position) {
		TextView tv = new TextView(context);
		// Padding is 20 dp on the left, 15 dp above and below, and none on the right.
		tv.setPadding(dip2px(context, 20f), dip2px(context,15f), 0, dip2px(context,15f));
		tv.setTextColor(context.getResources().getColor(R.color.dark));
		tv.setTextSize(17f);
		tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));
		return tv;
	}
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 15 dp at density 1.5 gives
		// 22.5 + 0.5 = 23 px.
		return (int) (dpValue * scale + 0.5f);
	}

}
