/*
 * Drags the floating fullscreen button that BrowserActivity shows through the WindowManager, and
 * snaps it to a side when the finger lifts. Down records the touch point and the window position.
 * Each move sets the position to that start position plus the finger's travel. Up or cancel pushes
 * x to half the screen width on the side where the button ended.
 */
package com.example.browser.txweblibrary;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.baoruan.launcher3d.util.Logger;

class FloatWindowTouchListener implements View.OnTouchListener {
    final BrowserActivity activity;
    final WindowManager windowManager;

    /**
     * Raw touch point and window position at ACTION_DOWN; every move is measured from these.
     */
    float downX;
    float downY;
    float windowX;
    float windowY;

    FloatWindowTouchListener(BrowserActivity activity, WindowManager windowManager) {
        this.activity = activity;
        this.windowManager = windowManager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        float currentX = event.getRawX();
        float currentY = event.getRawY();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = currentX;
                downY = currentY;
                windowX = activity.fullscreenButtonParams.x;
                windowY = activity.fullscreenButtonParams.y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snap the floating button to the nearest screen edge
                if (activity.fullscreenButtonParams.x < 0) {
                    activity.fullscreenButtonParams.x = -BrowserActivity.getScreenWidth() / 2;
                } else {
                    activity.fullscreenButtonParams.x = BrowserActivity.getScreenWidth() / 2;
                }
                windowManager.updateViewLayout(activity.fullscreenButton, activity.fullscreenButtonParams);
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.log("update floatwindow --- >" + windowX + " " + (currentX - downX));
                activity.fullscreenButtonParams.x = (int) (currentX - downX + windowX);
                activity.fullscreenButtonParams.y = (int) (windowY + (currentY - downY));
                windowManager.updateViewLayout(activity.fullscreenButton, activity.fullscreenButtonParams);
                break;
        }
        // Returning false leaves the event unconsumed, so the button's own click handling still
        // receives it.
        return false;
    }
}
