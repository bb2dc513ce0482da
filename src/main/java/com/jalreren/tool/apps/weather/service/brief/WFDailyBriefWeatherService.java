/*
 * Runs as an Android service that either shows the daily weather briefing or stops itself,
 * depending on the action of the intent that starts it. Companion.startService sends an explicit
 * intent, and onStartCommand passes it to handleIntent. For ACTION_SHOW_BRIEFING, handleIntent
 * asks BriefingScheduler whether a briefing may be shown and then loads a WeatherDataSet for the
 * stored location key. The load zips four repository requests, opens WFBriefActivity with the
 * result and stops the service. The repository is injected in onCreate, and the held subscription
 * is released in onDestroy.
 */
package com.jalreren.tool.apps.weather.service.brief;

import android.content.Context;
import android.content.Intent;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.helpers.DisposableExtKt;
import com.jalreren.tool.apps.weather.model.WeatherDataSet;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.brief.WFBriefActivity;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;

import app.rx.RxErrorTransformers;
import app.rx.SchedulerTransformers;

import dagger.android.AndroidInjection;

import io.reactivex.Observable;

public final class WFDailyBriefWeatherService extends com.jalreren.tool.apps.weather.service.WFMyLifecycleService {
    /**
     * Matched in handleIntent. Both action names start with PREFIX.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String ACTION_SHOW_BRIEFING = "com.jalreren.tool.apps.weather.service.brief.DailyBriefWeatherService.ACTION_SHOW_BRIEFING";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String ACTION_CANCEL_SCHEDULE = "com.jalreren.tool.apps.weather.service.brief.DailyBriefWeatherService.ACTION_CANCEL_SCHEDULE";
    @org.jetbrains.annotations.NotNull()
    private static final java.lang.String PREFIX = "com.jalreren.tool.apps.weather.service.brief.DailyBriefWeatherService.";
    /**
     * Subscription of the most recent request. Each request replaces it, and onDestroy disposes
     * whatever it holds at that point.
     */
    @org.jetbrains.annotations.Nullable()
    private io.reactivex.disposables.Disposable disposable;
    @javax.inject.Inject()
    public com.jalreren.tool.apps.weather.repository.WeatherRepository repository;
    @org.jetbrains.annotations.NotNull()
    public static final com.jalreren.tool.apps.weather.service.brief.WFDailyBriefWeatherService.Companion Companion = new Companion();
    
    private final void handleIntent(android.content.Intent intent) {
        // Android can pass a null intent, for example when it restarts a sticky service. A null
        // intent is ignored.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Actions other than the two named ones are ignored.
        if (ACTION_SHOW_BRIEFING.equals(action)) {
            // When BriefingScheduler refuses, the skip is logged and reported back to it instead
            // of loading data.
            if (BriefingScheduler.INSTANCE.canShowBriefing(this)) {
                requestWeatherData();
            } else {
                AnalyticsHelper.INSTANCE.logEvent("\u7b80\u62a5\u4e0e\u9501\u5c4f\u51b2\u7a81");
                BriefingScheduler.INSTANCE.onBriefingSkipped(this);
            }
        } else if (ACTION_CANCEL_SCHEDULE.equals(action)) {
            cancleSchedule();
        }
    }
    
    private final void cancleSchedule() {
        // stopSelf() without a start id stops the service however many times it was started, which
        // leads to onDestroy. Any exception is printed and swallowed so that callers, including
        // the stream callbacks, carry on.
        try {
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private final void requestWeatherData() {
        AnalyticsHelper.INSTANCE.logEvent("\u8bf7\u6c42\u7b80\u62a5\u6570\u636e");
        AnalyticsHelper.INSTANCE.logEvent("\u4f4e\u7248\u672c\u8bf7\u6c42\u6570\u636e");
        // Use the first stored location key that is set.
        String key = AppSettings.INSTANCE.getPagePositionKey();
        // Same fallback as in WFBriefWorker: null or empty counts as unset, and the first key that
        // is set wins.
        if (key == null || key.length() == 0) {
            key = AppSettings.INSTANCE.getSelectedLocalKey();
        }
        if (key == null || key.length() == 0) {
            key = AppSettings.INSTANCE.getLastLocalKey();
        }
        if (key != null && key.length() != 0) {
            Observable<WFLocationBean> location = getRepository().getLocationByKey(key);
            Observable<WFCurrentConditionBean> current = getRepository().getCurrentCondition(key, true, false, false)
                    .filter(resource -> resource.getData() != null)
                    .map(resource -> resource.getData());
            Observable<WFDailyForecastsBean> daily = getRepository().getDailyForecast(key, 10, true, false, false)
                    .filter(resource -> resource.getData() != null)
                    .map(resource -> resource.getData());
            // Only the first item of each source whose data is not null goes into the set.
            // doOnError sits before the error transformer, so a failure is printed before it is
            // handled there.
            disposable = Observable.zip(current,
                    getRepository().getHourlyForecast(key, 24, true, false, false)
                            .filter(resource -> resource.getData() != null)
                            .map(resource -> resource.getData()),
                    daily, location,
                    (currentBean, hourly, dailyBean, locationBean) ->
                            new WeatherDataSet(currentBean, hourly, dailyBean, locationBean))
                    .doOnError(Throwable::printStackTrace)
                    .compose(RxErrorTransformers.INSTANCE.ignoreErrors())
                    .compose(SchedulerTransformers.INSTANCE.io2())
                    // A failed or empty request completes without a briefing: stop the service too.
                    .doOnComplete(this::cancleSchedule)
                    .subscribe(set -> {
                        // Show the briefing, then stop the service.
                        WFBriefActivity.Companion.start(App.Companion.getInstance(), set);
                        cancleSchedule();
                    });
        } else {
            // No stored key means the service stops at once without making any request.
            cancleSchedule();
        }
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.jalreren.tool.apps.weather.repository.WeatherRepository getRepository() {
        return repository;
    }
    
    public final void setRepository(@org.jetbrains.annotations.NotNull()
    com.jalreren.tool.apps.weather.repository.WeatherRepository repository) {
        this.repository = repository;
    }
    
    @java.lang.Override()
    public void onCreate() {
        // Injection comes before super.onCreate so the repository field is set before any later
        // callback can reach it.
        AndroidInjection.inject(this);
        super.onCreate();
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        // Disposing cuts off a request still in flight, so it cannot open the briefing screen
        // after the service is gone.
        DisposableExtKt.disposeIfNotDisposed(disposable);
    }
    
    @java.lang.Override()
    public int onStartCommand(@org.jetbrains.annotations.Nullable()
    android.content.Intent intent, int flags, int startId) {
        // Every start command, including repeated ones to a running service, runs handleIntent
        // again.
        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }
    
    public WFDailyBriefWeatherService() {
        super();
    }

    // The form DailyBriefScheduler calls: the companion's startService.
    public static void start(@org.jetbrains.annotations.NotNull() android.content.Context context,
                             @org.jetbrains.annotations.NotNull() java.lang.String action) {
        Companion.startService(context, action);
    }
    
    public static final class Companion {
        
        /**
         * Builds an explicit intent for this service carrying the given action. Android may refuse
         * the start, for example with an IllegalStateException for background starts. Such a
         * failure is printed and dropped rather than thrown to the caller.
         */
        public final void startService(@org.jetbrains.annotations.NotNull()
        android.content.Context context, @org.jetbrains.annotations.NotNull()
        java.lang.String action) {
            try {
                Intent intent = new Intent(context, WFDailyBriefWeatherService.class);
                intent.setAction(action);
                context.startService(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        
        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {
            super();
        }
    }
}
