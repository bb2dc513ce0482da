package com.jalreren.tool.apps.weather.ui.daily

import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean

/**
 * The precipitation card's day strip: each cell's value line is the day's precipitation chance.
 */
class WFFilterPrecipitationHolderAdapter : WFFilterDayHolderLineAdapter() {
    override fun valueText(item: WFDailyForecastItemBean): String = "${item.getPrecipitationProbability()}%"
}
