/*
 * Restores the browser after the more-menu popup closes. It hides the mask and deselects btnMore.
 * In full-screen mode it also hides toolbar1 again and calls setTopBarHidden(false), reversing
 * what ShowToolbarClickListener does. The preference is read on each dismissal, so the current
 * setting always decides.
 */
package com.example.browser.txweblibrary;

import android.view.View;
import android.widget.PopupWindow;

import com.example.browser.txweblibrary.utils.BrowserPrefs;
import com.example.zzb.txwyujieraey.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BrowserActivity activity;

    PopupDismissListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.maskView.setVisibility(View.GONE);
        activity.btnMore.setSelected(false);
        boolean isFullscreen = BrowserPrefs.isFullScreenMode(activity);
        if (isFullscreen) {
            activity.findViewById(R.id.toolbar1).setVisibility(View.GONE);
            activity.currentPage.setTopBarHidden(false);
        }
    }
}
