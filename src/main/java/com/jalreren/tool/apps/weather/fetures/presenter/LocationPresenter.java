/*
 * Drives the saved-city and city-search screens over WeatherApiManager. It reads saved pages for
 * the list and runs device location, search, top-city and location-key lookups as RxJava streams,
 * delivering results to the attached LocationEditView through ioToMain. Every subscribe callback
 * checks the view first, since detachView clears it and drops pending work. Most requests share
 * one CompositeDisposable, while the search keeps its own Disposable so a new query can cancel
 * only the previous one. locationState records locating progress for the screen to read.
 */
package com.jalreren.tool.apps.weather.fetures.presenter;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.jalreren.tool.apps.weather.common.rx.RxSchedulers;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.GoCityModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFLocationList;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFLocationModel;
import com.jalreren.tool.apps.weather.fetures.view.LocationEditView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The saved-cities and city search screens: lists, searches, adds, deletes and selects cities,
 * and locates the device for the current-location row.
 */
public class LocationPresenter {
    /**
     * Values of locationState: idle until a location result exists, locating while a request runs,
     * and located once it ends, whether it succeeded or failed.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOCATED = 1;
    public static final int STATE_LOCATING = 2;

    private final WeatherApiManager apiManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LocationEditView view;
    private Disposable searchDisposable;
    private int locationState = STATE_IDLE;

    @Inject
    public LocationPresenter(WeatherApiManager apiManager) {
        this.apiManager = apiManager;
    }

    public void attachView(LocationEditView view) {
        this.view = view;
    }

    /**
     * Disposing the search and clearing the composite stop pending results before the view is
     * dropped. clear(), unlike dispose(), leaves the composite usable, so a later attachView can
     * be followed by new requests.
     */
    public void detachView() {
        cancelSearch();
        disposables.clear();
        view = null;
    }

    public int getLocationState() {
        return locationState;
    }

    public boolean canLocate() {
        return ContextCompat.checkSelfPermission(WeatherApplication.getInstance(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The saved cities, and the located one for the current-location row. */
    public void onViewResumed() {
        if (view == null) {
            return;
        }
        List<WFWeatherPager> cities = new ArrayList<>();
        // Only pages the user added by search are listed. The located page is passed separately to
        // the current-location row and may be null.
        for (WFWeatherPager pager : apiManager.getPagers()) {
            if (pager.getType() == WFWeatherPager.TYPE_USER_SEARCH_CITY) {
                cities.add(pager);
            }
        }
        view.showCityList(cities);
        WFWeatherPager located = apiManager.getLocationPager();
        // State only moves to located here; when no located page exists, the current value is
        // kept.
        if (located != null) {
            locationState = STATE_LOCATED;
        }
        view.showCurrentPager(located);
    }

    public void requestLocation(FragmentActivity activity) {
        if (!canLocate()) {
            view.onLocationPermission(false);
            return;
        }
        // Set before subscribing, so getLocationState reports locating while the request is in
        // flight.
        locationState = STATE_LOCATING;
        view.showLocating();
        disposables.add(apiManager.requestLocation(activity)
                .compose(RxSchedulers.ioToMain())
                .subscribe(pager -> {
                    locationState = STATE_LOCATED;
                    if (view != null) {
                        view.showCurrentPager(pager);
                    }
                }, throwable -> {
                    // The error path also ends in located, so the state leaves locating whichever
                    // way the request finishes.
                    locationState = STATE_LOCATED;
                    if (view != null) {
                        view.showLocationError(throwable.getMessage());
                    }
                }));
    }

    public void searchCity(String query) {
        // Dropping the previous query first means results of an older, slower search cannot
        // overwrite those of a newer one.
        cancelSearch();
        searchDisposable = apiManager.searchCity(query)
                .compose(RxSchedulers.ioToMain())
                .subscribe(cities -> {
                    if (view != null) {
                        // The suggestion list is replaced even when it is empty, and only then is
                        // the empty notice shown with the query text.
                        view.showSuggestions(cities);
                        if (cities.isEmpty()) {
                            view.showSearchEmpty(query);
                        }
                    }
                }, throwable -> {
                    // A failed search clears the suggestions instead of reporting an error.
                    if (view != null) {
                        view.showSuggestions(new ArrayList<>());
                    }
                });
    }

    public void cancelSearch() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
    }

    public void loadHotCities() {
        // Asks for 50 top cities and wraps the raw list with WFLocationList.wrap before it reaches
        // the view.
        disposables.add(apiManager.requestTopCityList(50)
                .map(WFLocationList::wrap)
                .compose(RxSchedulers.ioToMain())
                .subscribe(cities -> {
                    if (view != null) {
                        view.showLocations(cities);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onError();
                    }
                }));
    }

    /**
     * Looks a city up by its location key, or else by its name, and hands it to the screen as a
     * page, which the screen then saves.
     */
    public void addLocation(String keyOrName) {
        // Tries the argument as a location key first; on any error it searches the argument as a
        // name and looks up the key of the first match. An empty search result makes get(0) throw
        // inside flatMap, which reaches the error callback like a failed request.
        disposables.add(apiManager.requestLocationByKey(keyOrName)
                .onErrorResumeNext(apiManager.searchCity(keyOrName)
                        .flatMap(cities -> apiManager.requestLocationByKey(cities.get(0).getKey())))
                .map(this::toPager)
                .compose(RxSchedulers.ioToMain())
                .subscribe(pager -> {
                    if (view != null) {
                        view.finishWithPager(pager);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Copies name, country, coordinates cast to float, region name and location key into a new
     * page. Saving is left to savePager, which the screen calls after finishWithPager.
     */
    private WFWeatherPager toPager(WFLocationModel location) {
        GoCityModel city = new GoCityModel();
        city.setCity(location.getLocalizedName());
        city.setCountry(location.getCountry().getLocalizedName());
        city.setLat((float) location.getGeoPosition().getLatitude());
        city.setLng((float) location.getGeoPosition().getLongitude());
        WFWeatherPager pager = new WFWeatherPager(city);
        pager.setState(location.getAdministrativeArea().getLocalizedName());
        pager.setLocationKey(location.getKey());
        return pager;
    }

    /**
     * This and the next two methods only delegate to WeatherApiManager; none of them touches the
     * view or the state.
     */
    public void savePager(WFWeatherPager pager) {
        apiManager.addPager(pager);
    }

    public void deleteCity(WFWeatherPager pager) {
        apiManager.removePager(pager);
    }

    public void saveSelectedCity(WFWeatherPager pager) {
        apiManager.setCurrentPager(pager);
    }
}
