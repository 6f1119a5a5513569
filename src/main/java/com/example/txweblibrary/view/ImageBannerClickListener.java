/*
 * Opens the image banner's link in the home page, passing true as the flag, when the banner image
 * is tapped.
 */
package com.example.txweblibrary.view;

import android.view.View;

class ImageBannerClickListener implements View.OnClickListener {
    final ImageBannerTask task;
    ImageBannerClickListener(ImageBannerTask task){
        this.task=task;
    }
    @Override
    public void onClick(View v) {
        task.homePage.loadUrlWithFlag(task.linkUrl, true);
    }
}
