/*
 * Shows precipitation forecasts for one location in a home-screen list row, switching between an
 * hourly list and a daily list. The constructor builds both adapters and then runs initView, which
 * wires the item taps, the type menu and the about dialog, followed by bindLiveData, which
 * subscribes to view-model and settings LiveData. The hourly-or-daily choice is saved in
 * preferences and pushed into the view model, and an observer of that value toggles which
 * RecyclerView is visible and sets the label. Forecast observers cache the latest lists in fields
 * and call refresh, and updateUI copies those cached lists into the adapters. A tap on an item
 * goes through the shared interstitial manager and then opens the matching detail screen.
 */
package com.jalreren.tool.apps.weather.ui.home.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.commonutil.SpUtils;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.daily.WFFilterPrecipitationHolderAdapter;
import com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity;
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel;
import com.jalreren.tool.apps.weather.ui.home.interstitial.FadInterManager;
import com.jalreren.tool.apps.weather.ui.hourly.WFFilterPrecipitationHolderHourAdapter;
import com.jalreren.tool.apps.weather.ui.hourly.WFHourlyDetailActivity;
import com.jalreren.tool.apps.weather.views.WFUnderlineTextView;

import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WFPrecipitationHolder extends WFBaseWeatherHolder {
    private final Activity activity;
    private final String locationKey;
    @NotNull
    private WFFilterPrecipitationHolderAdapter adapterDaily;
    @NotNull
    private WFFilterPrecipitationHolderHourAdapter adapterHourly;
    /**
     * The latest hourly list from the view model, stored even when null; it is also what an hourly
     * tap passes to the detail screen.
     */
    @Nullable
    private List<WFHourlyForecastBean> dataHourlyForecastBean;
    /**
     * The last non-null daily bean. updateUI returns early while this is null, so hourly data
     * alone never reaches either adapter.
     */
    @Nullable
    private WFDailyForecastsBean data;
    @Nullable
    private WFDailyForecastsBean.Headline headline;
    /**
     * The last time format seen. It starts from the stored setting, and the time-format observer
     * refreshes only when an incoming value differs from it.
     */
    private int timeFormatType = 0;
    private int iconType;
    /**
     * Stays at -1 until the first hourly update copies the setting. The precip-unit observer
     * compares against it so the adapters are notified only on a real change.
     */
    private int precipUnit = -1;
    /**
     * Backs the base-class flag through the getter and setter below; nothing else in this class
     * reads it.
     */
    private boolean shouldObserveTempUnit = true;

    public WFPrecipitationHolder(@NotNull View view, @NotNull WFWeatherPagerViewModel viewModel, @NotNull Activity activity, @Nullable String locationKey) {
        super(view, viewModel);
        this.adapterDaily = new WFFilterPrecipitationHolderAdapter();
        this.adapterHourly = new WFFilterPrecipitationHolderHourAdapter();
        this.timeFormatType = AppSettings.INSTANCE.getTimeFormat();
        this.activity = activity;
        this.locationKey = locationKey;
        // initView must run first, because it writes the saved type into the view model before
        // bindLiveData observes it. LiveData hands its current value to a new active observer, so
        // the saved visibility gets applied. Any throw from either step is printed and swallowed,
        // which leaves the holder partly wired instead of crashing the list.
        try {
            initView();
            bindLiveData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        final View rootView = this.itemView;
        WFWeatherPagerViewModel viewModel = this.getViewModel();
        // The stored flag selects the hourly list (true) or the daily list (false)
        boolean tp = SpUtils.PrefsManager.getInstance().getBoolean("sp_precipitation_holder_type", false);
        // Seeds the shared LiveData so the type observer in bindLiveData shows the saved list.
        viewModel.getMutablePrecipitationHolderType().setValue(Boolean.valueOf(tp));


        ((RecyclerView) rootView.findViewById(R.id.recycler_view_daily)).setNestedScrollingEnabled(false);
        ((RecyclerView) rootView.findViewById(R.id.recycler_view_hourly)).setNestedScrollingEnabled(false);

        // An hourly tap does nothing unless both a location time zone and cached hourly data
        // exist.
        this.adapterHourly.setOnItemClickListener(new Function2<Integer, WFHourlyForecastBean, Unit>() {
            @Override
            public Unit invoke(Integer index, WFHourlyForecastBean item) {
                List<WFHourlyForecastBean> hourlies = WFPrecipitationHolder.this.dataHourlyForecastBean;
                WFLocationBean locationBean = WFPrecipitationHolder.this.getViewModel().getLocation();
                WFTimeZoneBean timeZoneBean = locationBean == null ? null : locationBean.getTimeZone();
                if (timeZoneBean != null && hourlies != null) {
                    try {
                        FadInterManager fadInterManager = FadInterManager.INSTANCE;
                        Activity activity = WFPrecipitationHolder.this.getActivity();

                        // The first callback opens the hourly detail screen at the tapped index.
                        // The second returns without doing anything.
                        fadInterManager.showInterstitialAd(activity, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                WFHourlyDetailActivity.Companion companion = WFHourlyDetailActivity.Companion;
                                Context context = rootView.getContext();
                                companion.start(context, timeZoneBean, index, hourlies, locationKey);
                                return Unit.INSTANCE;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                    } catch (Throwable e) {
                        // If showing the ad throws, the detail screen is opened directly, so the
                        // tap still navigates.
                        e.printStackTrace();
                        WFHourlyDetailActivity.Companion companion = WFHourlyDetailActivity.Companion;
                        Context context = rootView.getContext();
                        companion.start(context, timeZoneBean, index, hourlies, locationKey);
                    }
                }
                return Unit.INSTANCE;
            }
        });
        ((RecyclerView) rootView.findViewById(R.id.recycler_view_hourly)).setAdapter(this.adapterHourly);
        // Mirrors the hourly tap, but the list comes from the cached daily bean. The name
        // locationBean holds the location's time zone bean, which is what gets passed on.
        this.adapterDaily.setOnItemClickListener(new Function2<Integer, WFDailyForecastItemBean, Unit>() {
            @Override
            public Unit invoke(Integer index, WFDailyForecastItemBean item) {
                WFDailyForecastsBean forecastsBean = WFPrecipitationHolder.this.data;
                List<WFDailyForecastItemBean> forecastItems = forecastsBean == null ? null : forecastsBean.getDailyForecasts();
                WFLocationBean it = WFPrecipitationHolder.this.getViewModel().getLocation();
                WFTimeZoneBean locationBean = it == null ? null : it.getTimeZone();
                if (locationBean != null && forecastItems != null) {
                    try {
                        FadInterManager fadInterManager = FadInterManager.INSTANCE;
                        Activity activity = WFPrecipitationHolder.this.getActivity();

                        fadInterManager.showInterstitialAd(activity, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                WFDailyDetailActivity.Companion companion = WFDailyDetailActivity.Companion;
                                Context context = rootView.getContext();
                                companion.start(context, locationBean, index, forecastItems, locationKey);
                                return Unit.INSTANCE;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                    } catch (Throwable e) {
                        // The same fallback applies here: when the ad call throws, the daily
                        // detail opens straight away.
                        e.printStackTrace();
                        WFDailyDetailActivity.Companion companion = WFDailyDetailActivity.Companion;
                        Context context = rootView.getContext();
                        companion.start(context, locationBean, index, forecastItems, locationKey);
                    }
                }
                return Unit.INSTANCE;
            }
        });
        ((RecyclerView) rootView.findViewById(R.id.recycler_view_daily)).setAdapter(this.adapterDaily);

        WFUnderlineTextView tv_type_precipitation = (WFUnderlineTextView) rootView.findViewById(R.id.tv_type_precipitation);
        // Each menu choice does three things in order: it saves the type, sets the view-model
        // value, then calls refresh. The type observer also calls refresh when that value changes.
        tv_type_precipitation.setOnClickListener(view -> {
            androidx.appcompat.widget.PopupMenu popupMenu = new androidx.appcompat.widget.PopupMenu(rootView.getContext(), (WFUnderlineTextView) rootView.findViewById(R.id.tv_type_precipitation));
            popupMenu.getMenuInflater().inflate(R.menu.menu_precipitation_type, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener((item) -> {
                if (item != null) {
                    switch (item.getItemId()) {
                        case R.id.menu_precipitation_daily:
                            SpUtils.PrefsManager.getInstance().putBoolean("sp_precipitation_holder_type", false, true);
                            WFPrecipitationHolder.this.getViewModel().getMutablePrecipitationHolderType().setValue(Boolean.valueOf(false));
                            refresh();
                            break;
                        case R.id.menu_precipitation_hourly:
                            SpUtils.PrefsManager.getInstance().putBoolean("sp_precipitation_holder_type", true, true);
                            WFPrecipitationHolder.this.getViewModel().getMutablePrecipitationHolderType().setValue(Boolean.valueOf(true));
                            refresh();
                            break;
                    }
                }
                // Returning true marks every click as handled, including ids matched by neither
                // case.
                return true;
            });
            popupMenu.show();
        });
        ImageView iv_precipitation_about = (ImageView) rootView.findViewById(R.id.iv_precipitation_about);
        iv_precipitation_about.setOnClickListener(view -> {
            showAboutDialog();
        });
    }

    private void showAboutDialog() {
        // The dialog is built on the holder's Activity, not the row's context, and its confirm
        // button only cancels it.
        new AlertDialog.Builder(this.activity, R.style.AlertDialogStyle).setPositiveButton(R.string.dialog_confirm, (dialog, which) -> {
            dialog.cancel();
        })
                .setView(R.layout.dialog_precipitation_about).show();
    }

    private void bindLiveData() {
        // With no lifecycle owner, no observer below is registered, so the row never receives
        // forecast or setting updates.
        final LifecycleOwner owner = this.getViewModel().getLifecycleOwner();
        if (owner != null) {
            this.getViewModel().getPrecipitationHolderType().observe(owner, (it) -> {
                View rootView = this.itemView;
                // true shows the hourly list and label, false shows the daily list and label.
                if (it.booleanValue()) {
                    ((RecyclerView) rootView.findViewById(R.id.recycler_view_daily)).setVisibility(View.GONE);
                    ((RecyclerView) rootView.findViewById(R.id.recycler_view_hourly)).setVisibility(View.VISIBLE);
                    ((WFUnderlineTextView) rootView.findViewById(R.id.tv_type_precipitation)).setText(this.getActivity().getResources().getString(R.string.precipitation_hourly));
                } else {
                    ((RecyclerView) rootView.findViewById(R.id.recycler_view_daily)).setVisibility(View.VISIBLE);
                    ((RecyclerView) rootView.findViewById(R.id.recycler_view_hourly)).setVisibility(View.GONE);
                    ((WFUnderlineTextView) rootView.findViewById(R.id.tv_type_precipitation)).setText(this.getActivity().getResources().getString(R.string.precipitation_daily));
                }
                this.refresh();
            });

            this.getViewModel().getHourlyForecasts().observe(owner, (resource) -> {
                // Reloads the icon type and precipitation unit with each hourly update. This keeps
                // the unit observer comparing against the current setting.
                this.dataHourlyForecastBean = resource.getData();
                this.iconType = AppSettings.INSTANCE.getIconType();
                this.precipUnit = AppSettings.INSTANCE.getPrecipitationType();
                refresh();
            });

            this.getViewModel().getDailyForecasts().observe(owner, (resource) -> {
                WFDailyForecastsBean forecasts = (WFDailyForecastsBean) resource.getData();
                // A null daily payload is ignored, so the previous forecasts stay cached and on
                // screen.
                if (forecasts != null) {
                    this.data = forecasts;
                    this.iconType = AppSettings.INSTANCE.getIconType();
                    this.headline = forecasts.getHeadline();
                    refresh();
                }
            });
            AppSettings.INSTANCE.getDailyItemLiveData().observe(owner, (it) -> {
                this.refresh();
            });

            // A temperature unit change only rebinds the visible rows; the cached lists are left
            // as they are.
            this.getViewModel().getTempUnit().observe(owner, it -> {
                this.adapterDaily.notifyDataSetChanged();
                this.adapterHourly.notifyDataSetChanged();
            });
            this.getViewModel().getTempUnit().observe(owner, it -> {
                this.adapterHourly.notifyDataSetChanged();
            });
            this.getViewModel().getTimeFormat().observe(owner, it -> {
                // Time format changes are skipped while the daily item type setting is 0.
                // Otherwise, with a stored 0, an incoming 1 stores 1 and refreshes, and a later 1
                // does nothing.
                if (AppSettings.INSTANCE.getDailyItemType() == 0) {
                    return;
                }
                if (this.timeFormatType != it) {
                    this.timeFormatType = it;
                    try {
                        refresh();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

            this.getViewModel().getPrecipUnit().observe(owner, it -> {
                // With precipUnit at 2, an incoming 2 is ignored. An incoming 1 notifies both
                // adapters and then stores 1.
                if (precipUnit != it) {
                    adapterHourly.notifyDataSetChanged();
                    adapterDaily.notifyDataSetChanged();
                    precipUnit = it;
                }
            });
        }
    }

    @Override
    public boolean getShouldObserveTempUnit() {
        return this.shouldObserveTempUnit;
    }

    @Override
    public void setShouldObserveTempUnit(boolean shouldObserve) {
        shouldObserveTempUnit = shouldObserve;
    }

    @Override
    protected void updateUI() {

        // This method loads the adapters, setting each one's time zone before its data. It does
        // nothing until a daily bean has arrived.
        if (this.data == null) {
            return;
        }
        WFDailyForecastsBean bean = this.data;

        WFTimeZoneBean it = this.getViewModel().getTimeZone();
        TimeZone timeZone = it == null ? null : it.getTimeZone();
        // Falls back to the device default zone when the location has no time zone.
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        this.adapterHourly.setTimeZone(timeZone);
        // A null or empty hourly list leaves the adapter with whatever it held before.
        if (dataHourlyForecastBean != null) {
            if (!dataHourlyForecastBean.isEmpty()) {
                this.adapterHourly.setData(dataHourlyForecastBean);
            }
        }
        this.adapterDaily.setTimeZone(timeZone);
        // An empty daily list likewise keeps the previous daily rows.
        if (!bean.getDailyForecasts().isEmpty()) {
            this.adapterDaily.setData(bean.getDailyForecasts());
        }
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final String getLocationKey() {
        return this.locationKey;
    }
}
