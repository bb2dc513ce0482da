/*
 * An image view whose height follows its width. onMeasure keeps the incoming width spec and
 * replaces the height with width divided by aspectRatio, passed as an EXACTLY spec. The ratio
 * comes from the first attribute of the RatioImageView styleable, defaulting to 1.91, and
 * setAspectRatio changes it and requests a new layout.
 */
package com.jalreren.tool.apps.weather.fetures.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalreren.tool.apps.weather.R;

public class RatioImageView extends ImageView {
    public RatioImageView(Context context) {
        this(context, null);
    }

    private float aspectRatio = DEFAULT_ASPECT_RATIO;

    private static final float DEFAULT_ASPECT_RATIO = 1.91f;

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.RatioImageView);
        // Index 0 is the first attribute of the styleable; without it the width is 1.91 times the
        // height.
        aspectRatio = a.getFloat(0, DEFAULT_ASPECT_RATIO);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size is read, not the mode; a size of 0 gives a height of 0.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // using current ratio to determine height.
        final int height = (int) (width / aspectRatio);

        // measure it as a EXACTLY size, this means we achieve our ratio.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Takes effect at the next measure pass triggered by requestLayout.
     */
    public void setAspectRatio(final float ratio) {
        aspectRatio = ratio;

        // re-measure with the new ratio.
        requestLayout();
    }
}
