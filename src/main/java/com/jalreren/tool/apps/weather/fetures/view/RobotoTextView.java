/*
 * A text view whose typeface is chosen from FontProvider by a weight attribute. Every constructor
 * chains to applyCustomFont, which reads the RobotoTextView styleable and lets resolveTypeface map
 * the weight to a typeface. The default font is used when there are no attributes or no known
 * weight.
 */
package com.jalreren.tool.apps.weather.fetures.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.common.utils.FontProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RobotoTextView extends AppCompatTextView {

  public RobotoTextView(Context context) {
    this(context, null);
  }

  public RobotoTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyCustomFont(context, attrs);
  }

  private void applyCustomFont(Context context, AttributeSet attrs) {
    // In the layout editor preview this returns early, leaving the inherited typeface.
    if (isInEditMode()) return;

    Typeface customFont = null;
    if (attrs != null) {
      // A view created with null attrs skips this lookup and gets the default font.
      TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);
      customFont = resolveTypeface(context, attrsArray);
      attrsArray.recycle();
    }

    if (null == customFont) {
      customFont = FontProvider.getDefault();
    }
    setTypeface(customFont);
  }

  public static Typeface resolveTypeface(@NonNull Context context, @NonNull TypedArray attrs) {
    Typeface customFont = null;
    // Index 0 is the first attribute of the styleable. If it is absent, the default font is
    // returned.
    if (attrs.hasValue(0)) {
      @FontWeightDef int fontWeight = attrs.getInt(0, 0);
      switch (fontWeight) {
        // Default shares a case with DEFAULT, so any unlisted value, such as 4, falls back to the
        // default font.
        default:
        case FontWeights.DEFAULT:
          customFont = FontProvider.getDefault();
          break;
        case FontWeights.THIN:
          customFont = FontProvider.getThin();
          break;
        case FontWeights.LIGHT:
          customFont = FontProvider.getLight();
          break;
        case FontWeights.MEDIUM:
          customFont = FontProvider.getMedium();
          break;
        case FontWeights.BOLD:
          customFont = FontProvider.getBold();
          break;
      }
    }
    // If FontProvider returns null for a weight, the caller gets the default font instead.
    return customFont == null ? FontProvider.getDefault() : customFont;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface FontWeightDef {}

  public static class FontWeights {
    public static final int DEFAULT = 0;
    public static final int THIN = 1;
    public static final int LIGHT = 2;
    public static final int MEDIUM = 3;
    public static final int BOLD = 5;
  }
}
