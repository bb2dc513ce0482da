/*
 * Shows one weather entry's figures (rounded high and low temperature, a condition icon, a bold
 * precipitation percentage, moon phase, and sun and moon rise and set times) in views bound from
 * its layout. The model arrives as a Parcelable argument put in by newInstance, is read back in
 * onCreate, and drives every view update in onViewCreated, which does nothing when the model is
 * null. Temperature and wind units come from AppSettings, so the same model shows differently
 * under other settings.
 */
package com.jalreren.tool.apps.weather.fetures.view.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.fetures.base.BaseFragment;
import com.jalreren.tool.apps.weather.fetures.common.utils.DateFormatter;
import com.jalreren.tool.apps.weather.fetures.common.utils.MoonPhaseUtils;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.view.widget.SunMoonRiseSetView;

import java.text.DecimalFormat;
import java.util.Locale;

public class HourWeatherFragment extends BaseFragment {

    /**
     * Set once in onCreate from the arguments; null when newInstance was given null.
     */
    private WFWeatherModel weatherModel;

    @BindView(R.id.tv_max_temp)
    TextView tvMaxTemp;
    @BindView(R.id.tv_min_temp)
    TextView tvMinTemp;
    @BindView(R.id.lottie_weather_day)
    ImageView lottieWeatherDay;
    @BindView(R.id.tv_day_weather_desc)
    TextView tvDayWeatherDesc;
    @BindView(R.id.tv_feel_temp)
    TextView tvFeelTempDay;

    @BindView(R.id.tv_wind)
    TextView tvWindDay;


    @BindView(R.id.tv_precipitation)
    TextView tv_precipitation;


    @BindView(R.id.tv_day_rain)
    TextView tv_day_rain;

    @BindView(R.id.tv_night_rain)
    TextView tv_night_rain;


    @BindView(R.id.lottie_weather_night)
    ImageView lottieWeatherNight;
    @BindView(R.id.tv_night_weather_desc)
    TextView tvNightWeatherDesc;
    @BindView(R.id.tv_feel_temp_night)
    TextView tvFeelTempNight;


    @BindView(R.id.tv_wind_night)
    TextView tvWindNight;


    @BindView(R.id.tv_precipitation_night)
    TextView tv_precipitation_night;

    @BindView(R.id.img_moon_phase)
    ImageView imgMoonPhase;
    @BindView(R.id.tv_moon_phase_desc)
    TextView tvMoonPhase;
    @BindView(R.id.ly_moon_phase)
    View lyMoonPhase;
    @BindView(R.id.tv_sunrise_time)
    TextView tvSunrise;
    @BindView(R.id.tv_sunset_time)
    TextView tvSunset;
    @BindView(R.id.ly_sun)
    View lySun;
    @BindView(R.id.ly_sun_moon)
    View lySunMoon;
    @BindView(R.id.view_sun)
    SunMoonRiseSetView viewSun;
    @BindView(R.id.view_moon)
    SunMoonRiseSetView viewMoon;

    /**
     * The fragment must be created through this method: onCreate reads its arguments without a
     * null check and looks up the same key used here.
     */
    public static HourWeatherFragment newInstance(WFWeatherModel weatherModel) {
        HourWeatherFragment fragment = new HourWeatherFragment();
        Bundle args = new Bundle();
        args.putParcelable("INTENT_KEY_DATA", weatherModel);
        fragment.setArguments(args);
        return fragment;
    }


    // The wind text is built but an empty text is shown.
    private SpannableString buildWindText() {
        String wind = getString(R.string.wind);
        String windGust = getString(R.string.windgust);
        String uv = getString(R.string.uv_);
        String source = weatherModel.getWindDegrees() + " " + formatWindSpeed(getContext(), weatherModel.getWindSpeed());


        return new SpannableString("");
    }


