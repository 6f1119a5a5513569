/*
 * Handles two message codes on the handler's looper. Code 0 loads the next numbered local HTML
 * file into the current page when isHistoryOff is set, and code 1 adds a page built from the
 * activity's intent.
 */
package com.example.browser.txweblibrary;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final BrowserActivity activity;

    MessageHandler(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.isHistoryOff) {
                    // With selectedIndex 3 this loads 3.html from that folder, and the index moves
                    // to 4 for the next message 0.
                    String url = "file:///sdcard/outputHtml/html/" + Integer.toString(activity.selectedIndex) + ".html";
                    if (activity.currentPage != null) {
                        activity.currentPage.loadUrl(url);
                    }
                    activity.selectedIndex++;
                    break;
                } else {
                    // When isHistoryOff is false, this returns without reaching
                    // super.handleMessage.
                    return;
                }
            case 1:
                activity.addPage(activity.getIntent());
                break;
        }
        super.handleMessage(msg);
    }
}
