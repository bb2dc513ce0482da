/*
 * Shows a city's hourly forecast as a scrolling list. It opens through start, which packs the
 * hours, the optional hourly details, the tapped position and the time zone into intent extras;
 * onCreate reads them back into a HourListAdapter. The page slides in from the right over the held
 * previous screen, and the finish override slides it back out the same way.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.base.BaseActivity;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.HourListAdapter;

import java.util.ArrayList;
import java.util.Collections;

/** The hours of a city, opened at the hour that was tapped. */
public class WeatherHourDetailActivity extends BaseActivity {
    private static final String EXTRA_HOURS = "ex_hours";
    private static final String EXTRA_HOURLY = "ex_hourly";
    private static final String EXTRA_POSITION = "ex_position";
    private static final String EXTRA_TIME_ZONE = "ex_time_zone";

    public static void start(Activity activity, ArrayList<WFWeatherModel> hours, ArrayList hourly, int position, WFTimeZoneModel timeZone) {
        Intent intent = new Intent(activity, WeatherHourDetailActivity.class)
                .putParcelableArrayListExtra(EXTRA_HOURS, hours)
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_TIME_ZONE, timeZone);
        // The hourly extra is only written when present; otherwise onCreate reads null for it and
        // hands that null to the adapter.
        if (hourly != null) {
            intent.putParcelableArrayListExtra(EXTRA_HOURLY, hourly);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wf_activity_hour_detail);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ArrayList<WFWeatherModel> hours = getIntent().getParcelableArrayListExtra(EXTRA_HOURS);
        WFTimeZoneModel timeZone = getIntent().getParcelableExtra(EXTRA_TIME_ZONE);
        HourListAdapter adapter = new HourListAdapter(this);
        // The same hour list goes in twice: once as the rows and once, wrapped by singletonList,
        // as a single group holding all of them.
        adapter.setData(hours, Collections.singletonList(hours), getIntent().getParcelableArrayListExtra(EXTRA_HOURLY), timeZone);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Jumps to the tapped hour; without the position extra the list starts at the first row,
        // 0.
        recyclerView.scrollToPosition(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    @Override
    public void finish() {
        // The exit slide lives in finish, not in a button handler, so the back arrow and any other
        // path that finishes the page all play it.
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }
}
