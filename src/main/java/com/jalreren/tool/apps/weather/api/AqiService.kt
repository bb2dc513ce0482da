package com.jalreren.tool.apps.weather.api

import com.google.gson.annotations.SerializedName
import com.jalreren.tool.apps.weather.model.AqiModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The air quality service: the station nearest a position. */
interface AqiService {
    @GET("feed/geo:{lat};{lng}/")
    fun requestAqiBy(@Path("lat") latitude: Float, @Path("lng") longitude: Float, @Query("token") token: String): Observable<AqiResponse>

    /** {"status": "ok", "data": {...}}; "data" is a message when the status is "error". */
    class AqiResponse {
        @SerializedName("status")
        var status: String? = null

        @SerializedName("data")
        var rawData: com.google.gson.JsonElement? = null

        val isSuccess: Boolean
            get() = status == "ok"

        val data: AqiModel?
            get() = if (isSuccess) com.google.gson.Gson().fromJson(rawData, AqiModel::class.java) else null
    }

    companion object {
        val BASE_API_URL: String = "https://api.waqi.info/"
    }
}
