/*
 * Called with a tab tag and the index of the page now selected.
 */
package com.example.zzb.ui.view;

/**
 * Told by ViewPagerTabLayout when its pager selects a page.
 */
public interface OnTabSelectedListener
{
	void onTabSelected(int tabTag, int position);
}
