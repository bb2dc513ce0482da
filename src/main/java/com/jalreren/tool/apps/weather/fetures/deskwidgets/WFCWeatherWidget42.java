/*
 * Drives a home-screen weather widget: the system's widget broadcasts make it ask
 * WeatherWorkScheduler to refresh widgets, and its Companion draws fetched weather into
 * RemoteViews built from R.layout.gb. A tap on the click target set up by bindRefreshIntent sends
 * a private broadcast back to onReceive. That broadcast swaps r5 and ee through showLoading,
 * schedules a location refresh, and calls showRefreshButton after 2000 ms to swap them back.
 * Deleting a widget clears its stored location key and lets the scheduler cancel work that no
 * widget still needs. updateAllWidgets sends one location's data to every widget without its own
 * key, while updateWidgetById sends it to a single id only if that id is still installed.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WFCWeatherWidget42 extends AppWidgetProvider {

    /**
     * The same string builds the tap broadcast in bindRefreshIntent and is matched in onReceive,
     * so both uses must stay identical or taps do nothing.
     */
    @NotNull
    private static final String refreshAction = "com.weather.channel.appwidget.ClassicWeatherWidget42.REFRSH";

    @NotNull
    public static final Companion Companion = new Companion();

    // Runs delayed after a manual refresh to bring the refresh button back.
    private static final void restoreRefreshButton(Context $context, int $appWidgetId) {
        Companion.showRefreshButton($context, $appWidgetId);
    }

    @Override
    public void onDeleted(@NotNull Context context, @NotNull int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AnalyticsHelper.INSTANCE.logPageViewWithParam("移除Widget", null, null);
        // Each deleted id is handled on its own, so removing several widgets at once can cancel
        // work for several keys.
        int length = appWidgetIds.length;
        for (int index = 0; index < length; index++) {
            int appWidgetId = appWidgetIds[index];
            // The key is read before it is cleared, because the clear overwrites it and the cancel
            // call below still needs the old value.
            String locationKey = AppSettings.INSTANCE.getWidgetLocationKey(appWidgetId);
            AppSettings.INSTANCE.saveWidgetLocationKey(appWidgetId, (String) null);
            // A widget with no stored key has nothing location-specific to cancel.
            if (locationKey != null) {
                WeatherWorkScheduler.instance.cancelWidgetUpdateIfUnused(locationKey);
            }
        }
    }

    @Override
    public void onEnabled(@NotNull Context context) {
        super.onEnabled(context);
        AnalyticsHelper.INSTANCE.logPageViewWithParam("添加Widget", null, null);
        AnalyticsHelper.INSTANCE.logEvent("Widget相关", "添加widget种类", "classic_42");
    }

    @Override
    public void onReceive(@NotNull Context context, @Nullable Intent intent) {
        // An intent without an action skips everything, including super.onReceive, so no onUpdate
        // or onDeleted callback can follow from it.
        if (intent != null && intent.getAction() != null) {
            if (Intrinsics.areEqual((Object) intent.getAction(), (Object) refreshAction)) {
                int wid = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                // A missing extra yields -1 and is ignored, as is any id of 0 or below.
                if (wid > 0) {
                    Companion.showLoading(context, wid);
                    // The button comes back after two seconds whether or not the scheduled refresh
                    // has finished by then.
                    ThreadExtKt.postDelayed2(() -> restoreRefreshButton(context, wid), 2000L, null, 2, null);
                    // A tap asks for a location-only refresh, while onUpdate asks for
                    // getTypeSyncAndLocation.
                    WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeLocation(), wid);
                }
            }
            // The refresh action also reaches super.onReceive, where AppWidgetProvider only acts
            // on the standard widget actions.
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(@NotNull Context context, @NotNull AppWidgetManager appWidgetManager, @NotNull int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        int length = appWidgetIds.length;
        for (int index = 0; index < length; index++) {
            int appWidgetId = appWidgetIds[index];
            // Each id is scheduled separately, so one system update for N widgets queues N
            // refreshes.
            WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeSyncAndLocation(), appWidgetId);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Using appWidgetId as the request code keeps one PendingIntent per widget, so
         * FLAG_UPDATE_CURRENT for one widget does not overwrite the id extra stored for another.
         */
        private final void bindRefreshIntent(Context context, RemoteViews views, int appWidgetId) {
            // 201326592 = FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
            views.setOnClickPendingIntent(R.id.ee, PendingIntent.getBroadcast(context, appWidgetId, new Intent(context, WFCWeatherWidget42.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).setAction(WFCWeatherWidget42.refreshAction), 201326592));
        }

        private final void showLoading(Context context, int appWidgetId) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.gb);
            // 0 is View.VISIBLE and 8 is View.GONE, so r5 is shown and ee is hidden.
            views.setViewVisibility(R.id.r5, 0);
            views.setViewVisibility(R.id.ee, 8);
            // partiallyUpdateAppWidget merges only these two visibility changes into the widget.
            // updateAppWidget would replace the whole layout with this nearly empty RemoteViews.
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views);
        }

        public final void showRefreshButton(@NotNull Context context, int appWidgetId) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.gb);
            views.setViewVisibility(R.id.r5, 8);
            views.setViewVisibility(R.id.ee, 0);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views);
        }

        public final void updateWidget(@NotNull Context context, int appWidgetId, @NotNull WFCurrentConditionBean current, @NotNull WFDailyForecastsBean daily, @NotNull WFLocationBean locationModel) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.gb);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            views.setViewVisibility(R.id.n2, AppSettings.INSTANCE.isHideWidgetRefresh() ? View.GONE : View.VISIBLE);
            // The stored alpha is scaled to 0..255 and truncated, so 0.5f gives 127 over black.
            // Values outside 0..1 would fall outside the colour range.
            views.setInt(R.id.a2b, "setBackgroundColor", Color.argb((int) (WFAppWidgetConfig.instance.getClassicConfig42().getBackgroundAlpha(appWidgetId) * ((float) 255)), 0, 0, 0));
            WFTimeZoneBean timeZone = locationModel.getTimeZone();
            // A null zone name is passed on as it is, and TextClock then follows the device's
            // default zone.
            String currentTimeZoneId = timeZone == null ? null : timeZone.getName();
            views.setString(R.id.ve, "setTimeZone", currentTimeZoneId);
            views.setString(R.id.vg, "setTimeZone", currentTimeZoneId);
            views.setString(R.id.vh, "setTimeZone", currentTimeZoneId);
            views.setTextViewText(R.id.y0, locationModel.getLocationName());
            // Japanese gets the 日 suffix after the day. In both branches dateFormatType 0 puts the
            // day before the month and any other value puts the month first.
            if (Intrinsics.areEqual((Object) Locale.getDefault().getLanguage(), (Object) Locale.JAPANESE.getLanguage())) {
                if (AppSettings.INSTANCE.getDateFormatType() == 0) {
                    views.setCharSequence(R.id.ve, "setFormat12Hour", "EEEE, dd日MMMM");
                    views.setCharSequence(R.id.ve, "setFormat24Hour", "EEEE, dd日MMMM");
                } else {
                    views.setCharSequence(R.id.ve, "setFormat12Hour", "EEEE, MMMMdd日");
                    views.setCharSequence(R.id.ve, "setFormat24Hour", "EEEE, MMMMdd日");
                }
            } else if (AppSettings.INSTANCE.getDateFormatType() == 0) {
                views.setCharSequence(R.id.ve, "setFormat12Hour", "EEEE, dd MMMM");
                views.setCharSequence(R.id.ve, "setFormat24Hour", "EEEE, dd MMMM");
            } else {
                views.setCharSequence(R.id.ve, "setFormat12Hour", "EEEE, MMMM dd");
                views.setCharSequence(R.id.ve, "setFormat24Hour", "EEEE, MMMM dd");
            }
            // The 12-hour and 24-hour patterns are set to the same text, so the chosen layout
            // holds whatever the system 24-hour setting is. vh shows the am/pm marker only in
            // 12-hour mode.
            if (TimeUtils.INSTANCE.isTimeFormat12()) {
                views.setCharSequence(R.id.vg, "setFormat12Hour", "h:mm");
                views.setCharSequence(R.id.vg, "setFormat24Hour", "h:mm");
                views.setCharSequence(R.id.vh, "setFormat12Hour", "aa");
                views.setCharSequence(R.id.vh, "setFormat24Hour", "aa");
            } else {
                views.setCharSequence(R.id.vg, "setFormat12Hour", "kk:mm");
                views.setCharSequence(R.id.vg, "setFormat24Hour", "kk:mm");
                views.setCharSequence(R.id.vh, "setFormat12Hour", "");
                views.setCharSequence(R.id.vh, "setFormat24Hour", "");
            }
            views.setImageViewResource(R.id.js, WeatherIconMapper2.instance.getStyledIconMipmapAlt(current.getIconId(), current.isDayTime()));
            views.setTextViewText(R.id.a0g, current.getWeatherDesc());
            // Unit type 0 shows Celsius and any other value shows Fahrenheit, and roundToInt turns
            // 21.5 into 22.
            if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                views.setTextViewText(R.id.z3, MathKt.roundToInt(current.getTempC()) + "°");
            } else {
                views.setTextViewText(R.id.z3, MathKt.roundToInt(current.getTempF()) + "°");
            }
            // A tap anywhere on a2b opens the home activity.
            views.setOnClickPendingIntent(R.id.a2b, WFHomeActivity.companion.getPendingIntent(context, "ACTION_WIDGET"));
            // The refresh click must be bound again here, because updateAppWidget below replaces
            // every view and click target of the widget.
            Companion.bindRefreshIntent(context, views, appWidgetId);
            widgetManager.updateAppWidget(appWidgetId, views);
        }

        // Updates every widget that has no location of its own.
        public final void updateAllWidgets(@NotNull Context context, @NotNull WFCurrentConditionBean current, @NotNull WFDailyForecastsBean dailyDataResouce, @NotNull WFLocationBean locationModel) {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, WFCWeatherWidget42.class));
            ArrayList<Integer> unboundWidgetIds = new ArrayList<>();
            int length = appWidgetIds.length;
            // The first pass only collects widgets with no stored key. Widgets bound to their own
            // location are left for updateWidgetById.
            for (int index = 0; index < length; index++) {
                int appWidgetId = appWidgetIds[index];
                if (AppSettings.INSTANCE.getWidgetLocationKey(appWidgetId) == null) {
                    unboundWidgetIds.add(appWidgetId);
                }
            }
            Iterator<Integer> iterator = unboundWidgetIds.iterator();
            while (iterator.hasNext()) {
                int id = iterator.next().intValue();
                WFCWeatherWidget42.Companion.updateWidget(context, id, current, dailyDataResouce, locationModel);
            }
        }

        public final void updateWidgetById(@NotNull Context context, @NotNull WFCurrentConditionBean resource, @NotNull WFDailyForecastsBean dailyDataResouce, @NotNull WFLocationBean locationModel, int widgetId) {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, WFCWeatherWidget42.class));
            int length = appWidgetIds.length;
            int index = 0;
            Number appWidgetId;
            // This is a linear search over installed ids. If the widget was removed before the
            // data arrived, appWidgetId stays null and nothing is drawn.
            while (true) {
                if (index >= length) {
                    appWidgetId = null;
                    break;
                }
                int element = appWidgetIds[index];
                if (element == widgetId) {
                    appWidgetId = element;
                    break;
                }
                index++;
            }
            if (appWidgetId != null) {
                int id = appWidgetId.intValue();
                WFCWeatherWidget42.Companion.updateWidget(context, id, resource, dailyDataResouce, locationModel);
            }
        }
    }
}
