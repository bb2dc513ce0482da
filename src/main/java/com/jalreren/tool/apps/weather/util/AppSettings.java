package com.jalreren.tool.apps.weather.util;

import android.content.Context;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;

/**
 * The legacy drawer's settings: each unit or format is the position in its array resource, kept
 * in the app's one settings store, so the weather pages and the new app read the same choice.
 */
public class AppSettings {
    private static final String KEY_ELEVATION_UNIT = "key_elevation_unit";
    private static final String KEY_LOCATION_TYPE = "key_location_type";
    private static final String KEY_PRECIPITATION_ENABLED = "key_precipitation_enabled";

    private static com.jalreren.tool.apps.weather.settings.AppSettings settings() {
        return com.jalreren.tool.apps.weather.settings.AppSettings.INSTANCE;
    }

    public static int getTempUnit() {
        return settings().getTempUnitType();
    }

    public static void setTempUnit(int unit) {
        settings().setTempUnitType(unit);
    }

    public static int getWindUnit() {
        return settings().getWindUnitType();
    }

    public static void setWindUnit(int unit) {
        settings().setWindUnitType(unit);
    }

    public static int getPressureUnit() {
        return settings().getPressureType();
    }

    public static void setPressureUnit(int unit) {
        settings().setPressureType(unit);
    }

    public static int getPrecipitationUnit() {
        return settings().getPrecipitationType();
    }

    public static void setPrecipitationUnit(int unit) {
        settings().setPrecipitationType(unit);
    }

    public static int getVisibilityUnit() {
        return settings().getVisibilityUnitType();
    }

    public static void setVisibilityUnit(int unit) {
        settings().setVisibilityUnitType(unit);
    }

    public static int getElevationUnit() {
        return PrefsHelper.getInt(WeatherApplication.getInstance(), KEY_ELEVATION_UNIT, 0);
    }

    public static void setElevationUnit(int unit) {
        PrefsHelper.putInt(WeatherApplication.getInstance(), KEY_ELEVATION_UNIT, unit);
    }

    public static int getUpdateInterval() {
        return com.jalreren.tool.apps.weather.common.AppSettings.getUpdateInterval();
    }

    public static void setUpdateInterval(int index) {
        com.jalreren.tool.apps.weather.common.AppSettings.setUpdateInterval(index);
    }

    public static int getHourFormat() {
        return settings().getTimeFormatType();
    }

    public static void setHourFormat(int format) {
        settings().setTimeFormatType(format);
    }

    public static int getDateFormat() {
        return settings().getDateFormatType();
    }

    public static void setDateFormat(int format) {
        settings().setDateFormatType(format);
    }

    public static String getPressureLabel(Context context) {
        return label(context, R.array.array_pressure_unit, getPressureUnit());
    }

    public static String getPrecipitationLabel(Context context) {
        return label(context, R.array.array_precipitation_unit, getPrecipitationUnit());
    }

    public static String getVisibilityLabel(Context context) {
        return label(context, R.array.array_visibility_unit, getVisibilityUnit());
    }

    public static String getElevationLabel(Context context) {
        return label(context, R.array.array_elevation_unit, getElevationUnit());
    }

    public static String getIntervalLabel(Context context) {
        return label(context, R.array.array_update_interval, getUpdateInterval());
    }

    public static String getHourFormatLabel(Context context) {
        return label(context, R.array.array_format_hour, getHourFormat());
    }

    public static String getDateFormatLabel(Context context) {
        return label(context, R.array.array_format_date, getDateFormat());
    }

    private static String label(Context context, int array, int position) {
        String[] labels = context.getResources().getStringArray(array);
        return labels[Math.max(0, Math.min(position, labels.length - 1))];
    }

    public static boolean isBriefingEnabled() {
        return settings().isDailyWeather();
    }

    public static void setBriefingEnabled(boolean enabled) {
        settings().setDailyWeather(enabled);
    }

    /** 0: the default page follows the device location; 1: a chosen city. */
    public static void setLocationMode(int mode) {
        PrefsHelper.putInt(WeatherApplication.getInstance(), KEY_LOCATION_TYPE, mode);
    }

    public static void setPrecipitationEnabled(boolean enabled) {
        PrefsHelper.putBoolean(WeatherApplication.getInstance(), KEY_PRECIPITATION_ENABLED, enabled);
    }

    public static boolean isAdRemoved() {
        return com.jalreren.tool.apps.weather.common.AppSettings.isAdRemoved();
    }

    public static boolean isAdFree() {
        return com.jalreren.tool.apps.weather.common.AppSettings.isAdFree();
    }

    public static class CacheStatus {
        public static boolean isNotificationEnabled() {
            return com.jalreren.tool.apps.weather.common.AppSettings.CacheStatus.isNotificationEnabled();
        }

        public static void setNotificationEnabled(boolean enabled) {
            com.jalreren.tool.apps.weather.common.AppSettings.CacheStatus.setNotificationEnabled(enabled);
        }
    }
}
