package com.example.browser.txweblibrary.utils;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener2 implements View.OnTouchListener {
    final X5WebView webView;

    WebViewTouchListener2(X5WebView x5WebView) {
        this.webView = x5WebView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
