/*
 * Builds the home page's ad banner when run. If the ad data and the image address are both
 * present, it creates an image view, fills it through the page's icon loader and adds it to the
 * banner container, and a tap on the banner then opens the ad link. When either value is missing
 * or empty, nothing is added.
 */
package com.example.txweblibrary.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baoruan.launcher3d.util.DensityUtil;

import org.json.JSONObject;

class AdBannerTask implements Runnable {
    final HomePageLayout homePage;
    final JSONObject adInfo;
    final String imageUrl;
    final String url;
    AdBannerTask(HomePageLayout homePage,JSONObject adInfo,String imageUrl,String url){
        this.homePage=homePage;
        this.adInfo=adInfo;
        this.imageUrl=imageUrl;
        this.url=url;
    }
    @Override
    public void run() {
        if (adInfo != null && !TextUtils.isEmpty(adInfo.toString()) && !TextUtils.isEmpty(imageUrl)) {
            ImageView bannerImageView = new ImageView(homePage.context);
            // The banner is full width, and its height is fixed at 60 dp converted to pixels for
            // the screen density.
            RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(homePage.context, 60));
            bannerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bannerImageView.setLayoutParams(bannerLayoutParams);
            homePage.iconLoader.load(imageUrl, bannerImageView);
            homePage.bannerLayout.addView(bannerImageView);
            // The listener goes on the container rather than the image, so the whole banner area
            // reacts to taps; it keeps this task so it can read url when tapped.
            homePage.bannerLayout.setOnClickListener(new AdClickListener(this));
        }
    }
}
