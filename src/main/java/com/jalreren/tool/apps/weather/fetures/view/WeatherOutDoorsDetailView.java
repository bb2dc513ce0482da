/*
 * Same members as WeatherIndicesDetailView: loading and error states, the IndicesModel list,
 * messages, closing the page, and a Context.
 */
package com.jalreren.tool.apps.weather.fetures.view;

import android.content.Context;

import com.jalreren.tool.apps.weather.fetures.networkversionthree.IndicesModel;

import java.util.List;

/** A screen that lists one location's daily indices. */
public interface WeatherOutDoorsDetailView {
    void showLoading();

    void hideLoading();

    void showError();

    void closePage();

    void showIndices(List<IndicesModel> data);

    void showMessage(String message);

    Context getContext();
}
