/*
 * The weather calls as RxJava Observables. The three location lookups emit a WFLocationBean as it
 * is. Alerts, current conditions and forecasts arrive wrapped in Resource, so each emission
 * carries a SUCCESS, ERROR or LOADING status along with the data and an optional message.
 */
package com.jalreren.tool.apps.weather.repository;

import com.jalreren.tool.apps.weather.api.WFAlertBean;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.model.Resource;

import java.util.List;

import io.reactivex.Observable;

/** The weather calls of the workers, services and settings screen; WeatherRepository serves them. */
public interface WeatherApiRepository {
    Observable<WFLocationBean> getLocationByKey(String key);

    Observable<WFLocationBean> requestLocationKey(String key);

    Observable<WFLocationBean> requestLocationInfoByGeo(float latitude, float longitude, boolean details, boolean topLevel);

    Observable<Resource<WFAlertBean>> getAlert(String key);

    Observable<Resource<WFCurrentConditionBean>> getCurrentConditions(String key, boolean details);

    Observable<Resource<WFDailyForecastsBean>> getDailyForecasts(String key, int num, boolean details);

    /**
     * Hourly forecasts come as a list of entries, unlike the daily ones, which come as one
     * WFDailyForecastsBean.
     */
    Observable<Resource<List<WFHourlyForecastBean>>> getHourlyForecasts(String key, int num, boolean details);
}
