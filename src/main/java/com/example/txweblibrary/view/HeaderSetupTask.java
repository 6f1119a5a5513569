/*
 * Wires up the news list once. It adds the content header above the list if one exists, enables
 * stop-scroll detection with a listener that animates the headers, then shows the site lists with
 * no data.
 */
package com.example.txweblibrary.view;

class HeaderSetupTask implements Runnable {
    final HomePageLayout homePage;
    HeaderSetupTask(HomePageLayout homePage){
        this.homePage=homePage;
    }

    @Override
    public void run() {
        if (homePage.hsHeaderView != null) {
            homePage.newsListView.addHeaderView(homePage.hsHeaderView);
        }
        homePage.newsListView.setNeedStopScroll(true);
        homePage.newsListView
                .setOnStopScrollListener(new ScrollStopListener(this));
        homePage.showSites(null, null);
    }
}
