/*
 * Pairs a 0-to-1 ValueAnimator with a one-shot end task: the static animate builds and starts the
 * animator and attaches an instance of this class as its listener.
 */
package com.baoruan.launcher3d.util;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Runs a 0 to 1 float animation for the view, feeding each frame to the update listener and
 * running the end task once it has finished.
 */
public class ViewAnimator extends AnimatorListenerAdapter {
    /**
     * May be null; then the end of the animation does nothing extra.
     */
    final Runnable endTask;

    ViewAnimator(Runnable endTask) {
        this.endTask = endTask;
    }

    public static void animate(View view, long duration, ValueAnimator.AnimatorUpdateListener listener,
                               Runnable endTask) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setTarget(view);
        animator.setDuration(duration);
        animator.addUpdateListener(listener);
        animator.addListener(new ViewAnimator(endTask));
        animator.start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (endTask != null) {
            endTask.run();
        }
    }
}
