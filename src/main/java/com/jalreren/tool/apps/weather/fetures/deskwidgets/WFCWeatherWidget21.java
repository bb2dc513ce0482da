/*
 * Drives a home-screen app widget: system callbacks hand refresh work to WeatherWorkScheduler, and
 * the Companion methods turn current-condition, daily-forecast and location beans into a
 * RemoteViews layout sent through AppWidgetManager. onUpdate schedules a sync-and-location refresh
 * for each widget. A tap on the refresh icon sends a broadcast with REFRESH_ACTION and the widget
 * id back to onReceive. onReceive swaps the icon for a progress view, schedules a location refresh
 * and restores the icon two seconds later. Widgets either have a location key stored in
 * AppSettings or none; updateAllWidgets redraws only those without one, while updateWidget redraws
 * a single id. onDeleted clears each widget's stored key so the scheduler can drop work for that
 * key.
 */
package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean;
import com.jalreren.tool.apps.weather.helpers.ThreadExtKt;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;
import com.jalreren.tool.apps.weather.work.WFWidgetUpdateWork;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WFCWeatherWidget21 extends AppWidgetProvider {
    /**
     * Action string matched in onReceive and set on the refresh button's broadcast intent; both
     * sides must use this same constant or taps stop reaching the handler.
     */
    @NotNull
    private static final java.lang.String REFRESH_ACTION = "com.weather.channel.appwidget.ClassicWeatherWidget21.REFRSH";
    @NotNull
    public static final WFCWeatherWidget21.Companion companion = new WFCWeatherWidget21.Companion();
    
    public WFCWeatherWidget21() {
        super();
    }
    
    @java.lang.Override
    public void onEnabled(@NotNull
    android.content.Context context) {
        super.onEnabled(context);
        // Logs analytics events when the first widget of this provider is placed; the event
        // strings are passed to AnalyticsHelper as they stand.
        AnalyticsHelper.INSTANCE.logEvent("\u6dfb\u52a0Widget", null, null);
        AnalyticsHelper.INSTANCE.logEvent("Widget\u76f8\u5173", "\u6dfb\u52a0widget\u79cd\u7c7b", "classic_21");
    }
    
    @java.lang.Override
    public void onUpdate(@NotNull
    android.content.Context context, @NotNull
    android.appwidget.AppWidgetManager appWidgetManager, @NotNull
    int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Nothing is drawn here: each id only gets a scheduled work request of the
        // sync-and-location type, and drawing happens later when that work calls the Companion
        // methods. An empty array schedules nothing.
        for (int appWidgetId : appWidgetIds) {
            WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeSyncAndLocation(), appWidgetId);
        }
    }
    
    @java.lang.Override
    public void onReceive(@NotNull
    android.content.Context context, @Nullable
    android.content.Intent intent) {
        // A null intent or action skips both the refresh handling and the superclass dispatch;
        // every other non-null action still reaches super.onReceive, which routes the standard
        // widget broadcasts to onUpdate, onDeleted and onEnabled.
        if (intent != null && intent.getAction() != null) {
            if (REFRESH_ACTION.equals(intent.getAction())) {
                // The extra defaults to -1 when missing, and only ids above zero are acted on.
                int appWidgetId = intent.getIntExtra("appWidgetId", -1);
                if (appWidgetId > 0) {
                    companion.showRefreshProgress(context, appWidgetId);
                    // Switch back from the progress indicator to the refresh button after two seconds
                    ThreadExtKt.runDelayed(() -> restoreRefreshButton(context, appWidgetId), 2000L, null, 2, null);
                    // Unlike onUpdate, a manual tap requests the location-only work type.
                    WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeLocation(), appWidgetId);
                }
            }
            super.onReceive(context, intent);
        }
    }
    
    @java.lang.Override
    public void onDeleted(@NotNull
    android.content.Context context, @NotNull
    int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AnalyticsHelper.INSTANCE.logEvent("\u79fb\u9664Widget", null, null);
        for (int appWidgetId : appWidgetIds) {
            // The key must be read before the next line clears it, because the scheduler needs
            // that value to decide whether update work for the location is still used by other
            // widgets.
            String locationKey = AppSettings.INSTANCE.getWidgetLocationKey(appWidgetId);
            AppSettings.INSTANCE.saveWidgetLocationKey(appWidgetId, null);
            if (locationKey != null) {
                WeatherWorkScheduler.instance.cancelWidgetUpdateIfUnused(locationKey);
            }
        }
    }
    
    /**
     * Target of the delayed lambda in onReceive; it uses a partial update, so the weather content
     * drawn by renderWidget stays as it is.
     */
    private static final void restoreRefreshButton(android.content.Context context, int $appWidgetId) {
        companion.showRefreshButton(context, $appWidgetId);
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        /**
         * Renders every widget of this type that is not bound to a specific location.
         */
        public final void updateAllWidgets(@NotNull
        android.content.Context context, @NotNull
        com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean resource, @NotNull
        com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean dailyDataResouce, @NotNull
        com.jalreren.tool.apps.weather.api.locations.WFLocationBean locationModel) {
            // Ids come from the system for this provider class only; an id with no stored location
            // key follows the passed-in location, while widgets with a key are skipped and must be
            // refreshed through updateWidget.
            int[] appWidgetIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, WFCWeatherWidget21.class));
            List<Integer> unboundIds = new ArrayList<>();
            for (int appWidgetId : appWidgetIds) {
                if (AppSettings.INSTANCE.getWidgetLocationKey(appWidgetId) == null) {
                    unboundIds.add(appWidgetId);
                }
            }
            for (int appWidgetId : unboundIds) {
                companion.renderWidget(context, appWidgetId, resource, dailyDataResouce, locationModel);
            }
        }
        
        public final void updateWidget(@NotNull
        android.content.Context context, @NotNull
        com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean resource, @NotNull
        com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean dailyDataResouce, @NotNull
        com.jalreren.tool.apps.weather.api.locations.WFLocationBean locationModel, int appWidgetId) {
            // Renders only if the given id is still registered for this provider, so an id from a
            // deleted widget or another provider is ignored without error.
            int[] appWidgetIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, WFCWeatherWidget21.class));
            for (int id : appWidgetIds) {
                if (id == appWidgetId) {
                    companion.renderWidget(context, id, resource, dailyDataResouce, locationModel);
                    break;
                }
            }
        }
        
        public final void renderWidget(@NotNull
        android.content.Context context, int appWidgetId, @NotNull
        com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean current, @NotNull
        com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean dailyDataResouce, @NotNull
        com.jalreren.tool.apps.weather.api.locations.WFLocationBean locationModel) {
            // Builds a fresh RemoteViews and sends it with updateAppWidget, which replaces what
            // the widget showed, so every view and click handler, the refresh intent included,
            // must be set again here.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_classic_21);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            views.setViewVisibility(R.id.widget_indicator,
                    AppSettings.INSTANCE.isHideWidgetRefresh() ? View.GONE : View.VISIBLE);
            // The per-widget alpha is a fraction scaled to 0..255 and truncated; for example 0.5
            // gives (int)127.5 = 127, a half-transparent black background.
            views.setInt(R.id.widget_root, "setBackgroundColor",
                    Color.argb((int) (WFAppWidgetConfig.instance.getClassicConfig21().getBackgroundAlpha(appWidgetId) * 255.0F), 0, 0, 0));
            // The time zone name is passed to the three clock views through a named setter call;
            // the location label is written only inside this branch, so a location without a time
            // zone keeps the layout's default text.
            if (locationModel.getTimeZone() != null) {
                WFTimeZoneBean timeZone = locationModel.getTimeZone();
                String timeZoneName = timeZone.getName();
                views.setString(R.id.clock_time, "setTimeZone", timeZoneName);
                views.setString(R.id.clock_date, "setTimeZone", timeZoneName);
                views.setString(R.id.clock_weekday, "setTimeZone", timeZoneName);
                views.setTextViewText(R.id.tv_location, " | " + locationModel.getLocationName());
            }
            // The first entry is treated as today; an empty list leaves the range text untouched.
            // For example a minimum of 12 and a maximum of 20 format as "12° ~ 20 °".
            if (!dailyDataResouce.getDailyForecasts().isEmpty()) {
                WFDailyForecastItemBean today = dailyDataResouce.getDailyForecasts().get(0);
                // Temperature unit 0 is Celsius, anything else Fahrenheit
                if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                    String range = String.format(Locale.getDefault(), "%d\u00b0 ~ %d \u00b0",
                            today.getTempMinC(), today.getTempMaxC());
                    views.setTextViewText(R.id.tv_temp_range, range);
                } else {
                    String range = String.format(Locale.getDefault(), "%d\u00b0 ~ %d \u00b0",
                            today.getTempMinF(), today.getTempMaxF());
                    views.setTextViewText(R.id.tv_temp_range, range);
                }
            }
            // The icon is picked from the condition's icon id together with its day-or-night flag.
            views.setImageViewResource(R.id.iv_weather_icon,
                    WeatherIconMapper2.INSTANCE.getStyledIconMipmap(current.getIconId(), current.isDayTime()));
            views.setTextViewText(R.id.tv_weather_desc, current.getWeatherDesc());
            // Current and real-feel temperatures follow the same unit setting as the range; for
            // example 21.6 shows as "22°", and the real-feel value is rounded before it fills the
            // real_feel_format string.
            if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                views.setTextViewText(R.id.tv_temp, MathKt.roundToInt(current.getTempC()) + "\u00b0");
                views.setTextViewText(R.id.tv_real_feel,
                        context.getString(R.string.real_feel_format, "" + Math.round(current.getRealFeelTempC())));
            } else {
                views.setTextViewText(R.id.tv_temp, MathKt.roundToInt(current.getTempF()) + "\u00b0");
                views.setTextViewText(R.id.tv_real_feel,
                        context.getString(R.string.real_feel_format, "" + Math.round(current.getRealFeelTempF())));
            }
            views.setOnClickPendingIntent(R.id.widget_root, WFHomeActivity.companion.getPendingIntent(context, "ACTION_WIDGET"));
            setRefreshClickIntent(context, views, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        
        public final void showRefreshButton(@NotNull
        android.content.Context context, int appWidgetId) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_classic_21);
            // 8 and 0 are View.GONE and View.VISIBLE; partiallyUpdateAppWidget merges only these
            // two visibility changes into the existing widget instead of replacing it.
            views.setViewVisibility(R.id.refresh_progress, 8);
            views.setViewVisibility(R.id.iv_refresh, 0);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views);
        }
        
        public final void showRefreshProgress(@NotNull
        android.content.Context context, int appWidgetId) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_classic_21);
            // Mirror of showRefreshButton: the progress view is shown and the refresh icon hidden,
            // again as a partial update.
            views.setViewVisibility(R.id.refresh_progress, 0);
            views.setViewVisibility(R.id.iv_refresh, 8);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views);
        }
        
        public final void setRefreshClickIntent(@NotNull
        android.content.Context context, @NotNull
        android.widget.RemoteViews remoteViews, int appWidgetId) {
            // The widget id is the PendingIntent request code, so each widget gets its own
            // PendingIntent; FLAG_UPDATE_CURRENT replaces the extras of an existing one, and the
            // explicit component sends the broadcast back to this provider's onReceive.
            remoteViews.setOnClickPendingIntent(R.id.iv_refresh,
                    PendingIntent.getBroadcast(context, appWidgetId,
                            new Intent(context, WFCWeatherWidget21.class).putExtra("appWidgetId", appWidgetId)
                                    .setAction(REFRESH_ACTION),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }
}
