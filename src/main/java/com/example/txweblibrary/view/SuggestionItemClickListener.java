/*
 * Handles a tap on a row of the suggestion list: the row's text becomes the layout's input, the
 * popup closes, and then the input is searched or loaded.
 */
package com.example.txweblibrary.view;

import android.view.View;
import android.widget.AdapterView;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageLayout layout;

    SuggestionItemClickListener(HomePageLayout homePageLayout) {

        this.layout = homePageLayout ;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes layout.suggestions directly, so that list must match the adapter's rows
        // and hold Strings.
        layout.inputText = (String) layout.suggestions.get(position);
        if (layout.autoCompletePopup != null && layout.autoCompletePopup.isShowing()) {
            layout.autoCompletePopup.dismiss();
        }
        if (layout.searchActive) {
            layout.search(true);
        } else {
            layout.loadInput();
        }
    }
}
