/*
 * Opens the more menu and marks btnMore as selected; PopupDismissListener clears that selection
 * when the popup closes.
 */
package com.example.browser.txweblibrary;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    MenuClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMoreMenu();
        activity.btnMore.setSelected(true);
    }
}
