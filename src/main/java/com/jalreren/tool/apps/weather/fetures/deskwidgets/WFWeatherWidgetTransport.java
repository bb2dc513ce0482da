package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean;
import com.jalreren.tool.apps.weather.helpers.ThreadExtKt;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.TimeUtils;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;
import com.jalreren.tool.apps.weather.work.WFWidgetUpdateWork;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Metadata;
import kotlin.math.MathKt;

@Metadata(d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0015\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00102\u00020\u0001:\u0001\u0010B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016J\u0010\u0010\t\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u001a\u0010\n\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J \u0010\r\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\u0011"}, d2 = {"Lcom/jalreren/tool/apps/weather/fetures/deskwidgets/WFWeatherWidgetTransport;", "Landroid/appwidget/AppWidgetProvider;", "()V", "onDeleted", "", "context", "Landroid/content/Context;", "appWidgetIds", "", "onEnabled", "onReceive", "intent", "Landroid/content/Intent;", "onUpdate", "appWidgetManager", "Landroid/appwidget/AppWidgetManager;", "Companion", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class WFWeatherWidgetTransport extends android.appwidget.AppWidgetProvider {
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String ACTION_REFRESH = "com.weather.channel.appwidget.WeatherTransparentDailyWidget.REFRSH";
    @org.jetbrains.annotations.NotNull()
    public static final com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetTransport.Companion companion = new Companion();
    
    private static final void resetWidget(android.content.Context context, int appWidgetId) {
        companion.showIdle(context, appWidgetId);
    }
    
    @java.lang.Override()
    public void onDeleted(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AnalyticsHelper.INSTANCE.logEvent("\u79fb\u9664Widget", null, null);
        for (int appWidgetId : appWidgetIds) {
            String locationKey = AppSettings.INSTANCE.getWidgetLocationKey(appWidgetId);
            AppSettings.INSTANCE.saveWidgetLocationKey(appWidgetId, null);
            if (locationKey != null) {
                WeatherWorkScheduler.instance.cancelWidgetUpdateIfUnused(locationKey);
            }
        }
    }
    
    @java.lang.Override()
    public void onEnabled(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        super.onEnabled(context);
        AnalyticsHelper.INSTANCE.logEvent("\u6dfb\u52a0Widget", null, null);
        AnalyticsHelper.INSTANCE.logEvent("Widget\u76f8\u5173", "\u6dfb\u52a0widget\u79cd\u7c7b", "widget_transparent_daily");
    }
    
    @java.lang.Override()
    public void onReceive(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.content.Intent intent) {
        if (intent != null && intent.getAction() != null) {
            WeatherWidgetProvider.onLegacyClick(context, intent, WidgetType.WfWeatherWidgetTransport, R.layout.widget_weather_touming);
            if (ACTION_REFRESH.equals(intent.getAction())) {
                int appWidgetId = intent.getIntExtra("appWidgetId", -1);
                if (appWidgetId > 0) {
                    companion.showLoading(context, appWidgetId);
                    // Restore the refresh button after a short delay
                    ThreadExtKt.runDelayed$default(() -> resetWidget(context, appWidgetId), 2000L, null, 2, null);
                    WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeLocation(), appWidgetId);
                }
            }
            super.onReceive(context, intent);
        }
    }
    
    @java.lang.Override()
    public void onUpdate(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    android.appwidget.AppWidgetManager appWidgetManager, @org.jetbrains.annotations.NotNull()
    int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeSyncAndLocation(), appWidgetId);
        }
    }
    
    public WFWeatherWidgetTransport() {
        super();
    }
    
    public static final class Companion {
        
        public final void updateWidgetById(@org.jetbrains.annotations.NotNull()
        android.content.Context context, @org.jetbrains.annotations.NotNull()
        com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean resource, @org.jetbrains.annotations.NotNull()
        com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean dailyDataResouce, @org.jetbrains.annotations.NotNull()
        com.jalreren.tool.apps.weather.api.locations.WFLocationBean locationModel, int appWidgetId) {
            int[] appWidgetIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, WFWeatherWidgetTransport.class));
            Integer found = null;
            for (int id : appWidgetIds) {
                if (id == appWidgetId) {
                    found = id;
                    break;
                }
            }
            if (found != null) {
                WFWeatherWidgetTransport.companion.updateWidget(context, found, resource, dailyDataResouce, locationModel);
            }
        }
        
        public final void updateWidget(@org.jetbrains.annotations.NotNull()
        android.content.Context context, int appWidgetId, @org.jetbrains.annotations.NotNull()
        com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean current, @org.jetbrains.annotations.NotNull()
        com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean dailyDataResouce, @org.jetbrains.annotations.NotNull()
        com.jalreren.tool.apps.weather.api.locations.WFLocationBean locationModel) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.gf);
            views.setViewVisibility(R.id.n2, AppSettings.INSTANCE.isHideWidgetRefresh() ? View.GONE : View.VISIBLE);
            views.setTextViewText(R.id.x7, locationModel.getLocationName());
            WFTimeZoneBean timeZone = locationModel.getTimeZone();
            if (timeZone != null) {
                String name = timeZone.getName();
                if (name != null) {
                    views.setString(R.id.a28, "setTimeZone", name);
                    views.setString(R.id.a2l, "setTimeZone", name);
                }
            }
            WFTimeZoneBean timeZone1 = locationModel.getTimeZone();
            TimeZone zone = timeZone1 == null ? null : timeZone1.getTimeZone();
            if (zone == null) {
                zone = TimeZone.getDefault();
            }
            WFTimeZoneBean timeZone2 = locationModel.getTimeZone();
            if (timeZone2 != null) {
                views.setString(R.id.a28, "setTimeZone", timeZone2.getName());
                views.setString(R.id.a2l, "setTimeZone", timeZone2.getName());
            }
            if (AppSettings.INSTANCE.getDateFormatType() == 0) {
                views.setCharSequence(R.id.a2l, "setFormat12Hour", "dd/MM   EE");
                views.setCharSequence(R.id.a2l, "setFormat24Hour", "dd/MM   EE");
            } else {
                views.setCharSequence(R.id.a2l, "setFormat12Hour", "MM/dd   EE");
                views.setCharSequence(R.id.a2l, "setFormat24Hour", "MM/dd   EE");
            }
            if (TimeUtils.INSTANCE.isTimeFormat12()) {
                views.setCharSequence(R.id.a28, "setFormat12Hour", "hh:mm");
                views.setCharSequence(R.id.a28, "setFormat24Hour", "hh:mm");
            } else {
                views.setCharSequence(R.id.a28, "setFormat12Hour", "kk:mm");
                views.setCharSequence(R.id.a28, "setFormat24Hour", "kk:mm");
            }
            if (!dailyDataResouce.getDailyForecasts().isEmpty()) {
                // Container for the daily forecast rows
                views.removeAllViews(2131362130);
                int count = Math.min(5, dailyDataResouce.getDailyForecasts().size());
                for (int index = 0; index < count; index++) {
                    WFDailyForecastItemBean bean = (WFDailyForecastItemBean) dailyDataResouce.getDailyForecasts().get(index);
                    if (index == 0) {
                        // Today's range goes into the header, the following days become rows
                        if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                            String text = String.format(Locale.getDefault(), "%d\u00b0 ~ %d \u00b0",
                                    bean.getTempMinC(), bean.getTempMaxC());
                            views.setTextViewText(R.id.z7, text);
                        } else {
                            String text = String.format(Locale.getDefault(), "%d\u00b0 ~ %d \u00b0",
                                    bean.getTempMinF(), bean.getTempMaxF());
                            views.setTextViewText(R.id.z7, text);
                        }
                    } else {
                        RemoteViews itemViews = new RemoteViews(context.getPackageName(), R.layout.g6);
                        itemViews.setTextViewText(R.id.a0p, TimeUtils.INSTANCE.dateFormateToWeek(bean.getEpochDateMillis(), zone));
                        if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                            String text = String.format(Locale.ENGLISH, "%d\u00b0/%d\u00b0",
                                    bean.getTempMinC(), bean.getTempMaxC());
                            itemViews.setTextViewText(R.id.xx, text);
                        } else {
                            String text = String.format(Locale.ENGLISH, "%d\u00b0/%d\u00b0",
                                    bean.getTempMinF(), bean.getTempMaxF());
                            itemViews.setTextViewText(R.id.xx, text);
                        }
                        itemViews.setImageViewResource(R.id.kf,
                                WeatherIconMapper2.INSTANCE.getStyledIconMipmap(bean.getDayIcon(), true));
                        views.addView(2131362130, itemViews);
                    }
                }
            }
            views.setTextViewText(R.id.a0h, current.getWeatherDesc());
            if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                views.setTextViewText(R.id.zd, MathKt.roundToInt(current.getTempC()) + "\u00b0");
            } else {
                views.setTextViewText(R.id.zd, MathKt.roundToInt(current.getTempF()) + "\u00b0");
            }
            views.setImageViewResource(R.id.kd,
                    WeatherIconMapper2.INSTANCE.getStyledIconMipmap(current.getIconId(), current.isDayTime()));
            views.setOnClickPendingIntent(R.id.m5, WFHomeActivity.companion.getPendingIntent(context, "ACTION_WIDGET"));
            setRefreshClickIntent(context, views, appWidgetId);
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
        }
        
        public final void updateAllWidgets(@org.jetbrains.annotations.NotNull()
        android.content.Context context, @org.jetbrains.annotations.Nullable()
        com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean current, @org.jetbrains.annotations.NotNull()
        com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean dailyDataResouce, @org.jetbrains.annotations.NotNull()
        com.jalreren.tool.apps.weather.api.locations.WFLocationBean locationModel) {
            if (current == null) {
                return;
            }
            int[] appWidgetIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, WFWeatherWidgetTransport.class));
            // Only widgets without their own bound location follow the current location
            ArrayList<Integer> list = new ArrayList<>();
            for (int id : appWidgetIds) {
                if (AppSettings.INSTANCE.getWidgetLocationKey(id) == null) {
                    list.add(id);
                }
            }
            for (Integer id : list) {
                WFWeatherWidgetTransport.companion.updateWidget(context, id, current, dailyDataResouce, locationModel);
            }
        }
        
        public final void showIdle(@org.jetbrains.annotations.NotNull()
        android.content.Context context, int appWidgetId) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.gf);
            views.setViewVisibility(R.id.r5, View.GONE);
            views.setViewVisibility(R.id.ee, View.VISIBLE);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views);
        }
        
        public final void showLoading(@org.jetbrains.annotations.NotNull()
        android.content.Context context, int appWidgetId) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.gf);
            views.setViewVisibility(R.id.r5, View.VISIBLE);
            views.setViewVisibility(R.id.ee, View.GONE);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views);
        }
        
        public final void setRefreshClickIntent(@org.jetbrains.annotations.NotNull()
        android.content.Context context, @org.jetbrains.annotations.NotNull()
        android.widget.RemoteViews remoteViews, int appWidgetId) {
            remoteViews.setOnClickPendingIntent(R.id.ee,
                    PendingIntent.getBroadcast(context, appWidgetId,
                            new Intent(context, WFWeatherWidgetTransport.class)
                                    .setAction(ACTION_REFRESH)
                                    .putExtra("appWidgetId", appWidgetId),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        
        private Companion() {
            super();
        }
    }
}
