/*
 * A WorkManager worker that does all its work synchronously on the worker thread. It injects its
 * repositories, picks a location key, then fetches current conditions, 24 hourly and 10 daily
 * forecasts and the location itself. It zips these into one WeatherDataSet and hands it to
 * WeatherWorkScheduler. Every return reports success, even when no key is found or the fetch
 * fails, so WorkManager does not retry.
 */
package com.jalreren.tool.apps.weather.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.component.AppComponent;
import com.jalreren.tool.apps.weather.model.WeatherDataSet;
import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.util.ClickUtilsKt;

import app.rx.RxErrorTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * The background refresh of the home location, enqueued once on demand and every 30 minutes by
 * WeatherWorkScheduler.enqueueRemoteUpdate. Input "data" is true when cached answers may serve.
 * The home location is the selected one, else the device position's, else the last one; its
 * weather goes to WeatherWorkScheduler.onWeatherDataUpdated (store, widgets, notification).
 */
public final class WFRemoteUpdateWork extends Worker {
    @Inject
    public WeatherRepository weatherRepository;
    @Inject
    public CityRepository locationRepository;

    public WFRemoteUpdateWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        AppComponent appComponent = App.Companion.getInstance().getAppComponent();
        if (appComponent != null) {
            // Injection must come before any repository use below, since both repositories are
            // field-injected rather than passed to the constructor.
            appComponent.inject(this);
        }
        // isCache is passed to each fetch as its cache flag and is false when the input has no
        // such key.
        boolean isCache = getInputData().getBoolean("data", false);
        Context context = getApplicationContext();

        String key = AppSettings.INSTANCE.getSelectedLocalKey();
        if (key == null || key.isEmpty()) {
            // Blocks for the first emission. The device location goes through searchLocationByGeo,
            // whose last argument is true when location permission is missing. A null key maps to
            // "", and any error or empty stream also yields "".
            key = locationRepository.getLocation(context)
                    .flatMap(location -> weatherRepository.searchLocationByGeo((float) location.getLatitude(),
                            (float) location.getLongitude(), false, !ClickUtilsKt.hasLocationPermission(context)))
                    .map(location -> location.getKey() == null ? "" : location.getKey())
                    .onErrorResumeNext(Observable.empty())
                    .blockingFirst("");
            // Only a found key is remembered, so a failed lookup keeps the previous last key for
            // the fallback below.
            if (!key.isEmpty()) {
                AppSettings.INSTANCE.setLastLocalKey(key);
            }
        }
        if (key == null || key.isEmpty()) {
            key = AppSettings.INSTANCE.getLastLocalKey();
        }
        // With no key from any source there is nothing to fetch.
        if (key == null || key.isEmpty()) {
            return Result.success();
        }

        // zip emits only after all four streams have emitted, pairing their first items. The
        // filters drop answers with null data, so one empty answer means no WeatherDataSet and no
        // update.
        Observable.zip(
                weatherRepository.getCurrentCondition(key, true, isCache, false).filter(it -> it.getData() != null).map(it -> it.getData()),
                weatherRepository.getHourlyForecast(key, 24, true, isCache, false).filter(it -> it.getData() != null).map(it -> it.getData()),
                weatherRepository.getDailyForecast(key, 10, true, isCache, false).filter(it -> it.getData() != null).map(it -> it.getData()),
                weatherRepository.getLocationByKey(key),
                WeatherDataSet::new)
                .compose(RxErrorTransformers.INSTANCE.ignoreErrors())
                .blockingSubscribe(set -> WeatherWorkScheduler.instance.onWeatherDataUpdated(context,
                        set.getCurrent(), set.getHourly(), set.getDaily(), set.getLocationBean()));
        return Result.success();
    }
}
