/*
 * Draws a vertical A–Z strip and turns touches on it into letter selections. onDraw splits the
 * view height evenly into 26 slots, and onTouchEvent maps the touch y to a slot index. When the
 * finger enters a new letter, it reports that letter to the OnSlidingListener and shows it in the
 * optional hint TextView. When the finger lifts, it hides the hint and the highlight. The touching
 * flag and lastIndex are shared by both methods: one drives the translucent background and the
 * other suppresses repeat callbacks.
 */
package com.jalreren.tool.apps.weather.fetures.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 自定义右侧快速索引View
 */

public class MyLetterView extends View {
  private OnSlidingListener slidingListener;//接口对象
  private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
      "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
  };//准备好的字母集合
  private Paint paint; //画笔
  private boolean touching = false;//是否正在触摸字母表
  private int lastIndex = -1;//已选择字母的下标值
  private TextView hintView;//提示TextView

  public MyLetterView(Context context) {
    super(context);
    initPaint();
  }

  public MyLetterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public MyLetterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  private void initPaint() {
    paint = new Paint();
    //抗锯齿
    paint.setAntiAlias(true);
    //画笔加粗
    paint.setFakeBoldText(true);
    paint.setColor(Color.parseColor("#40a8fa"));
  }


  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (touching) {//正在触摸时，设置背景颜色
      canvas.drawColor(Color.parseColor("#40000000"));
    }
    // Integer division happens before the float assignment. A height of 530 gives 20 per letter,
    // so 10 px at the bottom stay empty.
    float itemHeight = getHeight() / letters.length;//计算每个字母的高度
    int width = getWidth();
    //逐个将字母绘制到画布上
    for (int i = 0; i < letters.length; i++) {
      // The x position centres each letter. The baseline is at (i+1) slot heights, so letter i
      // sits at the bottom of its slot: with 20 px slots, "A" has its baseline at 20.
      canvas.drawText(letters[i], width / 2 - paint.measureText(letters[i]) / 2,
          i * itemHeight + itemHeight, paint);
    }
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    //获取触摸到的文字下标
    float y = event.getY();
    float height = getHeight();
    float percentage = y / height;
    //文字位置
    int index = (int) (percentage * letters.length);
    int previousIndex = lastIndex;

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        touching = true;
        // Fires only when the slot changes, so dragging inside one letter calls the listener once.
        // Without a listener set, nothing in this branch runs.
        if (previousIndex != index) {
          if (slidingListener != null) {
            if (index >= 0 && index < letters.length) {
              slidingListener.onLetterSelected(letters[index]);
              lastIndex = index;
              if (hintView != null) {
                hintView.setVisibility(VISIBLE);
                hintView.setText(letters[index]);
              }
            }
            invalidate();
          }
        }
        break;
      case MotionEvent.ACTION_MOVE:
        touching = true;
        if (previousIndex != index) {
          if (slidingListener != null) {
            if (index >= 0 && index < letters.length) {
              slidingListener.onLetterSelected(letters[index]);
              lastIndex = index;
              if (hintView != null) {
                hintView.setVisibility(VISIBLE);
                hintView.setText(letters[index]);
              }
            }
            invalidate();
          }
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        touching = false;
        // Resetting to -1 lets the next touch on the same letter fire again.
        lastIndex = -1;
        if (hintView != null) {
          hintView.setVisibility(GONE);
        }
        invalidate();
        break;
      default:
        break;
    }
    // Returning true consumes ACTION_DOWN, which Android requires for the MOVE and UP events of
    // that gesture to arrive here.
    return true;
  }


  public void setOnSlidingListener(OnSlidingListener slidingListener) {
    this.slidingListener = slidingListener;
  }

  public void setTextView(TextView textView) {
    hintView = textView;
  }

  /* 接口 */
  public interface OnSlidingListener {
    /**
     * Called with the letter each time the touch enters a different valid slot.
     */
    void onLetterSelected(String letter);
  }
}
