/*
 * Opens the page manager: it closes the menu, saves page snapshots, then starts AddWebviewActivity
 * for a result with the saved pages and the current page's index.
 */
package com.example.browser.txweblibrary;

import android.content.Intent;
import android.view.View;

import com.baoruan.launcher3d.util.Logger;

class AddWebviewClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    AddWebviewClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideMenuLayout();
        activity.savePageSnapshots();
        Logger.log("add webview count 11 --- > " + activity.savedPages.size());
        Intent intent = new Intent(activity, AddWebviewActivity.class);
        intent.putExtra("loaded_url", activity.savedPages);
        // indexOfChild gives -1 when currentPage is not a child of pageContainer, and then no row
        // is highlighted.
        intent.putExtra("cur_index", activity.pageContainer.indexOfChild(activity.currentPage));
        activity.startActivityForResult(intent, BrowserActivity.REQUEST_PAGEMANAGE);
    }
}
