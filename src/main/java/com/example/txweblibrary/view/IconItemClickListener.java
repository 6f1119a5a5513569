/*
 * Opens the icon's link in the home page, passing true as the flag, when a site icon is tapped.
 */
package com.example.txweblibrary.view;

import android.view.View;

class IconItemClickListener implements View.OnClickListener {
    final IconItemTask task;
    IconItemClickListener(IconItemTask task){
        this.task=task;
    }

    @Override
    public void onClick(View v) {
        task.homePage.loadUrlWithFlag(task.linkUrl, true);
    }
}
