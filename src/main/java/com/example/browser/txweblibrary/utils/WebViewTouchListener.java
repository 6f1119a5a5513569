/*
 * Touch listener attached by X5WebView that observes touches without consuming them.
 */
package com.example.browser.txweblibrary.utils;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {
    final X5WebView webView;

    WebViewTouchListener(X5WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false lets every touch continue to the view's own handling.
        return false;
    }
}
