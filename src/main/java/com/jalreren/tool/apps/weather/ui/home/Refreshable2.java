/*
 * A single-method contract: implementers supply refresh2, which takes no arguments and returns
 * nothing.
 */
package com.jalreren.tool.apps.weather.ui.home;

public interface Refreshable2 {
    void refresh2();
}
