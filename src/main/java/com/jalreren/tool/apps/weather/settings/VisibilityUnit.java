package com.jalreren.tool.apps.weather.settings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The visibility unit values of AppSettings.visibilityUnitType: 0 kilometres, 1 miles.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface VisibilityUnit {
    int KM = 0;
    int MILE = 1;
}
