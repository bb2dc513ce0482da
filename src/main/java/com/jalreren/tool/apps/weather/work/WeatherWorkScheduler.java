/*
 * Schedules the weather app's background work through WorkManager and pushes weather data to each
 * kind of home-screen widget. enqueueRemoteUpdate is the main entry: it gates calls using the
 * shared static lastRemoteUpdateTime, then enqueues a one-time and a periodic WFRemoteUpdateWork
 * and, unless resetPeriodic is set, a WFWidgetUpdateWork per location key via enqueueWidgetUpdate.
 * Placed widgets are found by asking AppWidgetManager about each class from
 * getWidgetProviderClasses, and are grouped by the location key that AppSettings stores per widget
 * id. onWeatherDataUpdated caches fresh data in WeatherStore, which refreshWidgetsFromCache later
 * reads back. Work is identified by fixed unique names; the per-key widget names get the key
 * appended.
 */
package com.jalreren.tool.apps.weather.work;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.WeatherStore;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFCWeatherWidget21;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFCWeatherWidget42;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidget;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetChristmas;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetChristmasHouse;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetSense;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetSmall;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetTransparent;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetTransport;
import com.jalreren.tool.apps.weather.model.Resource;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.service.WFNotificationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WeatherWorkScheduler {

    /**
     * A single shared object; INSTANCE below refers to the same one, and the private constructor
     * keeps it the only one.
     */
    @NotNull
    public static final WeatherWorkScheduler instance = new WeatherWorkScheduler();
    @NotNull
    public static final WeatherWorkScheduler INSTANCE = instance;
    /**
     * Added to the periodic WFRemoteUpdateWork request that enqueueRemoteUpdate builds, which
     * reads it through getPeriodicUpdateTag.
     */
    @NotNull
    private static final String periodicUpdateTag = "WORK_TAG_PRIODIC_UPDATE";
    @NotNull
    private static final String widgetPeriodicUpdateTag = "WORK_TAG_WIDGET_PRIODIC_UPDATE";
    @NotNull
    private static final String locationPushTag = "WORK_TAG_LOCATION_PUSH";
    @NotNull
    private static final String periodicTaskTag = "WORK_TAG_PERDIC_TAST";


    /**
     * Unique name of the one-time remote update; enqueueRemoteUpdate cancels and replaces it, so
     * at most one such request is pending.
     */
    @NotNull
    private static final String updateUniqueName = "WORK_UNIQUE_UPDATE_NAME";
    /**
     * Widget unique names are prefixes: the location key is appended, so each key gets its own
     * one-time and periodic widget job, e.g. key K gives widgetUpdateUniqueName + K.
     */
    @NotNull
    private static final String widgetUpdateUniqueName = "WORK_UNIQUE_WIDGET_UPDATE_NAME";
    /**
     * Used by schedulePeriodicTasks, while the periodic remote update is enqueued under
     * periodicTaskUniqueName, so the two schedules never replace each other.
     */
    @NotNull
    private static final String periodicCheckUniqueName = "WORK_UNIQUE_PERIODIC_CHECK_TAST";
    @NotNull
    private static final String periodicTaskUniqueName = "WORK_UNIQUE_PERIODIC_PERDIC_TAST";
    @NotNull
    private static final String widgetPeriodicUpdateUniqueName = "WORK_UNIQUE_WIDGET_PERIODIC_UPDATE_TAST";
    @NotNull
    private static final String locationPushUniqueName = "WORK_UNIQUE_PERIODIC_LOCATION_PUSH";
    @NotNull
    private static final String briefUniqueName = "WORK_UNIQUE_PERIODIC_BRIEF";

    /**
     * Wall-clock milliseconds of the last enqueueRemoteUpdate call that passed every gate; both
     * the debounce and the 30-minute check read it, and it starts at 0, so the first call is never
     * held back. Example: if it was set at T, a call at T+0.5 s is dropped, a call at T+10 min
     * with both flags true only redraws from cache, and a call at T+31 min enqueues work.
     */
    private static long lastRemoteUpdateTime;

    private WeatherWorkScheduler() {

    }

    @NotNull
    public final String getBriefUniqueName() {
        return briefUniqueName;
    }

    @NotNull
    public final String getPeriodicCheckUniqueName() {
        return periodicCheckUniqueName;
    }

    @NotNull
    public final String getLocationPushUniqueName() {
        return locationPushUniqueName;
    }

    @NotNull
    public final String getPeriodicTaskUniqueName() {
        return periodicTaskUniqueName;
    }

    @NotNull
    public final String getUpdateUniqueName() {
        return updateUniqueName;
    }

    @NotNull
    public final String getWidgetPeriodicUpdateUniqueName() {
        return widgetPeriodicUpdateUniqueName;
    }

    @NotNull
    public final String getWidgetUpdateUniqueName() {
        return widgetUpdateUniqueName;
    }

    @NotNull
    public final String getPeriodicTaskTag() {
        return periodicTaskTag;
    }

    @NotNull
    public final String getPeriodicUpdateTag() {
        return periodicUpdateTag;
    }

    @NotNull
    public final String getWidgetPeriodicUpdateTag() {
        return widgetPeriodicUpdateTag;
    }

    @NotNull
    public final String getLocationPushTag() {
        return locationPushTag;
    }

    /**
     * Builds a new list on each call. hasAnyWidget, groupWidgetIdsByKey and
     * cancelWidgetUpdateIfUnused all scan it, but updateWidgets names its classes itself, so a new
     * widget class must be added in both places.
     */
    @NotNull
    public final List<Class<?>> getWidgetProviderClasses() {
        List<Class<?>> classes = new ArrayList<>();
        classes.add(WFCWeatherWidget21.class);
        classes.add(WFWeatherWidgetTransparent.class);
        classes.add(WFCWeatherWidget42.class);
        classes.add(WFWeatherWidgetTransport.class);
        classes.add(WFWeatherWidgetChristmas.class);
        classes.add(WFWeatherWidget.class);
        classes.add(WFWeatherWidgetSense.class);
        classes.add(WFWeatherWidgetChristmasHouse.class);
        classes.add(WFWeatherWidgetSmall.class);
        return classes;
    }

    /**
     * Stops at the first class that has a placed widget, and returns false only when none of the
     * nine classes has an id.
     */
    public final boolean hasAnyWidget(@NotNull Context context) {
        for (Class<?> clazz : getWidgetProviderClasses()) {
            if (isWidgetPlaced(context, clazz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns at once when no widget is placed; otherwise each widget class redraws all its
     * instances with the same data, and only the small widget also gets the hourly list.
     */
    private void updateWidgets(Context context, WFCurrentConditionBean conditionModel,
                               WFDailyForecastsBean dailyForecastModel,
                               List<WFHourlyForecastBean> houlyModels,
                               WFLocationBean locationModel) {
        if (!hasAnyWidget(context)) {
            return;
        }
        WFCWeatherWidget21.companion.updateAllWidgets(context, conditionModel, dailyForecastModel, locationModel);
        WFWeatherWidgetTransparent.renderer.updateAllWidgets(context, conditionModel, dailyForecastModel, locationModel);
        WFCWeatherWidget42.Companion.updateAllWidgets(context, conditionModel, dailyForecastModel, locationModel);
        WFWeatherWidgetChristmas.companion.updateAllWidgets(context, conditionModel, dailyForecastModel, locationModel);
        WFWeatherWidget.companion.updateAllWidgets(context, conditionModel, dailyForecastModel, locationModel);
        WFWeatherWidgetTransport.companion.updateAllWidgets(context, conditionModel, dailyForecastModel, locationModel);
        WFWeatherWidgetSense.Companion.updateAllWidgets(context, conditionModel, dailyForecastModel, locationModel);
        WFWeatherWidgetChristmasHouse.companion.updateAllWidgets(context, conditionModel, dailyForecastModel, locationModel);
        WFWeatherWidgetSmall.Companion.updateAllWidgets(context, conditionModel, houlyModels, dailyForecastModel, locationModel);
    }

    /**
     * An empty id array from AppWidgetManager means no instance of that provider is on the home
     * screen.
     */
    private boolean isWidgetPlaced(Context context, Class<?> widgetClass) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, widgetClass));
        return appWidgetIds.length != 0;
    }

    /**
     * Maps each location key from AppSettings to the ids of the placed widgets bound to it, across
     * all widget classes; ids with no key are left out. Example: id 5 of one class and id 9 of
     * another, both bound to key K, give {K: [5, 9]}.
     */
    private Map<String, List<Integer>> groupWidgetIdsByKey(Context context) {
        Iterable<Class<?>> classes = this.getWidgetProviderClasses();
        HashMap<String, List<Integer>> result = new HashMap<>();
        for (Class<?> widgetClass : classes) {
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
                    new ComponentName(context, widgetClass)
            );
            for (int appWidgetId : appWidgetIds) {
                String key = AppSettings.INSTANCE.getWidgetLocationKey(appWidgetId);
                if (key != null) {
                    List<Integer> widgetIdlist;
                    widgetIdlist = result.get(key);
                    if (widgetIdlist == null) {
                        widgetIdlist = new ArrayList<>();
                    }
                    widgetIdlist.add(appWidgetId);
                    result.put(key, widgetIdlist);
                }
            }
        }
        return result;
    }

    /**
     * Cancels every request WorkManager holds for this app, including the location push and the
     * periodic tasks, not only the widget and update jobs.
     */
    public final void cancelAllWork(@NotNull Context context) {
        WorkManager.getInstance(context).cancelAllWork();
    }

    /**
     * Redraws only when the cached current condition, daily forecasts, hourly forecasts and home
     * location are all present; the per-key widget updates below are enqueued either way.
     */
    public final void refreshWidgetsFromCache(@NotNull Context context) {
        WFLocationBean selectedLocation = WeatherStore.INSTANCE.getHomeLocation();
        Resource<WFCurrentConditionBean> currentCondition = WeatherStore.INSTANCE.getCurrentCondition();
        WFCurrentConditionBean conditionModel = currentCondition == null ? null : currentCondition.getData();
        Resource<WFDailyForecastsBean> dailyForecasts = WeatherStore.INSTANCE.getDailyForecasts();
        WFDailyForecastsBean dailyForecastModel = dailyForecasts == null ? null : dailyForecasts.getData();
        Resource<List<WFHourlyForecastBean>> hourlyForecasts = WeatherStore.INSTANCE.getHourlyForecasts();
        List<WFHourlyForecastBean> houlyModels = hourlyForecasts == null ? null : hourlyForecasts.getData();

        if (conditionModel != null && dailyForecastModel != null && selectedLocation != null && houlyModels != null) {
            updateWidgets(context, conditionModel, dailyForecastModel, houlyModels, selectedLocation);
        }

        // Groups widgets using the application instance rather than the context argument; each key
        // gets one location-type widget update that covers all its ids.
        Iterator<Map.Entry<String, List<Integer>>> iterator = groupWidgetIdsByKey(App.Companion.getInstance()).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<Integer>> e = iterator.next();
            String key = e.getKey();
            int widgetIds[] = CollectionsKt.toIntArray(e.getValue());
            instance.enqueueWidgetUpdate(
                    WFWidgetUpdateWork.companion.getTypeLocation(),
                    widgetIds, key);
        }
    }

    /**
     * True when the notification is enabled or at least one widget is placed; enqueueRemoteUpdate
     * checks it before touching WorkManager.
     */
    public final boolean shouldRunUpdate(@NotNull Context context) {
        if (AppSettings.INSTANCE.isNotificationOpen() || hasAnyWidget(context)) {
            return true;
        }
        return false;
    }

    /**
     * Runs hourly with a one-hour flex, so it may run at any point within each hour; KEEP leaves
     * an existing schedule untouched, so repeated calls don't restart its timer. Any failure is
     * only printed.
     */
    public final void scheduleLocationPush() {

        try {
            long interval = TimeUnit.HOURS.toMillis(1);
            Constraints.Builder builder = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED);

            WorkRequest periodicUpdateRequest = new PeriodicWorkRequest.Builder(
                    WFLocationPushWork.class, interval, TimeUnit.MILLISECONDS,
                    interval, TimeUnit.MILLISECONDS
            )
                    .setConstraints(builder.build())
                    .addTag(locationPushTag)
                    .build();

            PeriodicWorkRequest periodicWorkRequest = (PeriodicWorkRequest) periodicUpdateRequest;

            WorkManager.getInstance(App.Companion.getInstance())
                    .enqueueUniquePeriodicWork(
                            locationPushUniqueName,
                            ExistingPeriodicWorkPolicy.KEEP,
                            periodicWorkRequest);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Runs at WorkManager's minimum 15-minute period with the minimum 5-minute flex. REPLACE means
     * each call restarts the schedule, and unlike scheduleLocationPush, exceptions here reach the
     * caller.
     */
    public final void schedulePeriodicTasks() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();

        WorkRequest periodicUpdateRequest = new PeriodicWorkRequest.Builder(
                WFPeriodicTasksWork.class, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS,
                TimeUnit.MILLISECONDS, PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS, TimeUnit.MILLISECONDS
        )
                .setConstraints(constraints)
                .addTag(periodicTaskTag)
                .build();

        PeriodicWorkRequest periodicWorkRequest = (PeriodicWorkRequest) periodicUpdateRequest;

        WorkManager.getInstance(App.Companion.getInstance())
                .enqueueUniquePeriodicWork(
                        periodicCheckUniqueName,
                        ExistingPeriodicWorkPolicy.REPLACE,
                        periodicWorkRequest);
    }

    /**
     * Returns as soon as any placed widget of any class is still bound to key. Otherwise it
     * cancels only the periodic widget job for that key and leaves a pending one-time update for
     * it alone.
     */
    public final void cancelWidgetUpdateIfUnused(@NotNull String key) {
        for (Class<?> clazz : getWidgetProviderClasses()) {
            int[] appWidgetIds = AppWidgetManager.getInstance(App.Companion.getInstance()).getAppWidgetIds(
                    new ComponentName(App.Companion.getInstance(), clazz)
            );
            for (int id : appWidgetIds) {
                if (key.equals(AppSettings.INSTANCE.getWidgetLocationKey(id))) {
                    return;
                }
            }
        }

        WorkManager.getInstance(App.Companion.getInstance()).cancelUniqueWork(widgetPeriodicUpdateUniqueName + key);
    }

    /**
     * Updates one widget with the caller's request type when the widget has a location key.
     */
    public final void refreshWidget(int requestType, int appWidgetId) {
        String key = AppSettings.INSTANCE.getWidgetLocationKey(appWidgetId);
        // When the key is null, passing both flags as true means enqueueRemoteUpdate only redraws
        // from cache if its last accepted run was under 30 minutes ago, and does nothing if that
        // run was within 1 s.
        if (key != null) {
            enqueueWidgetUpdate(requestType, new int[]{appWidgetId}, key);
        } else {
            // No location bound to this widget: run a full remote update instead
            enqueueRemoteUpdate(true, true);
        }
    }

    /**
     * A null key is looked up from the first id, so an empty array throws and is caught below; if
     * that lookup is also null, string concatenation makes "null" the name suffix. Two jobs per
     * key follow: a one-time update with the given type, and a periodic one that always uses the
     * location type.
     */
    public final void enqueueWidgetUpdate(int requestDataType, @NotNull int[] widgetIds, @Nullable String key) {
        try {
            if (key == null) {
                key = AppSettings.INSTANCE.getWidgetLocationKey(widgetIds[0]);
            }
            // Together with REPLACE below, this keeps at most one one-time widget update pending
            // per key.
            WorkManager.getInstance(App.Companion.getInstance()).cancelUniqueWork(widgetUpdateUniqueName + key);

            // Retries back off exponentially, starting from 12 times WorkManager's 10 s minimum,
            // which is 120 s.
            WorkRequest workRequest = new OneTimeWorkRequest.Builder(
                    WFWidgetUpdateWork.class
            ).setInputData(new Data.Builder()
                    .putIntArray(WFWidgetUpdateWork.companion.getWidgetIdKey(), widgetIds)
                    .putInt(WFWidgetUpdateWork.companion.getRequestTypeKey(), requestDataType)
                    .build()).setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL, OneTimeWorkRequest.MIN_BACKOFF_MILLIS * 12,
                    TimeUnit.MILLISECONDS
            )
                    .setInitialDelay(0, TimeUnit.MILLISECONDS).build();

            OneTimeWorkRequest oneTimeWorkRequest = (OneTimeWorkRequest) workRequest;

            WorkManager.getInstance(App.Companion.getInstance())
                    .beginUniqueWork(
                            widgetUpdateUniqueName + key,
                            ExistingWorkPolicy.REPLACE,
                            oneTimeWorkRequest)
                    .enqueue();

            // Inner try: if this part fails, the one-time request above stays enqueued.
            try {
                Constraints.Builder builder = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED);

                // The period is twice the 15-minute minimum, so it runs every 30 minutes with a
                // 5-minute flex; it needs a network connection, and retries back off from 10 s.
                WorkRequest periodicUpdateRequest = new PeriodicWorkRequest.Builder(
                        WFWidgetUpdateWork.class, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS * 2,
                        TimeUnit.MILLISECONDS, PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS,
                        TimeUnit.MILLISECONDS
                ).setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL, OneTimeWorkRequest.MIN_BACKOFF_MILLIS,
                        TimeUnit.MILLISECONDS
                )
                        .setConstraints(builder.build())
                        .setInputData(new Data.Builder().putIntArray(WFWidgetUpdateWork.companion.getWidgetIdKey(),
                                widgetIds).putInt(
                                WFWidgetUpdateWork.companion.getRequestTypeKey(),
                                WFWidgetUpdateWork.companion.getTypeLocation()
                        )
                                .build())
                        .addTag(widgetPeriodicUpdateTag)
                        .build();

                PeriodicWorkRequest periodicWorkRequest = (PeriodicWorkRequest) periodicUpdateRequest;

                // REPLACE restarts this key's schedule on each call and keeps only the ids of the
                // latest call; refreshWidget, for example, passes a single id.
                WorkManager.getInstance(App.Companion.getInstance()).enqueueUniquePeriodicWork(
                        widgetPeriodicUpdateUniqueName + key,
                        ExistingPeriodicWorkPolicy.REPLACE,
                        periodicWorkRequest
                );
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Gates in order: a 1 s debounce, a cache-only redraw within 30 minutes, and a skip when
     * nothing displays data. The timestamp is set only after all three pass. The one-time enqueue
     * sits outside the try, so its exceptions reach the caller.
     */
    // Bits 1 and 2 stand for isCache and resetPeriodic left out; both default to false.
    public static void enqueueRemoteUpdate$default(WeatherWorkScheduler scheduler, boolean isCache, boolean resetPeriodic, int mask, Object marker) {
        // Example: mask 1 passes isCache as false and keeps resetPeriodic; mask 3 passes both as
        // false.
        scheduler.enqueueRemoteUpdate((mask & 1) == 0 && isCache, (mask & 2) == 0 && resetPeriodic);
    }

    /**
     * isCache reaches the worker as the boolean input "data"; when resetPeriodic is set, the
     * per-key widget requests at the end are skipped.
     */
    public final void enqueueRemoteUpdate(boolean isCache, boolean resetPeriodic) {

        if (System.currentTimeMillis() - lastRemoteUpdateTime <= 1000) {
            // 一秒内添加任务无效
            return;
        }

        // Needs both flags to be true; with isCache alone the call falls through and schedules
        // remote work that carries data = true.
        if (resetPeriodic && isCache && System.currentTimeMillis() - lastRemoteUpdateTime <= TimeUnit.MINUTES.toMillis(30)) {
            // 半个小时内从本地读取数据进行的刷新widget
            WeatherWorkScheduler.instance.refreshWidgetsFromCache(App.Companion.getInstance());

            return;
        }

        if (!WeatherWorkScheduler.instance.shouldRunUpdate(App.Companion.getInstance())) {
            return;
        }

        // Set before anything is enqueued, so a second call within 1 s is dropped even if the
        // enqueue below throws.
        lastRemoteUpdateTime = System.currentTimeMillis();

        WorkManager.getInstance(App.Companion.getInstance()).cancelUniqueWork(WeatherWorkScheduler.instance.getUpdateUniqueName());

        WorkRequest workRequest = new OneTimeWorkRequest.Builder(
                WFRemoteUpdateWork.class
        ).setInputData(new Data.Builder().putBoolean("data", isCache).build())
                .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL, OneTimeWorkRequest.MIN_BACKOFF_MILLIS * 12,
                        TimeUnit.MILLISECONDS
                ).setInitialDelay(0, TimeUnit.MILLISECONDS).build();

        OneTimeWorkRequest oneTimeWorkRequest = (OneTimeWorkRequest) workRequest;

        WorkManager.getInstance(App.Companion.getInstance())
                .beginUniqueWork(
                        WeatherWorkScheduler.instance.getUpdateUniqueName(),
                        ExistingWorkPolicy.REPLACE, oneTimeWorkRequest
                ).enqueue();

        try {
            Constraints.Builder builder = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED);

            // Refreshes every 30 minutes (twice the 15-minute minimum) with a 5-minute flex and
            // needs a network. Its input always carries data = false and periodic = true, whatever
            // isCache was, and REPLACE restarts the schedule on each accepted call.
            WorkRequest periodicUpdateRequest = new PeriodicWorkRequest.Builder(
                    WFRemoteUpdateWork.class, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS * 2,
                    TimeUnit.MILLISECONDS, PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS, TimeUnit.MILLISECONDS
            ).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, OneTimeWorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                    .setConstraints(builder.build())
                    .setInputData(new Data.Builder()
                            .putBoolean("data", false)
                            .putBoolean("periodic", true)
                            .build())
                    .addTag(WeatherWorkScheduler.instance.getPeriodicUpdateTag())
                    .build();

            PeriodicWorkRequest periodicWorkRequest = (PeriodicWorkRequest) periodicUpdateRequest;

            WorkManager.getInstance(App.Companion.getInstance()).enqueueUniquePeriodicWork(
                    WeatherWorkScheduler.instance.getPeriodicTaskUniqueName(),
                    ExistingPeriodicWorkPolicy.REPLACE,
                    periodicWorkRequest
            );

            // Only when resetPeriodic is false: cached runs ask the widgets for a sync-type update
            // and other runs for a location-type one, with one request per location key.
            if (!resetPeriodic) {
                for (Map.Entry<String, List<Integer>> e : groupWidgetIdsByKey(App.Companion.getInstance()).entrySet()) {
                    String key = e.getKey();
                    int widgetIds[] = CollectionsKt.toIntArray(e.getValue());
                    enqueueWidgetUpdate(
                            isCache ? WFWidgetUpdateWork.companion.getTypeSync()
                                    : WFWidgetUpdateWork.companion.getTypeLocation(),
                            widgetIds, key
                    );
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Stores the new data in WeatherStore first, so later refreshWidgetsFromCache calls see it. It
     * then redraws the widgets, and starts the notification service only when the notification
     * setting is on.
     */
    public final void onWeatherDataUpdated(@NotNull Context context, @NotNull WFCurrentConditionBean conditionModel,
                                           @NotNull List<WFHourlyForecastBean> houlyModels,
                                           @NotNull WFDailyForecastsBean dailyForecastModel,
                                           @NotNull WFLocationBean locationModel) {
        WeatherStore.INSTANCE.setCurrentCondition(Resource.Companion.success(conditionModel));
        WeatherStore.INSTANCE.setHourlyForecasts(Resource.Companion.success(houlyModels));
        WeatherStore.INSTANCE.setDailyForecasts(Resource.Companion.success(dailyForecastModel));
        WeatherStore.INSTANCE.setHomeLocation(locationModel);

        updateWidgets(context, conditionModel, dailyForecastModel, houlyModels, locationModel);

        if (AppSettings.INSTANCE.isNotificationOpen()) {
            WFNotificationService.Companion.startNotificationService(context);
        }
    }
}
