/*
 * Keeps the state of one weather page: its city (weatherPager), the last set that loaded and the
 * attached WeatherView. load() fetches the set, stores it in PagerStateStore and the field,
 * updates the view and the widgets, and posts event 21 after both success and failure.
 * loadLocationData starts separate AQI, alerts and indices requests that each reach the view on
 * their own. updateLocation and onPagerChanged swap the city and reload. All requests share one
 * CompositeDisposable, so detachView() drops pending results, and callbacks check for a null view.
 */
package com.jalreren.tool.apps.weather.fetures.presenter;

import android.app.Activity;
import android.content.Context;

import com.jalreren.tool.apps.weather.api.indices.WFIndeiceGroupID;
import com.jalreren.tool.apps.weather.common.PagerStateStore;
import com.jalreren.tool.apps.weather.common.rx.RxSchedulers;
import com.jalreren.tool.apps.weather.fetures.base.event.BusEvent;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFHoroscopeModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherSetModel;
import com.jalreren.tool.apps.weather.fetures.view.WeatherView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Loads one city page's weather (current, hourly, daily), then its AQI, alerts and indices, for
 * the weather page or the notification service.
 */
public class WeatherPresenter2 {
    private final WeatherApiManager apiManager;
    private final EventBus eventBus;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private WeatherView view;
    private WFWeatherPager weatherPager;
    /**
     * Last set that loaded; it stays after a failed refresh, so the error path can tell a page
     * that never loaded from one that already shows data.
     */
    private WFWeatherSetModel weatherSet;
    private WFHoroscopeModel constellation;

    /** The card types of the page, kept while the page's view is re-created. */
    public final ArrayList<Integer> adapterData = new ArrayList<>();

    @Inject
    public WeatherPresenter2(WeatherApiManager apiManager, EventBus eventBus) {
        this.apiManager = apiManager;
        this.eventBus = eventBus;
    }

    public void attachView(WeatherView view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    public void setWeatherPager(WFWeatherPager weatherPager) {
        this.weatherPager = weatherPager;
    }

    public WFWeatherPager getWeatherPager() {
        return weatherPager;
    }

    /** The notification service's entry: load the given city. */
    public void loadPager(WFWeatherPager pager) {
        setWeatherPager(pager);
        // Takes the same path as every other load entry point: loadWeather ends in load().
        loadWeather(false, false);
    }

    public void refreshWeather(boolean showLoading, boolean onlyCache) {
        load();
    }

    public void loadWeather(boolean showLoading, boolean isOtherCityThanCurrent) {
        load();
    }

    public void refresh() {
        load();
    }

    private void load() {
        // No city set yet means no request, so setWeatherPager or loadPager must come first.
        if (weatherPager == null) {
            return;
        }
        disposables.add(apiManager.requestWeatherSet(weatherPager)
                .compose(RxSchedulers.ioToMain())
                .subscribe(set -> {
                    weatherSet = set;
                    // Stored per pager before the view is touched, so the set is kept even when no
                    // view is attached.
                    PagerStateStore.getInstance().putWeatherSet(weatherPager, set);
                    if (view != null) {
                        view.hideError();
                        view.showWeather(set);
                        view.updateAllWidgets(set);
                        view.refreshData();
                    }
                    // Posted after both outcomes, so listeners learn that this page's load has
                    // ended whether or not it succeeded.
                    eventBus.post(new BusEvent(21));
                }, throwable -> {
                    if (view != null) {
                        view.hideProgress();
                        // The full error state only replaces an empty page; when an earlier set is
                        // shown, only the message appears.
                        if (weatherSet == null) {
                            view.showErrorState();
                        }
                        view.showMessage(throwable.getMessage());
                    }
                    eventBus.post(new BusEvent(21));
                }));
    }

    /** AQI, alerts and indices of the page's city. */
    public void loadLocationData(String locationKey, boolean isOtherCityThanCurrent) {
        if (weatherPager == null || locationKey == null) {
            return;
        }
        // The three requests run independently: AQI by the page's coordinates, alerts and indices
        // by locationKey. Results come back in any order, and a failure is only printed, leaving
        // the other cards as they are.
        disposables.add(apiManager.requestAqi(weatherPager.getLat(), weatherPager.getLon())
                .compose(RxSchedulers.ioToMain())
                .subscribe(aqi -> {
                    if (view != null) {
                        view.showAqi(aqi);
                    }
                }, Throwable::printStackTrace));
        disposables.add(apiManager.requestAlerts(locationKey)
                .compose(RxSchedulers.ioToMain())
                .subscribe(alerts -> {
                    if (view != null) {
                        view.showAccuAlerts(alerts);
                    }
                }, Throwable::printStackTrace));
        loadExtraLocationData(locationKey, isOtherCityThanCurrent);
    }

    public void loadExtraLocationData(String locationKey, boolean isOtherCityThanCurrent) {
        // Unlike loadLocationData, this needs no page city, only the key.
        if (locationKey == null) {
            return;
        }
        disposables.add(apiManager.requestIndices(locationKey, 1, WFIndeiceGroupID.OUTDOOR)
                .compose(RxSchedulers.ioToMain())
                .subscribe(indices -> {
                    if (view != null) {
                        view.showIndices(indices);
                    }
                }, Throwable::printStackTrace));
    }

    /** On the located city's page, hands the located place to the main screen (event 17). */
    public void updateLocationState(boolean isOtherCityThanCurrent) {
        // Nothing is posted until a set with a weather model has loaded on this page.
        if (weatherPager != null && weatherPager.getType() == WFWeatherPager.TYPE_USER_LOCATION
                && weatherSet != null && weatherSet.getWeatherModel() != null) {
            eventBus.post(new BusEvent(17, weatherSet.getWeatherModel()));
        }
    }

    /** Locates the device again on the located city's page, then reloads it. */
    public void updateLocation() {
        if (weatherPager == null || weatherPager.getType() != WFWeatherPager.TYPE_USER_LOCATION || view == null) {
            return;
        }
        Context context = view.getContextForView();
        // requestLocation needs an Activity, so a view whose context is not one cannot start
        // locating.
        if (!(context instanceof Activity)) {
            return;
        }
        disposables.add(apiManager.requestLocation((Activity) context)
                .compose(RxSchedulers.ioToMain())
                .subscribe(pager -> {
                    // The located city replaces the page's pager before reloading; on failure the
                    // old city stays and only a stack trace is printed.
                    weatherPager = pager;
                    load();
                }, Throwable::printStackTrace));
    }

    public void onPagerChanged(WFWeatherPager pager) {
        // Only a pager equal to this page's own (by its equals) is taken. The new object replaces
        // the stored one and the page reloads, while pagers of other pages pass by.
        if (pager != null && pager.equals(weatherPager)) {
            weatherPager = pager;
            load();
        }
    }

    public void setConstellation(WFHoroscopeModel constellation) {
        this.constellation = constellation;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** After the page's first layout, the pages may load their extra data (event 1024). */
    public void onFirstLayout() {
        eventBus.post(new BusEvent(1024));
    }
}
