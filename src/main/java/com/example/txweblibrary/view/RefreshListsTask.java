/*
 * Shows the given site lists, main and extra, on the home page when run; HeaderSetupTask makes the
 * same call with both lists null.
 */
package com.example.txweblibrary.view;

import java.util.List;

class RefreshListsTask implements Runnable {
    final HomePageLayout homePage;
    final List items;
    final List extraItems;
    RefreshListsTask(HomePageLayout homePage,List items,List extraItems){
        this.homePage=homePage;
        this.items=items;
        this.extraItems=extraItems;
    }
    @Override
    public void run() {
        homePage.showSites(items, extraItems);
    }
}
