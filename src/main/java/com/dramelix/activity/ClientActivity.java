/*
 * Shows a paged list of clients, fetched in the background by ThreadListClient and appended as the
 * list scrolls. listClient sends the stored credentials and pageIndex, and the reply reaches
 * MsgHandler, which adds the page to clients and advances pageIndex. The first reply after a
 * refresh (activityState is ACTIVITY_HOLD) builds the adapter and the load-more hook. Later
 * replies only notify the adapter and set the footer state. A refresh, which also runs after
 * AddClientActivity returns RESULT_OK, resets the list, the page and the state, then loads page 1.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dramelix.R;
import com.dramelix.adapter.ClientAdapter;
import com.dramelix.context.App;
import com.dramelix.context.MSG;
import com.dramelix.data.Client;
import com.dramelix.thread.ThreadListClient;
import com.dramelix.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class ClientActivity extends BaseActivity {

	public static final int REQUEST_CODE=0;
	/**
	 * Starts as ACTIVITY_HOLD so that the first reply builds the adapter; refresh sets it back.
	 */
	public int activityState=ACTIVITY_HOLD;
	public static final int ACTIVITY_HOLD=10;
	public static final int ACTIVITY_NORMAL=11;
	
	private List<Client> clients=new ArrayList<Client>();
	/**
	 * The next page to request starts at 1 and rises by one for each non-null reply, so a failed
	 * load asks for the same page again.
	 */
	int pageIndex=1;
	
	ProgressBar pb;
	LoadMoreListView lv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.client);
		handler=new MsgHandler(this);
		
		pb=(ProgressBar)findViewById(R.id.pb);
		lv=(LoadMoreListView)findViewById(R.id.lv);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent i=new Intent(ClientActivity.this,ClientDetailActivity.class);
				i.putExtra("keyNum", clients.get(pos).getKeyNum());
				startActivity(i);
			}
		});
		
		findViewById(R.id.btAdd).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(ClientActivity.this, AddClientActivity.class), REQUEST_CODE);
			}
		});
		
		findViewById(R.id.btRefresh).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A visible progress bar means a load is in flight, so repeated taps start no
				// second request.
				if(pb.getVisibility()!=View.VISIBLE){
					activityState=ACTIVITY_HOLD;
					pb.setVisibility(View.VISIBLE);
					lv.setVisibility(View.GONE);
					((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.bill));
					// The old adapter holds the old list object, so resetting the state to HOLD
					// makes the next reply build a new adapter over this list.
					clients=new ArrayList<Client>();
					pageIndex=1;
					listClient();
				}
			}
		});
		
		listClient();
	}

	static class MsgHandler extends Handler{
		ClientActivity act;
		public MsgHandler(ClientActivity act) {
			this.act=act;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply hides the progress bar, whatever its code.
			act.pb.setVisibility(View.GONE);
			switch (msg.what) {
			case MSG.CLIENT_LIST:
				List<Client> newClient=(List<Client>)msg.obj;
				// A null page adds nothing and leaves pageIndex unchanged.
				if(newClient!=null){
					act.pageIndex++;
					act.clients.addAll(newClient);
				}
				
				if(act.activityState==ACTIVITY_HOLD){
					// first page: build the list and its adapter
					act.pb.setVisibility(View.GONE);
					act.lv.setVisibility(View.VISIBLE);
					act.activityState=ACTIVITY_NORMAL;
					act.lv.setAdapter(new ClientAdapter(act,act.clients));
					act.lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
						
						@Override
						public void doLoadMore() {
							act.listClient();
						}
					});
				}else{
					((BaseAdapter)((HeaderViewListAdapter)act.lv.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
					// A page shorter than PAGESIZE sets PAGE_END.
					if(newClient!=null&&newClient.size()<LoadMoreListView.PAGESIZE){
						act.lv.setPageState(LoadMoreListView.PAGE_END);
					}else{
						act.lv.setPageState(LoadMoreListView.PAGE_SHOW);
					}
					act.lv.removeTipView();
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
	}
	
	public void listClient(){
		Bundle bundle=new Bundle();
		bundle.putString("username", App.getUsername(this));
		bundle.putString("pass", App.getPassword(this));
		// pageIndex is read now, before the reply raises it; after two pages have arrived it is 3.
		bundle.putInt("page", pageIndex);
		bundle.putInt("pageSize", LoadMoreListView.PAGESIZE);
		ThreadListClient thread=new ThreadListClient(this, bundle);
		thread.start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==REQUEST_CODE&&resultCode==RESULT_OK){
			// performClick runs the refresh listener, so the reload is skipped if a load is
			// already showing progress.
			findViewById(R.id.btRefresh).performClick();
		}
	}
}
