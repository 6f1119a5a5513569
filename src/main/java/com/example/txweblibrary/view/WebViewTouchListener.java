/*
 * The web view client installs this listener on the page's view after each finished load, and the
 * listener reaches the home page through that client.
 */
package com.example.txweblibrary.view;

import android.view.MotionEvent;
import android.view.View;

import com.baoruan.launcher3d.util.Logger;
import com.example.browser.txweblibrary.utils.BrowserPrefs;

/**
 * Refreshes the finish listener and the top bar visibility each time a touch on the page ends or
 * is cancelled.
 */
class WebViewTouchListener implements View.OnTouchListener {
    final PageWebViewClient webClient;
    WebViewTouchListener(PageWebViewClient client){
        webClient=client;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.info("on touch viewpage --- > " + event.getAction());
        // Only the end of a gesture counts; down and move events are just logged.
        if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP) {
            if(webClient.homePage.finishLoadListener!=null) {
                webClient.homePage.finishLoadListener.onLoadFinished();
            }
            boolean isFullScreen = BrowserPrefs.isFullScreenMode(webClient.homePage.getContext());
            webClient.homePage.setTopBarHidden(isFullScreen);
        }
        // Returning false leaves the event unconsumed, so the page still scrolls and receives
        // taps.
        return false;
    }
}
