/*
 * Declares a single no-argument refresh action that implementers provide.
 */
package com.jalreren.tool.apps.weather.ui.home;

public interface Refreshable {
    void refresh();
}
