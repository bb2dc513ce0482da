/*
 * Callbacks of the daily forecast screen: loading state, failure or empty message, the
 * WFWeatherDailyModel day list, closing, and a Context.
 */
package com.jalreren.tool.apps.weather.fetures.view;

import android.content.Context;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherDailyModel;

import java.util.List;

/** The daily forecast list screen. */
public interface WeatherDailyView {
    void showLoading();

    void hideLoading();

    void showFailure();

    void showEmptyMessage(String error);

    void showDailyList(List<WFWeatherDailyModel.WeatherDailyInfo> data);

    void closeView();

    Context getContext();
}
