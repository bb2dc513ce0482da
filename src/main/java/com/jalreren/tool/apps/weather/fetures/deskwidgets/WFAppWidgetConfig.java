package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalreren.tool.apps.weather.App;

/**
 * Per-widget settings chosen on the widget setup screens, one ClassicWidgetConfig per widget
 * kind: the background alpha of each placed widget, by its app widget id.
 */
public final class WFAppWidgetConfig {
    public static final WFAppWidgetConfig instance = new WFAppWidgetConfig();

    private final ClassicWidgetConfig classicConfig21 = new ClassicWidgetConfig("classic_21");
    private final ClassicWidgetConfig classicConfig41 = new ClassicWidgetConfig("classic_41");
    private final ClassicWidgetConfig classicConfig42 = new ClassicWidgetConfig("classic_42");
    private final ClassicWidgetConfig chartConfig = new ClassicWidgetConfig("image_bg_chart");
    private final ClassicWidgetConfig dailyConfig = new ClassicWidgetConfig("image_bg_daily");
    private final ClassicWidgetConfig normalConfig = new ClassicWidgetConfig("image_bg_normal");

    private WFAppWidgetConfig() {
    }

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

    /**
     * The background alpha (0 clear to 1 opaque) of each widget of one kind, kept in the
     * "widget_config" preferences; a widget never set up reads 0.5.
     */
    public static final class ClassicWidgetConfig {
        private static final float DEFAULT_ALPHA = 0.5f;
        private final String name;

        public ClassicWidgetConfig(String name) {
            this.name = name;
        }

        private static SharedPreferences prefs() {
            return App.Companion.getInstance().getSharedPreferences("widget_config", Context.MODE_PRIVATE);
        }

        public float getBackgroundAlpha(int appWidgetId) {
            return prefs().getFloat(name + "_alpha_" + appWidgetId, DEFAULT_ALPHA);
        }

        public float getAlpha(int appWidgetId) {
            return getBackgroundAlpha(appWidgetId);
        }

        public void updateBackgroundAlpha(int appWidgetId, float alpha) {
            prefs().edit().putFloat(name + "_alpha_" + appWidgetId, alpha).apply();
        }
    }
}
