/*
 * Emits the fused provider's last cached location from Google Play services as a one-shot stream.
 * The constructor prepares the application context and the fused client. subscribe asks for the
 * last location on the main-thread worker, and the task's completion listener emits the location
 * if there is one. Every path ends in onComplete, and fromContext maps errors to an empty stream.
 */
package com.jalreren.tool.apps.weather.utils.rxjava.subscribe;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jalreren.tool.apps.weather.common.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GooglePlayLocationOnSubscribe implements ObservableOnSubscribe<Location> {

    private Context context;
    private FusedLocationProviderClient locationClient;

    /**
     * With a null context both fields stay null. subscribe checks only the context, which is set
     * exactly when the client is.
     */
    public GooglePlayLocationOnSubscribe(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            locationClient = LocationServices.getFusedLocationProviderClient(this.context);
        }
    }

    public static Observable<Location> fromContext(Context context) {

        return Observable.create(new GooglePlayLocationOnSubscribe(context)).onErrorResumeNext(Observable.<Location>empty());
    }

    @Override
    public void subscribe(ObservableEmitter<Location> emitter) throws Exception {
        if (emitter.isDisposed() || context == null) {
            emitter.onComplete();
            return;
        }

        // The task is started from the main-thread worker, and its completion listener both emits
        // and completes.
        AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
            @Override
            public void run() {
                locationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        // A task can succeed with a null result when no location is cached. That
                        // case falls into the else branch and yields an empty stream.
                        if (task.isSuccessful() && task.getResult() != null) {
                            Logger.log("LocationOrder", "googlePlayLocation");

                            Location location = task.getResult();
                            emitter.onNext(location);
                            Logger.log("GooglePlayLocationResult", "GooglePlayLocationResult：" + location.getLatitude() + " " + location.getLongitude());
                            emitter.onComplete();
                        } else {
                            try {
                                // After a successful task with a null result, getException()
                                // returns null and toString() throws. The catch keeps the stream
                                // on track to complete.
                                Logger.log("GooglePlayLocationResult", "GooglePlayLocationResult：" + task.getException().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            emitter.onComplete();
                        }
                    }
                });
            }
        });


    }
}
