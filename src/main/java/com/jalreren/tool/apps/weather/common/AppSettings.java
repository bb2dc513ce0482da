package com.jalreren.tool.apps.weather.common;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;
import com.jalreren.tool.apps.weather.util.ProStatusStore;

import java.util.Locale;

/**
 * The legacy back end's view of the app's settings. Units, the notification switches and the
 * widget refresh switch are the ones of settings.AppSettings, so both generations of the app read
 * one set of choices; the update interval is kept here, in the same preferences file.
 */
public class AppSettings {
    private static final String KEY_UPDATE_INTERVAL = "key_update_interval";
    private static final String KEY_ELEVATION_UNIT = "key_elevation_unit";
    private static final String KEY_PRECIPITATION_ENABLED = "key_precipitation_enabled";
    private static final String KEY_LOCATION = "key_default_location";
    private static final String KEY_LOCATION_TYPE = "key_location_type";
    private static final String KEY_LOCATION_MODE = "key_location_mode";
    private static final String KEY_PAGERS_LOADED = "key_pagers_loaded";
    private static final int[] UPDATE_INTERVAL_MINUTES = {30, 60, 120, 240};
    private static final String[] PRESSURE_UNITS = {"hPa", "inHg", "mmHg", "mbar", "kPa"};
    private static final String[] WIDGET_PROVIDERS = {"WFCWeatherWidget21", "WFCWeatherWidget42",
            "WFWeatherWidget", "WFWeatherWidgetChristmas", "WFWeatherWidgetChristmasHouse",
            "WFWeatherWidgetSense", "WFWeatherWidgetSmall", "WFWeatherWidgetTransparent",
            "WFWeatherWidgetTransport", "WFMonthCalendarWidget"};

    private static Listener listener;

    /** Told of a changed setting. */
    public interface Listener {
        void onSettingChanged(String key);
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    private static com.jalreren.tool.apps.weather.settings.AppSettings settings() {
        return com.jalreren.tool.apps.weather.settings.AppSettings.INSTANCE;
    }

    private static Context context() {
        return WeatherApplication.getInstance();
    }

    /** Units: 0 metric, 1 imperial (the temperature unit); defValue when never chosen. */
    public static int getUnits(int defValue) {
        int unit = settings().getTempUnitType();
        return unit == -1 ? defValue : unit;
    }

    public static void setUnits(int units) {
        settings().setTempUnitType(units);
        if (listener != null) {
            listener.onSettingChanged("units");
        }
    }

    /**
     * The legacy "language" choice picks the wind speed unit by locale (0 km/h, 1 mph, 2 m/s):
     * it is the wind unit setting.
     */
    public static int getLanguage(int defValue) {
        int unit = settings().getWindUnitType();
        return unit == -1 ? defValue : unit;
    }

    public static void setLanguage(int language) {
        settings().setWindUnitType(language);
        if (listener != null) {
            listener.onSettingChanged("language");
        }
    }

    /** 1 is Fahrenheit. */
    public static int getTempUnit() {
        return settings().getTempUnitType();
    }

    /** 0 km/h, 1 mph, 2 m/s, 3 kt, 4 ft/h. */
    public static int getWindSpeedUnit() {
        return settings().getWindUnitType();
    }

    public static boolean isDailyNotificationEnabled() {
        return settings().isDailyWeather();
    }

    public static boolean isNotificationEnabled() {
        return settings().isNotificationOpen();
    }

    public static boolean isWidgetRefreshEnabled() {
        return !settings().isHideWidgetRefresh();
    }

    public static boolean canRefreshWidget() {
        return isWidgetEnabled();
    }

