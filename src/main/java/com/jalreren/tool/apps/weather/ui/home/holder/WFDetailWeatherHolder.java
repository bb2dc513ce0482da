/*
 * Fills a detail card with humidity, UV index, visibility and dew point from the view model's
 * current-condition data, and opens the daily detail screen when the More button is clicked. The
 * constructor subscribes to three LiveData streams. Their callbacks store the latest condition,
 * daily forecasts and visibility unit in fields of the holder, and updateUI formats the texts from
 * those fields. Daily forecasts are kept only for the click handler, which also needs the
 * location's time zone before it will start the detail screen.
 */
package com.jalreren.tool.apps.weather.ui.home.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.WFUnitBeans;
import com.jalreren.tool.apps.weather.api.WFUnitValueBean;
import com.jalreren.tool.apps.weather.api.WFUnits;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean;
import com.jalreren.tool.apps.weather.model.Resource;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.settings.VisibilityUnit;
import com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity;
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel;
import com.jalreren.tool.apps.weather.ui.home.interstitial.FadInterManager;
import com.jalreren.tool.apps.weather.views.WFUnderlineTextView;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WFDetailWeatherHolder extends WFBaseWeatherHolder {
    @NotNull
    private final Activity activity;
    @Nullable
    private final String locationKey;
    /**
     * Set to true in the constructor and read only by getShouldObserveTempUnit.
     */
    private final boolean shouldObserveTempUnit;
    /**
     * Visibility display mode: 0 shows the metric value, 1 converts it with km2mi, and 2 converts
     * it with km2m. The value is -1 until a unit arrives, so the first non-null unit other than -1
     * counts as a change and triggers a refresh.
     */
    private int visibilityUnitType;
    @Nullable
    private WFDailyForecastsBean dailyForecastsBeanData;
    @Nullable
    private WFCurrentConditionBean data;

    public WFDetailWeatherHolder(@NotNull View view, @org.jetbrains.annotations.NotNull WFWeatherPagerViewModel viewModel, @org.jetbrains.annotations.NotNull Activity activity, @Nullable String locationKey) {
        super(view, viewModel);
        this.activity = activity;
        this.locationKey = locationKey;
        // These fields are set before bindLiveData because LiveData can deliver a value it already
        // holds to a new observer, and the callbacks read these fields.
        visibilityUnitType = -1;
        shouldObserveTempUnit = true;
        bindLiveData();
        ((WFUnderlineTextView) itemView.findViewById(R.id.btn_more))
                .setOnClickListener(it -> bindLiveData$onMoreClicked(viewModel, this, it));
    }

    private static void bindLiveData$updateCurrentCondition(WFDetailWeatherHolder holder, Resource it) {
        if (it.getData() != null) {
            // The unit is read from AppSettings here, not taken from the visibility-unit stream,
            // so a condition that arrives first still shows in the current unit.
            holder.visibilityUnitType = AppSettings.INSTANCE.getVisibilityUnit();
            // A resource with null data leaves the previous condition and the screen untouched.
            holder.data = (WFCurrentConditionBean) it.getData();
            holder.refreshUI();
        }
    }

    private static void bindLiveData$updateVisibilityUnit(WFDetailWeatherHolder holder, Integer it) {
        int current = holder.visibilityUnitType;
        // Refreshes only when the unit really changes. Repeats of the same value and nulls are
        // ignored.
        if (it != null && current != it.intValue()) {
            holder.visibilityUnitType = it;
            holder.refreshUI();
        }
    }

    private static void bindLiveData$onMoreClicked(WFWeatherPagerViewModel viewModel, WFDetailWeatherHolder holder, View it) {
        if (viewModel.getLocation() != null) {
            WFDailyForecastsBean forecasts = holder.dailyForecastsBeanData;
            List<WFDailyForecastItemBean> list;
            if (forecasts == null) {
                list = null;
            } else {
                list = forecasts.getDailyForecasts();
            }
            WFLocationBean location = viewModel.getLocation();
            WFTimeZoneBean timeZone = location != null ? location.getTimeZone() : null;
            // Without both a time zone and a forecast list, the click is silently ignored.
            if (timeZone != null && list != null) {
                try {
                    List<WFDailyForecastItemBean> forecastItems = list;

                    // Opens the daily detail screen for the current forecasts.
                    final class OpenDetailAction extends Lambda<Unit> implements Function0<Unit> {
                        OpenDetailAction() {
                            super(0);
                        }

                        @Override // kotlin.jvm.functions.Function0
                        public Unit invoke() {
                            WFDailyDetailActivity.Companion.start(holder.getActivity(), timeZone, 0, forecastItems, holder.getLocationKey());
                            return Unit.INSTANCE;
                        }
                    }
                    // The detail screen opens only if showInterstitialAd invokes the first
                    // function. The second function does nothing.
                    FadInterManager.INSTANCE.showInterstitialAd(holder.getActivity(), new OpenDetailAction(), NoOpAction.INSTANCE);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // If the call above throws, the detail screen is started directly with the
                    // same time zone, index 0 and the same list.
                    WFDailyDetailActivity.Companion.start(holder.getActivity(), timeZone, 0, list, holder.getLocationKey());
                }
            }
        }
    }

    private static void bindLiveData$updateDailyForecasts(WFDetailWeatherHolder holder, Resource it) {
        if (it.getData() != null) {
            // The forecasts are only stored, not drawn, so no refresh is triggered.
            holder.dailyForecastsBeanData = (WFDailyForecastsBean) it.getData();
        }
    }

    @NotNull
    public final Activity getActivity() {
        return activity;
    }

    @Nullable
    public final String getLocationKey() {
        return locationKey;
    }

    private final void bindLiveData() {
        // Without a lifecycle owner nothing is observed, so the data stays null and updateUI
        // returns early for the whole life of the holder.
        LifecycleOwner owner = getViewModel().getLifecycleOwner();
        if (owner != null) {
            WFDetailWeatherHolder holder = this;
            getViewModel().getCurrentConditionData().observe(owner, it -> bindLiveData$updateCurrentCondition(holder, it));
            getViewModel().getDailyForecastsData().observe(owner, it -> bindLiveData$updateDailyForecasts(holder, it));
            getViewModel().getVisibilityUnitData().observe(owner, it -> bindLiveData$updateVisibilityUnit(holder, it));
        }
    }

    @Override // com.jalreren.tool.apps.weather.ui.home.weather.holder.WFBaseWeatherHolder
    protected void updateUI() {
        WFCurrentConditionBean condition = this.data;
        // Nothing is drawn until a current condition has arrived.
        if (condition == null) {
            return;
        }
        View itemView = this.itemView;
        // One catch covers every field. An exception partway through leaves the views before it
        // updated and those after it showing their old text.
        try {
            TextView humidityView = (TextView) itemView.findViewById(R.id.tv_humidity_value);
            // For example, a relative humidity of 65 becomes 65%.
            String humidity = String.format(Locale.getDefault(), "%d%%", condition.getRelativeHumidity());
            humidityView.setText(humidity);
            TextView uvView = (AppCompatTextView) itemView.findViewById(R.id.tv_uv_value);
            // For example, a UV index of 5 with the text Moderate becomes 5(Moderate).
            String uv = String.format(Locale.getDefault(), "%d(%s)", condition.getUvIndex(), condition.getUvIndexStr());
            uvView.setText(uv);
            WFUnitBeans visibility = condition.getVisibility();
            if (visibility != null) {
                WFUnitValueBean metric = visibility.getMetric();
                if (metric != null) {
                    // The metric value is a string. Text that does not parse as a float is shown
                    // as 0, so with unit 0 the view prints 0.0 followed by the metric unit.
                    Float parsed = StringsKt.toFloatOrNull(metric.getValue());
                    float km;
                    if (parsed == null) {
                        km = 0.0F;
                    } else {
                        km = parsed;
                    }
                    int unitType = visibilityUnitType;
                    if (unitType != 0) {
                        if (unitType != 1) {
                            // Unit values other than 0, 1 and 2 leave the visibility text as it
                            // was.
                            if (unitType == 2) {
                                TextView visibilityView = (TextView) itemView.findViewById(R.id.tv_visibility_value);
                                // Metres are shown as a whole number with a fixed M suffix rather
                                // than a unit string from the data.
                                String text = String.format(Locale.getDefault(), "%d %s", WFUnits.INSTANCE.km2m(km), "M");
                                visibilityView.setText(text);
                            }
                        } else {
                            TextView visibilityView = (TextView) itemView.findViewById(R.id.tv_visibility_value);
                            // The unit label comes from the imperial block, while the number is
                            // converted from the metric value.
                            String text = String.format(Locale.getDefault(), "%.1f %s",
                                    WFUnits.INSTANCE.km2mi(km), condition.getVisibility().getImperial().getUnit());
                            visibilityView.setText(text);
                        }
                    } else {
                        TextView visibilityView = (TextView) itemView.findViewById(R.id.tv_visibility_value);
                        // A metric value of 12.46 prints as 12.5 plus the metric unit. The default
                        // locale is used, so the decimal separator may be a comma.
                        String text = String.format(Locale.getDefault(), "%.1f %s", km, metric.getUnit());
                        visibilityView.setText(text);
                    }
                }
            }
            ((TextView) itemView.findViewById(R.id.tv_dewpoint_value))
                    .setText(isCelsius() ? MathKt.roundToInt(condition.getDewpointC()) + "\u00b0" : MathKt.roundToInt(condition.getDewpointF()) + "\u00b0");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override // com.jalreren.tool.apps.weather.ui.home.weather.holder.WFBaseWeatherHolder
    public boolean getShouldObserveTempUnit() {
        // Always true for this holder, as set in the constructor.
        return this.shouldObserveTempUnit;
    }

    // Carries the visibility unit annotation of visibilityUnitType.
    @VisibilityUnit
    private static void getVisibilityUnitType$annotations() {
    }
}
