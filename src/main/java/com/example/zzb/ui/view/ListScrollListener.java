/*
 * Scroll listener of a ScrollUpdateListView: it keeps the view's bottom and busy flags current and
 * passes scroll and idle events to needAddDataListener when one is set.
 */
package com.example.zzb.ui.view;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ListScrollListener implements OnScrollListener
{
	final ScrollUpdateListView listView;

	ListScrollListener(ScrollUpdateListView listView)
	{
		this.listView = listView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Bottom when the visible rows reach the total: rows 10 to 19 of 20 give 10+10 >= 20; an
		// empty list counts as bottom too.
		listView.setBottom((firstVisibleItem + visibleItemCount) >= totalItemCount);
		if (listView.needAddDataListener != null)
		{
			listView.needAddDataListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		switch (scrollState)
		{
		case OnScrollListener.SCROLL_STATE_IDLE:
			listView.setBusy(false);
			// Like the grid, more data is asked for once the list comes to rest at its end.
			if (listView.isAtBottom())
			{
				listView.requestMoreData();
			}
			if (listView.needAddDataListener != null)
			{
				listView.needAddDataListener.onScrollIdle();
			}
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// Busy while dragged or flinging, not busy once idle.
			listView.setBusy(true);
			break;
		}
	}
}
