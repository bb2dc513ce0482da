/*
 * Reads the device's last known position from the Android LocationManager and emits it as an
 * RxJava stream. Only enabled providers are queried, in the order GPS, network, then passive, and
 * the next one is tried only while no fix has been found, so at most one Location is emitted. The
 * stream then always completes. fromContext builds the stream from the application context and
 * turns any error into an empty stream.
 */
package com.jalreren.tool.apps.weather.utils.rxjava.subscribe;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.jalreren.tool.apps.weather.common.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class AndroidLocationOnSubscribe implements ObservableOnSubscribe<Location> {

    private Context context;

    public AndroidLocationOnSubscribe(Context context) {
        this.context = context;
    }

    /**
     * A null context yields an empty stream without creating a subscriber.
     */
    public static Observable<Location> fromContext(Context context) {
        if (context == null) {
            return Observable.empty();
        }
        // Stores the application context rather than the caller's context. An exception thrown
        // inside subscribe becomes onError in Observable.create, and onErrorResumeNext then
        // replaces it with plain completion.
        return Observable.create(new AndroidLocationOnSubscribe(context.getApplicationContext())).onErrorResumeNext(Observable.<Location>empty());
    }

    @Override
    public void subscribe(ObservableEmitter<Location> e) throws Exception {
        if (context != null) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            // Passing true limits the list to enabled providers, so a disabled GPS is skipped
            // without calling it.
            List<String> providers = lm.getProviders(true);
            if (providers != null && !providers.isEmpty()) {
                if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    try {
                        // Exceptions here, such as a SecurityException when location permission is
                        // missing, are swallowed. The location stays null, so the network provider
                        // is tried next.
                        location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    } catch (Exception ex) {
                    }

                    if (location != null) {
                        e.onNext(location);
                    }
                }
                // Runs only when the GPS gave no fix. This keeps the cascade to at most one onNext
                // per subscription.
                if (location == null) {
                    if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                        try {
                            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        } catch (Exception ex) {
                        }

                        if (location != null) {
                            Logger.log("LocationOrder", "GpsLocation");
                            e.onNext(location);
                        }
                    }
                }
                if (location == null) {
                    if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                        try {
                            location = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                        } catch (Exception ex) {
                        }

                        if (location != null) {
                            Logger.log("LocationOrder", "GpsLocation1");
                            e.onNext(location);
                        }
                    }
                }
            }
        }
        // Reached on every path, including a null context or no fix, so subscribers always get a
        // terminal event.
        e.onComplete();
    }
}
