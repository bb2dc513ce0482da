/*
 * start packs both parcelables into the intent. WFContainerActivity's onCreate sets up the R.id.ff
 * container and then calls onPrepareContent, which copies them into AlertFragment's arguments
 * under the same keys.
 */
package com.jalreren.tool.apps.weather.ui.alert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.WFAlertBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.ui.base.WFContainerActivity;

/**
 * A weather alert of a location (extras "location", "alert"): hosts AlertFragment.
 */
public final class WFAlertActivity extends WFContainerActivity {

    public static void start(Context context, WFLocationBean location, WFAlertBean alert) {
        context.startActivity(new Intent(context, WFAlertActivity.class).putExtra("location", location).putExtra("alert", alert));
    }

    @Override
    public void onPrepareContent() {
        AlertFragment fragment = new AlertFragment();
        Bundle args = new Bundle();
        args.putParcelable("location", getIntent().getParcelableExtra("location"));
        args.putParcelable("alert", getIntent().getParcelableExtra("alert"));
        fragment.setArguments(args);
        // replace removes any fragment already in R.id.ff, such as one restored after recreation,
        // so one AlertFragment is shown. commitNow runs the transaction at once instead of queuing
        // it.
        getSupportFragmentManager().beginTransaction().replace(R.id.ff, fragment).commitNow();
    }
}
