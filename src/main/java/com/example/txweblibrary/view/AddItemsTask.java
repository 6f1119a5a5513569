/*
 * Appends a batch of news items to the home page's list and then tells the list adapter to redraw,
 * so the new rows appear.
 */
package com.example.txweblibrary.view;

import java.util.ArrayList;

class AddItemsTask implements Runnable {
    final HomePageLayout homePage;
    final ArrayList items;

    AddItemsTask(HomePageLayout homePage,ArrayList arrayList){
        this.homePage=homePage;
        this.items=arrayList;
    }

    @Override
    public void run() {
        homePage.newsItemsList.addAll(items);
        homePage.listAdapter.notifyDataSetChanged();
    }
}
