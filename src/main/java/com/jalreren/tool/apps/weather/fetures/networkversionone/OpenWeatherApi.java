/*
 * Retrofit declarations of three OpenWeatherMap 2.5 calls, each taking the place as latitude and
 * longitude plus units, language and app id query values; WeatherApiManager zips all three into
 * one weather set, passing "metric", the locale's language and its version 1 key.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherDailyModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherHoursModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** OpenWeatherMap 2.5 (API version 1): current weather, 3-hourly and daily forecasts. */
public interface OpenWeatherApi {
    /**
     * Answers the current conditions at the given point.
     */
    @GET("data/2.5/weather")
    Observable<WFWeatherModel> getCurrentWeather(@Query("lat") float lat, @Query("lon") float lon,
                                                 @Query("units") String units, @Query("lang") String lang,
                                                 @Query("appid") String appId);

    /**
     * Called with the same coordinates as the current weather, so the zipped parts describe one
     * place.
     */
    @GET("data/2.5/forecast")
    Observable<WFWeatherHoursModel> getHoursWeather(@Query("lat") float lat, @Query("lon") float lon,
                                                    @Query("units") String units, @Query("lang") String lang,
                                                    @Query("appid") String appId);

    /**
     * count is the number of days; WeatherApiManager asks for 10.
     */
    @GET("data/2.5/forecast/daily")
    Observable<WFWeatherDailyModel> getDailyWeather(@Query("lat") float lat, @Query("lon") float lon,
                                                    @Query("cnt") int count, @Query("units") String units,
                                                    @Query("lang") String lang, @Query("appid") String appId);
}
