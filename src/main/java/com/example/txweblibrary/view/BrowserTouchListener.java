/*
 * Touch listener for the home page: when a gesture ends or is cancelled it tells the layout's
 * finish-load listener, if one is set, to exit and re-applies the top bar state from the
 * full-screen preference.
 */
package com.example.txweblibrary.view;

import android.view.MotionEvent;
import android.view.View;

import com.baoruan.launcher3d.util.Logger;
import com.example.browser.txweblibrary.utils.BrowserPrefs;

class BrowserTouchListener implements View.OnTouchListener{

    final HomePageLayout layout;

    BrowserTouchListener(HomePageLayout homePageLayout) {

        this.layout = homePageLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.log("on touch viewpage --- >11 " + event.getAction());
        if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP){
            if(layout.finishLoadListener!=null){
                layout.finishLoadListener.onExit();
            }
            boolean isFullScreen = BrowserPrefs.isFullScreenMode(layout.getContext());
            layout.setTopBarHidden(isFullScreen);
        }
        // Never consumes the event, so the view still scrolls and handles clicks normally.
        return false;
    }
}
