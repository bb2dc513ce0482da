package com.jalreren.tool.apps.weather.ui.widgetconfig;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ui.base.WFBaseActivity;

/**
 * Setup of a widget that only needs a location: picking "my location" or a saved city pins the
 * widget (provider from the String extra "provider") for that location.
 */
public final class WFSetLocationWidgetConfigActivity extends WFBaseActivity {
    public WFWidgetCityViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_location);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        WidgetAddLocationActivity.showCities(this, viewModel, (key, name) ->
                WFAbsClassicWidgetConfigActivity.pin(this, getIntent(), 1f, null, key));
    }
}
