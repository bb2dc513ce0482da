/*
 * An image view that can derive one side from the other using a fixed ratio. The ratio and mode
 * come from the first two attributes of the ScaleImageView styleable, or from setScaleRadio and
 * setScaleType, which both request a new layout. onMeasure then uses an exact width or height to
 * compute the other side, and otherwise falls back to normal image view measuring.
 */
package com.jalreren.tool.apps.weather.fetures.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalreren.tool.apps.weather.R;

public class ScaleImageView extends AppCompatImageView {

  public enum ScaleMode {
    WIDTH,
    HEIGHT
  }

  /**
   * Stored mode values, where 0 means no scaling. The ScaleMode enum is only an input to
   * setScaleType, which maps it onto these.
   */
  private static final int MODE_WIDTH = 1;
  private static final int MODE_HEIGHT = 2;
  private float scaleRatio;//比例
  private int scaleMode = 0;//模式

  public ScaleImageView(Context context) {
    this(context, null);
  }

  public ScaleImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
    scaleRatio = a.getFloat(0, 0f);
    scaleMode = a.getInt(1, 0);
    a.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A zero mode or ratio turns scaling off, which also keeps the divisions below from dividing
    // by zero.
    if (scaleMode == 0 || scaleRatio == 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      //如果是明确的宽和高 (match_parent或精确值)
      if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY
          && widthSize != 0
          && heightSize != 0) {
        // When both sides are given exactly, those sizes win and the ratio is ignored.
        setMeasuredDimension(widthSize, heightSize);
      }
      //以宽缩放
      else if (scaleMode == MODE_WIDTH && widthMode == MeasureSpec.EXACTLY && widthSize != 0) {
        // The ratio is width over height: a width of 300 with ratio 1.5 gives a height of 200.
        setMeasuredDimension(widthSize, (int) (widthSize / scaleRatio));
      }
      //以高缩放
      else if (scaleMode == MODE_HEIGHT && heightMode == MeasureSpec.EXACTLY && heightSize != 0) {
        // The same ratio applied the other way: a height of 200 with ratio 1.5 gives 133.33,
        // truncated to a width of 133.
        setMeasuredDimension((int) (heightSize / scaleRatio), heightSize);
      } else {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
    }
  }

  public void setScaleRadio(float ratio) {
    this.scaleRatio = ratio;
    requestLayout();
  }

  public void setScaleType(ScaleMode mode) {
    switch (mode) {
      case WIDTH:
        scaleMode = MODE_WIDTH;
        break;
      case HEIGHT:
        scaleMode = MODE_HEIGHT;
        break;
      default:
        break;
    }
    requestLayout();
  }
}
