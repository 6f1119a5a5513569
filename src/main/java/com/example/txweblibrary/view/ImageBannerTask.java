/*
 * Loads the banner image into the home page's existing ad image view and makes a tap on it open
 * the given link. Unlike the ad banner task, it creates no new view.
 */
package com.example.txweblibrary.view;

class ImageBannerTask implements Runnable {
    final HomePageLayout homePage;
    final String imageUrl;
    final String linkUrl;
    ImageBannerTask(HomePageLayout home,String imageUrl,String linkUrl){
        this.homePage=home;
        this.imageUrl=imageUrl;
        this.linkUrl=linkUrl;
    }
    @Override
    public void run() {
        homePage.iconLoader.load(imageUrl, homePage.adImage);
        homePage.adImage.setOnClickListener(new ImageBannerClickListener(this));
    }
}
