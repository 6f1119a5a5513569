/*
 * When the news list stops scrolling, animates the main header up out of view and the content
 * header to the top, using positions captured at that moment, and hands over a task that locks the
 * list.
 */
package com.example.txweblibrary.view;

import com.baoruan.launcher3d.util.ViewAnimator;
import com.example.zzb.ui.view.ScrollStopCallback;

class ScrollStopListener implements ScrollStopCallback {
    final HeaderSetupTask task;
    ScrollStopListener(HeaderSetupTask task){
        this.task=task;
    }
    @Override
    public void onStopScroll() {
        final int headerTop = task.homePage.headerView.getTop();
        final int headerBottom = task.homePage.headerView.getBottom();
        final int hiddenHeaderTop = -task.homePage.headerView.getHeight();
        final int hsTop = task.homePage.hsHeaderView.getTop();
        final int hsBottom = task.homePage.hsHeaderView.getBottom();
        final int hsHeight = task.homePage.hsHeaderView.getHeight();
        // The ratio is how far the header still is from hidden, as a share of its height. For a
        // 120 px header, a top of 0 gives 1 and 200 ms, and a top of -60 gives 0.5 and 100 ms.
        float ratio = (float) Math.abs((headerTop - hiddenHeaderTop))
                / task.homePage.headerView.getHeight();

        // Start positions are read before animating because the frame listener interpolates from
        // these fixed values.
        ViewAnimator
                .animate(task.homePage.hsHeaderView,
                        (long) (ratio * 200),
                        new HeaderAnimationListener(this, headerTop,hiddenHeaderTop, headerBottom, hsTop, hsBottom,
                                hsHeight),
                        new ScrollLockTask(this));
    }
}
