/*
 * Draws three white rings that grow from the centre and fade. A repeating 3-second animator feeds
 * its 0..1 value into progress and redraws each frame. onHiddenChanged(false) creates and starts
 * the animator, while onHiddenChanged(true), destroy and detaching from the window cancel it.
 * onDraw paints nothing while no animator exists.
 */
package com.ixvera.listener.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Rings spreading out from the centre and fading, shown while a match is running.
 */
public class RippleRoundView extends View {
    private static final int RINGS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Position in the current cycle, 0 to 1, written by the animator's update listener.
     */
    private float progress;

    public RippleRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * false starts the ripple, true stops it.
     */
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            destroy();
        } else if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(3000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
    }

    public void destroy() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            // One more redraw lets onDraw, finding no animator, clear the rings.
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        destroy();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Offsetting each ring by i/3 spaces them evenly: with progress 0.5 the rings sit at
            // 0.5, 0.83 and 0.17 of the radius.
            float fraction = (progress + (float) i / RINGS) % 1f;
            // A ring at the centre gets alpha 160 and one at the edge alpha 0, so rings fade as
            // they grow.
            paint.setAlpha((int) ((1 - fraction) * 160));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
    }
}
