/*
 * Chrome client that answers a page's new-window request by making a fresh web view on the same
 * context.
 */
package com.example.browser.txweblibrary.utils;

import android.os.Message;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Chrome client of an X5WebView; a window a page opens gets its own web view whose links stay
 * inside it.
 */
class X5WebChromeClient extends WebChromeClient {
    final X5WebView webView;

    X5WebChromeClient(X5WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView window = new WebView(view.getContext());
        window.setWebViewClient(new UrlLoadingClient(this));
        // The message carries a WebViewTransport; setting the new view on it and sending the
        // message completes the request, and returning true reports that a window was made.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(window);
        resultMsg.sendToTarget();
        return true;
    }
}
