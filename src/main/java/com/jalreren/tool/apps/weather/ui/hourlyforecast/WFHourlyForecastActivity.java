/*
 * Opens the hourly screen for one location and hands that location to the hosted fragment under
 * the same "data" key used by start.
 */
package com.jalreren.tool.apps.weather.ui.hourlyforecast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.ui.base.WFContainerActivity;

/**
 * The "more hours" screen of one location (extra "data"): hosts HourlyForecastFragment.
 */
public final class WFHourlyForecastActivity extends WFContainerActivity {

    public static void start(Context context, WFLocationBean location) {
        context.startActivity(new Intent(context, WFHourlyForecastActivity.class).putExtra("data", location));
    }

    @Override
    public void onPrepareContent() {
        HourlyForecastFragment fragment = new HourlyForecastFragment();
        Bundle args = new Bundle();
        // The parcelable is moved from the intent extras into the fragment arguments; if the
        // intent has no "data" extra, the argument is null.
        args.putParcelable("data", getIntent().getParcelableExtra("data"));
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state, so it may be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.ff, fragment).commitAllowingStateLoss();
    }
}
