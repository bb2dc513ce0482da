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
import com.jalreren.tool.apps.weather.util.TimeUtils;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;
import com.jalreren.tool.apps.weather.work.WFWidgetUpdateWork;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0015\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u0000 \u00102\u00020\u0001:\u0001\u0010B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016J\u0010\u0010\t\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u001a\u0010\n\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J \u0010\r\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\u0011"}, d2 = {"Lcom/jalreren/tool/apps/weather/fetures/deskwidgets/WFWeatherWidgetTransparent;", "Landroid/appwidget/AppWidgetProvider;", "()V", "onDeleted", "", "context", "Landroid/content/Context;", "appWidgetIds", "", "onEnabled", "onReceive", "intent", "Landroid/content/Intent;", "onUpdate", "appWidgetManager", "Landroid/appwidget/AppWidgetManager;", "Companion", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class WFWeatherWidgetTransparent extends AppWidgetProvider {
    @NotNull
    private static final String refreshAction = "com.weather.channel.appwidget.ClassicWeatherWidget41.REFRSH";
    @NotNull
    public static final WidgetRenderer renderer = new WidgetRenderer(null);

    // Restores the refresh button once the delayed refresh indicator has run its course.
    private static final void showContentNow(Context context, int appWidgetId) {
        Intrinsics.checkNotNullParameter(context, "$context");
        renderer.showContent(context, appWidgetId);
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onDeleted(@NotNull Context context, @NotNull int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        super.onDeleted(context, appWidgetIds);
        AnalyticsHelper.INSTANCE.logPageViewWithParam("移除Widget", null, null);
        for (int i : appWidgetIds) {
            String widgetLocationKey = AppSettings.INSTANCE.getWidgetLocationKey(i);
            AppSettings.INSTANCE.saveWidgetLocationKey(i, null);
            if (widgetLocationKey != null) {
                WeatherWorkScheduler.instance.cancelWidgetUpdateIfUnused(widgetLocationKey);
            }
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onEnabled(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onEnabled(context);
        AnalyticsHelper.INSTANCE.logPageViewWithParam("添加Widget", null, null);
        AnalyticsHelper.INSTANCE.logEvent("Widget相关", "添加widget种类", "classic_41");
    }

    @Override // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public void onReceive(@NotNull Context context, @Nullable Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (intent != null && intent.getAction() != null) {
            WeatherWidgetProvider.onLegacyClick(context, intent, WidgetType.WfWeatherWidgetTransparent, R.layout.widget_weather_transparent);
            if (Intrinsics.areEqual((Object) intent.getAction(), (Object) refreshAction)) {
                final int intExtra = intent.getIntExtra("appWidgetId", -1);
                if (intExtra > 0) {
                    renderer.showRefreshing(context, intExtra);
                    ThreadExtKt.postDelayed$default(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            WFWeatherWidgetTransparent.showContentNow(context, intExtra);
                        }
                    }, 2000L, null, 2, null);
                    WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeLocation(), intExtra);
                }
            }
            super.onReceive(context, intent);
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onUpdate(@NotNull Context context, @NotNull AppWidgetManager appWidgetManager, @NotNull int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int i : appWidgetIds) {
            WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeSyncAndLocation(), i);
        }
    }

    public static final class WidgetRenderer {
        private WidgetRenderer() {
        }

        public WidgetRenderer(DefaultConstructorMarker marker) {
            this();
        }

        public final void updateWidget(@NotNull Context context, int i, @NotNull WFCurrentConditionBean current, @NotNull WFDailyForecastsBean dailyDataResouce, @NotNull WFLocationBean locationModel) {
            String timeZoneName;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(current, "current");
            Intrinsics.checkNotNullParameter(dailyDataResouce, "dailyDataResouce");
            Intrinsics.checkNotNullParameter(locationModel, "locationModel");
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_view_classic41);
            AppWidgetManager customAppWidgetManager = AppWidgetManager.getInstance(context);
            remoteViews.setViewVisibility(R.id.layoutRefresh, AppSettings.INSTANCE.isHideWidgetRefresh() ? View.GONE : View.VISIBLE);
            remoteViews.setInt(R.id.ll_widget_container, "setBackgroundColor", Color.argb((int) (WFAppWidgetConfig.instance.getClassicConfig41().getBackgroundAlpha(i) * 255), 0, 0, 0));
            WFTimeZoneBean timeZone = locationModel.getTimeZone();
            if (timeZone != null && (timeZoneName = timeZone.getName()) != null) {
                remoteViews.setString(R.id.tvTime, "setTimeZone", timeZoneName);
                remoteViews.setString(R.id.tvTimePeriod, "setTimeZone", timeZoneName);
                remoteViews.setString(R.id.tvTimeMinute, "setTimeZone", timeZoneName);
            }
            remoteViews.setTextViewText(R.id.tvLocationName, Intrinsics.stringPlus(" | ", (Object) locationModel.getLocationName()));
            if (AppSettings.INSTANCE.getDateFormatType() == 0) {
                remoteViews.setCharSequence(R.id.tvTime, "setFormat12Hour", "EE, dd MMM");
                remoteViews.setCharSequence(R.id.tvTime, "setFormat24Hour", "EE, dd MMM");
            } else {
                remoteViews.setCharSequence(R.id.tvTime, "setFormat12Hour", "EE, MMM dd");
                remoteViews.setCharSequence(R.id.tvTime, "setFormat24Hour", "EE, MMM dd");
            }
            if (TimeUtils.INSTANCE.isTimeFormat12()) {
                remoteViews.setCharSequence(R.id.tvTimeMinute, "setFormat12Hour", "h:mm");
                remoteViews.setCharSequence(R.id.tvTimeMinute, "setFormat24Hour", "h:mm");
                remoteViews.setCharSequence(R.id.tvTimePeriod, "setFormat12Hour", "aa");
                remoteViews.setCharSequence(R.id.tvTimePeriod, "setFormat24Hour", "aa");
            } else {
                remoteViews.setCharSequence(R.id.tvTimeMinute, "setFormat12Hour", "kk:mm");
                remoteViews.setCharSequence(R.id.tvTimeMinute, "setFormat24Hour", "kk:mm");
                remoteViews.setCharSequence(R.id.tvTimePeriod, "setFormat12Hour", "");
                remoteViews.setCharSequence(R.id.tvTimePeriod, "setFormat24Hour", "");
            }
            if (!dailyDataResouce.getDailyForecasts().isEmpty()) {
                WFDailyForecastItemBean todayForecast = dailyDataResouce.getDailyForecasts().get(0);
                if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                    String format = String.format(Locale.getDefault(), "%d° ~ %d °", Arrays.copyOf(new Object[]{Integer.valueOf(todayForecast.getTempMinC()), Integer.valueOf(todayForecast.getTempMaxC())}, 2));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                    remoteViews.setTextViewText(R.id.tvTempRange, format);
                } else {
                    String format2 = String.format(Locale.getDefault(), "%d° ~ %d °", Arrays.copyOf(new Object[]{Integer.valueOf(todayForecast.getTempMinF()), Integer.valueOf(todayForecast.getTempMaxF())}, 2));
                    Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(locale, format, *args)");
                    remoteViews.setTextViewText(R.id.tvTempRange, format2);
                }
            }
            remoteViews.setImageViewResource(R.id.ivWeatherIcon, WeatherIconMapper2.instance.getStyledIconMipmapAlt(current.getIconId(), current.isDayTime()));
            remoteViews.setTextViewText(R.id.tvWeatherDesc, current.getWeatherDesc());
            if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                remoteViews.setTextViewText(R.id.tvTemperature, MathKt.roundToInt(current.getTempC()) + "°");
                remoteViews.setTextViewText(R.id.tvFeelsLike, context.getString(R.string.feels_like, "" + Math.round(current.getRealFeelTempC())));
            } else {
                remoteViews.setTextViewText(R.id.tvTemperature, MathKt.roundToInt(current.getTempF()) + "°");
                remoteViews.setTextViewText(R.id.tvFeelsLike, context.getString(R.string.feels_like, "" + Math.round(current.getRealFeelTempF())));
            }
            remoteViews.setOnClickPendingIntent(R.id.ll_widget_container, WFHomeActivity.companion.getPendingIntent(context, "ACTION_WIDGET"));
            bindClickIntent(context, remoteViews, i);
            customAppWidgetManager.updateAppWidget(i, remoteViews);
        }

        public final void showContent(@NotNull Context context, int appWidgetId) {
            Intrinsics.checkNotNullParameter(context, "context");
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_view_classic41);
            remoteViews.setViewVisibility(R.id.progressRefresh, 8);
            remoteViews.setViewVisibility(R.id.imgRefresh, 0);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, remoteViews);
        }

        public final void showRefreshing(@NotNull Context context, int appWidgetId) {
            Intrinsics.checkNotNullParameter(context, "context");
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_view_classic41);
            remoteViews.setViewVisibility(R.id.progressRefresh, 0);
            remoteViews.setViewVisibility(R.id.imgRefresh, 8);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, remoteViews);
        }

        public final void bindClickIntent(@NotNull Context context, @NotNull RemoteViews remoteViews, int appWidgetId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(remoteViews, "remoteViews");
            remoteViews.setOnClickPendingIntent(R.id.imgRefresh, PendingIntent.getBroadcast(context, appWidgetId, new Intent(context, WFWeatherWidgetTransparent.class).putExtra("appWidgetId", appWidgetId).setAction(WFWeatherWidgetTransparent.refreshAction), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        public final void updateAllWidgets(@NotNull Context context, @NotNull WFCurrentConditionBean current, @NotNull WFDailyForecastsBean dailyDataResouce, @NotNull WFLocationBean locationModel) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(current, "current");
            Intrinsics.checkNotNullParameter(dailyDataResouce, "dailyDataResouce");
            Intrinsics.checkNotNullParameter(locationModel, "locationModel");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WFWeatherWidgetTransparent.class));
            Intrinsics.checkNotNullExpressionValue(appWidgetIds, "appWidgetIds");
            ArrayList arrayList = new ArrayList();
            int length = appWidgetIds.length;
            for (int i = 0; i < length; i++) {
                int appWidgetId = appWidgetIds[i];
                if (AppSettings.INSTANCE.getWidgetLocationKey(appWidgetId) == null) {
                    arrayList.add(Integer.valueOf(appWidgetId));
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                updateWidget(context, ((Number) it.next()).intValue(), current, dailyDataResouce, locationModel);
            }
        }

        public final void updateWidgetById(@NotNull Context context, @NotNull WFCurrentConditionBean resource, @NotNull WFDailyForecastsBean dailyDataResouce, @NotNull WFLocationBean locationModel, int i) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(resource, "resource");
            Intrinsics.checkNotNullParameter(dailyDataResouce, "dailyDataResouce");
            Intrinsics.checkNotNullParameter(locationModel, "locationModel");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WFWeatherWidgetTransparent.class));
            Intrinsics.checkNotNullExpressionValue(appWidgetIds, "appWidgetIds");
            int length = appWidgetIds.length;
            Integer match = null;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                Integer candidate = Integer.valueOf(appWidgetIds[index]);
                if (candidate.intValue() == i) {
                    match = candidate;
                    break;
                }
                index++;
            }
            if (match != null) {
                updateWidget(context, match.intValue(), resource, dailyDataResouce, locationModel);
            }
        }
    }
}
