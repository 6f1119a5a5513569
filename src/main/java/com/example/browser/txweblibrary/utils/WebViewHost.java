/*
 * Constructing a host installs a WebViewCallbackForwarder built on it as the given web view's
 * callback client, so construction alone does the wiring.
 */
package com.example.browser.txweblibrary.utils;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;

/**
 * X5 client extension of an X5WebView; it routes the core's view callbacks back to the web view.
 */
class WebViewHost extends ProxyWebViewClientExtension {
    final X5WebView webView;

    WebViewHost(X5WebView webView) {
        this.webView = webView;
        webView.setWebViewCallbackClient(new WebViewCallbackForwarder(this));
    }
}
