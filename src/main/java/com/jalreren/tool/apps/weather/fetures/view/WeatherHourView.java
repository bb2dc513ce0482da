/*
 * Callbacks of the hourly screen. WeatherPresenter calls showHourlyData with hours grouped into
 * per-day rows plus the set's hourly model list, and calls showError when the hours list is
 * missing or the request fails.
 */
package com.jalreren.tool.apps.weather.fetures.view;

import android.content.Context;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFHourlyModel;

import java.util.List;

/** The hourly forecast list screen. */
public interface WeatherHourView {
    void showLoading();

    void hideLoading();

    void showError();

    void showMessage(String message);

    Context getContext();

    void closeScreen();

    void showHourlyData(List<List<WFWeatherModel>> hourly, List<WFHourlyModel> hourlyV3);
}