    private SpannableString buildNightWindText() {
        String wind = getString(R.string.wind);
        String windGust = getString(R.string.windgust);


        return new SpannableString("");
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in newInstance; a different key yields null and
        // leaves the screen unfilled.
        weatherModel = getArguments().getParcelable("INTENT_KEY_DATA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.wf_fragment_daily_weather, container, false);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (weatherModel != null) {

            // A setting of 1 picks the *Fah getters and any other value the plain ones; Math.round
            // rounds half up, so 23.5 shows as "24°" and -0.5 as "0°".
            if (AppSettings.getTemperatureUnit() == 1) {
                tvMaxTemp.setText(Math.round(weatherModel.getTempMaxFah()) + "°");
                tvMinTemp.setText(Math.round(weatherModel.getTempMinFah()) + "°");
            } else {
                tvMaxTemp.setText(Math.round(weatherModel.getTempMax()) + "°");
                tvMinTemp.setText(Math.round(weatherModel.getTempMin()) + "°");
            }

            // The icon load is skipped when there is no icon or no bound view; dontAnimate turns
            // off Glide's fade-in.
            if (weatherModel.getWeatherNewIcon() != null && lottieWeatherDay != null) {
                Glide.with(getContext()).load(weatherModel.getWeatherNewIcon())
                        .dontAnimate()
                        .into(lottieWeatherDay);
            }


            String feel_like_max = getString(R.string.feel_like_max);
            String feel_like_min = getString(R.string.feel_like_min);

            tvWindDay.setText(buildWindText());
            tvWindNight.setText(buildNightWindText());

            // The cast truncates toward zero, so a value of 0.456 becomes 45.6 and then 45.
            tv_precipitation.setText(buildPrecipitationText((int) (weatherModel.getPrecip() * 100)));

            // TextUtils.isEmpty is true for both null and "", so either hides the whole moon phase
            // block.
            if (!TextUtils.isEmpty(weatherModel.getMoonPhaseDesc())) {
                lyMoonPhase.setVisibility(View.VISIBLE);
                imgMoonPhase.setImageResource(MoonPhaseUtils.getMoonPhaseIcon(getContext(), weatherModel.getMoonPhaseDesc()));
                tvMoonPhase.setText(MoonPhaseUtils.getMoonPhaseName(getContext(), weatherModel.getMoonPhaseDesc()));
            } else {
                lyMoonPhase.setVisibility(View.GONE);
            }

            // A positive moonrise picks the animated sun and moon panel; zero or below falls back
            // to the plain sunrise and sunset text, and only one of the two panels stays visible.
            if (weatherModel.getMoonrise() > 0) {
                lySun.setVisibility(View.GONE);
                lySunMoon.setVisibility(View.VISIBLE);
                viewSun.setTimes(0, weatherModel.getSunrise(), weatherModel.getSunset(), weatherModel.getTimeZoneModel());
                viewSun.startAnimation();
                viewMoon.setTimes(1, weatherModel.getMoonrise(), weatherModel.getMoonset(), weatherModel.getTimeZoneModel());
                viewMoon.startAnimation();
            } else {
                lySun.setVisibility(View.VISIBLE);
                lySunMoon.setVisibility(View.GONE);
                // Read as date patterns, 18:05 shows as "6:05 PM" in 12-hour mode and as "18:05"
                // otherwise.
                String timeFormat = DateFormatter.is12HourFormat() ? "h:mm a" : "HH:mm";
                tvSunrise.setText(DateFormatter.formatTime(weatherModel.getSunrise(), timeFormat, weatherModel.getTimeZoneModel()));
                tvSunset.setText(DateFormatter.formatTime(weatherModel.getSunset(), timeFormat, weatherModel.getTimeZoneModel()));
            }
        }

    }


    // Shows the precipitation percentage in bold after its label.
    private SpannableString buildPrecipitationText(int precipitation) {
        String precip = getString(R.string.precipitation);
        String result = String.format(Locale.getDefault(), "%1$s %2$s", precip, precipitation + "%");
        SpannableString spannableString = new SpannableString(result);
        // Traced with label "Precipitation" and 45: result is "Precipitation 45%", start 14, end
        // 17. indexOf finds the first match, so if the label itself contained "45%" that earlier
        // copy would be bolded.
        int start = result.indexOf(precipitation + "%");
        int end = result.indexOf(precipitation + "%") + (precipitation + "%").length();
        // A missing match gives start -1 and skips the span, leaving plain text.
        if (start >= 0 && end >= 0 && start < end) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the number out
            // of the bold style.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    // Formats the wind speed in the unit chosen in the settings; the raw value is in m/s.
    private String formatWindSpeed(Context context, float windSpeed) {
        // "0.0" always gives one decimal and at least one integer digit, e.g. 12 becomes "12.0",
        // using the default locale's decimal separator and half-even rounding.
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // Units 0 to 2 fill a format string resource with the number, while 3 and 4 append the
        // unit text after a space.
        switch (AppSettings.getWindSpeedUnit()) {
            case 0:
                return context.getString(R.string.wind_speed_unit_kmh_format, decimalFormat.format(MoonPhaseUtils.toKmh(windSpeed)));
            case 1:
                return context.getString(R.string.wind_speed_unit_mph_format, decimalFormat.format(MoonPhaseUtils.toMph(windSpeed)));
            case 2:
                return context.getString(R.string.wind_speed_unit_ms_format, decimalFormat.format(windSpeed));
            case 3:
                return decimalFormat.format(MoonPhaseUtils.toKnots(windSpeed)) + " " + context.getString(R.string.kt);
            case 4:
                return decimalFormat.format(MoonPhaseUtils.toFth(windSpeed)) + " " + context.getString(R.string.fth);
            // Any unit value other than 0 to 4 falls back to km/h, the same output as case 0.
            default:
                return context.getString(R.string.wind_speed_unit_kmh_format, decimalFormat.format(MoonPhaseUtils.toKmh(windSpeed)));
        }
    }

}
