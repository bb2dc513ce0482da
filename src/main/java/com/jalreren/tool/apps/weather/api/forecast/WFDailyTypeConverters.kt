/*
 * Turns the two non-primitive columns of WFDailyForecastsBean into JSON text for Room and back,
 * mapping null to null both ways. All four converters share the one gson instance, and @JvmStatic
 * lets Room's generated Java call them as static methods.
 */
package com.jalreren.tool.apps.weather.api.forecast

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room columns of the daily forecast kept as JSON: the headline and the list of days. */
object WFDailyTypeConverters {
    @JvmStatic
    var gson: Gson? = Gson()

    @TypeConverter
    @JvmStatic
    fun headlineToJson(headline: WFDailyForecastsBean.Headline?): String? = headline?.let { gson!!.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun jsonToHeadline(json: String?): WFDailyForecastsBean.Headline? =
        json?.let { gson!!.fromJson(it, WFDailyForecastsBean.Headline::class.java) }

    @TypeConverter
    @JvmStatic
    fun itemsToJson(items: List<WFDailyForecastItemBean>?): String? = items?.let { gson!!.toJson(it) }

    /**
     * The anonymous TypeToken keeps the element type at run time; with a plain List class Gson
     * would build maps instead of WFDailyForecastItemBean items.
     */
    @TypeConverter
    @JvmStatic
    fun jsonToItems(json: String?): List<WFDailyForecastItemBean>? =
        json?.let { gson!!.fromJson(it, object : TypeToken<List<WFDailyForecastItemBean>>() {}.type) }
}
