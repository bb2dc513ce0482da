/*
 * Connects a DailyWeatherFragment to the views of a layout by writing each view found under a
 * resource id into a field of that fragment, and undoes this later. The constructor does all
 * lookups at once against the given root view, and unbind nulls the same fields so the fragment
 * stops holding those views. The single target field is the shared state: the constructor sets it
 * and the first unbind clears it, which makes any later unbind throw. Construction must come
 * before unbind, and every listed id must exist under the root view.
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

/**
 * Each instance serves one fragment and one view tree, and unbind cannot be reversed, so a fresh
 * view tree needs a fresh instance.
 */
public class DailyWeatherFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as its already-cleared
     * marker.
     */
    private DailyWeatherFragment target;

    /**
     * Must run on the main thread, since Android views may only be touched there; source is the
     * root to search and must already hold the whole layout.
     */
    @UiThread
    public DailyWeatherFragment_ViewBinding(DailyWeatherFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType looks the id up under source and throws IllegalStateException
        // naming the quoted field when the view is absent or not of the given class, so one
        // missing or mistyped id stops the whole binding. Assignments run top to bottom, so fields
        // above a failing lookup are already set.
        target.tv_temp_value = Utils.findRequiredViewAsType(source, R.id.tv_temp_value, "field 'tv_temp_value'", TextView.class);
        target.tv_temp_value_night = Utils.findRequiredViewAsType(source, R.id.tv_temp_value_night, "field 'tv_temp_value_night'", TextView.class);
        target.tvMaxTemp = Utils.findRequiredViewAsType(source, R.id.tv_max_temp, "field 'tvMaxTemp'", TextView.class);
        target.tvMinTemp = Utils.findRequiredViewAsType(source, R.id.tv_min_temp, "field 'tvMinTemp'", TextView.class);
        target.tvMaxTemp_night = Utils.findRequiredViewAsType(source, R.id.tv_max_temp_night, "field 'tvMaxTemp_night'", TextView.class);
        target.tvMinTemp_night = Utils.findRequiredViewAsType(source, R.id.tv_min_temp_night, "field 'tvMinTemp_night'", TextView.class);
        // The view under lottie_weather_day must be an ImageView or a subclass of it; any other
        // class fails the type check.
        target.lottieWeatherDay = Utils.findRequiredViewAsType(source, R.id.lottie_weather_day, "field 'lottieWeatherDay'", ImageView.class);
        target.tvDayWeatherDesc = Utils.findRequiredViewAsType(source, R.id.tv_day_weather_desc, "field 'tvDayWeatherDesc'", TextView.class);
        target.tvFeelTempDay = Utils.findRequiredViewAsType(source, R.id.tv_feel_temp, "field 'tvFeelTempDay'", TextView.class);
        target.tv_jiangshuigailv_value_day = Utils.findRequiredViewAsType(source, R.id.tv_jiangshuigailv_value_day, "field 'tv_jiangshuigailv_value_day'", TextView.class);
        target.lottieWeatherNight = Utils.findRequiredViewAsType(source, R.id.lottie_weather_night, "field 'lottieWeatherNight'", ImageView.class);
        target.tvNightWeatherDesc = Utils.findRequiredViewAsType(source, R.id.tv_night_weather_desc, "field 'tvNightWeatherDesc'", TextView.class);
        target.tvFeelTempNight = Utils.findRequiredViewAsType(source, R.id.tv_feel_temp_night, "field 'tvFeelTempNight'", TextView.class);
        target.tv_jiangshuigailv_value_night = Utils.findRequiredViewAsType(source, R.id.tv_jiangshuigailv_value_night, "field 'tv_jiangshuigailv_value_night'", TextView.class);
        target.imgMoonPhase = Utils.findRequiredViewAsType(source, R.id.img_moon_phase, "field 'imgMoonPhase'", ImageView.class);
        // Ids and field names need not match, e.g. tv_moon_phase_desc fills tvMoonPhase; the
        // quoted text in each call is the field name used only in the error message.
        target.tvMoonPhase = Utils.findRequiredViewAsType(source, R.id.tv_moon_phase_desc, "field 'tvMoonPhase'", TextView.class);
        // findRequiredView checks only that the view exists and returns it as a plain View, so any
        // view class passes here; lySun and lySunMoon below are fetched the same way.
        target.lyMoonPhase = Utils.findRequiredView(source, R.id.ly_moon_phase, "field 'lyMoonPhase'");
        target.tvSunrise = Utils.findRequiredViewAsType(source, R.id.tv_sunrise_time, "field 'tvSunrise'", TextView.class);
        target.tvSunset = Utils.findRequiredViewAsType(source, R.id.tv_sunset_time, "field 'tvSunset'", TextView.class);
        target.lySun = Utils.findRequiredView(source, R.id.ly_sun, "field 'lySun'");
        target.lySunMoon = Utils.findRequiredView(source, R.id.ly_sun_moon, "field 'lySunMoon'");
        // The layout must hold SunMoonRiseSetView instances under both view_sun and view_moon.
        target.viewSun = Utils.findRequiredViewAsType(source, R.id.view_sun, "field 'viewSun'", SunMoonRiseSetView.class);
        target.viewMoon = Utils.findRequiredViewAsType(source, R.id.view_moon, "field 'viewMoon'", SunMoonRiseSetView.class);
        // Day and night values come from separate ids, so the layout must contain both members of
        // each pair, e.g. tv_jiangshuiliang_value and tv_jiangshuiliang_value_night.
        target.tv_jiangshuiliang_value = Utils.findRequiredViewAsType(source, R.id.tv_jiangshuiliang_value, "field 'tv_jiangshuiliang_value'", TextView.class);
        target.tv_jiangshuiliang_value_night = Utils.findRequiredViewAsType(source, R.id.tv_jiangshuiliang_value_night, "field 'tv_jiangshuiliang_value_night'", TextView.class);
        target.tv_humidity_value_day = Utils.findRequiredViewAsType(source, R.id.tv_humidity_value_day, "field 'tv_humidity_value_day'", TextView.class);
        target.tv_humidity_value_night = Utils.findRequiredViewAsType(source, R.id.tv_humidity_value_night, "field 'tv_humidity_value_night'", TextView.class);
        target.tv_uv_value = Utils.findRequiredViewAsType(source, R.id.tv_uv_value, "field 'tv_uv_value'", TextView.class);
        target.tv_wind_cover_value = Utils.findRequiredViewAsType(source, R.id.tv_wind_cover_value, "field 'tv_wind_cover_value'", TextView.class);
        target.tv_wind_cover_value_night = Utils.findRequiredViewAsType(source, R.id.tv_wind_cover_value_night, "field 'tv_wind_cover_value_night'", TextView.class);
        target.tv_wind_speed_value = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed_value, "field 'tv_wind_speed_value'", TextView.class);
        target.tv_wind_speed_value_night = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed_value_night, "field 'tv_wind_speed_value_night'", TextView.class);
        target.tv_wind_from_value = Utils.findRequiredViewAsType(source, R.id.tv_wind_from_value, "field 'tv_wind_from_value'", TextView.class);
        target.tv_wind_from_value_night = Utils.findRequiredViewAsType(source, R.id.tv_wind_from_value_night, "field 'tv_wind_from_value_night'", TextView.class);
        target.tv_wind_gusts_value = Utils.findRequiredViewAsType(source, R.id.tv_wind_gusts_value, "field 'tv_wind_gusts_value'", TextView.class);
        target.tv_wind_gusts_value_night = Utils.findRequiredViewAsType(source, R.id.tv_wind_gusts_value_night, "field 'tv_wind_gusts_value_night'", TextView.class);
        // These ImageView icons and the title TextViews below also come in day and night pairs,
        // each needing its own id in the layout.
        target.iv_jiangshuigailv = Utils.findRequiredViewAsType(source, R.id.iv_jiangshuigailv, "field 'iv_jiangshuigailv'", ImageView.class);
        target.iv_jiangshuigailv_night = Utils.findRequiredViewAsType(source, R.id.iv_jiangshuigailv_night, "field 'iv_jiangshuigailv_night'", ImageView.class);
        target.iv_jiangshuiliang = Utils.findRequiredViewAsType(source, R.id.iv_jiangshuiliang, "field 'iv_jiangshuiliang'", ImageView.class);
        target.iv_jiangshuiliang_night = Utils.findRequiredViewAsType(source, R.id.iv_jiangshuiliang_night, "field 'iv_jiangshuiliang_night'", ImageView.class);
        target.tv_jiangshuigailv_title = Utils.findRequiredViewAsType(source, R.id.tv_jiangshuigailv_title, "field 'tv_jiangshuigailv_title'", TextView.class);
        target.tv_jiangshuigailv_title_night = Utils.findRequiredViewAsType(source, R.id.tv_jiangshuigailv_title_night, "field 'tv_jiangshuigailv_title_night'", TextView.class);
        target.tv_jiangshuiliang_title = Utils.findRequiredViewAsType(source, R.id.tv_jiangshuiliang_title, "field 'tv_jiangshuiliang_title'", TextView.class);
        target.tv_jiangshuiliang_title_night = Utils.findRequiredViewAsType(source, R.id.tv_jiangshuiliang_title_night, "field 'tv_jiangshuiliang_title_night'", TextView.class);
        target.tv_sun_value = Utils.findRequiredViewAsType(source, R.id.tv_sun_value, "field 'tv_sun_value'", TextView.class);
        target.tv_moon_value = Utils.findRequiredViewAsType(source, R.id.tv_moon_value, "field 'tv_moon_value'", TextView.class);
        target.tv_thunderstorm_value_day = Utils.findRequiredViewAsType(source, R.id.tv_thunderstorm_value_day, "field 'tv_thunderstorm_value_day'", TextView.class);
        // A field added to the fragment needs a lookup here and a matching null assignment in
        // unbind; without the first it stays unset, without the second it outlives unbind.
        target.tv_thunderstorm_value_night = Utils.findRequiredViewAsType(source, R.id.tv_thunderstorm_value_night, "field 'tv_thunderstorm_value_night'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyWeatherFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first and the local copy does the remaining work, so this instance
        // counts as unbound as soon as the check passes.
        this.target = null;

        // Fields are nulled in the same order the constructor filled them, and each one filled
        // there appears here.
        target.tv_temp_value = null;
        target.tv_temp_value_night = null;
        target.tvMaxTemp = null;
        target.tvMinTemp = null;
        target.tvMaxTemp_night = null;
        target.tvMinTemp_night = null;
        target.lottieWeatherDay = null;
        target.tvDayWeatherDesc = null;
        target.tvFeelTempDay = null;
        target.tv_jiangshuigailv_value_day = null;
        target.lottieWeatherNight = null;
        target.tvNightWeatherDesc = null;
        target.tvFeelTempNight = null;
        target.tv_jiangshuigailv_value_night = null;
        target.imgMoonPhase = null;
        target.tvMoonPhase = null;
        target.lyMoonPhase = null;
        target.tvSunrise = null;
        target.tvSunset = null;
        target.lySun = null;
        target.lySunMoon = null;
        target.viewSun = null;
        target.viewMoon = null;
        target.tv_jiangshuiliang_value = null;
        target.tv_jiangshuiliang_value_night = null;
        target.tv_humidity_value_day = null;
        target.tv_humidity_value_night = null;
        target.tv_uv_value = null;
        target.tv_wind_cover_value = null;
        target.tv_wind_cover_value_night = null;
        target.tv_wind_speed_value = null;
        target.tv_wind_speed_value_night = null;
        target.tv_wind_from_value = null;
        target.tv_wind_from_value_night = null;
        target.tv_wind_gusts_value = null;
        target.tv_wind_gusts_value_night = null;
        target.iv_jiangshuigailv = null;
        target.iv_jiangshuigailv_night = null;
        target.iv_jiangshuiliang = null;
        target.iv_jiangshuiliang_night = null;
        target.tv_jiangshuigailv_title = null;
        target.tv_jiangshuigailv_title_night = null;
        target.tv_jiangshuiliang_title = null;
        target.tv_jiangshuiliang_title_night = null;
        target.tv_sun_value = null;
        target.tv_moon_value = null;
        target.tv_thunderstorm_value_day = null;
        // From here on every bound field of the fragment is null, so reading one after unbind
        // yields NullPointerException on use.
        target.tv_thunderstorm_value_night = null;
    }
}
