/*
 * Shows how one outdoor index develops over five days for a city. handleIntent reads the key, time
 * zone, index id, a show-more flag and a title from the intent, then loads. The flag, title and
 * time zone are public fields this class does not use itself. Each load requests the outdoor group
 * for 5 days and keeps only entries whose id equals the requested index.
 */
package com.jalreren.tool.apps.weather.fetures.presenter;

import android.content.Intent;

import com.jalreren.tool.apps.weather.api.indices.WFIndeiceGroupID;
import com.jalreren.tool.apps.weather.common.rx.RxSchedulers;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.IndicesModel;
import com.jalreren.tool.apps.weather.fetures.view.WeatherOutDoorsDetailView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** The outdoor screen: one index of one city over the coming days. */
public class WeatherOutDoorsDetailPresenter {
    private final WeatherApiManager apiManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private WeatherOutDoorsDetailView view;
    private int indicesId;
    public WFTimeZoneModel timeZone;
    public String locationKey;
    public boolean showMore;
    public String title;

    @Inject
    public WeatherOutDoorsDetailPresenter(WeatherApiManager apiManager) {
        this.apiManager = apiManager;
    }

    public void attachView(WeatherOutDoorsDetailView view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    public void handleIntent(Intent intent) {
        locationKey = intent.getStringExtra("ex_location_key");
        timeZone = intent.getParcelableExtra("ex_time_zone");
        // Defaults to 0 when the extra is missing, so the filter then keeps only entries whose id
        // is 0.
        indicesId = intent.getIntExtra("ex_indices_id", 0);
        showMore = intent.getBooleanExtra("ex_show_more", false);
        title = intent.getStringExtra("ex_title");
        loadData();
    }

    public void loadData() {
        if (locationKey == null) {
            // Without a location key nothing is requested and the page closes.
            view.closePage();
            return;
        }
        view.showLoading();
        // The filter runs inside the stream before ioToMain, so the view receives only the
        // matching entries.
        disposables.add(apiManager.requestIndices(locationKey, 5, WFIndeiceGroupID.OUTDOOR)
                .map(indices -> {
                    List<IndicesModel> sameIndex = new ArrayList<>();
                    // Example: ids [1, 2, 1, 2, 1] with indicesId 1 keep the three entries with id
                    // 1, in their original order. If none match, an empty list is shown rather
                    // than an error.
                    for (IndicesModel index : indices) {
                        if (index.getId() == indicesId) {
                            sameIndex.add(index);
                        }
                    }
                    return sameIndex;
                })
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
