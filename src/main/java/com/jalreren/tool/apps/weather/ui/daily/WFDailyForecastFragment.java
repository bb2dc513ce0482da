/*
 * Reads a WFLocationBean from the "data" argument and titles the toolbar with its name. It then
 * loads the location's daily forecast through ForecastViewModel into a WFDailyItemAdapter set to
 * type 1. Each forecast emission that carries data replaces the rows. A tap sends the adapter's
 * current list, the tapped position, and the location's time zone bean and key to
 * WFDailyDetailActivity. The injected factory must be set before onInitialize runs.
 */
package com.jalreren.tool.apps.weather.ui.daily;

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
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.model.Resource;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity;
import com.jalreren.tool.apps.weather.util.ProStatusStore;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * The daily forecast of one location as a list of day and night rows; a row opens the daily
 * detail pager at that day. Pro users get 45 days, everyone else 25, as in the detail pager.
 */
public final class WFDailyForecastFragment extends WFBaseFragment {
    @Inject
    public ViewModelProvider.Factory factory;
    private WFLocationBean location;
    /**
     * Created once per fragment instance, so its rows and settings persist when only the view is
     * recreated.
     */
    private final WFDailyItemAdapter adapter = new WFDailyItemAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forecast_list, container, false);
    }

    @Override
    public void onInitialize() {
        location = requireArguments().getParcelable("data");
        if (location == null) {
            finishActivity();
            return;
        }
        View view = requireView();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(location.getLocationName());
        toolbar.setNavigationOnClickListener(v -> finishActivity());
        adapter.setType(1);
        // A location without a time zone bean gives the adapter null.
        adapter.setTimeZone(location.getTimeZone() == null ? null : location.getTimeZone().getTimeZone());
        adapter.setListener((position, item) -> {
            // The whole current list is passed, not just the tapped day, so the detail pager can
            // move from position to neighbouring days.
            List<WFDailyForecastItemBean> days = adapter.getData();
            WFDailyDetailActivity.Companion.start(requireContext(), location.getTimeZone(), position, days, location.getKey());
            // The listener is a Kotlin function type that returns Unit, so a Java lambda has to
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        ((RecyclerView) view.findViewById(R.id.recycler_view)).setAdapter(adapter);
        ForecastViewModel viewModel = ViewModelProviders.of(this, factory).get(ForecastViewModel.class);
        viewModel.getForecast().observe(getViewLifecycleOwner(), (Resource<WFDailyForecastsBean> resource) -> {
            // A null resource, or one without data, leaves the rows already shown in place.
            WFDailyForecastsBean bean = resource == null ? null : resource.getData();
            if (bean != null) {
                adapter.setData(bean.getDailyForecasts());
            }
        });
        // The day count is read from ProStatusStore on each onInitialize call, so a change in pro
        // status shows the next time the view is set up.
        viewModel.loadForecast(location.getKey(), ProStatusStore.INSTANCE.isVipRemoveAdsPro() ? 45 : 25);
    }
}
