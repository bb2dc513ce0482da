package com.jalreren.tool.apps.weather.repository;

import android.content.Context;
import android.location.Location;

import io.reactivex.Observable;

/** The device location as the settings screen and the widget work ask it; CityRepository serves it. */
public interface LocateRepository {
    Observable<Location> requestLocation(Context context);
}
