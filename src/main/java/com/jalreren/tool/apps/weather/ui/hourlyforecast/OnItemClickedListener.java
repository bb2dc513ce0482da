/*
 * Callback passed from the adapter through headers to sub-items, receiving a clicked item's bean.
 */
package com.jalreren.tool.apps.weather.ui.hourlyforecast;

import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;

import org.jetbrains.annotations.NotNull;

public interface OnItemClickedListener {

    void onItemClicked(@NotNull WFHourlyForecastBean bean);
}
