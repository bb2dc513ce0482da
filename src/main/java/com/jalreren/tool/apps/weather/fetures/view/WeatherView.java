/*
 * Collects, as default methods, every callback the weather presenters may make, so an implementer
 * overrides just the ones it needs and the rest do nothing. Several names forward to a partner:
 * showWeather to renderWeatherData, showAqi to renderAqi, showAccuAlerts to notifyAlert,
 * showIndices to notifyOutDoorSports, showMessage to showError and hideProgress to hideLoading.
 * Overriding the target name therefore catches calls made under either name. getContextForView,
 * context and getAppContext all fall back to getContext.
 */
package com.jalreren.tool.apps.weather.fetures.view;

import android.content.Context;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WAqiInfoBean;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherSetModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.AccuAlertModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.IndicesModel;

import java.util.List;

/**
 * What the weather presenters report to: the weather page (WeatherFragment) and the widget and
 * notification services. Each implementer overrides only the names it uses.
 */
public interface WeatherView {
    default void setFilter(String city) {}

    default Context getContextForView() { return getContext(); }

    /**
     * Returns null unless overridden, and the three other context getters pass that null on, so a
     * presenter cannot count on a context from a view that leaves this alone.
     */
    default Context getContext() { return null; }

    default Context context() { return getContext(); }

    default Context getAppContext() { return getContext(); }

    default void showLoading() {}

    default void hideLoading() {}

    default void hideProgress() { hideLoading(); }

    default void showErrorState() {}

    default void hideError() {}

    default void showError(String message) {}

    default void showMessage(String message) { showError(message); }

    default void showUnableLocaleError() {}

    default void refreshData() {}

    default void showWeather(WFWeatherSetModel weatherSet) { renderWeatherData(weatherSet); }

    default void renderWeatherData(WFWeatherSetModel weatherSet) {}

    default void updateAllWidgets(WFWeatherSetModel weatherSet) {}

    default void showAqi(WAqiInfoBean aqi) { renderAqi(aqi); }

    default void renderAqi(WAqiInfoBean aqi) {}

    default void showAccuAlerts(List<AccuAlertModel> alerts) { notifyAlert(alerts); }

    default void notifyAlert(List<AccuAlertModel> alerts) {}

    default void showIndices(List<IndicesModel> indices) { notifyOutDoorSports(indices); }

    default void notifyOutDoorSports(List<IndicesModel> indices) {}

    default void onGetLocationEnglishName(String name) {}

    default void exit() {}
}
