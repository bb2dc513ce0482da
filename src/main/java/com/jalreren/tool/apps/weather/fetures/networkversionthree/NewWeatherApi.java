/*
 * Declares the AccuWeather endpoints as a Retrofit service whose calls return RxJava Observables,
 * so a request runs only once it is subscribed. Each relative path resolves against the base URL
 * of the Retrofit instance that creates the service. Every method passes the API key and language
 * as query parameters. Placeholders in braces are filled from the arguments annotated with @Path.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree;

import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.current.WFCountryCondition;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.current.WFCurrentConditionModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFDailyCastModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFHourlyModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFMinuteCastPrem;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFLocationModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFSearchCityBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The AccuWeather JSON API (API version 3). */
public interface NewWeatherApi {
    /**
     * latLng is sent unchanged as q. Retrofit writes the details flag as the text "true" or
     * "false".
     */
    @GET("locations/v1/cities/geoposition/search")
    Observable<WFLocationModel> getLocationByGeo(@Query("q") String latLng, @Query("apikey") String apiKey,
                                                 @Query("language") String language, @Query("details") boolean details);

    @GET("locations/v1/{key}")
    Observable<WFLocationModel> getLocation(@Path("key") String key, @Query("apikey") String apiKey,
                                            @Query("language") String language, @Query("details") boolean details);

    /**
     * Unlike the location lookups, this call takes no details flag.
     */
    @GET("locations/v1/cities/autocomplete")
    Observable<List<WFSearchCityBean>> searchCity(@Query("q") String query, @Query("apikey") String apiKey,
                                                  @Query("language") String language);

    /**
     * group is inserted as a number into the path. This call and getTopCities use the same group
     * value, one returning locations and the other current conditions.
     */
    @GET("locations/v1/topcities/{group}")
    Observable<List<WFLocationModel>> getTopCityLocations(@Path("group") int group, @Query("apikey") String apiKey,
                                                          @Query("language") String language, @Query("details") boolean details);

    @GET("currentconditions/v1/topcities/{group}")
    Observable<List<WFCountryCondition>> getTopCities(@Path("group") int group, @Query("apikey") String apiKey,
                                                      @Query("language") String language);

    /**
     * Retrofit URL-encodes the key before inserting it into the path.
     */
    @GET("currentconditions/v1/{key}")
    Observable<List<WFCurrentConditionModel>> getCurrentConditions(@Path("key") String key, @Query("apikey") String apiKey,
                                                                   @Query("language") String language,
                                                                   @Query("details") boolean details);

    /**
     * days fills {num} before the literal "day", e.g. days=5 and key "123" give
     * forecasts/v1/daily/5day/123. metric is sent as a query flag next to details.
     */
    @GET("forecasts/v1/daily/{num}day/{key}")
    Observable<WFDailyCastModel> getDailyForecasts(@Path("num") int days, @Path("key") String key,
                                                   @Query("apikey") String apiKey, @Query("language") String language,
                                                   @Query("details") boolean details, @Query("metric") boolean metric);

    /**
     * hours fills {num} the same way, e.g. 12 gives forecasts/v1/hourly/12hour/ followed by the
     * key. Unlike the daily call, the body is mapped to a bare list of hours.
     */
    @GET("forecasts/v1/hourly/{num}hour/{key}")
    Observable<List<WFHourlyModel>> getHourlyForecasts(@Path("num") int hours, @Path("key") String key,
                                                       @Query("apikey") String apiKey, @Query("language") String language,
                                                       @Query("details") boolean details, @Query("metric") boolean metric);

    @GET("alerts/v1/{key}")
    Observable<List<AccuAlertModel>> getAlerts(@Path("key") String key, @Query("apikey") String apiKey,
                                               @Query("language") String language, @Query("details") boolean details);

    /**
     * Three path values are filled, e.g. days=1, key "123" and groupId=2 give
     * indices/v1/daily/1day/123/groups/2. Each result is mapped to IndicesModel.
     */
    @GET("indices/v1/daily/{num}day/{key}/groups/{groupId}")
    Observable<List<IndicesModel>> getIndices(@Path("num") int days, @Path("key") String key,
                                              @Path("groupId") int groupId, @Query("apikey") String apiKey,
                                              @Query("language") String language, @Query("details") boolean details);

    /**
     * Like getLocationByGeo, this call looks up by coordinates rather than by a location key.
     */
    @GET("forecasts/v1/minute")
    Observable<WFMinuteCastPrem> getMinuteCast(@Query("q") String latLng, @Query("apikey") String apiKey,
                                               @Query("language") String language);
}
