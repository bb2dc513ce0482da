// Stand-in for Google Play services location (FusedLocationProviderClient): answers from the device's
// LocationManager last known location; without a location permission the task fails with a
// SecurityException, as the real client does.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.jalreren.tool.apps.weather.standin.DeviceLocation;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        if (!DeviceLocation.permitted(context)) {
            source.setException(new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission"));
        } else {
            source.setResult(DeviceLocation.lastKnown(context));
        }
        return source.getTask();
    }

    /** The current fix is the device's newest known one; a canceled token cancels the task. */
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        if (token != null && token.isCancellationRequested()) {
            TaskCompletionSource<Location> source = new TaskCompletionSource<>();
            source.trySetCanceled();
            return source.getTask();
        }
        return getLastLocation();
    }
}
