/*
 * Carries a suggestion list to HomePageLayout.showSuggestions when run, so the update can be
 * posted as a Runnable instead of being called directly.
 */
package com.example.txweblibrary.view;

import java.util.List;

class HomePageListUpdater implements Runnable {
    final List list;
    final HomePageLayout layout;

    HomePageListUpdater(HomePageLayout homePageLayout, List list) {
        this.layout = homePageLayout ;
        this.list = list;
    }

    @Override
    public void run() {
        layout.showSuggestions(list);
    }
}
