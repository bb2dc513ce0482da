package com.jalreren.tool.apps.weather.fetures.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalreren.tool.apps.weather.common.rx.RxSchedulers;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.view.MainView;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Feeds the legacy main screen its pages: the saved cities at once, then again once the device
 * is located (the located city's page first).
 */
public class LocationHelper {
    private final MainView view;
    private final WeatherApiManager apiManager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public LocationHelper(MainView view, WeatherApiManager apiManager) {
        this.view = view;
        this.apiManager = apiManager;
    }

    /** Locates the device when it may, then shows the pages again. */
    public void start(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        disposables.add(apiManager.requestLocation(activity)
                .compose(RxSchedulers.ioToMain())
                .subscribe(pager -> showPages(), throwable -> view.hideLoading()));
    }

    /** Shows the saved pages now. */
    public void start(Fragment fragment) {
        showPages();
    }

    private void showPages() {
        view.showWeatherPages(apiManager.getPagers());
    }

    public void stop() {
        disposables.clear();
    }

    /** The located city becomes the default page again. */
    public void useCurrentLocation() {
        apiManager.setCurrentPager(apiManager.getLocationPager());
    }

    public void setDefaultPager(WFWeatherPager pager) {
        apiManager.setCurrentPager(pager);
    }

    /** Names the located city's page after the place the weather answer gave. */
    public void saveLocation(String adminArea, String city) {
        WFWeatherPager located = apiManager.getLocationPager();
        if (located != null) {
            located.setState(adminArea);
            located.setCity(city);
            apiManager.setLocationPager(located);
        }
    }
}
