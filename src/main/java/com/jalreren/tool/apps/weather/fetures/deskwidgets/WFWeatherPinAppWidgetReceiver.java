/*
 * Carries settings picked before a widget exists over to the broadcast that reports its id.
 * createPendingIntent stores the key, alpha and config in static fields and returns a broadcast
 * PendingIntent for this receiver. onReceive then reads those fields, applies the alpha through
 * the config, and saves the key as the widget's location key. It then schedules a
 * sync-and-location refresh. The values are shared statics, so a second createPendingIntent before
 * the first broadcast arrives replaces what the first would apply, and a new process starts from
 * "", 0 and null.
 */
package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFAppWidgetConfig.ClassicWidgetConfig;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.work.WFWidgetUpdateWork;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WFWeatherPinAppWidgetReceiver extends BroadcastReceiver {
    /**
     * A fixed request code together with FLAG_UPDATE_CURRENT means every call reuses and updates
     * one PendingIntent rather than creating a new one.
     */
    private static final int broadcastReceiverId = 1321;

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    private static String key = "";
    private static float alpha;

    @Nullable
    private static ClassicWidgetConfig config;

    public static final class Companion {

        private Companion() {
            super();
        }

        @NotNull
        public final PendingIntent createPendingIntent(@NotNull Context context, float alpha, @Nullable ClassicWidgetConfig config, @NotNull String key) {
            Companion.setKey(key);
            Companion.setAlpha(alpha);
            Companion.setConfig(config);
            Intent intent = new Intent(context, WFWeatherPinAppWidgetReceiver.class);
            // The intent carries no widget id of its own. The sender must fill in
            // EXTRA_APPWIDGET_ID, which needs the mutable flag below.
            intent.putExtras(new Bundle());
            // 167772160 = FLAG_MUTABLE | FLAG_UPDATE_CURRENT
            PendingIntent bcItent = PendingIntent.getBroadcast(context, WFWeatherPinAppWidgetReceiver.broadcastReceiverId, intent, 167772160);
            return bcItent;
        }

        @NotNull
        public final String getKey() {
            return WFWeatherPinAppWidgetReceiver.getKey();
        }

        public final void setAlpha(float value) {
            WFWeatherPinAppWidgetReceiver.setAlpha(value);
        }

        public final void setConfig(@Nullable ClassicWidgetConfig value) {
            WFWeatherPinAppWidgetReceiver.setConfig(value);
        }

        public final void setKey(@NotNull String value) {
            WFWeatherPinAppWidgetReceiver.setKey(value);
        }

        public final float getAlpha() {
            return WFWeatherPinAppWidgetReceiver.getAlpha();
        }

        @Nullable
        public final ClassicWidgetConfig getConfig() {
            return WFWeatherPinAppWidgetReceiver.getConfig();
        }
    }

    @NotNull
    public static final String getKey() {
        return key;
    }

    public static final float getAlpha() {
        return alpha;
    }

    public static final void setKey(@NotNull String value) {
        key = value;
    }

    public static final void setAlpha(float value) {
        alpha = value;
    }

    public static final void setConfig(@Nullable ClassicWidgetConfig classicWidgetConfig) {
        config = classicWidgetConfig;
    }

    @Nullable
    public static final ClassicWidgetConfig getConfig() {
        return config;
    }

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        Integer appWidgetId;
        if (intent == null) {
            appWidgetId = null;
        } else {
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        }
        // With no intent, or when the extra is missing and defaults to 0, no widget is touched.
        if (appWidgetId != null && appWidgetId.intValue() != 0) {
            int id = appWidgetId.intValue();
            ClassicWidgetConfig classicWidgetConfig = config;
            // With no config the alpha is skipped, but the key is still saved and the refresh
            // still runs.
            if (classicWidgetConfig != null) {
                classicWidgetConfig.updateBackgroundAlpha(id, alpha);
            }
            // After this the widget counts as bound in AppSettings, so getWidgetLocationKey
            // returns the saved key for this id.
            AppSettings.INSTANCE.saveWidgetLocationKey(id, key);
            // The refresh runs only once the key and alpha are stored, so the work reads this
            // widget's new settings.
            WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeSyncAndLocation(), id);
        }
    }
}
