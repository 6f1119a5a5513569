/*
 * Receives requests for more data, and scroll events, from scrolling views.
 */
package com.example.zzb.ui.view;

public interface OnNeedAddDataListener
{
	void onNeedAddData();

	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);

	void onScrollIdle();
}
