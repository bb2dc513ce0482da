/*
 * A HorizontalScrollView that takes over a horizontal drag after a very small travel and keeps
 * every ancestor from intercepting its touches. onInterceptTouchEvent records the down position
 * and scroll offset. On each move it compares horizontal travel against a threshold taken from the
 * scaled double-tap slop, and the first time that is exceeded it sets isDragging and returns true,
 * so the rest of the gesture reaches onTouchEvent. Both methods ask the parent to disallow
 * interception on down and move. The velocity tracker is recycled on detach and obtained again on
 * the next attach.
 */
package com.jalreren.tool.apps.weather.fetures.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

public class CustomHorizontalScrollView extends HorizontalScrollView {
    OverScroller scroller;
    VelocityTracker velocityTracker = VelocityTracker.obtain();
    /**
     * Pixels per second, scaled for screen density by ViewConfiguration in the constructor.
     */
    float maxFlingVelocity;
    float minFlingVelocity;
    float downX;
    float downY;
    /**
     * Reset on each down; once true, the threshold branch is skipped for the rest of the gesture.
     */
    boolean isDragging;
    float startScrollX;
    ViewConfiguration viewConfig;
    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        viewConfig = ViewConfiguration.get(context);
        maxFlingVelocity = viewConfig.getScaledMaximumFlingVelocity();
        minFlingVelocity = viewConfig.getScaledMinimumFlingVelocity();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Cleared on down so samples from an earlier gesture don't mix into this one's
            // velocity.
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
        boolean intercept = false;
        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                downX = event.getX();
                downY = event.getY();
                startScrollX = getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float x         = event.getX();
                float xDiff     = downX - x;

                // start intercepting once the horizontal move passes the slop
                if(!isDragging && Math.abs(xDiff) > viewConfig.getScaledDoubleTapSlop() / 30) {
                    // The threshold uses int division: a slop of 100 px gives 100 / 30 = 3, so
                    // travel over 3 px in either direction qualifies; vertical travel is not
                    // checked.
                    isDragging = true;
                    // keep the parent from taking over the gesture
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning true makes the framework cancel the child's gesture and send later
                    // events to onTouchEvent.
                    intercept = true;
                }

                // Repeated on every move, even before the threshold, so a parent cannot take over
                // while a child still handles the gesture.
                if(getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return intercept;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Null only after a detach recycled it, so a re-attached view gets a fresh tracker here.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On down and move, the parent is asked again not to intercept before normal scrolling
        // handles the event.
        if(event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN)
            if(getParent() != null)
                getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
