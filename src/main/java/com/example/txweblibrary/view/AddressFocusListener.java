/*
 * Keeps the address field in step with focus. On focus it shows the current page URL selected for
 * editing, or an empty field if no page is loaded. On focus loss it shows the page title, restores
 * the top bar per the full-screen preference, calls onExit on finishLoadListener, resumes the
 * WebView and hides the keyboard.
 */
package com.example.txweblibrary.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baoruan.launcher3d.util.Logger;
import com.example.browser.txweblibrary.utils.BrowserPrefs;

/**
 *  地址焦点获取   FocusChange 
 */
class AddressFocusListener implements View.OnFocusChangeListener {

	final HomePageLayout homePage;

	AddressFocusListener(HomePageLayout layout) {
		homePage = layout;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The log line dereferences webView, which the code below allows to be null, so it is
		// wrapped to keep logging from throwing.
		try {
			Logger.log("init edittext --- > 3 " + hasFocus + " " + homePage.webView.getUrl() + " " + homePage.urlEditText.getText() + " " + homePage.imeShowing);
		} catch (Exception e) {
		}
		if (hasFocus) {
			if(homePage.webView == null || homePage.webView.getUrl() == null) {
				homePage.urlEditText.setText("");
			} else {
				// While imeShowing is true, the field's text and flags are left untouched. The
				// flag is then cleared below either way.
				if(!homePage.imeShowing) {
					homePage.urlEditText.setText(homePage.webView.getUrl());
					// Select-all is posted 100 ms later through the field's handler, so it runs
					// after this focus callback and the setText above have finished.
					homePage.urlEditText.getHandler().postDelayed(new SelectAllRunnable(this), 100);
					if (homePage.suggestionsBlocked) {
						homePage.ignoreSetTitle = true;
					}
					if (homePage.searchActive) {
						homePage.searchActive = false;
					}
				}
			}
			homePage.imeShowing = false;
		} else { // 失去焦点

			// Losing focus puts the top bar back according to the full-screen preference: hidden
			// in full-screen mode, shown otherwise.
			boolean isFullScreen = BrowserPrefs.isFullScreenMode(homePage.getContext());
			homePage.setTopBarHidden(isFullScreen);
			homePage.finishLoadListener.onExit();

			if (homePage.webView == null || homePage.webView.getUrl() == null) {
				homePage.urlEditText.setText("");
			} else {
				homePage.urlEditText.setText(homePage.webView.getTitle());
				homePage.webView.onResume();
			}

			((InputMethodManager)homePage.context
					.getSystemService(Context.INPUT_METHOD_SERVICE)).
					hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
}
