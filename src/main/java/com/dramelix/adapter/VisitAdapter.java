/*
 * Binds a list of Visit records to rows built from the visit_item layout. Each row shows the
 * visited client, the time and a remark, each after a fixed label. Recycled rows are reused, and
 * their text views are read from a Holder stored as the view's tag. The list is held by reference
 * and read at draw time.
 */
package com.dramelix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dramelix.R;
import com.dramelix.data.Visit;
import com.dramelix.util.ToastUtil;

import java.util.List;

public class VisitAdapter extends BaseAdapter {
	
	List<Visit> data;
	Activity activity;
	LayoutInflater inflater;
	Toast toast;
	
	public VisitAdapter(Activity activity,List<Visit> data){
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.data = data;
		toast = ToastUtil.createLongToast(activity);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// The visit is read first, so an out-of-range position fails with the list's index error
		// before any row is built.
		Visit visit = data.get(position);
		if(convertView==null){
			convertView = inflater.inflate(R.layout.visit_item, null);
			Holder holder = new Holder();
			// The holder is attached before its fields are set; this works because the tag refers
			// to the same object that is read back below.
			convertView.setTag(holder);
			holder.tvClient = (TextView)convertView.findViewById(R.id.tvClient);
			holder.tvDatetime = (TextView)convertView.findViewById(R.id.tvDatetime);
			holder.tvRemark = (TextView)convertView.findViewById(R.id.tvRemark);
		}
		Holder holder =(Holder) convertView.getTag();
		// A null entry leaves the row's text unchanged, so a reused row keeps its previous values.
		if(visit!=null){
			holder.tvClient.setText("拜访客户："+visit.getName());
			holder.tvDatetime.setText("拜访时间："+visit.getTime());
			holder.tvRemark.setText("备        注："+visit.getRemark());
		}
		return convertView;
	}
	
	public static class Holder{
		public  TextView tvClient;
		public  TextView tvDatetime;
		public  TextView tvRemark;
	}

}
