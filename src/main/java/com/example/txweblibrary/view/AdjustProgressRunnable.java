/*
 * Posted to the UI thread when a WebPageFragment page starts. It makes the progress view visible
 * and, when a custom view is set far enough down, moves the progress view relative to that view's
 * top.
 */
package com.example.txweblibrary.view;

import android.view.View;
import android.widget.FrameLayout;

import com.baoruan.launcher3d.util.DensityUtil;
import com.baoruan.launcher3d.util.Logger;
import com.example.zzb.util.DisplayUtils;

class AdjustProgressRunnable implements Runnable {
    final FragmentWebViewClient client;
	 AdjustProgressRunnable(FragmentWebViewClient webViewClient) {
     	client = webViewClient;
       	}
		
		@Override
        public void run() {
			// Without a custom view, the progress view keeps its layout and is only shown.
			if(client.fragment.customView != null) {
    						/* 显示的时候调整下 */
                    Logger.log("circular progress --- > " + client.fragment.customView.getTop());
                    int centeredTop = client.fragment.customView.getTop()
                        + (DisplayUtils.getScreenHeight(client.fragment.getActivity()) -
                            client.fragment.customView.getTop() - client.fragment.progressView.getHeight()) / 2;
                    // The margin changes only when the custom view's top is below 50 dp. For
                    // example, if 50 dp and 35 dp convert to 100 and 70 px, a top of 400 with
                    // lp.height 100 gives a bottomMargin of 400/2 - 100 + 70 = 170.
                    if(client.fragment.customView.getTop() > DensityUtil.dpToPx(client.fragment.getActivity(), 50)) {
                    	FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) client.fragment.progressView.getLayoutParams();
	                    lp.bottomMargin = client.fragment.customView.getTop() / 2 - lp.height + DensityUtil.dpToPx(client.fragment.getActivity(), 35);
	                    client.fragment.progressView.requestLayout();
	                    Logger.log("circular progress --- > " + lp.bottomMargin + " " + lp.height);
                	}
            	}
            // Shown on every page start. HideProgressRunnable hides it again when the page
            // finishes.
            client.fragment.progressView.setVisibility(View.VISIBLE);
        }
	 }
