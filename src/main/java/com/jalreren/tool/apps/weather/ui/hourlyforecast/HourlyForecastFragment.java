/*
 * Reads the location from the "data" argument, asks the view model for the hours, and builds a
 * grouped list each time non-empty hours arrive. Each hour is sorted under a day header by
 * formatting its time in the location's zone. Each hour row also records whether another hour of
 * the same day follows it. The adapter's listener opens the detail at the tapped hour's index in
 * the full list.
 */
package com.jalreren.tool.apps.weather.ui.hourlyforecast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.model.Resource;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.ui.hourly.WFHourlyDetailActivity;
import com.jalreren.tool.apps.weather.util.ProStatusStore;
import com.jalreren.tool.apps.weather.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * The hourly forecast of one location, one header per day ("weekday|date") with that day's
 * hours below it; an hour opens the hourly detail pager there. Pro users get 120 hours,
 * everyone else 72, as in the detail pager.
 */
public final class HourlyForecastFragment extends WFBaseFragment {
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    private WFLocationBean location;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forecast_list, container, false);
    }

    @Override
    public void onInitialize() {
        location = requireArguments().getParcelable("data");
        // Without a location the screen closes at once, before the toolbar or the view model is
        // set up.
        if (location == null) {
            finishActivity();
            return;
        }
        Toolbar toolbar = requireView().findViewById(R.id.toolbar);
        toolbar.setTitle(location.getLocationName());
        toolbar.setNavigationOnClickListener(v -> finishActivity());
        HourlyForecastViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(HourlyForecastViewModel.class);
        viewModel.getForecastLiveData().observe(getViewLifecycleOwner(), (Resource<List<WFHourlyForecastBean>> resource) -> {
            // Null resources, null data and empty lists are all ignored, so a failed load leaves
            // the list as it is.
            List<WFHourlyForecastBean> hours = resource == null ? null : resource.getData();
            if (hours != null && !hours.isEmpty()) {
                showHours(hours);
            }
        });
        viewModel.loadForecast(location.getKey(), ProStatusStore.INSTANCE.isVipRemoveAdsPro() ? 120 : 72);
    }

    private void showHours(List<WFHourlyForecastBean> hours) {
        // Falls back to the device zone when the location has none, and then the day boundaries
        // follow the device rather than the place.
        TimeZone zone = location.getTimeZone() == null ? null : location.getTimeZone().getTimeZone();
        if (zone == null) {
            zone = TimeZone.getDefault();
        }
        // Type 0 puts the day first, so 5 March shows as "05/03"; any other value puts the month
        // first, giving "03/05".
        String datePattern = AppSettings.INSTANCE.getDateFormatType() == 0 ? "dd/MM" : "MM/dd";
        List<HourlyForecastHeaderItem> headers = new ArrayList<>();
        HourlyForecastHeaderItem header = null;
        for (int i = 0; i < hours.size(); i++) {
            WFHourlyForecastBean hour = hours.get(i);
            String date = TimeUtils.getFormatDate(hour.getEpochDateMillies(), datePattern, zone);
            // Each hour is compared only with the current header, so grouping relies on hours
            // arriving in time order; a new header starts whenever the date changes.
            if (header == null || !header.getId().endsWith("|" + date)) {
                header = new HourlyForecastHeaderItem(TimeUtils.getFormatDate(hour.getEpochDateMillies(), "EEEE", zone) + "|" + date);
                headers.add(header);
            }
            // True for the final hour overall, or when the next hour falls on another date; the
            // row receives the negation, so 23:00 before a midnight rollover gets false.
            boolean lastOfDay = i + 1 == hours.size()
                    || !TimeUtils.getFormatDate(hours.get(i + 1).getEpochDateMillies(), datePattern, zone).equals(date);
            // Each row's id is the hour's epoch millis as text.
            header.addSubItem(new HourlyForecastSubItem(String.valueOf(hour.getEpochDateMillies()), hour, location, !lastOfDay));
        }
        HourlyForecastAdapter adapter = new HourlyForecastAdapter(headers);
        // indexOf matches by equals, so the detail pager opens on the first bean equal to the
        // tapped one.
        adapter.setListener(bean -> WFHourlyDetailActivity.Companion.start(requireContext(), location.getTimeZone(), hours.indexOf(bean), hours, location.getKey()));
        ((RecyclerView) requireView().findViewById(R.id.recycler_view)).setAdapter(adapter);
    }
}
