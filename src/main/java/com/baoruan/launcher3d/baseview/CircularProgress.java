/*
 * Self-driven spinner: each onDraw paints a 270-degree arc, advances the start angle and posts the
 * next frame, so nothing outside the view has to animate it.
 */
package com.baoruan.launcher3d.baseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinning arc used while a page loads. The arc turns a little on every frame and steps through
 * the colours given to setColors, one per full turn.
 */
public class CircularProgress extends View {
    /**
     * Must hold at least one colour, since onDraw picks one with a modulo of the array length.
     */
    private int[] colors = {0xff2b96e8};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int angle;
    private int turns;

    public CircularProgress(Context context) {
        super(context);
        init();
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A tenth of the shorter side, at least 2 px: 60x48 gives 4.8. The arc box is inset by
        // this so the stroke stays inside the view.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        paint.setColor(colors[turns % colors.length]);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(bounds, angle, 270, false, paint);
        // 12 degrees a frame makes 30 frames a turn; each completed turn moves on to the next
        // colour.
        angle += 12;
        if (angle >= 360) {
            angle -= 360;
            turns++;
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }
}
