package com.jalreren.tool.apps.weather.ui.home;

/**
 * The host of SplashFragment; told when the splash is over.
 */
public interface SplashCallback {
    void onEndSplash();
}
