/*
 * Emits the device's last known location from the enabled Android providers, trying GPS, network,
 * then passive. A provider is queried only while no fix has been found, and the stream then
 * completes. Only the passive lookup catches exceptions. An exception from the GPS or network
 * lookup, such as a missing-permission SecurityException, leaves subscribe and becomes onError
 * through Observable.create.
 */
package com.jalreren.tool.apps.weather.utils.rxjava.subscribe;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class LocationOnSubscribe implements ObservableOnSubscribe<Location> {

    private Context context;

    public LocationOnSubscribe(Context context) {
        // The context is kept exactly as passed, with no application-context conversion and no
        // null check.
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<Location> e) throws Exception {
        if (context != null) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;

            List<String> providers = lm.getProviders(true);
            if (providers != null && !providers.isEmpty()) {
                if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    // Exceptions here are not caught, so the subscription ends with onError
                    // instead of falling through to the network provider.
                    location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                    if (location != null) {
                        e.onNext(location);
                    }
                }
                if (location == null) {
                    if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                        location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            e.onNext(location);
                        }
                    }
                }
                if (location == null) {
                    if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {

                        try {
                            // This is the only lookup that swallows failures, leaving the location
                            // null.
                            location = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                        } catch (Exception ex) {
                        }

                        if (location != null) {
                            e.onNext(location);
                        }
                    }
                }
            }
        }
        // Reached whenever nothing was thrown, so an empty result still completes.
        e.onComplete();
    }
}
