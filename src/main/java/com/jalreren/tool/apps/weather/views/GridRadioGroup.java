/*
 * A RadioGroup subclass that replaces the linear measuring and layout with a grid, so the
 * inherited single-choice checking still applies. onMeasure gives each child an exact cell width
 * and sums the tallest child of each row. onLayout then places the children left to right,
 * wrapping after every columns children, using the sizes onMeasure set.
 */
package com.jalreren.tool.apps.weather.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * A radio group that lays its buttons out in a grid of equal cells, `android:columnCount` per
 * row (3 when unset), so that one checked button still unchecks the others.
 */
public class GridRadioGroup extends RadioGroup {
    private final int columns;

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the attribute directly from the XML attribute set by namespace and name; a missing
        // or non-positive value falls back to 3.
        int count = attrs == null ? 0 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "columnCount", 0);
        columns = count > 0 ? count : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops the remainder. For example, 1000 px wide with no padding and 3
        // columns gives 333 px cells, leaving 1 px unused at the right.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
        int childSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row closes on its last column or on the final child, so a short last row still
            // adds its height: 7 children in 3 columns sums rows of 3, 3 and 1.
            if (i % columns == columns - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // resolveSize lets an EXACTLY parent height override the summed rows and an AT_MOST height
        // cap them.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / columns;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * cellWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // No final-child check is needed here, because top is not used after the loop.
            if (i % columns == columns - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
