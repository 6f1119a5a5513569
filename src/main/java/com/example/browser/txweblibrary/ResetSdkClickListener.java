/*
 * Closes the menu, then calls QbSdk.reset with the application context.
 */
package com.example.browser.txweblibrary;

import android.view.View;

import com.tencent.smtt.sdk.QbSdk;

class ResetSdkClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    ResetSdkClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideMenuLayout();
        QbSdk.reset(activity.getApplicationContext());
    }
}
