package com.example.browser.txweblibrary.utils;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {
    final View view;

    ShowKeyboardTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        // "input_method" is the InputMethodManager service. toggleSoftInput shows the keyboard if
        // hidden and hides it if shown. Hide flag 2 is HIDE_NOT_ALWAYS.
        InputMethodManager inputMethodManager = (InputMethodManager)this.view.getContext().getSystemService("input_method");
        inputMethodManager.toggleSoftInput(0, 2);
    }
}
