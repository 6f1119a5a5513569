/*
 * When the search field gains focus, calls onExit on the layout's finishLoadListener if one is
 * set; losing focus does nothing.
 */
package com.example.txweblibrary.view;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final HomePageLayout layout;

    SearchFocusListener(HomePageLayout homePageLayout) {

        this.layout = homePageLayout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && layout.finishLoadListener != null) {
            layout.finishLoadListener.onExit();
        }
    }
}
