// Stand-in for the Baidu location SDK (LocationClient): start() reports the device's last known
// location (LocationManager) to the registered listeners on the main looper; with none, a
// TypeCriteriaException result, as the SDK reports when it cannot locate.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.jalreren.tool.apps.weather.standin.DeviceLocation;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            Location device = DeviceLocation.lastKnown(context);
            BDLocation result = device == null
                    ? new BDLocation(BDLocation.TypeCriteriaException, 0, 0)
                    : new BDLocation(BDLocation.TypeGpsLocation, device.getLatitude(), device.getLongitude());
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(result);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
