/*
 * Draws a gauge as two stroked arcs on the same bounds: a light grey track of showAngle degrees
 * and a green fill over part of it. The fill's sweep is showAngle times drawnPercent.
 * setBoardPercent and resetAnimation set drawnPercent to the target at once, while animateToLevel
 * moves it from 0 to the target over 800 ms. Each setter invalidates the view, so the next onDraw
 * picks up the change.
 */
package com.jalreren.tool.apps.weather.fetures.channelapi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A gauge: a grey arc of showAngle degrees, open at the bottom, with the part up to the board
 * percent drawn over it; animateToLevel sweeps the fill from empty.
 */
public class DashBoardView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float showAngle = 270f;
    private float boardPercent;
    private float level;
    private float drawnPercent;
    private ValueAnimator animator;

    public DashBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.LTGRAY);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(Color.rgb(0x2E, 0x9E, 0x4F));
        setStrokeWidth(4);
    }

    public void setShowAngle(float showAngle) {
        this.showAngle = showAngle;
        invalidate();
    }

    /** The stroke width in dp. */
    public void setStrokeWidth(int widthDp) {
        // Converts dp to pixels with the screen density, so 4 dp at density 2 is 8 px. Both arcs
        // share this width.
        float px = widthDp * getResources().getDisplayMetrics().density;
        trackPaint.setStrokeWidth(px);
        fillPaint.setStrokeWidth(px);
        invalidate();
    }

    public void setBoardPercent(float boardPercent) {
        this.boardPercent = boardPercent;
        this.drawnPercent = boardPercent;
        invalidate();
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void animateToLevel() {
        // Cancelling first keeps an earlier sweep from writing drawnPercent alongside the new one.
        cancelAnimation();
        animator = ValueAnimator.ofFloat(0f, boardPercent);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            drawnPercent = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /** Stops any sweep and shows the whole fill at once. */
    public void resetAnimation() {
        cancelAnimation();
        drawnPercent = boardPercent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the arc, so insetting by half its width keeps it inside the
        // view.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Centres the gap on the bottom (90 degrees, measured clockwise from 3 o'clock). With
        // showAngle 270 the arc runs from 135 to 405 degrees, and a drawnPercent of 0.5 fills 135
        // of those degrees.
        float start = 90 + (360 - showAngle) / 2;
        canvas.drawArc(bounds, start, showAngle, false, trackPaint);
        canvas.drawArc(bounds, start, showAngle * drawnPercent, false, fillPaint);
    }
}
