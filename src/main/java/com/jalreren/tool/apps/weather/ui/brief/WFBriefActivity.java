package com.jalreren.tool.apps.weather.ui.brief;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.model.WeatherDataSet;
import com.jalreren.tool.apps.weather.ui.base.WFContainerActivity;

/**
 * The daily brief (extra "data", a WeatherDataSet): hosts BriefFragment. Started by the daily
 * brief job and service, so it opens in a new task.
 */
public final class WFBriefActivity extends WFContainerActivity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void start(Context context, WeatherDataSet data) {
            context.startActivity(new Intent(context, WFBriefActivity.class).putExtra("data", data).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onPrepareContent() {
        BriefFragment fragment = new BriefFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", getIntent().getParcelableExtra("data"));
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.ff, fragment).commitNow();
    }
}
