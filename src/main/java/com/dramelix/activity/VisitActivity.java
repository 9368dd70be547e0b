/*
 * Shows the visit list page by page in a LoadMoreListView. listVisit starts a ThreadListVisit for
 * the current pageIndex, and MsgHandler appends each returned page to visits and advances the
 * page. The first reply in ACTIVITY_HOLD swaps the progress bar for the list and installs the
 * adapter and the load-more listener. Later replies only refresh the adapter and set the footer
 * state. Refresh resets the list, page and state before loading again, and a successful
 * AddVisitActivity result triggers that refresh.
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
import com.dramelix.adapter.VisitAdapter;
import com.dramelix.context.App;
import com.dramelix.context.MSG;
import com.dramelix.data.Visit;
import com.dramelix.thread.ThreadListVisit;
import com.dramelix.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class VisitActivity extends BaseActivity {
	/**
	 * Marks the AddVisitActivity launch, so onActivityResult refreshes only for that result.
	 */
	public final static int REQUEST_CODE = 0;
	public final static int ACTIVITY_HOLD = 10;
	public final static int ACTIVITY_NORMAL = 11;
	/**
	 * HOLD means no adapter has been installed for the current list yet. MsgHandler sets NORMAL
	 * after installing one, and refresh sets HOLD again.
	 */
	public int activityState = ACTIVITY_HOLD;

	ProgressBar pb;
	LoadMoreListView lv;
	/**
	 * The adapter wraps this list. Refresh replaces it with a new list, which is why the HOLD path
	 * builds a new adapter.
	 */
	private List<Visit> visits = new ArrayList<Visit>();
	/**
	 * The 1-based number of the next page to request. It advances only when a non-null page
	 * arrives.
	 */
	int pageIndex = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visit);
		handler = new MsgHandler(this);
		pb = (ProgressBar) findViewById(R.id.pb);
		lv = (LoadMoreListView) findViewById(R.id.lv);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent i = new Intent(VisitActivity.this,
						VisitDetailActivity.class);
				// Passes the clicked visit's key number, which VisitDetailActivity reads back as
				// the keyNum extra.
				i.putExtra("keyNum",
						visits.get(pos).getKeyNum());
				startActivity(i);
			}
		});
		findViewById(R.id.btAdd).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(VisitActivity.this,
						AddVisitActivity.class), REQUEST_CODE);
			}
		});
		findViewById(R.id.btRefresh).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The progress bar stays visible until MsgHandler receives a reply, so
						// taps during that wait are ignored.
						if (pb.getVisibility() != View.VISIBLE) {
							activityState = ACTIVITY_HOLD;
							pb.setVisibility(ProgressBar.VISIBLE);
							lv.setVisibility(View.GONE);
							((TextView) findViewById(R.id.tvTitle))
									.setText(getString(R.string.order));
							// A new list, page 1 and HOLD state make the next reply start from the
							// first page and install a fresh adapter over this list.
							visits = new ArrayList<Visit>();
							pageIndex = 1;
							listVisit();
						}
					}
				});
		listVisit();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void listVisit() {
		Bundle bundle = new Bundle();
		bundle.putString("username",
				App.getUsername(this));
		bundle.putString("pass", App.getPassword(this));
		bundle.putInt("page", pageIndex);
		// Sends the page number and LoadMoreListView.PAGESIZE, so each request covers one page of
		// that many rows.
		bundle.putInt("pageSize", LoadMoreListView.PAGESIZE);
		ThreadListVisit thread = new ThreadListVisit(this, bundle);
		thread.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			// Reuses the refresh button's handler, including its guard against a load already
			// showing the progress bar.
			findViewById(R.id.btRefresh).performClick();
		}
	}

	static class MsgHandler extends Handler {
		VisitActivity act;

		public MsgHandler(VisitActivity act) {
			this.act = act;
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The bar is hidden for every message, so the refresh guard opens again after any
			// reply.
			act.pb.setVisibility(ProgressBar.GONE);
			switch (msg.what) {
			case MSG.VISITLIST:
				List<Visit> newVisit = (List<Visit>) msg.obj;
				// A null list leaves pageIndex unchanged, so the next load asks for the same page
				// again.
				if (newVisit != null) {
					act.pageIndex++;
					act.visits.addAll(newVisit);
				}
				if (act.activityState == ACTIVITY_HOLD) {
					act.pb.setVisibility(ProgressBar.GONE);
					act.lv.setVisibility(View.VISIBLE);
					act.activityState = ACTIVITY_NORMAL;
					// The adapter holds act.visits itself, so later addAll calls appear after
					// notifyDataSetChanged without a new adapter.
					act.lv.setAdapter(new VisitAdapter(act, act.visits));
					act.lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

						@Override
						public void doLoadMore() {
							// Load-more calls listVisit with pageIndex already advanced by the
							// previous reply.
							act.listVisit();
						}
					});
				} else {
					((BaseAdapter) ((HeaderViewListAdapter) act.lv
							.getAdapter()).getWrappedAdapter())
							.notifyDataSetChanged();
					// Fewer than PAGESIZE rows sets PAGE_END. A full page or a null list gives
					// PAGE_SHOW.
					if (newVisit != null && newVisit.size() < LoadMoreListView.PAGESIZE) {
						act.lv.setPageState(LoadMoreListView.PAGE_END);
					} else {
						act.lv.setPageState(LoadMoreListView.PAGE_SHOW);
					}
					act.lv.removeTipView();
				}
				break;
			}
		}
	}

}
