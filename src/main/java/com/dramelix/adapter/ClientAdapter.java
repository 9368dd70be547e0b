/*
 * Binds a list of Client records to rows built from the client_item layout. getView reuses a
 * recycled row when the list passes one in. It reads the row's three text views from a Holder
 * stored as the view's tag, so findViewById runs only when a row is first inflated. The list is
 * kept by reference, so each row shows what the caller's list holds when that row is drawn.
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
import com.dramelix.data.Client;
import com.dramelix.util.ToastUtil;

import java.util.List;

public class ClientAdapter extends BaseAdapter {
	
	List<Client> data;
	Activity activity;
	LayoutInflater inflater;
	Toast toast;
	
	public ClientAdapter(Activity activity,List<Client> data){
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
		// The client is fetched before any view work, so a position outside the list throws the
		// list's index error before anything is inflated.
		Client client = data.get(position);
		if(convertView==null){
			convertView = inflater.inflate(R.layout.client_item, null);
			Holder holder = new Holder();
			// Tagging the holder before its fields are filled is fine, because the same object is
			// read back from the tag below.
			convertView.setTag(holder);
			holder.tvLinkman = (TextView)convertView.findViewById(R.id.tvLinkman);
			holder.tvName = (TextView)convertView.findViewById(R.id.tvName);
			holder.tvCellPhone = (TextView)convertView.findViewById(R.id.tvCellPhone);
		}
		Holder holder =(Holder) convertView.getTag();
		// A null entry skips all three updates, so the row keeps whatever text it last showed.
		if(client!=null){
			holder.tvName.setText("客户名称："+client.getName());
			holder.tvLinkman.setText("联  系  人："+client.getLinkMan());
			holder.tvCellPhone.setText("联系电话："+client.getCellPhone());
		}
		return convertView;
	}
	
	public static class Holder{
		public  TextView tvName;
		public  TextView tvLinkman;
		public  TextView tvCellPhone;
	}

}
