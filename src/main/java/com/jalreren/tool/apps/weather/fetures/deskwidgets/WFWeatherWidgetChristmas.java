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
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.TimeUtils;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;
import com.jalreren.tool.apps.weather.work.WFWidgetUpdateWork;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import kotlin.math.MathKt;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0015\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00102\u00020\u0001:\u0001\u0010B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016J\u0010\u0010\t\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u001a\u0010\n\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J \u0010\r\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\u0011"}, d2 = {"Lcom/jalreren/tool/apps/weather/fetures/deskwidgets/WFWeatherWidgetChristmas;", "Landroid/appwidget/AppWidgetProvider;", "()V", "onDeleted", "", "context", "Landroid/content/Context;", "appWidgetIds", "", "onEnabled", "onReceive", "intent", "Landroid/content/Intent;", "onUpdate", "appWidgetManager", "Landroid/appwidget/AppWidgetManager;", "Companion", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class WFWeatherWidgetChristmas extends AppWidgetProvider {
    @NotNull
    private static final String REFRESH_ACTION = "com.weather.channel.appwidget.NormalWeatherWidget42.REFRSH";
    @NotNull
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void showRefreshing(@NotNull Context context, int appWidgetId) {
            Intrinsics.checkNotNullParameter(context, "context");
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.ga);
            remoteViews.setViewVisibility(R.id.r5, 0);
            remoteViews.setViewVisibility(R.id.ee, 8);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, remoteViews);
        }

        public final void showNormalState(@NotNull Context context, int appWidgetId) {
            Intrinsics.checkNotNullParameter(context, "context");
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.ga);
            remoteViews.setViewVisibility(R.id.r5, 8);
            remoteViews.setViewVisibility(R.id.ee, 0);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, remoteViews);
        }

        public final void updateWidget(@NotNull Context context, int appWidgetId, @NotNull WFCurrentConditionBean current, @NotNull WFDailyForecastsBean dailyDataResouce, @NotNull WFLocationBean locationModel) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(current, "current");
            Intrinsics.checkNotNullParameter(dailyDataResouce, "dailyDataResouce");
            Intrinsics.checkNotNullParameter(locationModel, "locationModel");
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.ga);
            remoteViews.setViewVisibility(R.id.n2, AppSettings.INSTANCE.isHideWidgetRefresh() ? View.GONE : View.VISIBLE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            WFTimeZoneBean timeZone = locationModel.getTimeZone();
            if (timeZone != null) {
                String tzName = timeZone.getName();
                if (tzName != null) {
                    remoteViews.setString(R.id.ve, "setTimeZone", tzName);
                    remoteViews.setString(R.id.vg, "setTimeZone", tzName);
                    remoteViews.setString(R.id.vh, "setTimeZone", tzName);
                }
            }
            remoteViews.setTextViewText(R.id.y0, locationModel.getLocationName());
            if (AppSettings.INSTANCE.getDateFormatType() == 0) {
                remoteViews.setCharSequence(R.id.ve, "setFormat12Hour", "EEEE, dd MMMM");
                remoteViews.setCharSequence(R.id.ve, "setFormat24Hour", "EEEE, dd MMMM");
            } else {
                remoteViews.setCharSequence(R.id.ve, "setFormat12Hour", "EEEE, MMMM dd");
                remoteViews.setCharSequence(R.id.ve, "setFormat24Hour", "EEEE, MMMM dd");
            }
            if (TimeUtils.INSTANCE.isTimeFormat12()) {
                remoteViews.setCharSequence(R.id.vg, "setFormat12Hour", "h:mm");
                remoteViews.setCharSequence(R.id.vg, "setFormat24Hour", "h:mm");
                remoteViews.setCharSequence(R.id.vh, "setFormat12Hour", "aa");
                remoteViews.setCharSequence(R.id.vh, "setFormat24Hour", "aa");
            } else {
                remoteViews.setCharSequence(R.id.vg, "setFormat12Hour", "kk:mm");
                remoteViews.setCharSequence(R.id.vg, "setFormat24Hour", "kk:mm");
                remoteViews.setCharSequence(R.id.vh, "setFormat12Hour", "");
                remoteViews.setCharSequence(R.id.vh, "setFormat24Hour", "");
            }
            if (dailyDataResouce.getDailyForecasts().size() > 0) {
                WFDailyForecastItemBean today = (WFDailyForecastItemBean) dailyDataResouce.getDailyForecasts().get(0);
                if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                    String format = String.format(Locale.getDefault(), "%d° / %d °", Arrays.copyOf(new Object[]{Integer.valueOf(today.getTempMinC()), Integer.valueOf(today.getTempMaxC())}, 2));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                    remoteViews.setTextViewText(R.id.z5, format);
                } else {
                    String format2 = String.format(Locale.getDefault(), "%d° / %d °", Arrays.copyOf(new Object[]{Integer.valueOf(today.getTempMinF()), Integer.valueOf(today.getTempMaxF())}, 2));
                    Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(locale, format, *args)");
                    remoteViews.setTextViewText(R.id.z5, format2);
                }
            }
            remoteViews.setImageViewResource(R.id.js, WeatherIconMapper2.Companion.getStyledIconMipmapAlt(current.getIconId(), current.isDayTime()));
            WFAppWidgetConfig.ClassicWidgetConfig widgetConfig = WFAppWidgetConfig.instance.getNormalConfig();
            int backgroundAlphaPercent = (int) (widgetConfig.getBackgroundAlpha(appWidgetId) * ((float) 100));
            if (backgroundAlphaPercent >= 95) {
                remoteViews.setImageViewResource(R.id.jk, WeatherIconMapper2.Companion.getIconDrawableAlt(current.getIconId(), current.isDayTime()));
                remoteViews.setViewVisibility(R.id.jk, 0);
            } else if (backgroundAlphaPercent <= 5) {
                remoteViews.setViewVisibility(R.id.jk, 8);
            } else {
                remoteViews.setImageViewResource(R.id.jk, WeatherIconMapper2.Companion.getIconDrawableAlt(current.getIconId(), current.isDayTime()));
                remoteViews.setViewVisibility(R.id.jk, 0);
                remoteViews.setInt(R.id.jk, "setAlpha", (int) (widgetConfig.getBackgroundAlpha(appWidgetId) * ((float) 255)));
            }
            remoteViews.setTextViewText(R.id.a0g, current.getWeatherDesc());
            if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                remoteViews.setTextViewText(R.id.z3, MathKt.roundToInt(current.getTempC()) + "°");
                remoteViews.setTextViewText(R.id.za, "C");
            } else {
                remoteViews.setTextViewText(R.id.z3, MathKt.roundToInt(current.getTempF()) + "°");
                remoteViews.setTextViewText(R.id.za, "F");
            }
            remoteViews.setOnClickPendingIntent(R.id.a2b, WFHomeActivity.companion.getPendingIntent(context, "ACTION_WIDGET"));
            bindRefreshClick(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }

        public final void bindRefreshClick(@NotNull Context context, @NotNull RemoteViews remoteViews, int appWidgetId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(remoteViews, "remoteViews");
            // 201326592 = FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
            remoteViews.setOnClickPendingIntent(R.id.ee, PendingIntent.getBroadcast(context, appWidgetId, new Intent(context, WFWeatherWidgetChristmas.class).setAction(REFRESH_ACTION).putExtra("appWidgetId", appWidgetId), 201326592));
        }

        public final void updateAllWidgets(@NotNull Context context, @NotNull WFCurrentConditionBean current, @NotNull WFDailyForecastsBean dailyDataResouce, @NotNull WFLocationBean locationModel) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(current, "current");
            Intrinsics.checkNotNullParameter(dailyDataResouce, "dailyDataResouce");
            Intrinsics.checkNotNullParameter(locationModel, "locationModel");
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WFWeatherWidgetChristmas.class));
            Intrinsics.checkNotNullExpressionValue(appWidgetIds, "appWidgetIds");
            // only widgets without their own location follow the current location
            for (int id : appWidgetIds) {
                if (AppSettings.INSTANCE.getWidgetLocationKey(id) == null) {
                    updateWidget(context, id, current, dailyDataResouce, locationModel);
                }
            }
        }

        public final void updateWidgetById(@NotNull Context context, @NotNull WFCurrentConditionBean resource, @NotNull WFDailyForecastsBean dailyDataResouce, @NotNull WFLocationBean locationModel, int appWidgetId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(resource, "resource");
            Intrinsics.checkNotNullParameter(dailyDataResouce, "dailyDataResouce");
            Intrinsics.checkNotNullParameter(locationModel, "locationModel");
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WFWeatherWidgetChristmas.class));
            Intrinsics.checkNotNullExpressionValue(appWidgetIds, "appWidgetIds");
            for (int id : appWidgetIds) {
                if (id == appWidgetId) {
                    updateWidget(context, appWidgetId, resource, dailyDataResouce, locationModel);
                    return;
                }
            }
        }
    }

    @Override
    public void onDeleted(@NotNull Context context, @NotNull int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        super.onDeleted(context, appWidgetIds);
        AnalyticsHelper.INSTANCE.logPageViewWithParam("移除Widget", null, null);
        int length = appWidgetIds.length;
        int index = 0;
        while (index < length) {
            int id = appWidgetIds[index];
            index++;
            String widgetKey = AppSettings.INSTANCE.getWidgetLocationKey(id);
            AppSettings.INSTANCE.saveWidgetLocationKey(id, null);
            if (widgetKey != null) {
                WeatherWorkScheduler.instance.cancelWidgetUpdateIfUnused(widgetKey);
            }
        }
    }

    @Override
    public void onEnabled(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onEnabled(context);
        AnalyticsHelper.INSTANCE.logPageViewWithParam("添加Widget", null, null);
        AnalyticsHelper.INSTANCE.logEvent("Widget相关", "添加widget种类", "normal_42");
    }

    @Override
    public void onReceive(@NotNull Context context, @Nullable Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!(intent == null || intent.getAction() == null)) {
            WeatherWidgetProvider.onLegacyClick(context, intent, WidgetType.WfWeatherWidgetChristmas, R.layout.wf_weather_widget_christmas);
            if (Intrinsics.areEqual(intent.getAction(), REFRESH_ACTION)) {
                int appWidgetId = intent.getIntExtra("appWidgetId", -1);
                if (appWidgetId > 0) {
                    companion.showRefreshing(context, appWidgetId);
                    ThreadExtKt.postDelayed2(() -> companion.showNormalState(context, appWidgetId), 2000L, null, 2, null);
                    WeatherWorkScheduler.instance.enqueueRemoteUpdate(false, false);
                }
            }
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(@NotNull Context context, @NotNull AppWidgetManager appWidgetManager, @NotNull int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (appWidgetIds.length != 0) {
            int length = appWidgetIds.length;
            int index = 0;
            while (index < length) {
                int id = appWidgetIds[index];
                index++;
                WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeSyncAndLocation(), id);
            }
        }
    }
}
