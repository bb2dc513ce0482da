/*
 * Loads one day of outdoor-group indices for a city and shows them on the indices detail screen.
 * handleIntent copies the location key and time zone from the intent, then loads at once; loadData
 * can be called again with the stored key. Results after detachView are dropped because each
 * callback checks the view.
 */
package com.jalreren.tool.apps.weather.fetures.presenter;

import android.content.Intent;

import com.jalreren.tool.apps.weather.api.indices.WFIndeiceGroupID;
import com.jalreren.tool.apps.weather.common.rx.RxSchedulers;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.view.WeatherIndicesDetailView;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/** The indices screen: every daily index of one city. */
public class WeatherIndicesDetailPresenter {
    private final WeatherApiManager apiManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private WeatherIndicesDetailView view;
    /**
     * Public; this class only stores the time zone from the intent and does not use it when
     * loading.
     */
    public WFTimeZoneModel timeZone;
    public String locationKey;

    @Inject
    public WeatherIndicesDetailPresenter(WeatherApiManager apiManager) {
        this.apiManager = apiManager;
    }

    public void attachView(WeatherIndicesDetailView view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    public void handleIntent(Intent intent) {
        locationKey = intent.getStringExtra("ex_location_key");
        timeZone = intent.getParcelableExtra("ex_time_zone");
        loadData();
    }

    public void loadData() {
        // Without a key the page is closed and nothing is requested.
        if (locationKey == null) {
            view.closePage();
            return;
        }
        view.showLoading();
        // Asks for 1 day of the outdoor group; the indices are passed on as received, unfiltered.
        disposables.add(apiManager.requestIndices(locationKey, 1, WFIndeiceGroupID.OUTDOOR)
                .compose(RxSchedulers.ioToMain())
                .subscribe(indices -> {
                    if (view != null) {
                        view.hideLoading();
                        view.showIndices(indices);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showError();
                    }
                }));
    }
}
