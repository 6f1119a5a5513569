/*
 * Tracks scrolling for ScrollUpdateGridView. Each scroll callback records whether the last item is
 * visible, and touch or fling scrolling marks the grid busy. Going idle clears busy and requests
 * more data when the grid is at its bottom.
 */
package com.example.zzb.ui.view;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class GridScrollListener implements OnScrollListener
{
	final ScrollUpdateGridView gridView;

	GridScrollListener(ScrollUpdateGridView gridView)
	{
		this.gridView = gridView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// For example, items 16 to 19 visible out of 20 gives 16 + 4 >= 20, which counts as the
		// bottom.
		if ((firstVisibleItem + visibleItemCount) >= totalItemCount)
		{

			gridView.setBottom(true);

		} else
		{
			gridView.setBottom(false);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		switch (scrollState)
		{
		case OnScrollListener.SCROLL_STATE_IDLE:
			gridView.setBusy(false);
			if (gridView.isAtBottom())
			{
				gridView.requestMoreData();

			}
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			gridView.setBusy(true);
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			gridView.setBusy(true);
			break;
		}
	}
}
