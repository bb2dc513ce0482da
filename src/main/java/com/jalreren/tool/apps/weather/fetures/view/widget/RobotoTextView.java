/*
 * Text view that sets its typeface once at construction from an integer style attribute, falling
 * back to the default typeface from FontProvider. applyTypeface does nothing in the layout editor.
 * Otherwise it reads the RobotoTextView styleable when attributes are given and passes the array
 * to resolveTypeface, which maps values 1 to 4 to the matching FontProvider typeface and any other
 * value to the default. resolveTypeface is public and static and needs only a TypedArray whose
 * index 0 holds the style value.
 */
package com.jalreren.tool.apps.weather.fetures.view.widget;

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

/**
 * Text view that applies a typeface chosen from its styled attributes.
 */
public class RobotoTextView extends AppCompatTextView {
  public RobotoTextView(Context context) {
    this(context, null);
  }

  public RobotoTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public RobotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyTypeface(context, attrs);
  }

  private void applyTypeface(Context context, AttributeSet attrs) {
    // In the layout editor no FontProvider typeface is applied.
    if (isInEditMode()) {
      return;
    }

    final Typeface typeface;
    if (attrs != null) {
      final TypedArray typedArray =
          context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);
      typeface = resolveTypeface(context, typedArray);
      // Recycled only after resolveTypeface has read it; the array must not be used afterwards.
      typedArray.recycle();
    } else {
      typeface = null;
    }

    // Also covers construction from code, where attrs is null.
    setTypeface(typeface != null ? typeface : FontProvider.getDefaultTypeface());
  }

  public static Typeface resolveTypeface(@NonNull Context context, @NonNull TypedArray typedArray) {
    Typeface typeface = null;
    // Without a value at index 0, typeface stays null and the default is used below.
    if (typedArray.hasValue(0)) {
      // Example: 3 selects getStyle3Typeface, while 0 or 7 both fall to the default branch.
      @TypefaceStyle final int typefaceStyle =
          typedArray.getInt(0, 0);

      switch (typefaceStyle) {
        case TypefaceStyles.STYLE_1:
          typeface = FontProvider.getStyle1Typeface();
          break;
        case TypefaceStyles.STYLE_2:
          typeface = FontProvider.getStyle2Typeface();
          break;
        case TypefaceStyles.STYLE_3:
          typeface = FontProvider.getStyle3Typeface();
          break;
        case TypefaceStyles.STYLE_4:
          typeface = FontProvider.getStyle4Typeface();
          break;
        default:
          typeface = FontProvider.getDefaultTypeface();
          break;
      }
    }

    // Second fallback: if the selected getter returned null, the default is used instead.
    if (typeface == null) {
      typeface = FontProvider.getDefaultTypeface();
    }

    return typeface;
  }

  /**
   * Values the attribute may hold; STYLE_DEFAULT has no case of its own and is served by default.
   */
  public static class TypefaceStyles {
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;
    public static final int STYLE_3 = 3;
    public static final int STYLE_4 = 4;
  }

  /**
   * Source-only marker on typefaceStyle above; it is discarded at compile time.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface TypefaceStyle {
  }
}
