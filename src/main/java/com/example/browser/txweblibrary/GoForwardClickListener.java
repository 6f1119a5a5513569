/*
 * Closes the menu, then moves the current page forward in its history when a page exists and it
 * can go forward.
 */
package com.example.browser.txweblibrary;

import android.view.View;

class GoForwardClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    GoForwardClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideMenuLayout();
        if (activity.currentPage != null
                && activity.currentPage.canGoForward()) {
            activity.currentPage.goForward();
        }
    }
}
