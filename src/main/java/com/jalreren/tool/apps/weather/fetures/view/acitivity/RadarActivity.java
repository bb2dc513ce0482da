package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.app.Activity;
import android.content.Intent;

import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;

/**
 * The legacy radar entry: opens the app's radar screen centred on the page's coordinates.
 */
public final class RadarActivity {
    private static final String RADAR_SCREEN = "com.jalreren.tool.apps.weather.ui.radar.WFRadarActivity";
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
            // Named, not imported: the app's screens come in with the app's graph.
            activity.startActivity(new Intent().setClassName(activity, RADAR_SCREEN).putExtra("KEY_LOCATION", location));
        }
    }
}
