package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import android.content.Context;

import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;

/**
 * Per-widget settings of the widget kinds that have a configuration screen: each widget's
 * background opacity, kept per widget id in the app's preferences file.
 */
public class WFAppWidgetConfig {
    public static final WFAppWidgetConfig instance = new WFAppWidgetConfig();

    private final ClassicWidgetConfig classicConfig21 = new ClassicWidgetConfig("classic21");
    private final ClassicWidgetConfig classicConfig41 = new ClassicWidgetConfig("classic41");
    private final ClassicWidgetConfig classicConfig42 = new ClassicWidgetConfig("classic42");
    private final ClassicWidgetConfig chartConfig = new ClassicWidgetConfig("chart");
    private final ClassicWidgetConfig dailyConfig = new ClassicWidgetConfig("daily");
    private final ClassicWidgetConfig normalConfig = new ClassicWidgetConfig("normal");

    public ClassicWidgetConfig getClassicConfig21() {
        return classicConfig21;
    }

    public ClassicWidgetConfig getClassicConfig41() {
        return classicConfig41;
    }

    public ClassicWidgetConfig getClassicConfig42() {
        return classicConfig42;
    }

    public ClassicWidgetConfig getChartConfig() {
        return chartConfig;
    }

    public ClassicWidgetConfig getDailyConfig() {
        return dailyConfig;
    }

    public ClassicWidgetConfig getNormalConfig() {
        return normalConfig;
    }

    /** One widget kind's settings. */
    public static class ClassicWidgetConfig {
        private static final float DEFAULT_ALPHA = 0.5f;
        private final String name;

        public ClassicWidgetConfig(String name) {
            this.name = name;
        }

        private String key(int appWidgetId) {
            return "widget_config_" + name + "_alpha_" + appWidgetId;
        }

        private static Context context() {
            return WeatherApplication.getInstance();
        }

        /** The background opacity, 0 (clear) to 1. */
        public float getBackgroundAlpha(int appWidgetId) {
            return PrefsHelper.getInt(context(), key(appWidgetId), Math.round(DEFAULT_ALPHA * 100)) / 100f;
        }

        public float getAlpha(int appWidgetId) {
            return getBackgroundAlpha(appWidgetId);
        }

        public void updateBackgroundAlpha(int appWidgetId, float alpha) {
            PrefsHelper.putInt(context(), key(appWidgetId), Math.round(alpha * 100));
        }
    }
}
