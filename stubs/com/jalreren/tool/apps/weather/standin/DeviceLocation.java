// Part of the stand-ins for the location SDKs (Play services fused location, Baidu, Tencent): the device's
// answer, read from Android's LocationManager (last known location, newest of all providers), none
// without a location permission.
package com.jalreren.tool.apps.weather.standin;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

public final class DeviceLocation {
    private DeviceLocation() {
    }

    public static boolean permitted(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The newest last known location of any provider; null when there is none or no permission. */
    public static Location lastKnown(Context context) {
        if (context == null || !permitted(context)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
