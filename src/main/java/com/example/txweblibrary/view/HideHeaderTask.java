/*
 * Hides the home page's content header view entirely, so it no longer takes up layout space.
 */
package com.example.txweblibrary.view;

import android.view.View;

class HideHeaderTask implements Runnable {
    final HomePageLayout homePage;
    HideHeaderTask(HomePageLayout homePage){
        this.homePage=homePage;
    }
    @Override
    public void run() {
        homePage.hsHeaderView.setVisibility(View.GONE);
    }
}
