// Stand-in for the Tencent location SDK (TencentLocationManager): requestLocationUpdates reports the
// device's last known location (LocationManager) once on the main looper; with none, an error code.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.jalreren.tool.apps.weather.standin.DeviceLocation;

import java.util.ArrayList;
import java.util.List;

public final class TencentLocationManager {
    private static TencentLocationManager instance;
    private final Context context;
    private final List<TencentLocationListener> listeners = new ArrayList<>();
    private TencentLocation lastKnown;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    /** Returns 0: the request was accepted. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        listeners.add(listener);
        // Posts one answer only, unlike the Tencent SDK, which keeps reporting at the request's
        // interval until removeUpdates; the request argument is ignored and 0 is returned even
        // when no location follows.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listeners.contains(listener)) {
                return;
            }
            Location device = DeviceLocation.lastKnown(context);
            if (device == null) {
                listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "no location");
            } else {
                lastKnown = new TencentLocation.Fix(device.getLatitude(), device.getLongitude());
                listener.onLocationChanged(lastKnown, TencentLocation.ERROR_OK, "OK");
            }
        });
        return 0;
    }

    public TencentLocation getLastKnownLocation() {
        return lastKnown;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }
}
