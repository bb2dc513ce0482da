/*
 * Hosts WFDailyForecastFragment in the container frame and passes the launch extra "data" through
 * unchanged as the fragment's "data" argument. The fragment reads its location from that argument
 * and closes the activity if it is missing.
 */
package com.jalreren.tool.apps.weather.ui.daily;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.ui.base.WFContainerActivity;

/**
 * The "more days" screen of one location (extra "data"): hosts WFDailyForecastFragment.
 */
public final class WFDailyForecastActivity extends WFContainerActivity {

    /**
     * Opens in the caller's task. The location travels as a Parcelable extra and is read back with
     * getParcelableExtra.
     */
    public static void start(Activity activity, WFLocationBean location) {
        activity.startActivity(new Intent(activity, WFDailyForecastActivity.class).putExtra("data", location));
    }

    @Override
    public void onPrepareContent() {
        WFDailyForecastFragment fragment = new WFDailyForecastFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", getIntent().getParcelableExtra("data"));
        fragment.setArguments(args);
        // Commits asynchronously and without the saved-state check, unlike the commitNow used by
        // the brief and search screens.
        getSupportFragmentManager().beginTransaction().replace(R.id.ff, fragment).commitAllowingStateLoss();
    }
}
