package com.jalreren.tool.apps.weather.common.notch.model;

/** Receives the result of a cutout check. */
public interface NotchCallback {
    void onNotchInfo(NotchInfo notchInfo);
}
