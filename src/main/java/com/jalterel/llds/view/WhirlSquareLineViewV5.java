/*
 * Draws a full-width horizontal line. While the animator runs, it also draws a white segment, a
 * quarter of the width long, that sweeps from left to right every 1.5 seconds and repeats forever.
 * startAnim and endAnim drive the animator, whose update listener stores the progress and redraws.
 */
package com.jalterel.llds.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A line along the view's width with a highlight that runs along it while animating.
 */
public class WhirlSquareLineViewV5 extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public WhirlSquareLineViewV5(Context context) {
        super(context);
        // 4 dp in pixels: at density 2 the stroke is 8 px and the minimum height is 8.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFFFFA000);
        linePaint.setStrokeWidth(stroke);
        highlightPaint.setColor(Color.WHITE);
        highlightPaint.setStrokeWidth(stroke);
        setMinimumHeight((int) Math.ceil(stroke));
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void startAnim() {
        // Starting only when not yet started keeps a second call from resetting the sweep to the
        // left edge.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void endAnim() {
        // After cancel, isRunning is false, so the highlight is left out from the next draw on.
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float width = getWidth();
        canvas.drawLine(0, y, width, y, linePaint);
        if (animator.isRunning()) {
            float segment = width / 4;
            // The segment enters from beyond the left edge and leaves beyond the right. For width
            // 400 the segment is 100, and start is -100 at progress 0, 150 at 0.5 (drawn from 150
            // to 250) and 400 at 1.
            float start = progress * (width + segment) - segment;
            // Clamping keeps a partly visible segment inside the view at both ends.
            canvas.drawLine(Math.max(0, start), y, Math.min(width, start + segment), y, highlightPaint);
        }
    }
}
