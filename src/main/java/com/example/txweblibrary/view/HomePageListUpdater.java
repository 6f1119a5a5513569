package com.example.txweblibrary.view;

import java.util.List;

class HomePageListUpdater implements Runnable {
    final List list;
    final HomePageLayout layout;

    HomePageListUpdater(HomePageLayout homePageLayout, List list2) {
        this.layout = homePageLayout ;
        this.list = list2;
    }

    @Override
    public void run() {
        layout.showSuggestions(list);
    }
}
