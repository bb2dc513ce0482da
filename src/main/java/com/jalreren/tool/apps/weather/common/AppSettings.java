package com.jalreren.tool.apps.weather.common;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;

import java.util.Locale;

/**
 * The legacy back end's view of the app's settings. Units, the notification switches and the
 * widget refresh switch are the ones of settings.AppSettings, so both generations of the app read
 * one set of choices; the update interval is kept here, in the same preferences file.
 */
public class AppSettings {
    private static final String KEY_UPDATE_INTERVAL = "key_update_interval";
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
