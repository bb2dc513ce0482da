package com.jalreren.tool.apps.weather.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list layout of the settings drawer.
 */
public class WFFineLinearLayoutManager extends LinearLayoutManager {
    public WFFineLinearLayoutManager(Context context) {
        super(context);
    }
}
