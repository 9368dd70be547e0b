/*
 * Home screen showing the user's name, a connection state and a paged list of notices. onResume
 * refreshes the name and state from the App cache and, while no notices are held, requests page 1
 * through ThreadGetNoticeList. MsgHandler appends each reply, advances pageIndex and builds the
 * list view on the first non-null page. App reports state changes through onStateChanged, which
 * recolours and sets the state text.
 */
package com.dramelix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.dramelix.R;
import com.dramelix.adapter.NoticeAdapter;
import com.dramelix.context.App;
import com.dramelix.context.MSG;
import com.dramelix.data.Notice;
import com.dramelix.thread.ThreadGetNoticeList;
import com.dramelix.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements AdapterView.OnItemClickListener,App.LocationStateChangeListener{

	/**
	 * Set on each onCreate, so getInstance returns the most recently created home screen, or null
	 * before any exists.
	 */
	private static HomeActivity homeActivity;
	App app;
	TextView tvState;
	LoadMoreListView lv;
	
	List<Notice> notices;
	
	int pageIndex=1;
	
	public static HomeActivity getInstance(){
		return homeActivity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		homeActivity=this;
		setContentView(R.layout.home);
		app=(App)getApplication();
		// Registers this screen so that App calls onStateChanged.
		app.setLocationStateListener(this);
		handler=new MsgHandler(this);
	
		notices=new ArrayList<Notice>();

		tvState=(TextView)findViewById(R.id.tvState);
		tvState.setTextColor(getResources().getColor(R.color.green));
		((TextView)findViewById(R.id.tvName)).setText(app.getCache().getName());
	}
	
	public void loadNotice(){
		Bundle bundle=new Bundle();
		bundle.putString("username", App.getUsername(this));
		bundle.putString("pass", App.getPassword(this));
		bundle.putInt("page", pageIndex);
		bundle.putInt("pageSize", LoadMoreListView.PAGESIZE);
		ThreadGetNoticeList thread=new ThreadGetNoticeList(this, bundle);
		thread.start();
	}
	
	static class MsgHandler extends Handler{
		HomeActivity act;
		public MsgHandler(HomeActivity act) {
			this.act=act;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG.UPDATESTATE:
				act.dialog.dismiss();
				break;
			case MSG.LISTNOCIE:
				act.findViewById(R.id.pbListHold).setVisibility(View.INVISIBLE);
				List<Notice> newNotice=(List<Notice>)msg.obj;
				// A null reply only hides the spinner; notices stays empty, so the next onResume
				// requests page 1 again.
				if(msg.obj!=null){
					act.notices.addAll(newNotice);
					act.pageIndex++;
					// lv stays null until the first page arrives, which is how the first reply is
					// told apart from later ones.
					if(act.lv==null){
						act.initNoticeListView();
					}else{
						 ((BaseAdapter)((HeaderViewListAdapter)act.lv.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
						// A page shorter than PAGESIZE sets PAGE_END.
						if(newNotice!=null&&newNotice.size()<LoadMoreListView.PAGESIZE){
							act.lv.setPageState(LoadMoreListView.PAGE_END);
						}else{
							act.lv.setPageState(LoadMoreListView.PAGE_SHOW);
						}
						act.lv.removeTipView();
					}
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		notifyDataChange();
		// Only an empty list triggers a load, so coming back to the screen after notices arrived
		// keeps them and their page position.
		if(notices.size()<=0){
			pageIndex=1;
			loadNotice();
			findViewById(R.id.pbListHold).setVisibility(View.VISIBLE);
		}
	}
	
	public void initNoticeListView(){
		lv=(LoadMoreListView)findViewById(R.id.lv);
		lv.setVisibility(View.VISIBLE);
		lv.setFooterDividersEnabled(true);
		// notices is set in onCreate, so this check passes whenever the method is called after it.
		if(notices!=null){
			lv.setAdapter(new NoticeAdapter(this,notices));
			lv.setOnItemClickListener(this);
			lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
				@Override
				public void doLoadMore() {
					loadNotice();
				}
			});
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i=new Intent();
		i.setClass(this, NoticeDetailActivity.class);
		i.putExtra("notice", notices.get(position));
		startActivity(i);
	}

	@Override
	public void onStateChanged(String state) {
		try{
			// Green only for the exact text "连接"; any other state text turns red.
			if(state.equals("连接")){tvState.setTextColor(getResources().getColor(R.color.green));
			}else{tvState.setTextColor(getResources().getColor(R.color.red));}
			tvState.setText(state);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void notifyDataChange(){
		((TextView)findViewById(R.id.tvName)).setText(app.getCache().getName());
		// The state text comes from the cache, so it shows whatever App last stored there.
		tvState.setText(app.getCache().getState());
	}
}
