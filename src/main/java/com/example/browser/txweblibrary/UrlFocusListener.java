/*
 * Switches the address bar between edit and display mode. On focus it shows the go button in place
 * of refresh. It fills the field with the page's URL, or clears it when the URL is the placeholder
 * home_page_url. On losing focus it brings back refresh, shows the page title and hides the
 * keyboard. Each change first closes the menu.
 */
package com.example.browser.txweblibrary;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UrlFocusListener implements View.OnFocusChangeListener {
    final BrowserActivity activity;

    UrlFocusListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.hideMenuLayout();
        if (hasFocus) {
            activity.btnGo.setVisibility(View.VISIBLE);
            activity.btnRefresh.setVisibility(View.GONE);
            // The field and the go button text are left unchanged when the page reports no URL.
            if (activity.currentPage.getHomePageUrl() != null) {
                if (activity.currentPage.getHomePageUrl().equalsIgnoreCase("home_page_url")) {
                    activity.urlEditText.setText("");
                    activity.btnGo.setText("首页");
                    activity.btnGo.setTextColor(0x6F0F0F0F);
                } else {
                    activity.urlEditText.setText(activity.currentPage.getHomePageUrl());
                    activity.btnGo.setText("进入");
                    activity.btnGo.setTextColor(0x6F0000CD);
                }
            }
        } else {
            activity.btnGo.setVisibility(View.GONE);
            activity.btnRefresh.setVisibility(View.VISIBLE);
            String title = activity.currentPage.getTitle();
            // Titles over 14 characters are cut, so a 20-character title shows its first 14
            // characters followed by three dots.
            if (title != null && title.length() > 14) {
                activity.urlEditText.setText(title.subSequence(0, 14) + "...");
            } else {
                activity.urlEditText.setText(title);
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the window token of the view whose focus changed.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
