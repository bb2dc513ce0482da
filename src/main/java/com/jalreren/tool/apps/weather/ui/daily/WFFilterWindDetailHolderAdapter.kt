package com.jalreren.tool.apps.weather.ui.daily

import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean

/**
 * The wind card's day strip: each cell's value line is the day's wind direction.
 */
class WFFilterWindDetailHolderAdapter : WFFilterDayHolderLineAdapter() {
    override fun valueText(item: WFDailyForecastItemBean): String = item.day.wind.directionName ?: ""
}
