/*
 * Feeds the daily forecast screen either from days passed in the intent or from a network load
 * keyed by location. handleIntent stores the key first, so later loadDaily(null) calls reuse it. A
 * load zips the 15-day forecast with the location record and converts them through
 * WeatherDailyModelV3Proxy. It then reports loading, the list or failure to the attached view,
 * ignoring results that arrive after detachView.
 */
package com.jalreren.tool.apps.weather.fetures.presenter;

import android.content.Intent;

import com.jalreren.tool.apps.weather.common.rx.RxSchedulers;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherDailyModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.proxy.WeatherDailyModelV3Proxy;
import com.jalreren.tool.apps.weather.fetures.view.WeatherDailyView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

/**
 * The daily list screen: shows the days it was handed, or loads them by the city's location key.
 */
public class WeatherDailyPresenter {
    private final WeatherApiManager apiManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private WeatherDailyView view;
    private String locationKey;

    @Inject
    public WeatherDailyPresenter(WeatherApiManager apiManager) {
        this.apiManager = apiManager;
    }

    public void attachView(WeatherDailyView view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    /** Days handed in (INTENT_KEY_DATA) are shown at once; otherwise they load by ex_kocation_Key. */
    public void handleIntent(Intent intent) {
        // Read even when days are supplied, so a later loadDaily(null) still has a key.
        locationKey = intent.getStringExtra("ex_kocation_Key");
        List<WFWeatherDailyModel.WeatherDailyInfo> days = intent.getParcelableArrayListExtra("INTENT_KEY_DATA");
        // A null or empty list falls through to a network load instead of showing an empty screen.
        if (days != null && !days.isEmpty()) {
            view.hideLoading();
            view.showDailyList(days);
        } else {
            loadDaily(locationKey);
        }
    }

    /** A null key means the key the screen was opened with. */
    public void loadDaily(String key) {
        // Example: loadDaily(null) after an intent with key "abc" loads "abc"; with no key
        // anywhere, the failure view is shown and nothing is requested.
        if (key == null) {
            key = locationKey;
        }
        if (key == null) {
            view.showFailure();
            return;
        }
        view.showLoading();
        // zip emits only after both requests emit, pairing their first items; if either fails, the
        // combined stream fails and the error callback shows the failure.
        disposables.add(Observable.zip(apiManager.requestDaily(key, 15), apiManager.requestLocationByKey(key),
                (daily, location) -> new WeatherDailyModelV3Proxy(daily, location).getWeathers())
                .compose(RxSchedulers.ioToMain())
                .subscribe(days -> {
                    if (view == null) {
                        return;
                    }
                    view.hideLoading();
                    // An empty converted list is shown as a failure, the same as an error.
                    if (days.isEmpty()) {
                        view.showFailure();
                    } else {
                        view.showDailyList(days);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.hideLoading();
                        view.showFailure();
                    }
                }));
    }
}
