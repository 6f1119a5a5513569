/*
 * Page lifecycle callbacks. AddressFocusListener calls onExit when the address field loses focus.
 */
package com.example.txweblibrary.view;

// 当前view的事件监听， 接口
public interface ViewStateListener {
    public void onLoadStarted();

    public void onLoadFinished();

    public void onExit();
}
