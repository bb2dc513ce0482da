package com.jalreren.tool.apps.weather.ui.daily

import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean
import com.jalreren.tool.apps.weather.settings.AppSettings

/**
 * The home card's bar form of the day strip: each cell's value line is the day's temperature span.
 */
class WFFilterDayProgressAdapter : WFFilterDayHolderLineAdapter() {
    override fun valueText(item: WFDailyForecastItemBean): String =
        if (AppSettings.tempUnitType == 0) "${item.getTempMinC()}°–${item.getTempMaxC()}°"
        else "${item.getTempMinF()}°–${item.getTempMaxF()}°"
}
