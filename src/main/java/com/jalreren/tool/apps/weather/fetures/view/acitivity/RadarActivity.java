package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.app.Activity;

import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.ui.radar.WFRadarActivity;

/**
 * The legacy radar entry: opens the app's radar screen centred on the page's coordinates.
 */
public final class RadarActivity {
    public static final Companion Companion = new Companion();

    private RadarActivity() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void start(Activity activity, String lat, String lon) {
            WFLocationBean.GeoPosition position = new WFLocationBean.GeoPosition();
            position.setLatitude(Double.parseDouble(lat));
            position.setLongitude(Double.parseDouble(lon));
            WFLocationBean location = new WFLocationBean();
            location.setGeoPosition(position);
            WFRadarActivity.COMPANION.launch(activity, location);
        }
    }
}
