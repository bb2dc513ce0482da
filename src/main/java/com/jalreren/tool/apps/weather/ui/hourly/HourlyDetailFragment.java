/*
 * Shows one hour of forecast. onCreate reads the forecast and an optional time zone from the
 * fragment arguments, onCreateView inflates the layout, and onActivityCreated fills the header
 * views and a RecyclerView of labelled rows. buildItems turns the forecast into those rows with
 * the format and unit-label helpers. Each helper switches on the same unit codes from AppSettings,
 * so a value and its label agree. Rendering runs in two separate try blocks, so a failure while
 * building the details still lets the date line be set, and the reverse.
 */
package com.jalreren.tool.apps.weather.ui.hourly;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds;
import com.jalreren.tool.apps.weather.api.WFUnitValueBean;
import com.jalreren.tool.apps.weather.api.WFUnits;
import com.jalreren.tool.apps.weather.api.WindBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.util.TimeUtils;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HourlyDetailFragment extends WFBaseFragment {

    /**
     * Set in onCreate from the "data" argument; stays null only when the fragment had no
     * arguments, and then every use in onActivityCreated throws into its catch blocks.
     */
    private WFHourlyForecastBean model;
    private HourlyDetailAdapter adapter;

    /**
     * May be null when the "timezone" argument is absent; onActivityCreated then uses the device
     * default zone.
     */
    private WFTimeZoneBean timeZone;

    /**
     * Rows come out in a fixed order, each with a title, a display value and an optional unit
     * label. The unit settings are read once up front, so a value and its label always use the
     * same code.
     */
    private List<HourlyDetailItem> buildItems() {
        AppSettings.INSTANCE.getPrecipitationType();
        int visibilityUnit = AppSettings.INSTANCE.getVisibilityUnitType();
        int windUnit = AppSettings.INSTANCE.getWindUnitType();

        List<HourlyDetailItem> detailItems = new ArrayList<>();

        // Raw number with the same unit label as the cloud-cover row.
        detailItems.add(new HourlyDetailItem(
                getString(R.string.jl),
                String.valueOf(model.getPrecipitationProbability()),
                getString(R.string.gf)
        ));

        // requireNonNull throws NullPointerException when the amount is missing; onActivityCreated
        // catches it, and the list then gets no adapter at all.
        detailItems.add(new HourlyDetailItem(
                getString(R.string.jp),
                WeatherIconMapper2.INSTANCE.formatValueWithUnit(Objects.requireNonNull(model.getRain())),
                null
        ));

        detailItems.add(new HourlyDetailItem(
                getString(R.string.jt),
                WeatherIconMapper2.INSTANCE.formatValueWithUnit(Objects.requireNonNull(model.getSnow())),
                null
        ));

        detailItems.add(new HourlyDetailItem(
                getString(R.string.j2),
                WeatherIconMapper2.INSTANCE.formatValueWithUnit(Objects.requireNonNull(model.getIce())),
                null
        ));

        detailItems.add(new HourlyDetailItem(
                getString(R.string.k7),
                model.getWind().getDirectionName(),
                null));

        // Speed and gust take their value and their label from the same windUnit, e.g. code 1
        // gives getSpeedByMph with the label for case 1.
        detailItems.add(new HourlyDetailItem(
                getString(R.string.k9),
                formatWindSpeed(windUnit, model.getWind()),
                getSpeedUnitLabel(windUnit)
        ));

        detailItems.add(new HourlyDetailItem(
                getString(R.string.k8),
                formatWindSpeed(windUnit, model.getWindGust()),
                getSpeedUnitLabel(windUnit)
        ));

        detailItems.add(new HourlyDetailItem(
                getString(R.string.visibility),
                formatDistance(visibilityUnit, model.getVisibility()),
                getDistanceUnitLabel(visibilityUnit)
        ));

        // Dew point carries its degree sign inside the value, so it needs no separate unit.
        detailItems.add(new HourlyDetailItem(
                getString(R.string.is),
                formatTemperature(model.getDewPoint()),
                null
        ));

        detailItems.add(new HourlyDetailItem(
                getString(R.string.ko),
                String.valueOf(model.getRelativeHumidity()),
                "%"
        ));

        // A missing UV text is shown as "0" rather than leaving the row empty.
        String value = model.getUvIndexText();
        detailItems.add(new HourlyDetailItem(
                getString(R.string.ks),
                value == null ? "0" : value,
                null
        ));

        detailItems.add(new HourlyDetailItem(
                getString(R.string.in),
                String.valueOf(model.getCloudCover()),
                getString(R.string.gf)));

        return detailItems;
    }

    /**
     * Code 0 and code 2 each have their own label; every other code, 1 included, falls to the
     * default label.
     */
    public final String getPrecipUnitLabel(int unitType) {
        String precipValue;
        switch (unitType) {
            case 0: {
                precipValue = getString(R.string.gc);
                return precipValue;
            }
            case 2: {
                precipValue = getString(R.string.gd);
                return precipValue;
            }
            default: {
                precipValue = getString(R.string.ge);
                return precipValue;
            }
        }
    }

    /**
     * Codes 0, 1 and 3 pick km/h, mph and knots; any other code, 2 included, gives the m/s speed.
     * The number is printed as String.valueOf returns it, without rounding.
     */
    public final String formatWindSpeed(int windUnit, @NotNull WindBean windBean) {
        switch (windUnit) {
            case 0: {
                return String.valueOf(windBean.getSpeedByKmh());
            }
            case 1: {
                return String.valueOf(windBean.getSpeedByMph());
            }
            case 3: {
                return String.valueOf(windBean.getSpeedByKt());
            }
            default: {
                return String.valueOf(windBean.getSpeedByMs());
            }
        }
    }

    /**
     * Code 0 keeps the stored string as is, e.g. "12.5" becomes "12.5°". Any other code parses the
     * string, converts it and rounds, so a converted 50.4 shows as "50°". A non-numeric string
     * throws NumberFormatException, which the caller's catch absorbs.
     */
    public final String formatTemperature(@NotNull WFUnitValueBean valueBean) {
        int tempType = AppSettings.INSTANCE.getTempUnitType();
        if ((tempType == 0)) {
            return valueBean.getValue() + '\u00b0';
        }
        float value = WFUnits.INSTANCE.celsiusToFahrenheit(Float.valueOf(valueBean.getValue()).floatValue());
        return Math.round(value) + "\u00b0";
    }

    /**
     * The cases match formatDistance, so 0, 1 and the default describe the same unit in both
     * methods.
     */
    public final String getDistanceUnitLabel(int unitType) {
        String distanceValue;
        switch (unitType) {
            case 0: {
                distanceValue = getString(R.string.dr);
                return distanceValue;
            }
            case 1: {
                distanceValue = getString(R.string.eh);
                return distanceValue;
            }
            default: {
                distanceValue = getString(R.string.dw);
                return distanceValue;
            }
        }
    }

    /**
     * The cases mirror formatWindSpeed: 0, 1, 3 and a default that also covers 2.
     */
    public final String getSpeedUnitLabel(int unitType) {
        String speedValue;
        switch (unitType) {
            case 0: {
                speedValue = getString(R.string.ds);
                return speedValue;
            }
            case 1: {
                speedValue = getString(R.string.ev);
                return speedValue;
            }
            case 3: {
                speedValue = getString(R.string.dt);
                return speedValue;
            }
            default: {
                speedValue = getString(R.string.ew);
                return speedValue;
            }
        }
    }

    /**
     * Code 0 shows the stored string unchanged. Code 1 converts and prints one decimal in the
     * device locale, e.g. 3.14159 gives "3.1", or "3,1" where the comma is the decimal mark. Any
     * other code converts and prints with %d, which takes only an integral value and shows no
     * decimals.
     */
    public final String formatDistance(int distanceUnit, @NotNull WFUnitValueBean unitValueBean) {
        String distanceValue;
        switch (distanceUnit) {
            case 0: {
                distanceValue = unitValueBean.getValue();
                break;
            }
            case 1: {
                Locale locale = Locale.getDefault();
                Object[] objArr = new Object[]{WFUnits.INSTANCE.km2mi(Float.valueOf(unitValueBean.getValue()).floatValue())};
                distanceValue = String.format(locale, "%.1f", Arrays.copyOf(objArr, objArr.length));
                break;
            }
            default: {
                Locale locale = Locale.getDefault();
                Object[] objArr = new Object[]{WFUnits.INSTANCE.km2m(Float.valueOf(unitValueBean.getValue()).floatValue())};
                distanceValue = String.format(locale, "%d", Arrays.copyOf(objArr, objArr.length));
                break;
            }
        }

        return distanceValue;
    }

    /**
     * No setup is needed; all work happens in onCreate and onActivityCreated.
     */
    @Override
    public void onInitialize() {
    }

    /**
     * Needs model from onCreate and the inflated view from onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The adapter is created before buildItems runs, but it is attached only after the
            // items build, so a throwing row leaves the list empty.
            adapter = new HourlyDetailAdapter();
            adapter.setItems(buildItems());
            ((RecyclerView) getView().findViewById(ResourceIds.ViewIds.recycler_view)).setAdapter(adapter);
            ((ImageView) getView().findViewById(ResourceIds.ViewIds.img_weather_icon))
                    .setImageResource(WeatherIconMapper2.INSTANCE.getStyledIconMipmap(
                            model.getWeatherIcon(), model.isDaylight()
                    ));

            // Code 0 uses the Celsius fields and any other code the Fahrenheit ones, both rounded,
            // e.g. 21.6 shows "22°". The feel line puts the R.string.f label before the number.
            int tempUnitType = AppSettings.INSTANCE.getTempUnitType();

            if (tempUnitType == 0) {
                ((TextView) getView().findViewById(ResourceIds.ViewIds.tv_temp)).setText(String.format(Locale.getDefault(), "%d\u00b0",
                        Math.round(model.getTempC())));
                ((TextView) getView().findViewById(ResourceIds.ViewIds.tv_feel_temp)).setText(
                        String.format(Locale.getDefault(), "%s %d\u00b0", getString(R.string.f),
                                Math.round(model.getRealFeelTempC())));
            } else {
                ((TextView) getView().findViewById(ResourceIds.ViewIds.tv_temp)).setText(String.format(Locale.getDefault(), "%d\u00b0",
                        Math.round(model.getTempF())));
                ((TextView) getView().findViewById(ResourceIds.ViewIds.tv_feel_temp)).setText(
                        String.format(Locale.getDefault(), "%s %d\u00b0", getString(R.string.f),
                                Math.round(model.getRealFeelTempF())));
            }
            ((AppCompatTextView) getView().findViewById(ResourceIds.ViewIds.tv_weather_desc))
                    .setText(model.getIconPhrase());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            // Falls back to the device zone when no zone was passed or it yields none.
            TimeZone timeZone = (this.timeZone == null ? null : this.timeZone.getTimeZone());
            if (timeZone == null) {
                timeZone = TimeZone.getDefault();
            }
            String dateStr;
            // Code 0 puts the day first and any other code the month first; both end with two
            // spaces and the day name.
            if (AppSettings.INSTANCE.getDateFormatType() == 0) {
                dateStr = TimeUtils.INSTANCE.getFormatDate(model.getEpochDateMillies(), "dd/MM  EE", timeZone);
            } else {
                dateStr = TimeUtils.INSTANCE.getFormatDate(model.getEpochDateMillies(), "MM/dd  EE", timeZone);
            }
            // The 12-hour clock adds an AM/PM marker, e.g. "3:05 PM". In both branches the text is
            // the time, one space, then dateStr.
            if (TimeUtils.INSTANCE.isTimeFormat12()) {
                ((MaterialTextView) getView().findViewById(ResourceIds.ViewIds.tv_date)).setText(new StringBuilder()
                        .append(TimeUtils.INSTANCE.getFormatDate(model.getEpochDateMillies(), "h:mm a", timeZone))
                        .append(' ')
                        .append(dateStr)
                        .toString()
                );
            } else {
                ((MaterialTextView) getView().findViewById(ResourceIds.ViewIds.tv_date)).setText(new StringBuilder()
                        .append(TimeUtils.INSTANCE.getFormatDate(model.getEpochDateMillies(), "HH:mm", timeZone))
                        .append(' ')
                        .append(dateStr)
                        .toString());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Arguments are required. Without them the activity is finished and model stays null. A
     * missing "data" parcel throws here, outside any catch.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            finishActivity();
            return;
        }
        model = Objects.requireNonNull(bundle.getParcelable("data"));
        timeZone = bundle.getParcelable("timezone");
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ei, container, false);
    }
}
