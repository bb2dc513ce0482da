/*
 * Holds widget-list operations over WidgetsBean lists. As written, both list methods return null,
 * and neither the constructor nor clearWidgets keeps or changes any state.
 */
package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import android.content.Context;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WidgetsBean;

import java.util.List;

public class WidgetStoreManager {
    public WidgetStoreManager(Context context) {

    }

    public List<WidgetsBean> getWidgets() {
        return null;
    }

    public List<WidgetsBean> filterWidgets(List<WidgetsBean> widgets) {
        return null;
    }

    public void clearWidgets() {
    }
}
