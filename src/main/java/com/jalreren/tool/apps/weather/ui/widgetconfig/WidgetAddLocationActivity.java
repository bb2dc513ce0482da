/*
 * An activity that lets the user pick a city for a widget: "my location" or one of the saved
 * cities from the injected view model. The picked city goes back to the caller. onCreate wires the
 * toolbar's back arrow to finish and passes choose as the callback to showCities. showCities
 * observes the view model's city list and rebuilds one clickable row per entry each time the list
 * changes. viewModel must be set before onCreate runs, because showCities dereferences it at once.
 */
package com.jalreren.tool.apps.weather.ui.widgetconfig;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.ui.base.WFBaseActivity;

/**
 * Picks the location a widget shows: "my location" (key "") or a saved city. The choice returns
 * as RESULT_OK with the extras "data" (key) and "name".
 */
public final class WidgetAddLocationActivity extends WFBaseActivity {
    public WFWidgetCityViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_location);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        showCities(this, viewModel, this::choose);
    }

    private void choose(String key, String name) {
        setResult(RESULT_OK, new Intent().putExtra("data", key).putExtra("name", name));
        finish();
    }

    interface OnCityChosen {
        void onChosen(String key, String name);
    }

    /**
     * Fills ly_cities with "my location" and the saved cities.
     */
    static void showCities(WFBaseActivity activity, WFWidgetCityViewModel viewModel, OnCityChosen listener) {
        LinearLayout list = activity.findViewById(R.id.ly_cities);
        viewModel.getCities().observe(activity, cities -> {
            // Clearing is needed because the observer fires again on every change of the list;
            // without it, rows would pile up.
            list.removeAllViews();
            // The my-location row is always first with an empty key, and it is added even when
            // cities is null.
            addRow(activity, list, "", activity.getString(R.string.my_location), listener);
            if (cities != null) {
                for (WFCityBean city : cities) {
                    addRow(activity, list, city.getKey(), city.getLocalizedName(), listener);
                }
            }
        });
    }

    private static void addRow(WFBaseActivity activity, LinearLayout list, String key, String name, OnCityChosen listener) {
        // Inflating against the list with attachToRoot false gives the row the list's layout
        // params without adding it; addView below adds it exactly once.
        TextView row = (TextView) activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, list, false);
        row.setText(name);
        row.setOnClickListener(v -> listener.onChosen(key, name));
        list.addView(row);
    }
}
