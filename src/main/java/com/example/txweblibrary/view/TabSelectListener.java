/*
 * Tab selection listener that moves the home page's pager to the chosen tab position, logging the
 * pager state first.
 */
package com.example.txweblibrary.view;

import android.view.View;

import com.baoruan.launcher3d.util.Logger;
import com.example.zzb.ui.view.OnSelectChangeListener;

class TabSelectListener implements OnSelectChangeListener {

    final HomePageLayout layout;
    TabSelectListener(HomePageLayout homePageLayout) {
        this.layout = homePageLayout;
    }

    @Override
    public void onTabSelected(View tabView, int position) {

        Logger.log("on scroll changed --- > " + position + " " + layout.viewPager + " " + layout.viewPagerItems.size());
        // Nothing happens while the pager is null; any exception from setCurrentItem is caught and
        // dropped.
        if (layout.viewPager != null) {
            try {

                Logger.log("webview touch delta --- >" + position + " " + layout.viewPagerItems.size() + " " + layout.viewPager.getHeight() + "x" + layout.viewPager.getWidth());
                layout.viewPager.setCurrentItem(position);
            } catch (Exception e) {
            }
        }

    }
}
