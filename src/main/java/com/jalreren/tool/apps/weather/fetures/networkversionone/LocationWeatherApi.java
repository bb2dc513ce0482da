package com.jalreren.tool.apps.weather.fetures.networkversionone;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The Wi-Fi geolocation service: the place of an access point. */
public interface LocationWeatherApi {
    /** {"result":200,"data":{"lat","lon","range"}} or {"result":404,...}. */
    @GET("geolocation/wifi?v=1.1&data=open")
    Observable<JsonObject> getWifiLocation(@Query("bssid") String bssid);
}
