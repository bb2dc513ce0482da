package com.jalreren.tool.apps.weather.fetures.accuweather;

import com.jalreren.tool.apps.weather.fetures.networkversiontwo.model.WeatherDataSet;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The widget weather XML (API version 2), relative to .../widget/htc2/. */
public interface AccuWeatherApi {
    /** location: a location key or "lat,lng"; metric 1 or 0. */
    @GET("weather-data.asp")
    Observable<WeatherDataSet> getWeatherData(@Query("location") String location, @Query("metric") int metric,
                                              @Query("langid") int langId);
}
