/*
 * Opens the favorites and history screen as a new activity from the browser, without asking for a
 * result.
 */
package com.example.browser.txweblibrary;

import android.content.Intent;
import android.view.View;

import com.example.zzb.txweblibrary.history.FavoriteHistoryActivity;

class FavoriteClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    FavoriteClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FavoriteHistoryActivity.class));
    }
}
