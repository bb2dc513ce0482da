package com.jalreren.tool.apps.weather.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.jalreren.tool.apps.weather.ServerUrls;
import com.jalreren.tool.apps.weather.server.WeatherServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Starts the weather server of stubs/ and points the app at it (system property weather.server.url).
 * Call {@link #start()} from a {@code @BeforeClass} method, so the property is set before the
 * application builds its base URLs. Cities and keys: {@code stubs/com/jalreren/tool/apps/weather/server/cities.txt};
 * routes: the header comment of {@code WeatherServer.java} beside it.
 */
public final class TestServer {

    private TestServer() {
    }

    public static String start() {
        try {
            String url = WeatherServer.start();
            System.setProperty(ServerUrls.PROPERTY, url);
            return url;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Grants the location permissions and makes (lat, lon) the device's last known location. */
    public static void placeDevice(double lat, double lon) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lon);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }
}
