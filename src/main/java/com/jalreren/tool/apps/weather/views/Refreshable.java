/*
 * Declares a single no-argument refresh() hook, so that a view can be told to update itself.
 */
package com.jalreren.tool.apps.weather.views;

public interface Refreshable {

    void refresh();

}
