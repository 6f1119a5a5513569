/*
 * Watches touches on WebPageFragment's WebView to detect a downward drag that began with the page
 * scrolled to the top. It reports the distance to the fragment's overscrollListener. The event is
 * never consumed, so the WebView scrolls normally.
 */
package com.example.txweblibrary.view;

import android.view.MotionEvent;
import android.view.View;

import com.baoruan.launcher3d.util.Logger;

class ScrollTouchListener implements View.OnTouchListener {
	
	float startY;
	boolean atTop;
	final WebPageFragment fragment;

	ScrollTouchListener(WebPageFragment webPageFragment) {
       fragment = webPageFragment;
	}
	

	@Override
    public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            float y = event.getRawY();     
            // Masking strips the pointer index bits, so the down, up and move cases still match
            // during multi-touch.
            switch (action & MotionEvent.ACTION_MASK) 
            {
            case MotionEvent.ACTION_DOWN:
                startY = y;
                // Whether the page is at the top is decided once at touch-down. A page that
                // reaches the top during the same drag does not count.
                atTop = fragment.webView.getView().getScrollY() == 0;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // 当一直处于moven发生事件的时候，可以在这个里面弄事件
                float delta = startY - y;
                if (delta < 0 && atTop && fragment.overscrollListener != null) {
                    fragment.overscrollListener.onPullUp(delta);
                }
                Logger.log("viewpage touch delta --- > " + fragment.webView.getView().getHeight() + " " + fragment.webView.getView().getScrollY() + " " + delta + " ");
                break;
            }
            // Returning false leaves the event to the WebView, which still scrolls and handles
            // taps.
            return false;
    }
}
