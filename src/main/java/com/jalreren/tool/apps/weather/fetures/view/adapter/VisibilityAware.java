package com.jalreren.tool.apps.weather.fetures.view.adapter;

/** A weather-page card that reacts when its page is shown or hidden. */
public interface VisibilityAware {
    void onVisibilityChanged(boolean visible);
}
