/*
 * Keeps the saved city list in a local DAO and looks cities up through the weather API service.
 * Reads return DAO observables directly. Writes are scheduled on the RxJava io scheduler and
 * return before the DAO runs, and a whole-list save clears the table and inserts the new list
 * inside one database.runInTransaction call. Autocomplete and search first trim the key to reject
 * blank input, then query in the system language with English as a fallback, and autocomplete
 * falls back further to search. Location requests go to WFRxLocate with the application context.
 */
package com.jalreren.tool.apps.weather.repository;

import android.content.Context;
import android.location.Location;

import com.jalreren.tool.apps.weather.api.WFWeatherApiService;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.dao.WeatherApiDao;
import com.jalreren.tool.apps.weather.dao.WeatherDb;
import com.jalreren.tool.apps.weather.location.WFRxLocate;
import com.jalreren.tool.apps.weather.rx.NonEmptyPredicate;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Singleton
public final class CityRepository implements LocateRepository {
    @NotNull
    private final WFWeatherApiService apiService;
    @NotNull
    private final WeatherApiDao cityDao;
    @NotNull
    private final WeatherDb database;

    @Inject
    public CityRepository(@NotNull WFWeatherApiService apiService, @NotNull WeatherApiDao cityDao, @NotNull WeatherDb database) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(cityDao, "dao");
        Intrinsics.checkNotNullParameter(database, "db");
        this.apiService = apiService;
        this.cityDao = cityDao;
        this.database = database;
    }

    /**
     * Body of the task queued by saveCity; it runs on an io thread and writes through
     * cityDao.replaceCities.
     */
    private static final void insertCity(CityRepository repository, final WFCityBean cityModel) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(cityModel, "$cityModel");
        repository.cityDao.replaceCities(cityModel);
    }

    /**
     * Body of the task queued by deleteCity; it runs on an io thread.
     */
    private static final void removeCity(CityRepository repository, final WFCityBean cityModel) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(cityModel, "$cityModel");
        repository.cityDao.insertCities(cityModel);
    }

    /**
     * The clear-then-insert runs as a single database.runInTransaction call instead of two
     * separate DAO calls.
     */
    private static final void replaceCities(final CityRepository repository, List list) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.database.runInTransaction(() -> clearAndInsertCities(repository, list));
    }

    /**
     * Wraps each WFLocationBean in a WFCityBean, keeping order and size; an empty list gives an
     * empty list, and an element of another type throws ClassCastException.
     */
    private static final List toCityBeans(List locationModels) {
        Intrinsics.checkNotNullParameter(locationModels, "locationModels");
        int size = locationModels.size();
        ArrayList cities = new ArrayList(size);
        for (int i = 0; i < size; ++i) {
            cities.add(new WFCityBean((WFLocationBean) locationModels.get(i)));
        }
        return cities;
    }

    /**
     * Deletes every stored city first, so a null list leaves the table empty.
     */
    private static final void clearAndInsertCities(CityRepository repository, List list) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.cityDao.deleteAllCities();
        if (list != null) {
            repository.cityDao.replaceCities(list);
        }
    }

    /**
     * Same conversion as toCityBeans, used by the non-English search path.
     */
    private static final List toCityBeanList(List beans) {
        Intrinsics.checkNotNullParameter(beans, "beans");
        int size = beans.size();
        ArrayList cities = new ArrayList(size);
        for (int i = 0; i < size; ++i) {
            cities.add(new WFCityBean((WFLocationBean) beans.get(i)));
        }
        return cities;
    }

    @NotNull
    public final Observable<List<WFCityBean>> getCities() {
        return cityDao.getCities();
    }

    @NotNull
    public final Observable<Location> getLocation(@Nullable Context context) {
        Observable<Location> result;
        if (context == null) {
            result = Observable.empty();
            Intrinsics.checkNotNullExpressionValue(result, "{\n            Observable.empty()\n        }");
        } else {
            WFRxLocate locate = WFRxLocate.INSTANCE;
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            result = locate.location(applicationContext);
        }
        return result;
    }

    /**
     * Implements LocateRepository by delegating to getLocation.
     */
    @Override
    @NotNull
    public final Observable<Location> requestLocation(@Nullable Context context) {
        return getLocation(context);
    }

    @NotNull
    public final Observable<WFCityBean> getCityByKey(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return cityDao.getCity(key);
    }

    public final void saveCity(@NotNull final WFCityBean cityModel) {
        Intrinsics.checkNotNullParameter(cityModel, "cityModel");
        // The try only catches failures from scheduling; an exception thrown by the DAO later
        // happens on the io thread and is not caught here.
        try {
            CityRepository repository = this;
            Schedulers.io().scheduleDirect(() -> insertCity(repository, cityModel));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list is passed through and only clears the stored cities.
     */
    public final void saveCities(@Nullable final List<WFCityBean> list) {
        CityRepository repository = this;
        Schedulers.io().scheduleDirect(() -> replaceCities(repository, list));
    }

    @NotNull
    public final Observable<List<WFCityBean>> autocompleteCities(@Nullable String key) {
        // A null or blank key gives an empty Observable without calling the API.
        if (key != null) {
            // Trim whitespace from both ends to detect a blank key
            int end = key.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                // Any char with code 32 (space) or lower counts as blank, as in String.trim. For "
                // ab " start stops at 2 and end at 3, giving "ab"; for "   " start runs past end
                // and the substring is empty.
                boolean isBlank = Intrinsics.compare(key.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                    } else {
                        ++start;
                    }
                } else {
                    if (!isBlank) {
                        break;
                    }

                    --end;
                }
            }

            // Only the emptiness test uses the trimmed text; the untrimmed key is what goes to the
            // API.
            if (!Intrinsics.areEqual((Object) key.subSequence(start, end + 1).toString(), (Object) ""))
            {
                String system_lang = Locale.getDefault().getLanguage();
                Observable results;
                // In English only one autocomplete call is made, and an error from it reaches the
                // subscriber. searchCities(key) is called while the chain is built, but
                // switchIfEmpty subscribes to it only if nothing passes NonEmptyPredicate.
                if (Intrinsics.areEqual((Object) Locale.ENGLISH.getLanguage(), (Object) system_lang)) {
                    results = apiService
                            .requestAutocompleteCitys(key, system_lang)
                            .filter(NonEmptyPredicate.INSTANCE)
                            .switchIfEmpty(searchCities(key));
                    Intrinsics.checkNotNullExpressionValue(results, "{\n            apiService.requestAutocompleteCitys(key, lang)\n                .filter(CollectionNonEmplyPredicate)\n                .switchIfEmpty(searchCityByKey(key))\n        }");
                } else {
                    // Other languages: the native call is attempted up to twice (retry(1)), a
                    // remaining error becomes an empty result, and when nothing passes the filter
                    // the English autocomplete is used. searchCities is reached only if the
                    // English request also completes without emitting, since an emitted empty list
                    // counts as an item.
                    results = apiService.requestAutocompleteCitys(key, system_lang)
                            .retry(1L)
                            .onErrorResumeNext(Observable.empty())
                            .filter(NonEmptyPredicate.INSTANCE)
                            .switchIfEmpty(apiService.requestAutocompleteCitys(key, Locale.ENGLISH.getLanguage()))
                            .switchIfEmpty(searchCities(key));
                    Intrinsics.checkNotNullExpressionValue(results, "{\n            apiService.requestAutocompleteCitys(key, lang)\n                .retry(1)\n                .onErrorResumeNext(Observable.empty())\n                .filter(CollectionNonEmplyPredicate)\n                .switchIfEmpty(\n                    apiService\n                        .requestAutocompleteCitys(key, Locale.ENGLISH.language)\n                )\n                .switchIfEmpty(searchCityByKey(key))\n        }");
                }

                return results;
            }
        }

        Observable<List<WFCityBean>> emptyResult = Observable.empty();
        Intrinsics.checkNotNullExpressionValue(emptyResult, "empty<List<WFCityBean>>()");
        return emptyResult;
    }

    /**
     * Returns before the DAO work runs; removeCity performs it on an io thread, and nothing here
     * reports its outcome.
     */
    public final void deleteCity(@NotNull WFCityBean cityModel) {
        Intrinsics.checkNotNullParameter(cityModel, "cityModel");
        CityRepository repository = this;
        Schedulers.io().scheduleDirect(()-> removeCity(repository,cityModel));
    }

    @NotNull
    public final Observable<List<WFCityBean>> searchCities(@Nullable String key) {
        // Same blank-key check as autocompleteCities: a null or blank key gives an empty
        // Observable.
        if (key != null) {
            // Trim whitespace from both ends to detect a blank key
            int end = key.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                boolean isBlank = Intrinsics.compare(key.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                    } else {
                        ++start;
                    }
                } else {
                    if (!isBlank) {
                        break;
                    }

                    --end;
                }
            }

            if (!Intrinsics.areEqual((Object) key.subSequence(start, end + 1).toString(), (Object) ""))
            {
                String system_lang = Locale.getDefault().getLanguage();
                Observable results;
                // In English the single search result is mapped directly, so an error or an empty
                // list reaches the subscriber unchanged.
                if (Intrinsics.areEqual((Object) Locale.ENGLISH.getLanguage(), (Object) system_lang)) {
                    results = apiService
                            .requestSearchByKey(key, system_lang, false)
                            .map(bean -> toCityBeans(bean));
                    Intrinsics.checkNotNullExpressionValue(results, "apiService.requestSearchByKey(key, lang, false).map { locationModels ->\n                MutableList(locationModels.size) {\n                    WFCityBean(locationModels[it])\n                }\n            }");
                    return results;
                } else {
                    // Other languages: errors from the native search become empty, results not
                    // passing NonEmptyPredicate are dropped, and the English search is used only
                    // when nothing was emitted. Unlike autocomplete, there is no retry and no
                    // further fallback.
                    results = apiService.requestSearchByKey(key, system_lang, false)
                            .onErrorResumeNext(Observable.empty())
                            .filter(NonEmptyPredicate.INSTANCE)
                            .switchIfEmpty(apiService
                                    .requestSearchByKey(key, Locale.ENGLISH.getLanguage(), false))
                            .map(bean-> toCityBeanList(bean));
                    Intrinsics.checkNotNullExpressionValue(results, "apiService.requestSearchByKey(key, lang, false)\n                .onErrorResumeNext(Observable.empty())\n                .filter(CollectionNonEmplyPredicate)\n                .switchIfEmpty(\n                    apiService\n                        .requestSearchByKey(key, Locale.ENGLISH.language, false)\n                )\n                .map { beans ->\n                    MutableList(beans.size) {\n                        WFCityBean(beans[it])\n                    }\n                }");
                    return results;
                }
            }
        }

        Observable<List<WFCityBean>> emptyResult = Observable.empty();
        Intrinsics.checkNotNullExpressionValue(emptyResult, "empty<List<WFCityBean>>()");
        return emptyResult;
    }
}
