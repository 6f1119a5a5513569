/*
 * Makes toolbar1 visible and calls setTopBarHidden(true) on the current page; PopupDismissListener
 * reverses both in full-screen mode.
 */
package com.example.browser.txweblibrary;

import android.view.View;

import com.example.zzb.txwyujieraey.R;

class ShowToolbarClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    ShowToolbarClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.toolbar1).setVisibility(View.VISIBLE);
        activity.currentPage.setTopBarHidden(true);
    }
}
