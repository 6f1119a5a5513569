/*
 * Callback that X5WebView runs when a composed bridge key matches.
 */
package com.example.browser.txweblibrary.utils;

public abstract class JsBridgeHandler {
    public abstract void handle();
}
