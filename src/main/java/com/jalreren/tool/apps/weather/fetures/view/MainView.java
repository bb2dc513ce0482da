package com.jalreren.tool.apps.weather.fetures.view;

import android.content.Context;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;

import java.util.List;

/** The legacy main screen (MainFragment): one weather page per saved city. */
public interface MainView {
    Context getHostContext();

    void closeScreen();

    void refreshContent();

    void showWeatherPages(List<WFWeatherPager> pagers);

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showSnackbar(String msg, String action, Runnable listener);
}
