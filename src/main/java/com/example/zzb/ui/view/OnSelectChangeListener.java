/*
 * Notified when a tab is selected, with the tab's view and index.
 */
package com.example.zzb.ui.view;

import android.view.View;

public interface OnSelectChangeListener
{
	public void onTabSelected(View v, int index);
}
