/*
 * Binds every @BindView field of HourWeatherFragment by looking up each id under a given view tree
 * and storing the view in the matching field, then clears those fields again in unbind. One target
 * is held from construction until the first unbind, and any later unbind throws. Every listed id
 * must be present under the root passed in, or construction throws.
 */
package com.jalreren.tool.apps.weather.fetures.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.view.widget.SunMoonRiseSetView;

public class HourWeatherFragment_ViewBinding implements Unbinder {
    private HourWeatherFragment target;

    /**
     * Must run on the main thread; source must already contain the full layout.
     */
    @UiThread
    public HourWeatherFragment_ViewBinding(HourWeatherFragment target, View source) {
        this.target = target;

        // Each lookup matches an @BindView id on the fragment, e.g. R.id.tv_wind fills tvWindDay;
        // the quoted field name appears only in error messages.
        target.tvMaxTemp = Utils.findRequiredViewAsType(source, R.id.tv_max_temp, "field 'tvMaxTemp'", TextView.class);
        target.tvMinTemp = Utils.findRequiredViewAsType(source, R.id.tv_min_temp, "field 'tvMinTemp'", TextView.class);
        target.lottieWeatherDay = Utils.findRequiredViewAsType(source, R.id.lottie_weather_day, "field 'lottieWeatherDay'", ImageView.class);
        target.tvDayWeatherDesc = Utils.findRequiredViewAsType(source, R.id.tv_day_weather_desc, "field 'tvDayWeatherDesc'", TextView.class);
        target.tvFeelTempDay = Utils.findRequiredViewAsType(source, R.id.tv_feel_temp, "field 'tvFeelTempDay'", TextView.class);
        target.tvWindDay = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWindDay'", TextView.class);
        target.tv_precipitation = Utils.findRequiredViewAsType(source, R.id.tv_precipitation, "field 'tv_precipitation'", TextView.class);

        // Required like the rest: a layout without tv_day_rain or tv_night_rain makes this
        // constructor throw.
        target.tv_day_rain = Utils.findRequiredViewAsType(source, R.id.tv_day_rain, "field 'tv_day_rain'", TextView.class);
        target.tv_night_rain = Utils.findRequiredViewAsType(source, R.id.tv_night_rain, "field 'tv_night_rain'", TextView.class);



        target.lottieWeatherNight = Utils.findRequiredViewAsType(source, R.id.lottie_weather_night, "field 'lottieWeatherNight'", ImageView.class);
        target.tvNightWeatherDesc = Utils.findRequiredViewAsType(source, R.id.tv_night_weather_desc, "field 'tvNightWeatherDesc'", TextView.class);
        target.tvFeelTempNight = Utils.findRequiredViewAsType(source, R.id.tv_feel_temp_night, "field 'tvFeelTempNight'", TextView.class);

        target.tvWindNight = Utils.findRequiredViewAsType(source, R.id.tv_wind_night, "field 'tvWindNight'", TextView.class);

        target.tv_precipitation_night = Utils.findRequiredViewAsType(source, R.id.tv_precipitation_night, "field 'tv_precipitation_night'", TextView.class);

        target.imgMoonPhase = Utils.findRequiredViewAsType(source, R.id.img_moon_phase, "field 'imgMoonPhase'", ImageView.class);
        target.tvMoonPhase = Utils.findRequiredViewAsType(source, R.id.tv_moon_phase_desc, "field 'tvMoonPhase'", TextView.class);
        // Container views are fetched untyped, so only their presence is checked; the fragment
        // switches their visibility.
        target.lyMoonPhase = Utils.findRequiredView(source, R.id.ly_moon_phase, "field 'lyMoonPhase'");
        target.tvSunrise = Utils.findRequiredViewAsType(source, R.id.tv_sunrise_time, "field 'tvSunrise'", TextView.class);
        target.tvSunset = Utils.findRequiredViewAsType(source, R.id.tv_sunset_time, "field 'tvSunset'", TextView.class);
        target.lySun = Utils.findRequiredView(source, R.id.ly_sun, "field 'lySun'");
        target.lySunMoon = Utils.findRequiredView(source, R.id.ly_sun_moon, "field 'lySunMoon'");
        // Both must be SunMoonRiseSetView instances, since the fragment calls setTimes and
        // startAnimation on them.
        target.viewSun = Utils.findRequiredViewAsType(source, R.id.view_sun, "field 'viewSun'", SunMoonRiseSetView.class);
        target.viewMoon = Utils.findRequiredViewAsType(source, R.id.view_moon, "field 'viewMoon'", SunMoonRiseSetView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HourWeatherFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same fields the constructor set, so none of the fragment's views is still
        // held through them.
        target.tvMaxTemp = null;
        target.tvMinTemp = null;
        target.lottieWeatherDay = null;
        target.tvDayWeatherDesc = null;
        target.tvFeelTempDay = null;
        target.tvWindDay = null;
        target.tv_precipitation = null;
        target.tv_day_rain = null;
        target.tv_night_rain = null;
        target.lottieWeatherNight = null;
        target.tvNightWeatherDesc = null;
        target.tvFeelTempNight = null;
        target.tvWindNight = null;
        target.tv_precipitation_night = null;
        target.imgMoonPhase = null;
        target.tvMoonPhase = null;
        target.lyMoonPhase = null;
        target.tvSunrise = null;
        target.tvSunset = null;
        target.lySun = null;
        target.lySunMoon = null;
        target.viewSun = null;
        target.viewMoon = null;
    }
}