    /** True when a widget of this app stands on the home screen. */
    public static boolean isWidgetEnabled() {
        Context context = context();
        if (context == null) {
            return false;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (String provider : WIDGET_PROVIDERS) {
            ComponentName name = new ComponentName(context,
                    "com.jalreren.tool.apps.weather.fetures.deskwidgets." + provider);
            if (manager.getAppWidgetIds(name).length > 0) {
                return true;
            }
        }
        return false;
    }

    /** The index into R.array.array_update_interval. */
    public static int getUpdateInterval() {
        return PrefsHelper.getInt(context(), KEY_UPDATE_INTERVAL, 1);
    }

    public static void setUpdateInterval(int index) {
        PrefsHelper.putInt(context(), KEY_UPDATE_INTERVAL, index);
    }

    /** Minutes between two background refreshes. */
    public static int getUpdateInterval(Context context) {
        int index = PrefsHelper.getInt(context, KEY_UPDATE_INTERVAL, 1);
        return UPDATE_INTERVAL_MINUTES[Math.max(0, Math.min(index, UPDATE_INTERVAL_MINUTES.length - 1))];
    }

    /** A pressure in hPa in the chosen unit (hPa, inHg, mmHg, mbar, kPa). */
    public static String formatPressure(float hpa) {
        switch (settings().getPressureType()) {
            case 1:
                return String.format(Locale.getDefault(), "%.2f", hpa * 0.02953f);
            case 2:
                return String.format(Locale.getDefault(), "%.0f", hpa * 0.750062f);
            case 4:
                return String.format(Locale.getDefault(), "%.1f", hpa / 10f);
            default:
                return String.format(Locale.getDefault(), "%.0f", hpa);
        }
    }

    public static String getPressureUnitText(Context context) {
        int type = settings().getPressureType();
        return PRESSURE_UNITS[Math.max(0, Math.min(type, PRESSURE_UNITS.length - 1))];
    }

    // ---- the legacy screens' unit and format choices (the same settings as the app's) ----

    public static int getTemperatureUnit() {
        return getTempUnit();
    }

    public static void setTempUnit(int unit) {
        settings().setTempUnitType(unit);
    }

    public static int getWindUnit() {
        return getWindSpeedUnit();
    }

    public static void setWindUnit(int unit) {
        settings().setWindUnitType(unit);
    }

    /** The index into R.array.array_pressure_unit. */
    public static int getPressureUnit() {
        return settings().getPressureType();
    }

    public static void setPressureUnit(int unit) {
        settings().setPressureType(unit);
    }

    public static String getPressureUnit(Context context) {
        return getPressureUnitText(context);
    }

    public static String getPressureLabel(Context context) {
        return getPressureUnitText(context);
    }

    /** The index into R.array.array_precipitation_unit: 0 mm, 1 in (the app's types 1 and 2). */
    public static int getPrecipitationUnit() {
        return settings().getPrecipitationType() == 2 ? 1 : 0;
    }

    public static int getRainUnit() {
        return getPrecipitationUnit();
    }

    public static void setPrecipitationUnit(int unit) {
        settings().setPrecipitationType(unit == 1 ? 2 : 1);
    }

    /** An amount in mm in the chosen unit. */
    public static String formatPrecip(float mm) {
        return getPrecipitationUnit() == 1 ? String.format(Locale.getDefault(), "%.2f", mm / 25.4f)
                : String.format(Locale.getDefault(), "%.1f", mm);
    }

    public static String formatRain(float mm) {
        return formatPrecip(mm);
    }

    /** 0 km, 1 mi. */
    public static int getVisibilityUnit() {
        return Math.max(0, settings().getVisibilityUnitType());
    }

    public static int getDistanceUnit() {
        return getVisibilityUnit();
    }

    public static void setVisibilityUnit(int unit) {
        settings().setVisibilityUnitType(unit);
    }

    /** 0 m, 1 ft. */
    public static int getElevationUnit() {
        return PrefsHelper.getInt(context(), KEY_ELEVATION_UNIT, getVisibilityUnit());
    }

    public static void setElevationUnit(int unit) {
        PrefsHelper.putInt(context(), KEY_ELEVATION_UNIT, unit);
    }

    /** 0 is the 12-hour clock, 1 the 24-hour one. */
    public static int getTimeFormat() {
        return settings().getTimeFormatType();
    }

    public static int getHourFormat() {
        return getTimeFormat();
    }

    public static void setHourFormat(int format) {
        settings().setTimeFormatType(format);
    }

    public static int getDateFormat() {
        return Math.max(0, settings().getDateFormatType());
    }

    public static void setDateFormat(int format) {
        settings().setDateFormatType(format);
    }

    private static String label(Context context, int arrayId, int index) {
        String[] items = context.getResources().getStringArray(arrayId);
        return items[Math.max(0, Math.min(index, items.length - 1))];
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

    public static String getDateFormatLabel(Context context) {
        return label(context, R.array.array_format_date, getDateFormat());
    }

    public static String getHourFormatLabel(Context context) {
        return label(context, R.array.array_format_hour, getHourFormat());
    }

    public static String getIntervalLabel(Context context) {
        return label(context, R.array.array_update_interval, getUpdateInterval());
    }

    public static boolean isBriefingEnabled() {
        return settings().isDailyWeather();
    }

    public static void setBriefingEnabled(boolean enabled) {
        settings().setDailyWeather(enabled);
    }

    public static void setPrecipitationEnabled(boolean enabled) {
        PrefsHelper.putBoolean(context(), KEY_PRECIPITATION_ENABLED, enabled);
    }

    public static void setNeverRemind(boolean neverRemind) {
        settings().setNeverLDialog(neverRemind);
    }

    // ---- the legacy location choice ----

    /** The place chosen as the default one (lat 0, lon 0 and no name: the device location). */
    public static void setLocation(double lat, double lon, String city) {
        PrefsHelper.putString(context(), KEY_LOCATION, city == null ? null : lat + "," + lon + "," + city);
    }

    public static boolean isDefaultLocation() {
        return PrefsHelper.getString(context(), KEY_LOCATION, null) == null;
    }

    /** 0 the device location, 1 a chosen city. */
    public static void setLocationType(int type) {
        PrefsHelper.putInt(context(), KEY_LOCATION_TYPE, type);
    }

    public static void setLocationMode(int mode) {
        PrefsHelper.putInt(context(), KEY_LOCATION_MODE, mode);
    }

    /** Asks for the location pages to be loaded again. */
    public static void refreshLocationData() {
        PrefsHelper.putBoolean(context(), KEY_PAGERS_LOADED, false);
    }

    public static void markPagersLoaded() {
        PrefsHelper.putBoolean(context(), KEY_PAGERS_LOADED, true);
    }

    // ---- removing ads (the app's remove-ads purchase state) ----

    public static boolean isAdRemoved() {
        return ProStatusStore.INSTANCE.isRemoveAdsPro();
    }

    public static boolean isAdFree() {
        return isAdRemoved();
    }

    public static boolean isPremium() {
        return isAdRemoved();
    }

    public static void setAdRemoved(boolean removed) {
        ProStatusStore.INSTANCE.setRemoveAdsPro(removed);
    }

    public static void setAdRemovedVerified(boolean removed) {
        setAdRemoved(removed);
    }

    public static void setAdRemovedSynced(boolean removed) {
        setAdRemoved(removed);
    }

    /** The rate-us state. */
    public static class Rate {
        public static void setRated() {
            com.jalreren.tool.apps.weather.settings.AppSettings.RateMe.INSTANCE.setRateMe(true);
        }
    }

    /** The ads' state: whether the user rated the app; the ads themselves come from the ad SDKs. */
    public static final AdStore adStore = new AdStore();

    public static class AdStore {
        public boolean isRated() {
            return com.jalreren.tool.apps.weather.settings.AppSettings.RateMe.INSTANCE.isRateMe();
        }

        /** Nothing to load ahead: each ad view asks the ad SDK itself. */
        public void loadAds() {
        }

        public void preloadAds() {
        }
    }

    /**
     * The ongoing weather notification: one switch, the app's notification setting, whatever the
     * caller names it.
     */
    public static class CacheStatus {
        public static boolean isNotificationEnabled() {
            return settings().isNotificationOpen();
        }

        public static void setNotificationEnabled(boolean enabled) {
            settings().setNotificationOpen(enabled);
        }

        public static boolean isAvailable() {
            return isNotificationEnabled();
        }

        public static boolean isOnlyCache() {
            return isNotificationEnabled();
        }

        public static boolean isActive() {
            return isNotificationEnabled();
        }

        public static boolean isCacheEnabled() {
            return isNotificationEnabled();
        }

        /** The notification's style. */
        public static int getType() {
            return settings().getNotificationTheme();
        }

        public static void setNotificationStyle(int style) {
            settings().setNotificationTheme(style);
        }
    }
}
