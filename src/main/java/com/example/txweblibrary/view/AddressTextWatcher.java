/*
 * Reacts to every edit of HomePageLayout's address field. It stores the text in inputText. While
 * the field has focus, it also swaps the delete and scan icons, relabels the action button and
 * keyboard key as refresh, go or search, and asks the layout for fresh suggestions.
 */
package com.example.txweblibrary.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.baoruan.launcher3d.util.Logger;
import com.example.zzb.txwyujieraey.R;

class AddressTextWatcher implements TextWatcher {
	final HomePageLayout homePage;

	AddressTextWatcher(HomePageLayout layout) {
       homePage = layout;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		Logger.log("init edittext --- > 4 " + editable.toString());
		// An empty field shows the scan icon and hides delete. Any text does the reverse.
		if (homePage.urlEditText.hasFocus()) {
			if (TextUtils.isEmpty(editable.toString())) {
				homePage.findViewById(R.id.iv_delete_address_webview_with_home_page).setVisibility(View.INVISIBLE);
				homePage.findOwnChild(R.id.iv_scan_webview_with_home_page).setVisibility(View.VISIBLE);
			} else {
				homePage.findViewById(R.id.iv_delete_address_webview_with_home_page).setVisibility(View.VISIBLE);
				homePage.findOwnChild(R.id.iv_scan_webview_with_home_page).setVisibility(View.INVISIBLE);
			}
		}
		// inputText is updated even without focus, so setText calls made elsewhere also change it.
		homePage.inputText = editable.toString();
		String text = editable.toString();
		final String go = homePage.context.getString(R.string.go);
		final String search = homePage.context.getString(R.string.search);
		final String refresh = homePage.context.getString(R.string.refresh);
		if (homePage.urlEditText.hasFocus()) {
			// Text equal to the loaded page's URL gets refresh, other URL-like text gets go, and
			// anything else gets search. For example, typing the URL of the page already shown
			// gives refresh.
			if(homePage.isUrl(text)) {
				if (homePage.webView != null && (text.equals(homePage.webView.getUrl()))) {
					homePage.searchRefreshButton.setText(refresh);
				} else {
					homePage.searchRefreshButton.setText(go);
				}
				Logger.log("cur text --- > 333 " + editable.toString() + " " + homePage.isUrl(text));
				// Only the label changes. The action id stays IME_ACTION_SEARCH, so
				// AddressEditorActionListener handles go and search alike.
				homePage.urlEditText.setImeActionLabel(go, EditorInfo.IME_ACTION_SEARCH);
			} else {
				homePage.searchRefreshButton.setText(search);
				homePage.urlEditText.setImeActionLabel(search, EditorInfo.IME_ACTION_SEARCH);
			}
			// Suggestions reload on every focused keystroke.
			homePage.loadSuggestions();
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
