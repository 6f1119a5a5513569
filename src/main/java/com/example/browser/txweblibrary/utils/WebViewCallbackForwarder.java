package com.example.browser.txweblibrary.utils;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebViewCallbackClient;

class WebViewCallbackForwarder implements WebViewCallbackClient {
    final WebViewHost host;

    WebViewCallbackForwarder(WebViewHost webViewHost) {
        this.host = webViewHost;
    }

    @Override
    public void computeScroll(View view) {
        this.host.webView.callSuperComputeScroll(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent, View view) {
        return this.host.webView.dispatchTouchEventWithLog(motionEvent, view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent, View view) {
        return this.host.webView.callSuperOnInterceptTouchEvent(motionEvent, view);
    }

    @Override
    public void onOverScrolled(int i, int i2, boolean z, boolean z2, View view) {
        this.host.webView.callSuperOnOverScrolled(i, i2, z, z2, view);
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4, View view) {
        this.host.webView.callSuperOnScrollChanged(i, i2, i3, i4, view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent, View view) {
        Log.i("devuser", "tbs_onTouchEvent view is " + view.getClass().toString());
        return this.host.webView.callSuperOnTouchEvent(motionEvent, view);
    }

    @Override
    public void invalidate() {
        this.host.webView.invalidate();
    }

    @Override
    public boolean overScrollBy(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, boolean z, View view) {
        return this.host.webView.callSuperOverScrollBy(i, i2, i3, i4, i5, i6, i7, i8, z, view);
    }
}
