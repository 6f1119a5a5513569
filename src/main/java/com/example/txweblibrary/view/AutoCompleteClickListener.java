/*
 * Handles a tap on an auto-complete suggestion in HomePageLayout: the tapped view's tag carries
 * the suggestion text, and the popup is dismissed afterwards in every case.
 */
package com.example.txweblibrary.view;

import android.view.View;
import android.widget.ImageView;

import com.baoruan.launcher3d.util.Logger;

class AutoCompleteClickListener implements View.OnClickListener {
    final HomePageLayout layout;

    AutoCompleteClickListener(HomePageLayout homePageLayout) {
        this.layout = homePageLayout ;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a String or null; any other tag type throws ClassCastException here.
        String suggestion = (String) view.getTag();
        Logger.log("on click auto complete --- > " + view +" "+suggestion );
        // An ImageView tap only copies the suggestion into the URL box for editing. Any other view
        // submits it, as a search when searchActive is set and otherwise as a load.
        if (view instanceof ImageView){
            layout.urlEditText.setText(suggestion);
        }else {
            layout.inputText = suggestion;
            if (layout.searchActive) {
                layout.search(true);
            } else {
                layout.loadInput();
            }
        }
        if (layout.autoCompletePopup != null && layout.autoCompletePopup.isShowing()) {
            layout.autoCompletePopup.dismiss();
        }
    }
}
