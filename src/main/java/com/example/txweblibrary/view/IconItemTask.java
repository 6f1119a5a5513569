/*
 * Adds one site shortcut to the home page's icon grid. It inflates an item with an icon and a
 * title, loads the image, makes a tap open the link, and places the item in one of two rows of up
 * to five according to its index.
 */
package com.example.txweblibrary.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zzb.txwyujieraey.R;

class IconItemTask implements Runnable {
    final HomePageLayout homePage;
    final int index;
    final String linkUrl;
    final String imageUrl;
    final String title;
    IconItemTask(HomePageLayout homePage,String imageUrl,String title,String linkUrl,int index){
        this.homePage=homePage;
        this.imageUrl=imageUrl;
        this.title=title;
        this.linkUrl=linkUrl;
        this.index=index;
    }

    @Override
    public void run() {
        // The icon area is made visible even when this item ends up not being placed.
        homePage.findOwnChild(R.id.ll_icon_web_header_include_home_page).setVisibility(View.VISIBLE);
        // The item is inflated without a parent, so its layout params are supplied when it is
        // added below.
        View view = LayoutInflater.from(homePage.context).inflate(R.layout.item_icon_web_header_home_page, null);
        ImageView imageView= (ImageView) homePage.findChild(R.id.iv_item_icon_web_header_home_page,view);
        TextView textView=(TextView) homePage.findChild(R.id.tv_item_icon_web_header_home_page,view);
        homePage.iconLoader.load(imageUrl,imageView
        );
        textView.setText(title);
        view.setOnClickListener(new IconItemClickListener(this));
        // Width 0 with weight 1 splits each row's width evenly among its items.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight=1;
        // Indexes 0 to 4 go to row one and 5 to 9 to row two, each only while that row has fewer
        // than five children. An index of 3 arriving when row one is full, or any index of 10 or
        // more, is dropped.
        if(index<5&&homePage.iconRowOne.getChildCount()<5){
            homePage.iconRowOne.addView(view,layoutParams);
        }else
        if(index>=5&&index<10&&homePage.iconRowTwo.getChildCount()<5){
            homePage.iconRowTwo.addView(view,layoutParams);
        }
    }
}
