/*
 * Moves two header views on each animation frame. Each edge is interpolated in a straight line
 * between start and end positions that were captured when scrolling stopped.
 */
package com.example.txweblibrary.view;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

class HeaderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final ScrollStopListener parent;
    final int startTop;
    final int endTop;
    final int startBottom;
    final int contentStartTop;
    final int contentStartBottom;
    final int contentHeight;
    HeaderAnimationListener(ScrollStopListener parent,int startTop,int endTop,int startBottom,int contentStartTop,int contentStartBottom,int contentHeight){
        this.parent=parent;
        this.startTop=startTop;
        this.endTop=endTop;
        this.startBottom=startBottom;
        this.contentStartTop=contentStartTop;
        this.contentStartBottom=contentStartBottom;
        this.contentHeight=contentHeight;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // At progress p each edge is start + (end - start) * p; for example, startTop 0, endTop
        // -120 and p 0.5 give a top of -60.
        float progress = (Float) animation.getAnimatedValue();
        // The header's bottom moves towards 0 while its top moves to endTop, so at full progress
        // it sits just above the screen's top edge.
        parent.task.homePage.headerView.layout(parent.task.homePage.headerView.getLeft(),
                (int) (startTop + ((endTop - startTop) * progress)),
                parent.task.homePage.headerView.getRight(),
                (int) (startBottom + ((0 - startBottom) * progress)));
        View contentView=parent.task.homePage.hsHeaderView;
        // The content header's top moves to 0 and its bottom to contentHeight, so at the end it
        // sits flush at the top at its full height.
        contentView.layout(contentView.getLeft(),
                (int) (contentStartTop + ((0- contentStartTop) * progress)),
                contentView.getRight(),
                (int) (contentStartBottom+ (contentHeight-contentStartBottom) * progress));
    }
}
