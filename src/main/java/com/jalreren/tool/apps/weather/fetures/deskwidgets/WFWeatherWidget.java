/*
 * Runs a home-screen weather widget that shows current conditions and a short daily forecast for
 * one location. The system callbacks pass the real work to WeatherWorkScheduler: each update
 * queues a sync-and-location refresh for every widget id, and deletion clears each widget's stored
 * location key and may cancel that location's updates. Fetched data comes back through the
 * companion's updateAllWidgets or updateWidgetById, and both end in bindWidgetData, which builds
 * the whole RemoteViews. A tap on view ee sends REFRESH_ACTION back to this provider, which shows
 * the loading state, queues a location refresh and restores view ee after two chained 2-second
 * delays. Per-widget state lives in AppSettings (location key) and WFAppWidgetConfig (background
 * alpha).
 */
package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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
import com.jalreren.tool.apps.weather.util.TimeUtils;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;
import com.jalreren.tool.apps.weather.work.WFWidgetUpdateWork;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Desktop Widget for Weather Forecast
 */
public final class WFWeatherWidget extends AppWidgetProvider {
    /**
     * 刷新事件
     */
    @NotNull
    private static final java.lang.String REFRESH_ACTION = "com.weather.channel.appwidget.WeatherDailyWidget.REFRSH";
    /**
     * Shared singleton through which the receiver callbacks and outside callers reach the
     * widget-drawing methods.
     */
    @NotNull
    public static final com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidget.Companion companion = new com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidget.Companion();
    
    public WFWeatherWidget() {
        super();
    }
    
    /**
     * Called when the first instance of this provider is placed; it only logs two analytics events
     * and schedules no work.
     */
    @java.lang.Override()
    public void onEnabled(@NotNull
    android.content.Context context) {
        super.onEnabled(context);
        AnalyticsHelper.INSTANCE.logEvent("\u6dfb\u52a0Widget", null, null);
        AnalyticsHelper.INSTANCE.logEvent("Widget\u76f8\u5173", "\u6dfb\u52a0widget\u79cd\u7c7b", "widget_daily");
    }
    
