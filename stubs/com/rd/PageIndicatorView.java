// Stand-in for the PageIndicatorView library (com.rd.PageIndicatorView; no served build compiles here):
// one dot per page, the ViewPager's current page filled.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        super(context);
    }

    /**
     * Passes attrs only to View and reads none of the indicator attributes, unlike the
     * PageIndicatorView library, which takes its radius, colors and animation from them; here the
     * dots are fixed at 3dp radius, white and light gray.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        if (pager == null) {
            return;
        }
        selection = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selection = position;
                invalidate();
            }
        });
        invalidate();
    }

    /** A strip as high as a dot and its gap, wide enough for every dot. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float step = 12 * getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (step * count), widthMeasureSpec), resolveSize((int) step, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 3 * getResources().getDisplayMetrics().density;
        float step = radius * 4;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == selection ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == selection ? Color.WHITE : Color.LTGRAY);
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
