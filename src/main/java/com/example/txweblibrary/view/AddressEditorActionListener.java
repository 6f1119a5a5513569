/*
 * Handles the keyboard's search action in HomePageLayout's address field. It closes any open
 * autocomplete popup and then calls homePage.search with the layout's current searchActive flag.
 */
package com.example.txweblibrary.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.baoruan.launcher3d.util.Logger;

/**
			   * 搜索系统键监听
			   */
	class AddressEditorActionListener implements TextView.OnEditorActionListener {

		  final HomePageLayout homePage;

		   AddressEditorActionListener(HomePageLayout layout) {
                     homePage = layout;
          }

		@Override
		public boolean onEditorAction(TextView v, int imeActionId, KeyEvent event) {
				
				Logger.log("init edittext --- > 2 " + homePage.inputText + " " + homePage.searchActive);
			boolean handled = false;
			if (imeActionId == EditorInfo.IME_ACTION_SEARCH) {
				// The popup is checked for null and for showing, so the search still runs when no
				// suggestions were ever displayed.
				if(homePage.autoCompletePopup != null && homePage.autoCompletePopup.isShowing()) {
					homePage.autoCompletePopup.dismiss();
				}
				homePage.search(homePage.searchActive);
				handled = true;
			}
			// For any other IME action this returns false, so the system's default handling still
			// applies.
			return handled;
		}
	}
