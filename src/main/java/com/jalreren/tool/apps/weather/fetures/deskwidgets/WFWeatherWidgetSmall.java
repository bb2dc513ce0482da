/*
 * Drives a home-screen weather widget that shows the current temperature, the day's high and low,
 * a location name and a short hourly strip with a temperature chart. The system delivers add,
 * update, delete and click broadcasts to the provider, which hands refresh requests to
 * WeatherWorkScheduler and records analytics. Fetched data comes back through the static
 * Companion, whose updateAllWidgets or updateWidgetById render one full RemoteViews per widget. A
 * refresh click swaps the widget into a refreshing state through a partial update, then restores
 * the idle state after two seconds, whether or not the refresh work has finished. Per-widget
 * location keys in AppSettings decide which widgets updateAllWidgets redraws.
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
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean;
import com.jalreren.tool.apps.weather.helpers.ThreadExtKt;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.service.notification.HourlyChartNotificationProvider;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.TimeUtils;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;
import com.jalreren.tool.apps.weather.views.TemperatureChart;
import com.jalreren.tool.apps.weather.work.WFWidgetUpdateWork;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class WFWeatherWidgetSmall extends AppWidgetProvider {
    /**
     * Shared by the click PendingIntent built in setRefreshClickIntent and the check in onReceive,
     * so both must keep the same value.
     */
    private static final String REFRESH_ACTION = "com.weather.channel.appwidget.HourlyChartWidget.REFRSH";
    public static final Companion Companion = new Companion();

    public WFWeatherWidgetSmall() {
        super();
    }

    /**
     * Restore to idle state
     */
    private static final void restoreIdleState(Context context, int widgetId) {
        // Static wrapper so the delayed lambda in onReceive can reach the Companion's
        // setIdleState.
        Companion.setIdleState(context, widgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AnalyticsHelper.INSTANCE.logEvent("\u79fb\u9664Widget", null, null);
        for (int appWidgetId : appWidgetIds) {
            // Reads the widget's location key before clearing it, so the location it used is still
            // known for the cancel call below.
            String locationKey = AppSettings.INSTANCE.getWidgetLocationKey(appWidgetId);
            AppSettings.INSTANCE.saveWidgetLocationKey(appWidgetId, null);
            // Widgets without a location key have nothing to cancel.
            if (locationKey != null) {
                WeatherWorkScheduler.instance.cancelWidgetUpdateIfUnused(locationKey);
            }
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AnalyticsHelper.INSTANCE.logEvent("\u6dfb\u52a0Widget", null, null);
        AnalyticsHelper.INSTANCE.logEvent("Widget\u76f8\u5173", "\u6dfb\u52a0widget\u79cd\u7c7b", "chart");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or action skips everything, including super.onReceive, so the base class
        // dispatch to onUpdate, onDeleted or onEnabled is skipped for such broadcasts.
        if (intent != null && intent.getAction() != null) {
            // Runs for every broadcast with an action, before the refresh check, so legacy click
            // handling also sees refresh and system update intents.
            WeatherWidgetProvider.onLegacyClick(context, intent, WidgetType.WfWeatherWidgetSmall, R.layout.widget_weather_small);
            if (REFRESH_ACTION.equals(intent.getAction())) {
                // A missing extra yields -1, and ids of 0 or less are also rejected by the check
                // below.
                int widgetId = intent.getIntExtra("appWidgetId", -1);
                if (widgetId > 0) {
                    Companion.setRefreshingState(context, widgetId);
                    // Fall back to the idle state after two seconds
                    ThreadExtKt.runDelayed(() -> restoreIdleState(context, widgetId), 2000L, null, 2, null);
                    // A manual refresh asks for the location update type, while onUpdate asks for
                    // the sync-and-location type.
                    WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeLocation(), widgetId);
                }
            }
            // Passing the intent on lets AppWidgetProvider route standard widget broadcasts to
            // onUpdate, onDeleted and onEnabled.
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            // One refresh request is queued per widget id in the batch.
            WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeSyncAndLocation(), appWidgetId);
        }
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        /**
         * Reverses setRefreshingState; the partial update only merges these two visibility changes
         * into the widget's existing content.
         */
        public final void setIdleState(Context context, int widgetId) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.g7);
            views.setViewVisibility(R.id.r5, View.GONE);
            views.setViewVisibility(R.id.ee, View.VISIBLE);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, views);
        }

        /**
         * Builds the entire widget from scratch and pushes it with updateAppWidget, replacing
         * whatever was shown before. Requires at least one daily forecast, since get(0) throws on
         * an empty list.
         */
        public final void updateWidget(Context context, int appWidgetId, WFCurrentConditionBean current, List<WFHourlyForecastBean> hourlyItems, WFDailyForecastsBean dailyDataResouce, WFLocationBean locationModel) {
            int tempUnit = AppSettings.INSTANCE.getTempUnitType();
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.g7);
            // Called on every full update, so a changed hide setting takes effect at the next
            // redraw.
            views.setViewVisibility(R.id.n2, AppSettings.INSTANCE.isHideWidgetRefresh() ? View.GONE : View.VISIBLE);
            WFDailyForecastItemBean forecast = dailyDataResouce.getDailyForecasts().get(0);
            int temp;
            int tempMax;
            int tempMin;
            // 0 means Celsius, anything else Fahrenheit
            if (tempUnit == 0) {
                temp = (int) Math.round(current.getTempC());
                tempMax = forecast.getTempMaxC();
                tempMin = forecast.getTempMinC();
            } else {
                temp = (int) Math.round(current.getTempF());
                tempMax = forecast.getTempMaxF();
                tempMin = forecast.getTempMinF();
            }
            String tempText = String.format(Locale.getDefault(), "%d\u00b0", temp);
            views.setTextViewText(R.id.z3, tempText);
            String rangeText = String.format(Locale.getDefault(), "%d\u00b0/%d\u00b0", tempMax, tempMin);
            views.setTextViewText(R.id.y4, rangeText);
            views.setTextViewText(R.id.y0, locationModel.getLocationName());
            views.setTextViewText(R.id.a0m, current.getWeatherDesc());
            views.setImageViewResource(R.id.kb,
                    WeatherIconMapper2.INSTANCE.getStyledIconMipmap(current.getIconId(), current.isDayTime()));
            // The background image is chosen from the same icon index as the current condition
            // icon, via the notification chart mapping.
            int backgroundRes = HourlyChartNotificationProvider.Companion.getChartIconResourceForCode(
                    WeatherIconMapper2.INSTANCE.getIconIndex(current.getIconId(), current.isDayTime()));
            WFAppWidgetConfig.ClassicWidgetConfig config = WFAppWidgetConfig.instance.getChartConfig();
            // The fraction is truncated to a whole percent: an alpha of 0.957 gives 95 and takes
            // the fully opaque branch without setAlpha.
            int alphaPercent = (int) (config.getAlpha(appWidgetId) * 100.0F);
            if (alphaPercent >= 95) {
                views.setImageViewResource(R.id.jk, backgroundRes);
                views.setViewVisibility(R.id.jk, View.VISIBLE);
            } else if (alphaPercent <= 5) {
                views.setViewVisibility(R.id.jk, View.GONE);
            } else {
                views.setImageViewResource(R.id.jk, backgroundRes);
                views.setViewVisibility(R.id.jk, View.VISIBLE);
                // The 0 to 255 alpha is truncated too: a stored alpha of 0.5 gives percent 50 and
                // setAlpha 127.
                views.setInt(R.id.jk, "setAlpha", (int) (config.getAlpha(appWidgetId) * 255.0F));
            }
            // Keep every third hour, at most six entries
            List<WFHourlyForecastBean> everyThirdHour = new ArrayList<>();
            int index = 0;
            // With 24 hourly items this keeps indices 0, 3, 6 up to 21, eight items, of which the
            // first six (hours 0 to 15) are shown.
            for (WFHourlyForecastBean item : hourlyItems) {
                if (index % 3 == 0) {
                    everyThirdHour.add(item);
                }
                index++;
            }
            // subList gives a view of everyThirdHour, and an empty hourly list yields an empty
            // strip and an empty chart input.
            List<WFHourlyForecastBean> shownItems = everyThirdHour.subList(0, Math.min(6, everyThirdHour.size()));
            // Clears earlier rows, since each full update rebuilds the strip from scratch.
            views.removeAllViews(R.id.qe);
            String timeFormat = TimeUtils.INSTANCE.isTimeFormat12() ? "h:mm a" : "HH:mm";
            for (WFHourlyForecastBean item : shownItems) {
                RemoteViews itemViews = new RemoteViews(context.getPackageName(), R.layout.fk);
                TimeUtils timeUtils = TimeUtils.INSTANCE;
                long epochDateMillies = item.getEpochDateMillies();
                WFTimeZoneBean timeZone = locationModel.getTimeZone();
                itemViews.setTextViewText(R.id.yg,
                        timeUtils.getFormatDate(epochDateMillies, timeFormat, timeZone == null ? null : timeZone.getTimeZone()));
                itemViews.setTextViewText(R.id.yj, item.getPrecipitationProbability() + "%");
                views.addView(R.id.qe, itemViews);
                itemViews.setImageViewResource(R.id.k0,
                        WeatherIconMapper2.INSTANCE.getStyledIconMipmap(item.getWeatherIcon(), item.isDaylight()));
            }
            try {
                // The chart is drawn from the same six items as the row strip, so points and rows
                // line up.
                views.setImageViewBitmap(R.id.jn, new TemperatureChart().createChart(shownItems));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            views.setOnClickPendingIntent(R.id.a1s, WFHomeActivity.companion.getPendingIntent(context, "ACTION_WIDGET"));
            // The refresh click is re-attached on every full update, because updateAppWidget
            // replaces the earlier views with their click handlers.
            setRefreshClickIntent(context, views, appWidgetId);
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
        }

        public final void setRefreshClickIntent(Context context, RemoteViews remoteViews, int appWidgetId) {
            // Using the widget id as the request code keeps one PendingIntent per widget; extras
            // do not make intents distinct, so with a shared request code FLAG_UPDATE_CURRENT
            // would let the last widget's id overwrite the others.
            remoteViews.setOnClickPendingIntent(R.id.ee,
                    PendingIntent.getBroadcast(context, appWidgetId,
                            new Intent(context, WFWeatherWidgetSmall.class)
                                    .setAction(REFRESH_ACTION).putExtra("appWidgetId", appWidgetId),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        /**
         * Updates every widget that has no location of its own.
         */
        public final void updateAllWidgets(Context context, WFCurrentConditionBean current, List<WFHourlyForecastBean> hourlyItems, WFDailyForecastsBean dailyDataResouce, WFLocationBean locationModel) {
            // Only widgets of this provider class are considered.
            int[] appWidgetIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, WFWeatherWidgetSmall.class));
            // Ids are gathered first and rendered afterwards, so the settings lookup and the
            // rendering stay in separate passes.
            List<Integer> widgetIds = new ArrayList<>();
            for (int appWidgetId : appWidgetIds) {
                if (AppSettings.INSTANCE.getWidgetLocationKey(appWidgetId) == null) {
                    widgetIds.add(appWidgetId);
                }
            }
            for (Integer widgetId : widgetIds) {
                WFWeatherWidgetSmall.Companion.updateWidget(context, widgetId, current, hourlyItems, dailyDataResouce, locationModel);
            }
        }

        /**
         * Renders only when the id belongs to this provider's current widgets; an unknown or
         * already removed id is silently ignored.
         */
        public final void updateWidgetById(Context context, WFCurrentConditionBean current, List<WFHourlyForecastBean> hourlyItems, WFDailyForecastsBean dailyDataResouce, WFLocationBean locationModel, int id) {
            int[] appWidgetIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, WFWeatherWidgetSmall.class));
            Integer found = null;
            for (int appWidgetId : appWidgetIds) {
                if (appWidgetId == id) {
                    found = appWidgetId;
                    break;
                }
            }
            if (found != null) {
                WFWeatherWidgetSmall.Companion.updateWidget(context, found, current, hourlyItems, dailyDataResouce, locationModel);
            }
        }

        /**
         * Only toggles visibility via a partial update, leaving the rendered weather content in
         * place until setIdleState or a full update reverses it.
         */
        public final void setRefreshingState(Context context, int widgetId) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.g7);
            views.setViewVisibility(R.id.r5, View.VISIBLE);
            views.setViewVisibility(R.id.ee, View.GONE);
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, views);
        }
    }
}