    /**
     * Queues one background refresh per id in this batch, using the sync-and-location work type.
     * Drawing happens later, when that work delivers data to the companion.
     */
    @java.lang.Override()
    public void onUpdate(@NotNull
    android.content.Context context, @NotNull
    android.appwidget.AppWidgetManager appWidgetManager, @NotNull
    int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // An empty id array queues nothing.
        for (int appWidgetId : appWidgetIds) {
            WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeSyncAndLocation(), appWidgetId);
        }
    }
    
    /**
     * Final step of the refresh chain: hides the loading view and shows view ee again. Only those
     * visibilities change, so any data drawn in the meantime stays.
     */
    private static final void updateWidgetDelayed(android.content.Context context, int appWidgetId) {
        companion.showContent(context, appWidgetId);
    }
    
    /**
     * Adds a second 2000 ms delay. Together with the delay posted in onReceive, view ee comes back
     * about 4 seconds after the tap, whether or not new data has arrived by then.
     */
    private static final void scheduleDelayedUpdate(android.content.Context context, int appWidgetId) {
        ThreadExtKt.runDelayed(() -> updateWidgetDelayed(context, appWidgetId), 2000L, null, 2, null);
    }
    
    /**
     * Handles every broadcast for this provider, including its own refresh action as well as the
     * standard widget broadcasts.
     */
    @java.lang.Override()
    public void onReceive(@NotNull
    android.content.Context context, @Nullable
    android.content.Intent intent) {
        // Intents with a null action are dropped entirely, so they never reach the superclass
        // dispatch to onUpdate or onDeleted either.
        if (intent != null && intent.getAction() != null) {
            // Runs for every intent that has an action, before the refresh check, with this
            // widget's type and layout.
            WeatherWidgetProvider.onLegacyClick(context, intent, WidgetType.WfWeatherWidget, R.layout.widget_weather);
            if (REFRESH_ACTION.equals(intent.getAction())) {
                // The extra is written by bindRefreshIntent. A missing extra yields -1.
                int appWidgetId = intent.getIntExtra("appWidgetId", -1);
                // Rejects both the -1 default and 0, so only a real widget id starts a refresh.
                if (appWidgetId > 0) {
                    // Loading is shown at once, the view restore is timed, and the work is queued
                    // last. The restore does not wait for the work to finish.
                    companion.showLoading(context, appWidgetId);
                    ThreadExtKt.runDelayed(() -> scheduleDelayedUpdate(context, appWidgetId), 2000L, null, 2, null);
                    // Uses the location-only work type, unlike onUpdate, which asks for sync and
                    // location.
                    WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeLocation(), appWidgetId);
                }
            }
            // Called after the custom handling, so standard actions still reach onUpdate,
            // onDeleted and the other callbacks.
            super.onReceive(context, intent);
        }
    }
    
    /**
     * Frees the per-widget location binding for each removed widget.
     */
    @java.lang.Override()
    public void onDeleted(@NotNull
    android.content.Context context, @NotNull
    int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AnalyticsHelper.INSTANCE.logEvent("\u79fb\u9664Widget", null, null);
        for (int appWidgetId : appWidgetIds) {
            // The key must be read before it is cleared on the next line. Otherwise there would be
            // nothing left to hand to the scheduler.
            String locationKey = AppSettings.INSTANCE.getWidgetLocationKey(appWidgetId);
            AppSettings.INSTANCE.saveWidgetLocationKey(appWidgetId, null);
            if (locationKey != null) {
                // Widgets with no stored key never had a location-specific job, so they skip the
                // cancel check.
                WeatherWorkScheduler.instance.cancelWidgetUpdateIfUnused(locationKey);
            }
        }
    }
    
    /**
     * Holds the drawing helpers. Every method builds a fresh RemoteViews on the same layout and
     * pushes it through AppWidgetManager.
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        /**
         * 更新全部未指定位置的widgets
         */
        public final void updateAllWidgets(@NotNull
        android.content.Context context, @NotNull
        com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean current, @NotNull
        com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean dailyDataResouce, @NotNull
        com.jalreren.tool.apps.weather.api.locations.WFLocationBean locationModel) {
            // Only instances of this provider class are listed, so other widget providers in the
            // app are not touched.
            int[] appWidgetIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, WFWeatherWidget.class));
            List<Integer> unboundIds = new ArrayList<>();
            for (int appWidgetId : appWidgetIds) {
                // A widget with a stored location key is left out and waits for its own location's
                // data through updateWidgetById.
                if (AppSettings.INSTANCE.getWidgetLocationKey(appWidgetId) == null) {
                    unboundIds.add(appWidgetId);
                }
            }
            for (int appWidgetId : unboundIds) {
                WFWeatherWidget.companion.bindWidgetData(context, appWidgetId, current, dailyDataResouce, locationModel);
            }
        }
        
        /**
         * 更新一个指定id的widget
         */
        public final void updateWidgetById(@NotNull
        android.content.Context context, @NotNull
        com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean resource, @NotNull
        com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean dailyDataResouce, @NotNull
        com.jalreren.tool.apps.weather.api.locations.WFLocationBean locationModel, int appWidgetId) {
            // Binds only if the id still belongs to this provider. A deleted or foreign id is
            // silently ignored.
            int[] appWidgetIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, WFWeatherWidget.class));
            Integer found = null;
            for (int id : appWidgetIds) {
                if (id == appWidgetId) {
                    found = id;
                    break;
                }
            }
            if (found != null) {
                WFWeatherWidget.companion.bindWidgetData(context, found, resource, dailyDataResouce, locationModel);
            }
        }
        
        /**
         * 绑定数据内容
         */
        public final void bindWidgetData(@NotNull
        android.content.Context context, int appWidgetId, @NotNull
        com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean current, @NotNull
        com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean dailyDataResouce, @NotNull
        com.jalreren.tool.apps.weather.api.locations.WFLocationBean locationModel) {
            // Builds a complete view set and applies it with updateAppWidget, replacing what the
            // widget showed before.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.gd);
            // View n2 is hidden when the hide-refresh setting is on and shown otherwise.
            views.setViewVisibility(R.id.n2, AppSettings.INSTANCE.isHideWidgetRefresh() ? View.GONE : View.VISIBLE);
            WFTimeZoneBean timeZoneBean = locationModel.getTimeZone();
            // A null time-zone bean, or a bean whose zone is null, falls back below to the device
            // default. The name is applied to a29 only when it is present.
            TimeZone zone = timeZoneBean == null ? null : timeZoneBean.getTimeZone();
            WFTimeZoneBean nameZoneBean = locationModel.getTimeZone();
            if (nameZoneBean != null) {
                String name = nameZoneBean.getName();
                if (name != null) {
                    views.setString(R.id.a29, "setTimeZone", name);
                }
            }
            views.setTextViewText(R.id.x5, locationModel.getLocationName());
            if (zone == null) {
                zone = TimeZone.getDefault();
            }
            // Type 0 shows day before month, so 5 March reads "05/03"; any other value gives
            // "03/05". The 12- and 24-hour formats get the same pattern, so the device hour
            // setting does not change the text.
            if (AppSettings.INSTANCE.getDateFormatType() == 0) {
                views.setCharSequence(R.id.a29, "setFormat12Hour", "dd/MM   EE");
                views.setCharSequence(R.id.a29, "setFormat24Hour", "dd/MM   EE");
            } else {
                views.setCharSequence(R.id.a29, "setFormat12Hour", "MM/dd   EE");
                views.setCharSequence(R.id.a29, "setFormat24Hour", "MM/dd   EE");
            }
            // With an empty forecast list, view z5 and the rows in ie are not updated at all.
            if (!dailyDataResouce.getDailyForecasts().isEmpty()) {
                // Clears ie first, so only the rows added in this pass are left inside it.
                views.removeAllViews(R.id.ie);
                // At most 5 days are read. Day 0 goes to the header, so ie gets at most 4 rows. A
                // list of 3 gives the header plus 2 rows.
                int count = Math.min(5, dailyDataResouce.getDailyForecasts().size());
                for (int index = 0; index < count; index++) {
                    WFDailyForecastItemBean bean = dailyDataResouce.getDailyForecasts().get(index);
                    if (index == 0) {
                        // 第一天显示在头部的温度范围
                        if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                            // A minimum of 12 and a maximum of 20 produce "12° ~ 20 °". This uses
                            // the default locale, so digits follow the device language.
                            String text = String.format(Locale.getDefault(), "%d\u00b0 ~ %d \u00b0",
                                    bean.getTempMinC(), bean.getTempMaxC());
                            views.setTextViewText(R.id.z5, text);
                        } else {
                            String text = String.format(Locale.getDefault(), "%d\u00b0 ~ %d \u00b0",
                                    bean.getTempMinF(), bean.getTempMaxF());
                            views.setTextViewText(R.id.z5, text);
                        }
                    } else {
                        RemoteViews itemViews = new RemoteViews(context.getPackageName(), R.layout.g8);
                        // The weekday label is worked out in the location's zone, so a day's date
                        // stays right even when the device sits in another zone.
                        itemViews.setTextViewText(R.id.a0o, TimeUtils.INSTANCE.dateFormateToWeek(bean.getEpochDateMillis(), zone));
                        if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                            // Locale.ENGLISH keeps ASCII digits in the rows. With 12 and 20 this
                            // gives "12°/20°".
                            String text = String.format(Locale.ENGLISH, "%d\u00b0/%d\u00b0",
                                    bean.getTempMinC(), bean.getTempMaxC());
                            itemViews.setTextViewText(R.id.xw, text);
                        } else {
                            String text = String.format(Locale.ENGLISH, "%d\u00b0/%d\u00b0",
                                    bean.getTempMinF(), bean.getTempMaxF());
                            itemViews.setTextViewText(R.id.xw, text);
                        }
                        // Rows always take the daytime style of the day icon.
                        itemViews.setImageViewResource(R.id.ke,
                                WeatherIconMapper2.INSTANCE.getStyledIconMipmap(bean.getDayIcon(), true));
                        // Each row is a separate RemoteViews on layout g8, nested inside view ie.
                        views.addView(R.id.ie, itemViews);
                    }
                }
            }
            views.setTextViewText(R.id.a0g, current.getWeatherDesc());
            if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                // roundToInt rounds half up, so 21.6 becomes "22°" and 21.4 becomes "21°".
                views.setTextViewText(R.id.zb, MathKt.roundToInt(current.getTempC()) + "\u00b0");
            } else {
                views.setTextViewText(R.id.zb, MathKt.roundToInt(current.getTempF()) + "\u00b0");
            }
            views.setImageViewResource(R.id.kb,
                    WeatherIconMapper2.INSTANCE.getStyledIconMipmap(current.getIconId(), current.isDayTime()));
            WFAppWidgetConfig.ClassicWidgetConfig config = WFAppWidgetConfig.instance.getDailyConfig();
            // A stored alpha of 0.5 gives 50. At 95 or more the background is drawn with no alpha
            // call, at 5 or less it is hidden, and in between the alpha is scaled to 0-255 and
            // passed to setAlpha.
            int alphaPercent = (int) (config.getAlpha(appWidgetId) * 100.0F);
            // In setViewVisibility, 0 is View.VISIBLE and 8 is View.GONE.
            if (alphaPercent >= 95) {
                views.setViewVisibility(R.id.ka, 0);
                views.setImageViewResource(R.id.ka,
                        WeatherIconMapper2.INSTANCE.getIconDrawable(current.getIconId(), current.isDayTime()));
            } else if (alphaPercent <= 5) {
                views.setViewVisibility(R.id.ka, 8);
            } else {
                views.setViewVisibility(R.id.ka, 0);
                views.setImageViewResource(R.id.ka,
                        WeatherIconMapper2.INSTANCE.getIconDrawable(current.getIconId(), current.isDayTime()));
                // A stored alpha of 0.4 gives 40 percent here and 102 on the 0-255 scale.
                views.setInt(R.id.ka, "setAlpha", (int) (config.getAlpha(appWidgetId) * 255.0F));
            }
            // A tap on view a1w opens the home activity with the "ACTION_WIDGET" action.
            views.setOnClickPendingIntent(R.id.a1w, WFHomeActivity.companion.getPendingIntent(context, "ACTION_WIDGET"));
            // Must be attached before the update, because a full update replaces the earlier click
            // bindings.
            bindRefreshIntent(context, views, appWidgetId);
            // This full update leaves r5 and ee to the layout, because none of the code above sets
            // them.
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
        }
        
        /**
         * Shows view r5 and hides view ee. The partial update changes only these two, so the
         * weather content stays on screen.
         */
        public final void showLoading(@NotNull
        android.content.Context context, int appWidgetId) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.gd);
            views.setViewVisibility(R.id.r5, 0);
            views.setViewVisibility(R.id.ee, 8);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views);
        }
        
        /**
         * 绑定数据刷新内容
         */
        public final void bindRefreshIntent(@NotNull
        android.content.Context context, @NotNull
        android.widget.RemoteViews remoteViews, int appWidgetId) {
            // The widget id is the request code, so each widget gets its own PendingIntent. With
            // one shared code, FLAG_UPDATE_CURRENT would overwrite the id extra and every widget
            // would refresh the last id bound. FLAG_IMMUTABLE stops the receiver of the intent
            // from changing it.
            remoteViews.setOnClickPendingIntent(R.id.ee,
                    PendingIntent.getBroadcast(context, appWidgetId,
                            new Intent(context, WFWeatherWidget.class)
                                    .setAction(REFRESH_ACTION).putExtra("appWidgetId", appWidgetId),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        
        /**
         * The reverse of showLoading: hides r5 and shows ee again. The partial update leaves
         * everything else as it is.
         */
        public final void showContent(android.content.Context context, int appWidgetId) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.gd);
            views.setViewVisibility(R.id.r5, 8);
            views.setViewVisibility(R.id.ee, 0);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views);
        }
    }
}
