/*
 * Builds the air-quality levels guide in code, with no layout file. For each index i, it reads
 * RANGES[i], LEVELS[i], IMPLICATIONS[i] and STATEMENTS[i] from four parallel arrays. From those it
 * adds a heading line and a text block to a vertical list, which is then wrapped in a ScrollView.
 */
package com.jalreren.tool.apps.weather.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;

/**
 * The six air-quality levels, each with its index range, health implications and advice.
 */
public final class AqiLevelsFragment extends WFBaseFragment {
    /**
     * Matches LEVELS, IMPLICATIONS and STATEMENTS index by index. The loop runs over
     * LEVELS.length, so every array must have at least that many entries.
     */
    private static final String[] RANGES = {"0-50", "51-100", "101-150", "151-200", "201-300", "300+"};
    /** The level names, good to hazardous (also the air quality card's). */
    public static final int[] LEVELS = {R.string.aqi_level_good, R.string.aqi_level_moderate, R.string.aqi_level_unhealthy_sensitive,
            R.string.aqi_level_unhealthy, R.string.aqi_level_very_unhealthy, R.string.aqi_level_hazardous};
    private static final int[] IMPLICATIONS = {R.string.aqi_implications_good, R.string.aqi_implications_moderate,
            R.string.aqi_implications_unhealthy_sensitive, R.string.aqi_implications_unhealthy, R.string.aqi_implications_very_unhealthy,
            R.string.aqi_implications_hazardous};
    private static final int[] STATEMENTS = {R.string.aqi_statement_good, R.string.aqi_statement_moderate,
            R.string.aqi_statement_unhealthy_sensitive, R.string.aqi_statement_unhealthy, R.string.aqi_statement_very_unhealthy,
            R.string.aqi_statement_hazardous};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // This is 16 dp converted to pixels; for example, density 2.0 gives 32 px. It is used both
        // as the outer padding and as the gap under each level's text.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < LEVELS.length; i++) {
            TextView level = new TextView(context);
            // Builds a heading such as "51-100" followed by two spaces and the level's name.
            level.setText(RANGES[i] + "  " + getString(LEVELS[i]));
            level.setTextSize(18f);
            list.addView(level);
            TextView text = new TextView(context);
            // The health implications and the advice are joined with a line break, so both sit in
            // one TextView under the heading.
            text.setText(getString(IMPLICATIONS[i]) + "\n" + getString(STATEMENTS[i]));
            text.setPadding(0, 0, 0, pad);
            list.addView(text);
        }
        // The six blocks can be taller than the screen, so the list is placed inside a ScrollView.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return scroll;
    }
}
