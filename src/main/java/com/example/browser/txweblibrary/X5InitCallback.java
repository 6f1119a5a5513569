/*
 * Callback for X5 SDK pre-initialisation. Once view initialisation finishes, it constructs an
 * X5WebView with the activity's context and sets isLoadingUrl; the core-finished callback and the
 * x5Core flag are ignored.
 */
package com.example.browser.txweblibrary;

import com.example.browser.txweblibrary.utils.X5WebView;
import com.tencent.smtt.sdk.QbSdk;

class X5InitCallback implements QbSdk.PreInitCallback {
    final BrowserActivity activity;

    X5InitCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCoreInitFinished() {

    }

    @Override
    public void onViewInitFinished(boolean x5Core) {
        new X5WebView(activity.context);
        activity.isLoadingUrl = true;
    }
}
