/*
 * Every method has an empty default, so the search screen and the saved-cities screen each
 * implement only the callbacks they use, and calls to the rest do nothing.
 */
package com.jalreren.tool.apps.weather.fetures.view;

import android.content.Context;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFLocationList;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFSearchCityBean;

import java.util.List;

/**
 * What LocationPresenter reports to: the city search screen and the saved-cities screen. Each
 * overrides only its half.
 */
public interface LocationEditView {
    /**
     * Falls back to getActivityContext(), which itself returns null, so an implementer that
     * overrides neither method yields a null Context.
     */
    default Context getContext() { return getActivityContext(); }

    default Context getActivityContext() { return null; }

    /**
     * Suggestions and full search results are separate callbacks, and both receive
     * WFSearchCityBean lists.
     */
    default void showSuggestions(List<WFSearchCityBean> cities) {}

    default void showSearchResults(List<WFSearchCityBean> cities) {}

    /**
     * Gets the keyword that found no cities.
     */
    default void showSearchEmpty(String keyword) {}

    default void showLocations(WFLocationList locations) {}

    default void showLocationList(WFLocationList locations) {}

    default void showCityList(List<WFWeatherPager> pagers) {}

    default void onPagersLoaded(List<WFWeatherPager> pagers) {}

    default void onPagerSelected(WFWeatherPager pager) {}

    default void onPagerDeleted(WFWeatherPager pager) {}

    default void onLocationsCleared() {}

    default void showCurrentPager(WFWeatherPager pager) {}

    default void showCurrentLocation(WFWeatherPager pager) {}

    default void selectCity(WFWeatherPager pager) {}

    default void finishWithPager(WFWeatherPager pager) {}

    default void showLocating() {}

    default void hideLocating() {}

    default void onLocationIdle() {}

    default void showLocationError(String message) {}

    default void onLocationPermission(boolean granted) {}

    default void showProgress() {}

    default void setLoading(boolean loading) {}

    default void onHideLoading() {}

    default void onDataReady() {}

    default void onMessage(String message) {}

    default void showError(String message) {}

    default void onError() {}

    default void onRetry() {}

    default void closeView() {}
}
