/*
 * Routes each scroll, touch, over-scroll and invalidate callback that the web view SDK delivers
 * through WebViewCallbackClient to the matching method on host.webView. Most calls run that view's
 * default (super) behaviour, and dispatchTouchEvent runs a logging variant. The forwarder keeps no
 * state beyond the host reference, so every call reads host.webView at the moment it runs.
 * host.webView must therefore be set before any callback arrives.
 */
package com.example.browser.txweblibrary.utils;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebViewCallbackClient;

class WebViewCallbackForwarder implements WebViewCallbackClient {
    /**
     * Read on every callback rather than cached, so whichever web view the host holds at call time
     * receives the call.
     */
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
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        this.host.webView.callSuperOnOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        this.host.webView.callSuperOnScrollChanged(l, t, oldl, oldt, view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent, View view) {
        // Logs the concrete class of the view before passing the event on; the super call's return
        // value decides whether the event is consumed.
        Log.i("devuser", "tbs_onTouchEvent view is " + view.getClass().toString());
        return this.host.webView.callSuperOnTouchEvent(motionEvent, view);
    }

    @Override
    public void invalidate() {
        // Unlike the other callbacks this one has no view argument, so it invalidates host.webView
        // itself.
        this.host.webView.invalidate();
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return this.host.webView.callSuperOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }
}
