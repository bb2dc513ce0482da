package com.jalreren.tool.apps.weather.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is underlined (the "more" and unit links of the home cards).
 */
public class WFUnderlineTextView extends AppCompatTextView {
    public WFUnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
