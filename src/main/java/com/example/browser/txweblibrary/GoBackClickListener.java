/*
 * Closes the menu, then steps the current page back in its history when a page exists and reports
 * that it can handle back.
 */
package com.example.browser.txweblibrary;

import android.view.View;

class GoBackClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    GoBackClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideMenuLayout();
        if (activity.currentPage != null && activity.currentPage.canHandleBack()) {
            activity.currentPage.goBack();
        }
    }
}
