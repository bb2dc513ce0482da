/*
 * Declares the weather service's routes for Retrofit, which builds each call from these
 * annotations. Every path is relative to the client's base URL, {…} segments are filled from @Path
 * arguments, and @Query arguments are appended as query parameters. Each call returns an RxJava
 * Observable of the parsed JSON.
 */
package com.jalreren.tool.apps.weather.api

import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean
import com.jalreren.tool.apps.weather.api.locations.WFCityBean
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean
import com.jalreren.tool.apps.weather.api.minutecast.WFDataMinuteBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The weather service's routes (locations, current conditions, forecasts, alerts, minute cast). */
interface WFWeatherApiService {
    /**
     * Answers with a single location, unlike the list searches below.
     */
    @GET("locations/v1/cities/geoposition/search")
    fun requestGeoPositionSearch(
        @Query("q") q: String, @Query("language") language: String,
        @Query("details") details: Boolean, @Query("toplevel") toplevel: Boolean
    ): Observable<WFLocationBean>

    @GET("locations/v1/{key}")
    fun requestLocationByLocationKey(
        @Path("key") key: String, @Query("language") language: String, @Query("details") details: Boolean
    ): Observable<WFLocationBean>

    @GET("locations/v1/topcities/{group}")
    fun requestTopCityList(
        @Path("group") group: Int, @Query("language") language: String, @Query("details") details: Boolean
    ): Observable<List<WFLocationBean>>

    /**
     * Returns the lighter WFCityBean entries rather than full locations.
     */
    @GET("locations/v1/cities/autocomplete")
    fun requestAutocompleteCitys(@Query("q") q: String, @Query("language") language: String): Observable<List<WFCityBean>>

    @GET("locations/v1/cities/search")
    fun requestSearchByKey(
        @Query("q") q: String, @Query("language") language: String, @Query("details") details: Boolean
    ): Observable<List<WFLocationBean>>

    /**
     * The response is a JSON array, so callers get a list even for one location key.
     */
    @GET("currentconditions/v1/{key}")
    fun requestCurrentCondition(
        @Path("key") key: String, @Query("language") language: String, @Query("details") details: Boolean
    ): Observable<List<WFCurrentConditionBean>>

    /**
     * num is spliced into the path before "day". For example, num 5 with key "123" requests
     * forecasts/v1/daily/5day/123.
     */
    @GET("forecasts/v1/daily/{num}day/{key}")
    fun requestDailyForecast(
        @Path("num") num: Int, @Path("key") key: String, @Query("language") language: String,
        @Query("details") details: Boolean, @Query("metric") metric: Boolean
    ): Observable<WFDailyForecastsBean>

    /**
     * This uses the same splicing as the daily route: num 12 gives
     * forecasts/v1/hourly/12hour/{key}. metric is sent as "true" or "false".
     */
    @GET("forecasts/v1/hourly/{num}hour/{key}")
    fun requestHourlyForecast(
        @Path("num") num: Int, @Path("key") key: String, @Query("language") language: String,
        @Query("details") details: Boolean, @Query("metric") metric: Boolean
    ): Observable<List<WFHourlyForecastBean>>

    /**
     * Gson fills each WFAlertBean of the returned array from its capitalised keys.
     */
    @GET("alerts/v1/{key}")
    fun requestAlert(
        @Path("key") key: String, @Query("language") language: String, @Query("details") details: Boolean
    ): Observable<List<WFAlertBean>>

    /**
     * Takes the position as q rather than a location key, unlike the forecast routes above.
     */
    @GET("forecasts/v1/minute")
    fun requestMinutes(
        @Query("q") q: String, @Query("language") language: String, @Query("details") details: Boolean
    ): Observable<WFDataMinuteBean>
}
