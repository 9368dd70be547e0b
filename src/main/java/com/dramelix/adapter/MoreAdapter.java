/*
 * Fills a fixed menu: each string in the list becomes the label of a more_item row, and the row's
 * position picks its icon and extras. Position 0 hides the divider line. Position 1 shows the
 * application's version in parentheses. Positions 2 and 3 only set an icon, and later positions
 * set none. Recycled rows reach their views through a Holder kept as the view's tag.
 */
package com.dramelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramelix.R;
import com.dramelix.context.App;

import java.util.List;

public class MoreAdapter  extends BaseAdapter {
	
	Context context;
	LayoutInflater inflater;
	List<String> data;
	
	public MoreAdapter(Context context,List<String> data){
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.data = data;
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
		if(convertView==null){
			convertView = inflater.inflate(R.layout.more_item, null);
			Holder holder = new Holder();
			holder.tv = (TextView) convertView.findViewById(R.id.tvContent);
			holder.tvVer = (TextView) convertView.findViewById(R.id.tvVer);
			holder.line = convertView.findViewById(R.id.lineview);
			convertView.setTag(holder);
		}
		Holder holder = (Holder) convertView.getTag();
		holder.tv.setText(data.get(position));
		// A recycled row may come from row 0 or 1, so the layout's defaults are set again first.
		holder.line.setVisibility(View.VISIBLE);
		holder.tvVer.setVisibility(View.GONE);
		// The icon view is looked up on every call rather than kept in the Holder.
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image_left);
		switch (position) {
		case 0:
			imageView.setImageResource(R.drawable.more_feedback);
			// The first row hides its divider; the reset above brings the divider back when this
			// view is reused for another position.
			holder.line.setVisibility(View.GONE);
			break;
		case 1:
			imageView.setImageResource(R.drawable.more_udate);
			holder.tvVer.setVisibility(View.VISIBLE);
			// App.VER holds the package's version name, read when the application starts; a
			// version name of 2.1 shows as (2.1).
			holder.tvVer.setText("("+App.VER+")");
			break;
		case 2:
			imageView.setImageResource(R.drawable.account_dis_msg);
			
			break;
		case 3:
			imageView.setImageResource(R.drawable.more_help);
			
		}
		return convertView;
	}
	
	public static class Holder{
		public  TextView tv;
		public  TextView tvVer;
		View line;
		
	}

}
