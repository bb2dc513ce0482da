/*
 * Fills a card of current conditions: humidity, pressure, UV index and dew point, plus visibility
 * and elevation for version 3 models. Values are shown in the units chosen in AppSettings. The
 * constructor sets a sized icon on each label once. bindWeather writes every value and sets the
 * click listener that opens the daily detail screen. bindUvIndex can then overwrite only the UV
 * value with data from a separate UV model.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils;
import com.jalreren.tool.apps.weather.fetures.common.utils.MoonPhaseUtils;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFUvIndexModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherDailyModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.proxy.WeatherModelV3Proxy;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFDailyDetailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class WeatherDetailHolder extends BaseHolder {

    @BindView(R.id.tv_hum)
    TextView tvHum;
    @BindView(R.id.tv_hum_value)
    TextView tvHumValue;
    @BindView(R.id.tv_pressure)
    TextView tvPressure;
    @BindView(R.id.tv_pressure_value)
    TextView tvPressureValue;
    @BindView(R.id.tv_pressure_unit_value)
    TextView tv_pressure_unit_value;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_uv)
    TextView tvUV;
    @BindView(R.id.tv_uv_value)
    TextView tvUVValue;
    @BindView(R.id.tv_dew_point)
    TextView tv_dew_point;
    @BindView(R.id.tv_dew_point_value)
    TextView tv_dew_point_value;
    @BindView(R.id.tv_dew_point_unit)
    TextView tv_dew_point_unit;
    @BindView(R.id.tv_elevation)
    TextView tv_elevation;
    @BindView(R.id.tv_elevation_value)
    TextView tv_elevation_value;
    @BindView(R.id.tv_elevation_unit)
    TextView tv_elevation_unit;
    @BindView(R.id.tv_visibility)
    TextView tv_visibility;
    @BindView(R.id.tv_visibility_value)
    TextView tv_visibility_value;
    @BindView(R.id.tv_visibility_unit)
    TextView tv_visibility_unit;

    /**
     * Always shows exactly one decimal: 3 becomes "3.0" and 12.34 becomes "12.3".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");

    public WeatherDetailHolder(View v) {
        super(v);
        try {
            Context context = v.getContext();
            initViews();
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_wet);
            if (drawable != null) {
                // setCompoundDrawables uses the drawable's own bounds, so each icon is sized
                // first. Without this, the icon would not show at the intended size. Sizes differ
                // per icon, from 16 to 24 dp.
                drawable.setBounds(0, 0, DensityUtils.dp2px(context, 18), DensityUtils.dp2px(context, 18));
                tvHum.setCompoundDrawables(drawable, null, null, null);
            }
            Drawable dw_p = ContextCompat.getDrawable(context, R.mipmap.icon_pressure);
            if (dw_p != null) {
                dw_p.setBounds(0, 0, DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20));
                tvPressure.setCompoundDrawables(dw_p, null, null, null);
            }
            Drawable dw_uv = ContextCompat.getDrawable(context, R.mipmap.icon_uvindex);
            if (dw_uv != null) {
                dw_uv.setBounds(0, 0, DensityUtils.dp2px(context, 24), DensityUtils.dp2px(context, 24));
                tvUV.setCompoundDrawables(dw_uv, null, null, null);
            }
            Drawable dewDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_dew_point);
            if (dewDrawable != null) {
                dewDrawable.setBounds(0, 0, DensityUtils.dp2px(context, 24), DensityUtils.dp2px(context, 24));
                tv_dew_point.setCompoundDrawables(dewDrawable, null, null, null);
            }
            Drawable elevationDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_elevation);
            if (elevationDrawable != null) {
                tv_elevation.setCompoundDrawablePadding(DensityUtils.dp2px(context, 8));
                elevationDrawable.setBounds(0, 0, DensityUtils.dp2px(context, 18), DensityUtils.dp2px(context, 18));
                tv_elevation.setCompoundDrawables(elevationDrawable, null, null, null);
            }
            Drawable visibilityDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_visibility);
            if (visibilityDrawable != null) {
                tv_visibility.setCompoundDrawablePadding(DensityUtils.dp2px(context, 8));
                visibilityDrawable.setBounds(0, 0, DensityUtils.dp2px(context, 16), DensityUtils.dp2px(context, 16));
                tv_visibility.setCompoundDrawables(visibilityDrawable, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here skips the underlined "more" label below when any icon step fails.
            return;
        }
        try {
            // This step is guarded separately, so a failure here is ignored and leaves the icons
            // in place.
            tv_more.setText(Html.fromHtml("<u>" + WeatherApplication.getInstance().getString(R.string.str_more) + "<u/>"));
        } catch (Exception ignored) {
        }

    }

    public void bindWeather(WFWeatherModel weather, WFWeatherDailyModel daily, boolean today, WFTimeZoneModel timeZoneModel) {
        // A null model leaves the previous values and click listener untouched.
        if (weather == null) {
            return;
        }
        reset();

        tvHumValue.setText(String.valueOf(weather.getHumidity()));
        tvPressureValue.setText(AppSettings.formatPressure(weather.getPressure()));
        tv_pressure_unit_value.setText(AppSettings.getPressureUnit(itemView.getContext()));
        // Math.round rounds to the nearest whole number with halves up, so a UV value of 5.5 is
        // shown as "6".
        tvUVValue.setText(String.valueOf(Math.round(weather.getUvIndexValue())));

        // Temperature unit 0 selects Celsius and the metric dew point. Any other value selects
        // Fahrenheit and the imperial dew point.
        tv_dew_point_unit.setText(AppSettings.getTemperatureUnit() == 0 ? R.string.celsius : R.string.fahrenheit);
        String dewPointStr = String.valueOf(AppSettings.getTemperatureUnit() == 0 ? weather.getDewPointMetricValue() : weather.getDewPointImperialValue());
        tv_dew_point_value.setText(dewPointStr);


        // Both checks are needed before the cast. Any other model shows the "none" text for
        // visibility and elevation, with empty units.
        if (weather.getVersion() == 3 && weather instanceof WeatherModelV3Proxy) {
            WeatherModelV3Proxy weatherV3 = (WeatherModelV3Proxy) weather;
            // Visibility is a string parsed with Float.valueOf and converted from kilometres. For
            // example, "10" is shown as "10.0" with unit 0. A unit value outside 0 to 2 leaves the
            // previous visibility text.
            switch (AppSettings.getVisibilityUnit()) {
                case 0://Km
                    tv_visibility_value.setText(decimalFormat.format(Float.valueOf(weatherV3.getVisibility())));
                    tv_visibility_unit.setText(R.string.km);
                    break;
                case 1://miles
                    tv_visibility_value.setText(decimalFormat.format(MoonPhaseUtils.kmToMiles(Float.valueOf(weatherV3.getVisibility()))));
                    tv_visibility_unit.setText(R.string.mile);
                    break;
                case 2://Meter
                    tv_visibility_value.setText(decimalFormat.format(MoonPhaseUtils.kmToMeters(Float.valueOf(weatherV3.getVisibility()))));
                    tv_visibility_unit.setText(R.string.m);
                    break;
            }
            // Only unit 1 converts metres to feet and formats the result. Every other value falls
            // through to case 0, which shows the elevation string as received, without formatting.
            switch (AppSettings.getElevationUnit()) {
                case 1:
                    tv_elevation_value.setText(decimalFormat.format(MoonPhaseUtils.metersToFeet(Float.valueOf(weatherV3.getElevation()))));
                    tv_elevation_unit.setText(R.string.ft);
                    break;
                default:
                case 0:
                    tv_elevation_value.setText(weatherV3.getElevation());
                    tv_elevation_unit.setText(R.string.m);
                    break;
            }
        } else {
            tv_elevation_value.setText(R.string.none);
            tv_visibility_value.setText(R.string.none);
            tv_elevation_unit.setText("");
            tv_visibility_unit.setText("");
        }
        // The click does nothing unless the daily model has a non-empty weather list. It then
        // opens the daily detail screen at position 0.
        itemView.setOnClickListener(v -> {
            if (daily == null) {
                return;
            }
            if (daily.getWeathers() == null || daily.getWeathers().isEmpty()) {
                return;
            }
            Analytics.logEvent("WeatherDetailHolderClickMore");
            WFDailyDetailActivity.start((Activity) itemView.getContext(), 0, (ArrayList) daily.getWeathers(), today, timeZoneModel);
        });
    }

    public void bindUvIndex(WFUvIndexModel uvIndexModel) {
        // Writes over the UV value set by bindWeather. uvIndexModel must not be null, because no
        // null check is made.
        tvUVValue.setText(String.valueOf(Math.round(uvIndexModel.getData())));
    }
}
