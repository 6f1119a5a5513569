/*
 * WebView client that keeps each link navigation inside the view that requested it.
 */
package com.example.browser.txweblibrary.utils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class UrlLoadingClient extends WebViewClient {
    final X5WebChromeClient owner;

    UrlLoadingClient(X5WebChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Loading the url here and returning true tells the engine the navigation was handled, so
        // no outside app is asked to open it.
        return true;
    }
}
