/*
 * Keeps HomePageLayout's tab strip in step with the view pager. Only page selection is handled;
 * the scroll callbacks are empty.
 */
package com.example.txweblibrary.view;

import android.support.v4.view.ViewPager;

import com.baoruan.launcher3d.util.Logger;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomePageLayout layout;

    PageChangeListener(HomePageLayout homePageLayout) {
        this.layout = homePageLayout;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Logger.log("webview touch delta --- >" + position + " " + layout.viewPagerItems.size() + " ");
        // Without a tabView the selection is only logged; otherwise the tab with the same index as
        // the selected page is selected.
        if (layout.tabView != null) {
            layout.tabView.setSelect(position);
        }
    }
}
