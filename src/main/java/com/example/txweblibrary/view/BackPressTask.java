/*
 * Handles a back press on the home page in three steps. It first tries to go back inside the
 * current pager fragment, then inside the main web view, and if neither can go back it leaves
 * search mode while the browser layout is showing.
 */
package com.example.txweblibrary.view;

import com.baoruan.launcher3d.util.Logger;

class BackPressTask implements Runnable {
    final HomePageLayout homePage;
    BackPressTask(HomePageLayout homePage){
        this.homePage=homePage;
    }
    @Override
    public void run() {

        if(homePage.viewPagerItems.size()>0) {
            try {
                // Only the current pager page is asked. Any failure here, such as a bad cast or
                // index, is swallowed and the web view is tried instead.
                if (((WebPageFragment) homePage.viewPagerItems.get(homePage.viewPager.getCurrentItem())).canGoBack()) {
                    ((WebPageFragment) homePage.viewPagerItems.get(homePage.viewPager.getCurrentItem())).goBack();
                    if (homePage.finishLoadListener != null) {
                        homePage.finishLoadListener.onLoadFinished();
                    }
                    // Returning here leaves the web view and the search state untouched once the
                    // fragment has handled the press.
                    return;
                }
            }catch(Exception x){

            }
        }
        if(homePage.webView!=null&&homePage.webView.canGoBack()){
            homePage.webView.goBack();
            Logger.debug("title on go back --- > " + homePage.webView.getTitle()+" "+homePage.webView.getUrl());
            // After going back, the address field shows the page title rather than its URL.
            homePage.urlEditText.setText(homePage.webView.getTitle());
        }else if(homePage.isViewVisible(homePage.browserLayout)){
            homePage.setSearching(false);
        }
    }
}
