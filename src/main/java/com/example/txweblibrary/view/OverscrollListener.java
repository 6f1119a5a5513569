/*
 * Callback ScrollTouchListener fires with a negative delta while dragging down from the page top.
 */
package com.example.txweblibrary.view;

public interface OverscrollListener {
   void onPullUp(float delta);
}
