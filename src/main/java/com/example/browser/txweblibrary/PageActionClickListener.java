/*
 * Switches the current page out of no-image mode, and does nothing when there is no current page.
 */
package com.example.browser.txweblibrary;

import android.view.View;

class PageActionClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    PageActionClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentPage != null) {
            activity.currentPage.setNoImageMode(false);
        }

    }
}
