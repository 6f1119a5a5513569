package com.example.txweblibrary.view;

import android.view.View;
import android.widget.AdapterView;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageLayout layout;

    SuggestionItemClickListener(HomePageLayout homePageLayout) {

        this.layout = homePageLayout ;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        String str = (String) layout.suggestions.get(i);
        layout.inputText = str;
        if (layout.autoCompletePopup != null && layout.autoCompletePopup.isShowing()) {
            layout.autoCompletePopup.dismiss();
        }
        if (layout.searchActive) {
            layout.search(true);
        } else {
            layout.loadHome();
        }
    }
}
