package com.example.txweblibrary.view;

import android.support.v4.view.ViewPager;

import com.baoruan.launcher3d.util.Logger;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomePageLayout layout;

    PageChangeListener(HomePageLayout homePageLayout) {
        this.layout = homePageLayout;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        Logger.log("webview touch delta --- >" + i + " " + layout.viewPagerItems.size() + " ");
        if (layout.tabView != null) {
            layout.tabView.setSelect(i);
        }
    }
}
