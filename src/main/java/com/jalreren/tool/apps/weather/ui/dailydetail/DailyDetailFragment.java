/*
 * Shows one forecast day: weather icon, high and low, real-feel high and low, the day's text and
 * the date in the location's zone. It also shows a one-row detail list with the precipitation
 * probability. Arguments are copied into fields in onCreate and used later in onInitialize, so a
 * recreated fragment reads them again from its arguments. A missing bundle closes the activity,
 * and a missing day leaves the inflated layout unfilled.
 */
package com.jalreren.tool.apps.weather.ui.dailydetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.ui.hourly.HourlyDetailAdapter;
import com.jalreren.tool.apps.weather.ui.hourly.HourlyDetailItem;
import com.jalreren.tool.apps.weather.util.TimeUtils;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One day of the daily detail pager. The day and its time zone arrive as plain bundle arguments
 * "data" and "timezone" (WFDailyDetailActivity's DailyPagerAdapter).
 */
public final class DailyDetailFragment extends WFBaseFragment {

    /**
     * Null when the "data" argument is absent; onInitialize then fills nothing.
     */
    private WFDailyForecastItemBean model;
    /**
     * Optional; when it is null, the date falls back to the device zone.
     */
    private WFTimeZoneBean timeZone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // super.onCreate has already run, so returning early here still leaves the fragment in a
        // valid state while the activity finishes.
        if (bundle == null) {
            finishActivity();
            return;
        }
        model = bundle.getParcelable("data");
        timeZone = bundle.getParcelable("timezone");
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ei, container, false);
    }

    @Override
    public void onInitialize() {
        // With no day, the layout stays as inflated.
        if (model == null) {
            return;
        }
        View view = requireView();
        // Unit type 0 selects the Celsius getters; any other value uses the Fahrenheit ones.
        boolean celsius = AppSettings.INSTANCE.getTempUnitType() == 0;
        int max = celsius ? model.getTempMaxC() : model.getTempMaxF();
        int min = celsius ? model.getTempMinC() : model.getTempMinF();
        ((ImageView) view.findViewById(ResourceIds.ViewIds.img_weather_icon))
                .setImageResource(WeatherIconMapper2.getStyledIconMipmap(model.getDayIcon(), true));
        ((TextView) view.findViewById(ResourceIds.ViewIds.tv_temp)).setText(String.format(Locale.getDefault(), "%d\u00b0/%d\u00b0", max, min));
        // Real-feel values are floats and are rounded to whole degrees for display, e.g. 17.5
        // becomes 18.
        float feelMax = celsius ? model.getRealFeelTempMaxC() : model.getRealFeelTempMaxF();
        float feelMin = celsius ? model.getRealFeelTempMinC() : model.getRealFeelTempMinF();
        ((TextView) view.findViewById(ResourceIds.ViewIds.tv_feel_temp)).setText(
                String.format(Locale.getDefault(), "%s %d\u00b0/%d\u00b0", getString(R.string.f), Math.round(feelMax), Math.round(feelMin)));
        ((TextView) view.findViewById(ResourceIds.ViewIds.tv_weather_desc)).setText(model.getDayDesc());
        // A missing zone bean, or one whose getTimeZone returns null, falls back to the device
        // zone.
        TimeZone zone = timeZone == null ? null : timeZone.getTimeZone();
        // The date and the short weekday are separated by two spaces, e.g. "05/03  Wed" or "03/05
        // Wed", depending on the date format setting.
        String pattern = AppSettings.INSTANCE.getDateFormatType() == 0 ? "dd/MM  EE" : "MM/dd  EE";
        ((TextView) view.findViewById(ResourceIds.ViewIds.tv_date))
                .setText(TimeUtils.INSTANCE.getFormatDate(model.getEpochDateMillis(), pattern, zone == null ? TimeZone.getDefault() : zone));

        List<HourlyDetailItem> items = new ArrayList<>();
        // The probability is shown as a plain integer, with its label and suffix taken from string
        // resources.
        items.add(new HourlyDetailItem(getString(R.string.jl), String.valueOf(model.getPrecipitationProbability()), getString(R.string.gf)));
        // A new adapter is built on every onInitialize call and replaces the previous one on the
        // list.
        HourlyDetailAdapter adapter = new HourlyDetailAdapter();
        adapter.setItems(items);
        ((RecyclerView) view.findViewById(ResourceIds.ViewIds.recycler_view)).setAdapter(adapter);
    }
}
