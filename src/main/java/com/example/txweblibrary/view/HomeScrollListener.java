/*
 * Reacts to news list scrolling. When the list asks for more data and no feed is present yet, it
 * asks the home page to load news. Once a feed is present and the content header has scrolled
 * above the status bar, it locks the list and snaps both headers into place.
 */
package com.example.txweblibrary.view;

import com.baoruan.launcher3d.util.Logger;
import com.example.zzb.util.DisplayUtils;
import com.example.zzb.ui.view.OnNeedAddDataListener;

class HomeScrollListener implements OnNeedAddDataListener {
    final HomePageLayout homePage;
    HomeScrollListener(HomePageLayout homePage){
        this.homePage=homePage;
    }
    @Override
    public void onNeedAddData() {
        // News only loads while hasNewsFeed is false, so once a feed is present no further loads
        // start from here.
        if (!homePage.hasNewsFeed) {
            homePage.loadNews();
        }
    }

    @Override
    public void onScrollIdle() {
    }

    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // getChildAt takes a position among the attached child views, so this is null when
        // firstVisibleItem is not below the child count, and then nothing happens.
        if (homePage.newsListView.getChildAt(firstVisibleItem) != null) {
            Logger.info("on scroll changed --- > "
                    + homePage.newsListView.isAtTop() + " "
                    + DisplayUtils.getStatusBarHeight(homePage.getContext())+" "+homePage.newsListView.isLocked()
                    +" "+homePage.hsHeaderView.getTop()+" "+homePage.hsHeaderView.getBottom()+" "+visibleItemCount+" "+totalItemCount+" ");
            // All four must hold: a feed is present, the content header's top is above the status
            // bar height, the list is not locked and the list is at its top. The lock check stops
            // this from repeating while the list stays locked.
            if (homePage.hasNewsFeed
                    && homePage.hsHeaderView.getTop() < DisplayUtils.getStatusBarHeight(homePage.getContext())
                    && !homePage.newsListView.isLocked()
                    && homePage.newsListView.isAtTop()) {
                homePage.newsListView.setLock(true);
                // The main header is laid out fully above the screen, with its top at minus its
                // height and its bottom at 0, and the content header is placed at y 0 with its own
                // height.
                homePage.headerView.layout(homePage.headerView.getLeft(),
                        -homePage.headerView.getHeight(),
                        homePage.headerView.getRight(), 0);
                homePage.hsHeaderView
                        .layout(homePage.hsHeaderView.getLeft(), 0,
                                homePage.hsHeaderView.getRight(),
                                homePage.hsHeaderView.getHeight());
            }
        }
    }
}
