/*
 * Background WorkManager job that redraws home-screen weather widgets for one group of widget ids.
 * doWork injects the repositories, reads the ids and a request type from its input Data, looks up
 * the location key bound to the first id, and then reads through syncWeather, refreshes through
 * refreshByLocation and refreshWeatherIfNeeded, or does both. Each path zips a location with the
 * current condition, hourly and daily forecasts into a WeatherDataSet and blocks until the stream
 * ends, and updateWidgets posts the drawing to the main thread. A static map of refresh times,
 * shared by all instances in the process, decides whether the expired request type refreshes or
 * reads.
 */
package com.jalreren.tool.apps.weather.work;

import android.content.Context;
import android.location.Location;

import androidx.collection.ArrayMap;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.component.AppComponent;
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
import com.jalreren.tool.apps.weather.model.WeatherDataSet;
import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.util.ClickUtilsKt;
import com.jalreren.tool.apps.weather.util.NetworkHelper;

import app.rx.RxErrorTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WFWidgetUpdateWork extends Worker {

    /**
     * Input Data key for the int array of widget ids; doWork fails the job when it is absent.
     */
    private static final String widgetIdKey = "w_id";

    /**
     * Input Data key for the request type; a missing value is read as typeSync.
     */
    private static final String requestTypeKey = "request_type";

    /**
     * Request types handled by doWork; any other value fetches nothing and still reports success.
     */
    private static final int typeSync = 0;
    private static final int typeLocation = 1;
    private static final int typeSyncAndLocation = 2;
    private static final int typeExpired = 3;

    /**
     * Single instance through which callers read the keys and type values when they build input
     * Data; its constructor is private.
     */
    public static final Companion companion = new Companion();


    /**
     * 1000 ms * 60 * 10 = 600000 ms, ten minutes, the age at which isDataExpired starts returning
     * true.
     */
    private static final int cacheExpiryMillis = 1000 * 60 * 10;

    /**
     * Key to the time in milliseconds of the last refresh that produced a full data set. Being
     * static, it is shared by every worker in the process and starts empty when the class loads;
     * the synchronized wrapper lets concurrent workers use it without extra locking.
     */
    private static final Map<String,Long> lastUpdateTimes= Collections.synchronizedMap(new ArrayMap<>());


    /**
     * Set by appComponent.inject in doWork or through the setters; getWeatherRepository throws
     * NullPointerException while it is still null.
     */
    @Inject
    public WeatherRepository weatherRepository;

    @Inject
    public CityRepository locationRepository;

    /**
     * Ids to redraw, taken from input Data in doWork and read by drawWidgets.
     */
    @Nullable
    private int[] widgetIds ;




    public WFWidgetUpdateWork(@NotNull Context context, @NotNull WorkerParameters workerParams) {
        super(context,workerParams);




    }

    public final void setLocationRepository(@NotNull CityRepository cityRepository) {
        this.locationRepository = cityRepository;
    }

    public final void setWeatherRepository(@NotNull WeatherRepository weatherRepository) {
        this.weatherRepository = weatherRepository;
    }


    public final void setWidgetIds(@Nullable int[] intArray) {

        widgetIds = intArray;

    }

    @Nullable
    public final int[] getWidgetIds (){
        return widgetIds;
    }

    @Override
    @NotNull
    public ListenableWorker.Result doWork() {

        // With no application component nothing is injected, and the first repository getter then
        // throws unless the setters were called beforehand.
        AppComponent appComponent = App.Companion.getInstance().getAppComponent();

        if (appComponent != null) {
            appComponent.inject(this);
        }


        Data inputData = this.getInputData();
        int[] _widgetIds = inputData.getIntArray(widgetIdKey);
        // Missing ids end the job as failure before any fetch; a present array must hold at least
        // one id, because only the first id's key is looked up.
        if (_widgetIds==null){
            return ListenableWorker.Result.failure();
        }else {
            widgetIds = _widgetIds;
        }
        // The location key the widgets are bound to (the scheduler groups the ids by it) is the key
        // for every request type below. When it equals "-1" it selects the current-location branch.
        String listString = AppSettings.INSTANCE.getWidgetLocationKey(widgetIds[0]);
        int requestType = this.getInputData().getInt(requestTypeKey, typeSync);

        // No key bound to the widgets means nothing is fetched, yet the job still reports success.
        if(null != listString) {
            if(requestType == typeSync) {
                requestCache(listString);
            } else if(requestType == typeLocation) {
                refreshByLocation(listString);
            } else if(requestType == typeSyncAndLocation) {
                // Both calls block, so the read finishes and draws before the refresh starts.
                requestCache(listString);
                refreshByLocation(listString);
            }else if (requestType == typeExpired){
                // For the current location the expiry is checked against the last resolved key,
                // while the refresh is still called with "-1" so the position is resolved again.
                // Example: last local key K refreshed 11 minutes ago gives
                // refreshByLocation("-1"); refreshed 5 minutes ago, or never in this process,
                // gives requestCache("-1").
                String expiryKey = Intrinsics.areEqual(listString, "-1") ? AppSettings.INSTANCE.getLastLocalKey() : listString;
                if (expiryKey != null && isDataExpired(expiryKey)){
                    refreshByLocation(listString);
                }else {
                    requestCache(listString);
                }
            }
        }

        return ListenableWorker.Result.success();
    }

    // "-1" stands for the current location
    public final void requestCache(@Nullable String key) {
        // For the current location the last resolved key is read; if none has been stored yet
        // nothing happens.
        if (Intrinsics.areEqual(key, "-1")) {
            String localKey = AppSettings.INSTANCE.getLastLocalKey();
            if (localKey != null) {
                syncWeather(localKey);
            }
        } else {
            // Any other key must be non-null; null throws NullPointerException here.
            Objects.requireNonNull(key);
            syncWeather(key);
        }
    }


    /**
     * Reads the four parts for key and draws them. zip emits only after every source has emitted,
     * so a failed location lookup or a Resource with null data leaves the widgets unchanged.
     * Unlike the refresh path it checks no network and records no update time; blockingSubscribe
     * holds the worker thread until the stream ends.
     */
    private final void syncWeather(String key) {


        Observable.zip(

                fetchLocationKey(key),

                (getWeatherRepository()).getCurrentCondition(key, true, true, true)
                        .filter((it) -> hasCurrentCondition(it))
                        .map((it) -> extractCurrentCondition(it)),

                (getWeatherRepository()).getHourlyForecast(key, 24, true, false, false)
                        .filter((it) -> hasHourlyList(it))
                        .map((it) -> extractHourlyList(it)),

                (getWeatherRepository()).getDailyForecast(key, 10, true, true, true)
                        .filter((it) -> hasDailyForecast(it))
                        .map((it) -> extractDailyForecast(it)),

                (locationModel, conditionModel, hourlyModels, dailyForecastModel) ->

                        combineWeatherData(locationModel, conditionModel, hourlyModels, dailyForecastModel)

        )
                .compose(RxErrorTransformers.INSTANCE.ignoreErrors())
                .blockingSubscribe((it) -> applyLiveDataSet(it));
    }

    /**
     * Refreshes key and draws the result only when a key is given, the job is not stopped and a
     * network is available.
     */
    private final void refreshWeatherIfNeeded(String key){
        if (key == null) return;
        if(isStopped()) {
            return;
        }

        if (NetworkHelper.INSTANCE.isNetworkAvailable(getApplicationContext())){

            // The current condition and daily forecast are requested with flags that differ from
            // syncWeather's, the hourly request is the same. doOnNext stamps the refresh time
            // before drawing and only when all four parts arrived, so a refresh that yields
            // nothing leaves isDataExpired unchanged.
            Observable.zip(



                    fetchLocationKey(key),

                    (getWeatherRepository()).getCurrentCondition(key, true, false, false)
                            .filter((it) -> hasRefreshedCondition(it))
                            .map((it) -> extractRefreshedCondition(it)),

                    (getWeatherRepository()).getHourlyForecast(key, 24, true, false, false)
                            .filter((it) -> hasRefreshedHourly(it))
                            .map((it) -> extractRefreshedHourly(it)),

                    (getWeatherRepository()).getDailyForecast(key, 10, true, false, false)
                            .filter((it) -> hasRefreshedDaily(it))
                            .map((it) -> extractRefreshedDaily(it)),

                    (locationModel, conditionModel, hourlyModels, dailyForecastModel) ->

                            combineCachedWeatherData(locationModel, conditionModel, hourlyModels, dailyForecastModel)

            )
                    .doOnNext((it) -> recordUpdateTime(key, it))

                    .compose(RxErrorTransformers.INSTANCE.ignoreErrors())
                    .blockingSubscribe((it) -> applyCachedDataSet(it));


        }


    }

    /**
     * For "-1" with a network, gets the device location, searches a location by its coordinates
     * and, for each match, stores its key and refreshes it; errors from either lookup end the
     * stream quietly, and without a network nothing happens. Other keys go straight to
     * refreshWeatherIfNeeded, which makes its own network check.
     */
    public final void refreshByLocation(@Nullable String key) {
        if (Intrinsics.areEqual(key, "-1")) {
            if (NetworkHelper.INSTANCE.isNetworkAvailable(getApplicationContext())) {
                (getLocationRepository()).getLocation(getApplicationContext())
                        .onErrorResumeNext(Observable.empty())
                        .flatMap((location) -> fetchWeatherForLocation(location))
                        .blockingSubscribe((locationModel) -> onLocationResolved(locationModel));

            }
        } else {
            refreshWeatherIfNeeded(key);
        }

    }

    /**
     * True only when key has a recorded refresh time at least cacheExpiryMillis old; an unrecorded
     * key gives false. Example: recorded at 1000, now 601000 gives 600000 >= 600000, true; now
     * 600999 gives 599999, false.
     */
    public final boolean isDataExpired(@NotNull String key) {

        Long updateTime = lastUpdateTimes.get(key);
        return Intrinsics.areEqual(updateTime != null ? System.currentTimeMillis() - updateTime >= cacheExpiryMillis : null , true);


    }

    /**
     * Passes every id to each of the nine widget renderers with the same data; only the small
     * widget also receives the hourly list. Runs on the main thread, posted by updateWidgets.
     */
    private final void drawWidgets(
            WFWidgetUpdateWork worker,
            Context context,
            WFCurrentConditionBean conditionModel,
            WFDailyForecastsBean dailyForecastModel,
            WFLocationBean locationModel,
            List hourlyModels
    ) {

        if (worker.getWidgetIds()!=null){

            for(int id:worker.getWidgetIds()) {
                WFCWeatherWidget21.companion.updateWidget(context, conditionModel, dailyForecastModel, locationModel, id);
                WFWeatherWidgetTransparent.renderer.updateWidgetById(context, conditionModel, dailyForecastModel, locationModel, id);
                WFCWeatherWidget42.Companion.updateWidgetById(context, conditionModel, dailyForecastModel, locationModel, id);
                WFWeatherWidgetChristmas.companion.updateWidgetById(context, conditionModel, dailyForecastModel, locationModel,id);
                WFWeatherWidget.companion.updateWidgetById(context, conditionModel, dailyForecastModel, locationModel, id);
                WFWeatherWidgetTransport.companion.updateWidgetById(context, conditionModel, dailyForecastModel, locationModel, id);
                WFWeatherWidgetSense.Companion.updateWidgetById(context, conditionModel, dailyForecastModel, locationModel, id);
                WFWeatherWidgetChristmasHouse.companion.updateWidgetById(context, conditionModel, dailyForecastModel, locationModel, id);
                WFWeatherWidgetSmall.Companion.updateWidgetById(context, conditionModel, hourlyModels, dailyForecastModel, locationModel, id);
            }
        }


    }

    /**
     * Skips drawing once the job is stopped. Every part of the data set must be non-null, else
     * NullPointerException is thrown before anything is posted. Drawing is queued and not awaited,
     * so doWork may return before the widgets are drawn.
     */
    private final void updateWidgets(WeatherDataSet it) {
        if (isStopped()) return;
        Context applicationContext = getApplicationContext();
        WFCurrentConditionBean current = Objects.requireNonNull(it.getCurrent());
        WFDailyForecastsBean daily = Objects.requireNonNull(it.getDaily());
        WFLocationBean locationBean = Objects.requireNonNull(it.getLocationBean());
        List hourly = Objects.requireNonNull(it.getHourly());

        // widgets are redrawn on the main thread
        AndroidSchedulers.mainThread().scheduleDirect(
                () -> drawWidgets(this, applicationContext, current, daily, locationBean, hourly));
    }

    /**
     * Location bean for key, or an empty stream when key is null or the lookup fails; either empty
     * case makes the enclosing zip emit nothing.
     */
    private final Observable<WFLocationBean> fetchLocationKey(String key) {
        Observable<WFLocationBean> locationSource;
        if (key != null) {
            locationSource = (getWeatherRepository()).getLocationByKey(key).onErrorResumeNext(Observable.empty());
        } else {
            locationSource = (Observable.empty());
        }

        return locationSource;
    }

    /**
     * Filter and cast helpers for the read path: a Resource with null data is dropped, any other
     * is cast to the type of its part.
     */
    private final boolean hasCurrentCondition(Resource it) {
        return it.getData() != null;
    }

    private final WFCurrentConditionBean extractCurrentCondition(Resource it) {
        Object data = it.getData();

        return (WFCurrentConditionBean) data;
    }

    private final boolean hasHourlyList(Resource it) {
        return it.getData() != null;
    }

    private final List extractHourlyList(Resource it) {
        Object data = it.getData();

        return (List) data;
    }

    private final boolean hasDailyForecast(Resource it) {
        return it.getData() != null;
    }

    private final WFDailyForecastsBean extractDailyForecast(Resource it) {
        Object data = it.getData();

        return (WFDailyForecastsBean) data;
    }

    private final void applyLiveDataSet(WeatherDataSet it) {
        updateWidgets(it);
    }

    /**
     * Reorders the zip arguments into the WeatherDataSet constructor order: condition, hourly,
     * daily, location.
     */
    private final WeatherDataSet combineWeatherData(
            WFLocationBean locationModel,
            WFCurrentConditionBean conditionModel,
            List hourlyModels,
            WFDailyForecastsBean dailyForecastModel
    ) {

        return new WeatherDataSet(conditionModel, hourlyModels, dailyForecastModel, locationModel);
    }

    /**
     * Same filter and cast pattern for the refresh path.
     */
    private final boolean hasRefreshedCondition(Resource it) {
        return it.getData() != null;
    }

    private final WFCurrentConditionBean extractRefreshedCondition(Resource it) {
        Object data = it.getData();

        return (WFCurrentConditionBean) data;
    }

    private final boolean hasRefreshedHourly(Resource it) {
        return it.getData() != null;
    }

    private final List extractRefreshedHourly(Resource it) {
        Object data = it.getData();

        return (List) data;
    }

    private final boolean hasRefreshedDaily(Resource it) {
        return it.getData() != null;
    }

    private final WFDailyForecastsBean extractRefreshedDaily(Resource it) {
        Object data = it.getData();

        return (WFDailyForecastsBean) data;
    }

    /**
     * Same reordering as combineWeatherData, for the refresh path.
     */
    private final WeatherDataSet combineCachedWeatherData(
            WFLocationBean locationModel,
            WFCurrentConditionBean conditionModel,
            List hourlyModels,
            WFDailyForecastsBean dailyForecastModel
    ) {

        return new WeatherDataSet(conditionModel, hourlyModels, dailyForecastModel, locationModel);
    }

    /**
     * Draws exactly like applyLiveDataSet; the two paths differ only in how the set was fetched.
     */
    private final void applyCachedDataSet(WeatherDataSet it) {
        updateWidgets(it);
    }

    /**
     * The data set is not used; only the time of the successful refresh is stored under key.
     */
    private final void recordUpdateTime(String key, WeatherDataSet it) {

        lastUpdateTimes.put(key,System.currentTimeMillis());
    }

    /**
     * Coordinates are narrowed from double to float for the search, and the last flag is true when
     * the app lacks location permission. A failed search becomes an empty stream.
     */
    private final ObservableSource<WFLocationBean> fetchWeatherForLocation(Location location) {
        return (getWeatherRepository())
                .searchLocationByGeo(
                        (float) location.getLatitude(),
                        (float) location.getLongitude(),
                        false,
                        !ClickUtilsKt.hasLocationPermission(getApplicationContext())
                )
                .onErrorResumeNext(Observable.empty());
    }

    /**
     * Stores the found key before refreshing, so later "-1" reads and expiry checks use it.
     */
    private final void onLocationResolved(WFLocationBean locationModel) {
        AppSettings.INSTANCE.setLastLocalKey(locationModel.getKey());
        refreshWeatherIfNeeded(locationModel.getKey());
    }

    @NotNull
    public final CityRepository getLocationRepository() {
        CityRepository cityRepository = this.locationRepository;
        // throw null raises NullPointerException when neither injection nor the setter supplied a
        // repository.
        if (cityRepository == null)

            throw null;

        return cityRepository;
    }

    @NotNull
    public final WeatherRepository getWeatherRepository() {
        WeatherRepository weatherRepository = this.weatherRepository;
        if (weatherRepository == null)
            throw null;

        return weatherRepository;
    }

    /**
     * Read-only access to the input keys and request type values for code that schedules this job.
     */
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final String getRequestTypeKey() {
            return WFWidgetUpdateWork.requestTypeKey;
        }

        @NotNull
        public final String getWidgetIdKey (){
            return WFWidgetUpdateWork.widgetIdKey;
        }

        public final int getTypeSyncAndLocation (){
            return typeSyncAndLocation;
        }

        public final int getTypeSync(){
            return typeSync;
        }

        public final int getTypeLocation(){
            return typeLocation;
        }

        public final int getTypeExpired(){
            return typeExpired;
        }


    }
}
