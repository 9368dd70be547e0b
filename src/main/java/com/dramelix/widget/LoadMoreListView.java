/*
 * Adds paging to a ListView. Bringing the last row into view adds a loading footer, and when
 * scrolling settles the listener's doLoadMore runs. pageState moves from PAGE_SHOW to
 * PAGE_START_LOADDING to PAGE_LOADDING. The caller then loads data, calls removeTipView and sets
 * PAGE_SHOW, or PAGE_END when nothing remains.
 */
package com.dramelix.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dramelix.developer.Info;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {


	public final static int PAGE_SHOW = 0; // 正常加载
	public final static int PAGE_START_LOADDING = 2; // 开始自动加载
	public final static int PAGE_LOADDING = 3; // 加载中
	public final static int PAGE_END = 4; // 加载结束

	public int pageState = PAGE_SHOW;
	public static final int PAGESIZE = 10; // 每页数据条数

	private View tipView;
	OnLoadMoreListener onLoadMoreListener;

	Context c;

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		c = context;
		setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Adding a footer before super.setAdapter makes ListView wrap the adapter, which older
		// platforms need before footers can be added later; it is removed at once so nothing
		// shows.
		tipView = createTipView();
		addFooterView(tipView);
		super.setAdapter(adapter);
		removeFooterView(tipView);
		// A new adapter holds a fresh first page, so paging starts over.
		pageState = PAGE_SHOW;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires once the last item is visible. The state check keeps it from firing again until
		// the caller resets it to PAGE_SHOW. PAGE_END stops it until a new adapter resets it.
		if (totalItemCount != 0 && (totalItemCount == firstVisibleItem + visibleItemCount)
				&& (pageState == LoadMoreListView.PAGE_SHOW)
				&& totalItemCount >= PAGESIZE) {
			// Example: with 25 rows and rows 18 to 24 visible, 18 + 7 = 25, so loading starts; a
			// first page of 7 rows fails the PAGESIZE test and never triggers.
			pageState = LoadMoreListView.PAGE_START_LOADDING;
			// tipView is replaced each time, so removeTipView removes only the newest footer.
			tipView = createTipView();
			addFooterView(tipView);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (pageState == PAGE_START_LOADDING
				&& scrollState == ListView.OnScrollListener.SCROLL_STATE_IDLE) {
			Info.pf("doLoadMore"+onLoadMoreListener);
			// This is set before the callback, so another idle event during the load does not call
			// it twice.
			pageState = PAGE_LOADDING;
			if (this.onLoadMoreListener != null)
				onLoadMoreListener.doLoadMore();
			else
				try {
					throw new Exception(
							" do you forget to call the onLoadMoreListener to set the LoadMoreListener??");
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	public int getPageState() {
		return pageState;
	}

	public void setPageState(int pageState) {
		this.pageState = pageState;
	}

	public void removeTipView() {
		removeFooterView(tipView);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	public interface OnLoadMoreListener {
		public void doLoadMore();
	}

	private View createTipView() {
		TextView tv = new TextView(c);
		tv.setText("加载中,请稍等.....");
		tv.setPadding(0, 30, 0, 30);
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(15f);
		tv.setClickable(false);
		return tv;
	}
}
