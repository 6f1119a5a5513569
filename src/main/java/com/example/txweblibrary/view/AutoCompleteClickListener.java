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
        String charSequence = (String) view.getTag();
        Logger.log("on click auto complete --- > " + view +" "+charSequence );
        if (view instanceof ImageView){
            layout.urlEditText.setText(charSequence);
        }else {
            layout.inputText = charSequence;
            if (layout.searchActive) {
                layout.search(true);
            } else {
                layout.loadHome();
            }
        }
        if (layout.autoCompletePopup != null && layout.autoCompletePopup.isShowing()) {
            layout.autoCompletePopup.dismiss();
        }
    }
}
