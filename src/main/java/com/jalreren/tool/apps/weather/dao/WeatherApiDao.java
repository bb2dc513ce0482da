/*
 * Room DAO for a local weather cache, keyed by location key plus language, detail flag and group
 * number. Each single-result getter wraps a blocking query in Flowable.fromCallable, which runs it
 * on subscription. It then takes the first list, turns it into an Observable, passes it through
 * NonEmptyPredicate and, except for hourly data, maps it to element zero. An unmatched key
 * therefore completes without emitting rather than failing. getCities instead stays open and
 * re-reads the city table on each invalidation, which is why the database reference is kept.
 */
package com.jalreren.tool.apps.weather.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.rx.NonEmptyPredicate;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

@Dao
public abstract class WeatherApiDao {
    // Room hands its database to the DAO, whose table observer keeps getCities() open.
    private final RoomDatabase database;

    public WeatherApiDao(RoomDatabase database) {
        // Read only by getCities, to add and remove its table observer.
        this.database = database;
    }

    // The following helpers pick the first element of a list already filtered as non-empty.
    private static final WFCityBean firstCity(List models) {
        // get(0) throws IndexOutOfBoundsException on an empty list, so these helpers are only
        // reached after the filter step in the getters.
        return (WFCityBean) models.get(0);
    }

    private static final WFCurrentConditionBean firstCurrentCondition(List models) {
        return (WFCurrentConditionBean) models.get(0);
    }

    private static final WFDailyForecastsBean firstDailyForecast(List models) {
        return (WFDailyForecastsBean) models.get(0);
    }

    private static final WFLocationBean firstLocation(List it) {
        // CollectionsKt.first throws NoSuchElementException on an empty list, so it needs the same
        // filtered input as the get(0) helpers.
        return (WFLocationBean) CollectionsKt.first(it);
    }

    @NotNull
    public final Observable<WFCityBean> getCity(@NotNull String key) {
        // fromCallable emits one list, so first(default) yields that list as a Single before
        // toObservable. For example, a key with no rows gives an empty list, the filter drops it,
        // and the Observable completes with no item.
        Observable result = Flowable.fromCallable(() -> queryCitysByLocationKey(key)).first((List<WFCityBean>) new ArrayList()).toObservable().filter(NonEmptyPredicate.INSTANCE).map(list -> firstCity(list));
        return result;
    }

    @NotNull
    public final Observable<List<WFHourlyForecastBean>> getHourlyForecasts(@NotNull String key, int num, @NotNull String lang, boolean isDetail) {
        // Returns the whole list rather than one element, in the row order the query gives.
        Observable<List<WFHourlyForecastBean>> result = Flowable.fromCallable(() -> queryHourlyForecastsByKey(key, num, lang, isDetail)).first((List<WFHourlyForecastBean>) new ArrayList()).toObservable().filter(NonEmptyPredicate.INSTANCE);
        return result;
    }

    @NotNull
    public final Observable<WFLocationBean> getLocation(@NotNull String key, @NotNull String lang) {
        Observable result = Flowable.fromCallable(() -> queryLocationsByKey(key, lang)).first((List<WFLocationBean>) new ArrayList()).toObservable().filter(NonEmptyPredicate.INSTANCE).map(list -> firstLocation(list));
        return result;
    }

    @NotNull
    public final Observable<WFCurrentConditionBean> getCurrentCondition(@NotNull String key, @NotNull String lang, boolean details) {
        Observable result = Flowable.fromCallable(() -> queryCurrentConditionsByKey(key, lang, details)).first((List<WFCurrentConditionBean>) new ArrayList()).toObservable().filter(NonEmptyPredicate.INSTANCE).map(list -> firstCurrentCondition(list));
        return result;
    }

    @Delete
    public abstract void insertCities(@NotNull List<WFCityBean> cities);

    @Insert(onConflict = 1)
    public abstract void insertCurrentConditions(@NotNull WFCurrentConditionBean... conditions);

