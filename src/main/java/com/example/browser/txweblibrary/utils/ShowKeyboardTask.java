/*
 * A Runnable that toggles the soft keyboard through the input method service, so it can be posted
 * to run later. The view only supplies the context used to reach the service.
 */
package com.example.browser.txweblibrary.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {
    final View view;

    ShowKeyboardTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        // toggleSoftInput shows the keyboard if hidden and hides it if shown.
        InputMethodManager inputMethodManager = (InputMethodManager)this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
