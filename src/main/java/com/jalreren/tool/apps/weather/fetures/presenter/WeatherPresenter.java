/*
 * Fetches one city's weather set through WeatherApiManager and hands it to whichever views are
 * attached. A WeatherView receives the whole set and refreshes the widgets. A WeatherHourView
 * receives the hours split into per-day rows. The city comes from an Intent (handleIntent) or from
 * loadWeather, and every refresh entry point ends in the same load(). Requests are held in one
 * CompositeDisposable, so detachView() cancels pending results before the views are dropped; each
 * callback still checks its view for null.
 */
package com.jalreren.tool.apps.weather.fetures.presenter;

import android.content.Intent;

import com.jalreren.tool.apps.weather.common.rx.RxSchedulers;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherSetModel;
import com.jalreren.tool.apps.weather.fetures.view.WeatherHourView;
import com.jalreren.tool.apps.weather.fetures.view.WeatherView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Loads one city's weather for the hourly list screen (hours grouped by day) or for the widget
 * services.
 */
public class WeatherPresenter {
    private final WeatherApiManager apiManager;
    /**
     * clear() disposes the pending requests but keeps the container usable, so the presenter can
     * be attached and load again after detachView().
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private WeatherHourView hourView;
    private WeatherView weatherView;
    private WFWeatherPager pager;
    /**
     * May be null when the Intent carried no time zone; groupByDay then falls back to the device's
     * zone.
     */
    private WFTimeZoneModel timeZone;

    @Inject
    public WeatherPresenter(WeatherApiManager apiManager) {
        this.apiManager = apiManager;
    }

    public void attachView(WeatherHourView view) {
        this.hourView = view;
    }

    public void attachView(WeatherView view) {
        this.weatherView = view;
    }

    public void attach(WeatherView view) {
        attachView(view);
    }

    public void detachView() {
        disposables.clear();
        hourView = null;
        weatherView = null;
    }

    /** Reads the city (ex_page_info) and its time zone (ex_time_zone), then loads. */
    public void handleIntent(Intent intent) {
        pager = intent.getParcelableExtra("ex_page_info");
        timeZone = intent.getParcelableExtra("ex_time_zone");
        // Without a city there is nothing to load, so the hourly screen is closed instead.
        if (pager == null) {
            if (hourView != null) {
                hourView.closeScreen();
            }
            return;
        }
        reload();
    }

    public void reload() {
        load();
    }

    public void loadWeather(WFWeatherPager pager) {
        this.pager = pager;
        load();
    }

    public void refresh(boolean showLoading, boolean onlyCache) {
        load();
    }

    public void refreshWeather(boolean showLoading, boolean onlyCache) {
        refresh(showLoading, onlyCache);
    }

    private void load() {
        if (pager == null) {
            return;
        }
        if (hourView != null) {
            hourView.showLoading();
        }
        disposables.add(apiManager.requestWeatherSet(pager)
                .compose(RxSchedulers.ioToMain())
                .subscribe(this::deliver, throwable -> {
                    // Both attached views are told: the hourly screen gets showError() without
                    // text, and the weather view gets the throwable's message, which can be null.
                    if (hourView != null) {
                        hourView.showError();
                    }
                    if (weatherView != null) {
                        weatherView.showError(throwable.getMessage());
                    }
                }));
    }

    private void deliver(WFWeatherSetModel set) {
        if (weatherView != null) {
            weatherView.renderWeatherData(set);
            weatherView.updateAllWidgets(set);
        }
        if (hourView != null) {
            hourView.hideLoading();
            // The hourly screen needs the hours list, so a set without it counts as an error here,
            // even though the weather view above has already rendered it.
            if (set.getHoursModel() == null || set.getHoursModel().getHourWeatherList() == null) {
                hourView.showError();
                return;
            }
            hourView.showHourlyData(groupByDay(set.getHoursModel().getHourWeatherList()), set.getHourlyModel());
        }
    }

    /** Consecutive hours of one calendar day (in the city's time zone) form one row. */
    private List<List<WFWeatherModel>> groupByDay(List<WFWeatherModel> hours) {
        TimeZone zone = timeZone != null ? timeZone.getTimeZone() : TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance(zone);
        List<List<WFWeatherModel>> days = new ArrayList<>();
        // -1 never equals a DAY_OF_YEAR (1..366), so the first hour always opens a row; an empty
        // list gives no rows.
        int lastDay = -1;
        for (WFWeatherModel hour : hours) {
            // getDt() is read as epoch milliseconds. For hours at 22:00, 23:00 and 00:00 of the
            // next day in the city's zone, the day changes once, giving rows [22:00, 23:00] and
            // [00:00]; a day that comes back after another day starts a new row.
            calendar.setTimeInMillis(hour.getDt());
            int day = calendar.get(Calendar.DAY_OF_YEAR);
            if (day != lastDay) {
                days.add(new ArrayList<>());
                lastDay = day;
            }
            days.get(days.size() - 1).add(hour);
        }
        return days;
    }
}