    @Insert(onConflict = 1)
    public abstract void insertDailyForecasts(@NotNull WFDailyForecastsBean... forecasts);

    @Delete
    public abstract void insertCities(@NotNull WFCityBean... cities);

    @Insert(onConflict = 1)
    public abstract void insertLocations(@NotNull WFLocationBean... locations);

    @Insert(onConflict = 1)
    public abstract void replaceCities(@NotNull List<WFCityBean> cities);

    @Insert(onConflict = 1)
    public abstract void replaceCities(@NotNull WFCityBean... cities);

    @Insert(onConflict = 1)
    public abstract void replaceHourlyForecasts(@NotNull List<WFHourlyForecastBean> forecasts);

    @NotNull
    public final Observable<List<WFCityBean>> getCities() {
        // Unlike the other getters, this emits the full table every time, including an empty list,
        // and never completes by itself.
        Observable<List<WFCityBean>> result = Observable.create(emitter -> {
            // The set of changed tables passed in is ignored; any invalidation of the watched
            // table triggers a fresh full query.
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(WFCityBean.CITY_TABLE) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    emitter.onNext(queryCitys());
                }
            };
            // Registering before the first query means a change that lands in between causes one
            // extra emission rather than a lost one.
            database.getInvalidationTracker().addObserver(observer);
            // Without this, disposing the subscription would leave the observer registered, and it
            // would keep querying and calling a disposed emitter.
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            emitter.onNext(queryCitys());
        });
        return result;
    }

    @NotNull
    public final Observable<WFDailyForecastsBean> getDailyForecasts(@NotNull String key, boolean details, int num, @NotNull String lang) {
        // Only the first matching row is emitted; any further rows with the same key, details, num
        // and lang are dropped.
        Observable result = Flowable.fromCallable(() -> queryDailyForecastsByKey(key, details, num, lang)).first((List<WFDailyForecastsBean>) new ArrayList()).toObservable().filter(NonEmptyPredicate.INSTANCE).map(list -> firstDailyForecast(list));
        return result;
    }

    @Query("SELECT * FROM Citys WHERE locationKey = :key ")
    @NotNull
    public abstract List<WFCityBean> queryCitysByLocationKey(@NotNull String key);

    /**
     * ORDER BY position gives the hourly list a stable order; without it SQLite may return rows in
     * any order.
     */
    @Query("SELECT * FROM HourlyTable WHERE locationKey = :key AND groupNum = :num AND language = :lang AND isDetail = :isDetail ORDER BY position")
    @NotNull
    protected abstract List<WFHourlyForecastBean> queryHourlyForecastsByKey(@NotNull String key, int num, @NotNull String lang, boolean isDetail);

    @Query("DELETE FROM Citys")
    public abstract void deleteAllCities();

    @Query("SELECT * FROM Citys")
    @NotNull
    public abstract List<WFCityBean> queryCitys();

    @Query("SELECT * FROM locations")
    @NotNull
    public abstract List<WFLocationBean> queryLocations();

    @Query("SELECT * FROM locations WHERE locationKey = :key AND language = :lang")
    @NotNull
    protected abstract List<WFLocationBean> queryLocationsByKey(@NotNull String key, @NotNull String lang);

    /**
     * The Java parameter order differs from the SQL, but Room binds by the :name placeholders, so
     * key, lang and details still match their columns.
     */
    @Query("SELECT * FROM CCTable WHERE locationKey = :key AND details = :details AND language = :lang")
    @NotNull
    protected abstract List<WFCurrentConditionBean> queryCurrentConditionsByKey(@NotNull String key, @NotNull String lang, boolean details);

    /**
     * These protected queries are reached from outside only through the Observable getters, which
     * add the empty-result filtering.
     */
    @Query("SELECT * FROM DailyTable WHERE locationKey = :key AND details = :details AND num = :num AND language = :lang")
    @NotNull
    protected abstract List<WFDailyForecastsBean> queryDailyForecastsByKey(@NotNull String key, boolean details, int num, @NotNull String lang);
}
