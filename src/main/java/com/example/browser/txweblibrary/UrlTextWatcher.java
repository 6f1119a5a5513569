/*
 * Keeps the go button's label in step with the address field: an enter label and its colour when
 * the field holds text, and a prompt label otherwise. Only afterTextChanged does any work; the
 * other two callbacks are empty.
 */
package com.example.browser.txweblibrary;

import android.text.Editable;
import android.text.TextWatcher;

class UrlTextWatcher implements TextWatcher {
    final BrowserActivity activity;

    UrlTextWatcher(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself instead of s, and treats null text the same as empty text.
        String url = activity.urlEditText.getText() != null ?
                activity.urlEditText.getText().toString() : null;
        if (url != null && !activity.urlEditText.getText().toString().equalsIgnoreCase("")) {
            activity.btnGo.setText("进入");
            activity.btnGo.setTextColor(0x6F0000CD);
        } else {
            activity.btnGo.setText("请输入网址");
            activity.btnGo.setTextColor(0x6F0F0F0F);
        }
    }
}
