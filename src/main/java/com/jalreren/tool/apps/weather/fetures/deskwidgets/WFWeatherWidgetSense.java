/*
 * Drives a home-screen weather and clock widget: the widget system calls onUpdate, onDeleted and
 * onEnabled, and onReceive also handles taps on the widget's refresh button. Updates and refresh
 * taps only ask WeatherWorkScheduler to fetch data; the results come back through the Companion's
 * updateAllWidgets or updateWidgetById, which pass them to updateWidget to redraw. Per-widget
 * location keys live in AppSettings, where a null key marks a widget that follows the shared
 * location. A refresh tap shows the loading state, schedules a return to the idle state after two
 * seconds and queues a fetch.
 */
package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.jalreren.tool.apps.commonutil.CommonIntents;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class WFWeatherWidgetSense extends AppWidgetProvider {
    /**
     * Stateless holder for the drawing helpers, so worker code can redraw widgets without a
     * provider instance.
     */
    public static final Companion Companion = new Companion();

    // Broadcast action sent when the refresh button of the widget is tapped
    private static final String refreshAction = "com.weather.channel.appwidget.ClockSenseWidget.REFRSH";

    public static final String getRefreshAction() {
        return refreshAction;
    }

    /**
     * Lambda target for the delayed call in onReceive; it only forwards to the Companion.
     */
    private static final void restoreIdleState(Context context, int appWidgetId) {
        Companion.showIdleState(context, appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] iArr) {
        super.onDeleted(context, iArr);
        AnalyticsHelper.INSTANCE.logPageViewWithParam("移除Widget", null, null);
        for (int i : iArr) {
            // The key is read before it is cleared, because clearing first would leave nothing to
            // pass to the scheduler.
            String widgetLocationKey = AppSettings.INSTANCE.getWidgetLocationKey(i);
            AppSettings.INSTANCE.saveWidgetLocationKey(i, null);
            if (widgetLocationKey != null) {
                // Widgets with no key of their own follow the shared location, so they have no
                // per-key work to cancel.
                WeatherWorkScheduler.instance.cancelWidgetUpdateIfUnused(widgetLocationKey);
            }
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AnalyticsHelper.INSTANCE.logPageViewWithParam("添加Widget", null, null);
        AnalyticsHelper.INSTANCE.logEvent("Widget相关", "添加widget种类", "clock_42");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with no action are dropped entirely, including the call to super, so the base
        // provider never sees them.
        if (intent != null && intent.getAction() != null) {
            // Every broadcast with an action is offered to the shared click handler before the
            // refresh check, whatever its action.
            WeatherWidgetProvider.onLegacyClick(context, intent, WidgetType.WfWeatherWidgetSense, R.layout.widget_weather_sense);
            if (intent.getAction().equals(refreshAction)) {
                final int intExtra = intent.getIntExtra("appWidgetId", -1);
                // Ids at or below zero are ignored, including the -1 default when the extra is
                // missing.
                if (intExtra > 0) {
                    Companion.showLoadingState(context, intExtra);
                    // Show the refresh button again after two seconds
                    ThreadExtKt.postDelayed$default(() -> restoreIdleState(context, intExtra), 2000L, null, 2, null);
                    // A refresh tap requests the location update type, while onUpdate requests the
                    // sync-and-location type.
                    WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeLocation(), intExtra);
                }
            }
            // The base class turns the standard widget broadcasts into calls to onUpdate,
            // onDeleted and onEnabled, so this call must stay for those callbacks to run.
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        super.onUpdate(context, appWidgetManager, iArr);
        // Each id gets its own scheduler request; the redraw happens later, when the work reports
        // back.
        for (int i : iArr) {
            WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeSyncAndLocation(), i);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * A partial update changes only these two visibilities (8 is View.GONE, 0 is View.VISIBLE)
         * and leaves the rest of the drawn widget alone; showLoadingState sets the reverse pair.
         */
        public final void showIdleState(Context context, int appWidgetId) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.ge);
            remoteViews.setViewVisibility(R.id.r5, 8);
            remoteViews.setViewVisibility(R.id.ee, 0);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, remoteViews);
        }

        /**
         * A full update replaces everything previously set on the widget, so every text, format
         * and click binding has to be set again here on each redraw.
         */
        public final void updateWidget(Context context, int appWidgetId, WFCurrentConditionBean current, WFDailyForecastsBean dailyDataResouce, WFLocationBean locationModel) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.ge);
            AppWidgetManager instance = AppWidgetManager.getInstance(context);
            remoteViews.setViewVisibility(R.id.n2, AppSettings.INSTANCE.isHideWidgetRefresh() ? View.GONE : View.VISIBLE);
            WFTimeZoneBean timeZone = locationModel.getTimeZone();
            String name = timeZone == null ? null : timeZone.getName();
            // With no time zone name, the four clock views keep the device zone instead of the
            // location's.
            if (name != null) {
                remoteViews.setString(R.id.vi, "setTimeZone", name);
                remoteViews.setString(R.id.xp, "setTimeZone", name);
                remoteViews.setString(R.id.vf, "setTimeZone", name);
                remoteViews.setString(R.id.vh, "setTimeZone", name);
            }
            remoteViews.setTextViewText(R.id.x6, locationModel.getLocationName());
            // Both the 12- and 24-hour formats get the same pattern, so the date looks the same
            // whatever the system clock setting is; type 0 shows day first, for example 05/03 then
            // the weekday, and any other type gives 03/05.
            if (AppSettings.INSTANCE.getDateFormatType() == 0) {
                remoteViews.setCharSequence(R.id.vi, "setFormat12Hour", "dd/MM   EE");
                remoteViews.setCharSequence(R.id.vi, "setFormat24Hour", "dd/MM   EE");
            } else {
                remoteViews.setCharSequence(R.id.vi, "setFormat12Hour", "MM/dd   EE");
                remoteViews.setCharSequence(R.id.vi, "setFormat24Hour", "MM/dd   EE");
            }
            // In 12-hour mode the hour shows 01 to 12 with an AM/PM marker on a separate view;
            // otherwise "kk" shows 1 to 24 and the marker view gets an empty format, so it shows
            // nothing.
            if (TimeUtils.INSTANCE.isTimeFormat12()) {
                remoteViews.setCharSequence(R.id.xp, "setFormat12Hour", "hh");
                remoteViews.setCharSequence(R.id.xp, "setFormat24Hour", "hh");
                remoteViews.setCharSequence(R.id.vh, "setFormat12Hour", "aa");
                remoteViews.setCharSequence(R.id.vh, "setFormat24Hour", "aa");
            } else {
                remoteViews.setCharSequence(R.id.xp, "setFormat12Hour", "kk");
                remoteViews.setCharSequence(R.id.xp, "setFormat24Hour", "kk");
                remoteViews.setCharSequence(R.id.vh, "setFormat12Hour", "");
                remoteViews.setCharSequence(R.id.vh, "setFormat24Hour", "");
            }
            if (Build.VERSION.SDK_INT >= 19) {
                remoteViews.setOnClickPendingIntent(R.id.a2d, PendingIntent.getActivity(context, 0, CommonIntents.INSTANCE.getClockIntent(), 201326592));
            }
            // Only the first daily entry is used; with an empty list the range text keeps whatever
            // the layout already holds.
            if (!dailyDataResouce.getDailyForecasts().isEmpty()) {
                WFDailyForecastItemBean wFDailyForecastItemBean = (WFDailyForecastItemBean) dailyDataResouce.getDailyForecasts().get(0);
                if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                    // The low comes first, then the high, for example 12° / 25 °; unit type 0
                    // picks the Celsius values and any other type the Fahrenheit ones.
                    String format = String.format(Locale.getDefault(), "%d° / %d °", wFDailyForecastItemBean.getTempMinC(), wFDailyForecastItemBean.getTempMaxC());
                    remoteViews.setTextViewText(R.id.z6, format);
                } else {
                    String format2 = String.format(Locale.getDefault(), "%d° / %d °", wFDailyForecastItemBean.getTempMinF(), wFDailyForecastItemBean.getTempMaxF());
                    remoteViews.setTextViewText(R.id.z6, format2);
                }
            }
            remoteViews.setImageViewResource(R.id.kc, WeatherIconMapper2.instance.getIconMipmapSetFive(current.getIconId(), current.isDayTime()));
            remoteViews.setTextViewText(R.id.a2c, current.getWeatherDesc());
            if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                // The current temperature is rounded to a whole number, so 21.6 shows as 22°.
                remoteViews.setTextViewText(R.id.zc, MathKt.roundToInt(current.getTempC()) + "°");
            } else {
                remoteViews.setTextViewText(R.id.zc, MathKt.roundToInt(current.getTempF()) + "°");
            }
            remoteViews.setOnClickPendingIntent(R.id.a1x, WFHomeActivity.companion.getPendingIntent(context, "ACTION_WIDGET"));
            // The refresh binding must be set again on every full update, or the button would lose
            // its action.
            bindRefreshIntent(context, remoteViews, appWidgetId);
            instance.updateAppWidget(appWidgetId, remoteViews);
        }

        public final void bindRefreshIntent(Context context, RemoteViews remoteViews, int appWidgetId) {
            // The widget id is used as the request code so each widget gets its own pending
            // broadcast; extras alone do not make pending intents distinct, so with one shared
            // code the widgets would share a single intent and its id extra.
            remoteViews.setOnClickPendingIntent(R.id.ee, PendingIntent.getBroadcast(context, appWidgetId, new Intent(context, WFWeatherWidgetSense.class).setAction(WFWeatherWidgetSense.getRefreshAction()).putExtra("appWidgetId", appWidgetId), 201326592));
        }

        // Updates every widget that has no location of its own
        public final void updateAllWidgets(Context context, WFCurrentConditionBean current, WFDailyForecastsBean dailyDataResouce, WFLocationBean locationModel) {
            // Only widgets of this provider are listed, so widgets of other providers are left
            // alone.
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WFWeatherWidgetSense.class));
            ArrayList<Integer> widgetIds = new ArrayList<>();
            for (int i : appWidgetIds) {
                if (AppSettings.INSTANCE.getWidgetLocationKey(i) == null) {
                    widgetIds.add(i);
                }
            }
            Iterator<Integer> iterator = widgetIds.iterator();
            while (iterator.hasNext()) {
                int intValue = iterator.next().intValue();
                WFWeatherWidgetSense.Companion.updateWidget(context, intValue, current, dailyDataResouce, locationModel);
            }
        }

        // Updates the widget with the given id if it belongs to this provider
        public final void updateWidgetById(Context context, WFCurrentConditionBean resource, WFDailyForecastsBean dailyDataResouce, WFLocationBean locationModel, int appWidgetId) {
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WFWeatherWidgetSense.class));
            Integer matchingId = null;
            // If the id is not among this provider's widgets, nothing is drawn.
            for (int id : appWidgetIds) {
                if (id == appWidgetId) {
                    matchingId = id;
                    break;
                }
            }
            if (matchingId != null) {
                int intValue = matchingId.intValue();
                WFWeatherWidgetSense.Companion.updateWidget(context, intValue, resource, dailyDataResouce, locationModel);
            }
        }

        public final void showLoadingState(Context context, int appWidgetId) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.ge);
            // The same two views as showIdleState with the visibilities swapped; onReceive
            // schedules the swap back after two seconds whether or not the fetch has finished.
            remoteViews.setViewVisibility(R.id.r5, 0);
            remoteViews.setViewVisibility(R.id.ee, 8);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, remoteViews);
        }
    }
}
