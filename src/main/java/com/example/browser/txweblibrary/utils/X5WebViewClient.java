/*
 * WebView client for X5WebView that keeps link navigation in the same view and answers HTTP
 * authentication challenges from saved credentials.
 */
package com.example.browser.txweblibrary.utils;

import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class X5WebViewClient extends WebViewClient {
    final X5WebView webView;

    X5WebViewClient(X5WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Stored credentials answer the request when they may be used; otherwise it is cancelled.
        String[] credentials = handler.useHttpAuthUsernamePassword()
                ? view.getHttpAuthUsernamePassword(host, realm) : null;
        if (credentials != null) {
            // The stored pair is username first and password second, as returned by
            // getHttpAuthUsernamePassword for this host and realm.
            handler.proceed(credentials[0], credentials[1]);
        } else {
            handler.cancel();
        }
    }
}
