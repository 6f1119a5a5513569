/*
 * Unlocks the news list once an upward pull reaches the lock threshold from DisplayUtils. The sign
 * of delta is ignored, and nothing here locks the list again.
 */
package com.example.txweblibrary.view;

import com.example.zzb.util.DisplayUtils;

class SwipeLockListener implements OverscrollListener {
    final HomePageLayout layout;

    SwipeLockListener(HomePageLayout homePageLayout) {
        this.layout = homePageLayout ;
    }

    @Override
    public void onPullUp(float delta) {
        if (Math.abs(delta) >= DisplayUtils.getLockThreshold(layout.getContext())) {
            layout.newsListView.setLock(false);
        }
    }
}
