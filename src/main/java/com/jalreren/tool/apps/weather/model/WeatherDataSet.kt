/*
 * Bundles current conditions, hourly forecasts, daily forecasts and location into one Parcelable
 * so the whole set can travel between Android components. The Parcel constructor reads the four
 * fields in exactly the order writeToParcel writes them: current, hourly, daily, location.
 * Reordering one side without the other would make every later field read the wrong bytes. Any
 * field may be null.
 */
package com.jalreren.tool.apps.weather.model

import android.os.Parcel
import android.os.Parcelable

import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean

import kotlin.jvm.JvmField

data class WeatherDataSet(val current: WFCurrentConditionBean?,
                          val hourly: List<WFHourlyForecastBean>?,
                          val daily: WFDailyForecastsBean?,
                          val locationBean: WFLocationBean?) : Parcelable {
    constructor(source: Parcel) : this(
            source.readParcelable<WFCurrentConditionBean>(WFCurrentConditionBean::class.java.classLoader),
            source.createTypedArrayList(WFHourlyForecastBean.CREATOR),
            source.readParcelable<WFDailyForecastsBean>(WFDailyForecastsBean::class.java.classLoader),
            source.readParcelable<WFLocationBean>(WFLocationBean::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Nested parcelables are written with flags 0 rather than the incoming flags.
        writeParcelable(current, 0)
        writeTypedList(hourly)
        writeParcelable(daily, 0)
        writeParcelable(locationBean, 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherDataSet> = object : Parcelable.Creator<WeatherDataSet> {
            override fun createFromParcel(source: Parcel): WeatherDataSet = WeatherDataSet(source)
            override fun newArray(size: Int): Array<WeatherDataSet?> = arrayOfNulls(size)
        }
    }
}
