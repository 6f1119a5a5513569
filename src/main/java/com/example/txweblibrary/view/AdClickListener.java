/*
 * Opens the banner task's link in the home page, passing true as the flag, when the ad banner is
 * tapped.
 */
package com.example.txweblibrary.view;

import android.view.View;

class AdClickListener implements View.OnClickListener {
    final AdBannerTask task;
    AdClickListener(AdBannerTask task){
        this.task=task;
    }
    @Override
    public void onClick(View v) {
        task.homePage.loadUrlWithFlag(task.url, true);
    }
}
