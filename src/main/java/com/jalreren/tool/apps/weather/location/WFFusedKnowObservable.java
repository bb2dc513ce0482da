/*
 * Emits at most one recent device location from the Google Play services fused location client and
 * then completes. Each subscription resets the shared disposal flag, gives the observer a
 * main-thread disposable that sets it, and signals an error if the observer disposed during
 * onSubscribe. Without fine or coarse location permission it completes with no item. Otherwise it
 * asks the lazily built client for its last known location and forwards it only when it is at most
 * 15 minutes old.
 */
package com.jalreren.tool.apps.weather.location;

import android.content.Context;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WFFusedKnowObservable extends Observable<Location> {
    /**
     * One flag for the whole instance, not one per subscriber: each subscribeActual resets it and
     * any observer's dispose sets it.
     */
    private boolean isDisposed;
    @NotNull
    private Context context;
    @NotNull
    private final Lazy mClient$delegate;
    @NotNull
    private CancellationTokenSource cancelSource;

    public WFFusedKnowObservable(@NotNull Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // FusedClientInitializer runs on the first getMClient call and reads getContext() at that
        // moment, so the client is built with the application context stored below, or with
        // whatever setContext set before that call.
        mClient$delegate = LazyKt.lazy(new FusedClientInitializer());
        cancelSource = new CancellationTokenSource();
        Context applicationContext = this.context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.context = applicationContext;
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    @NotNull
    public final FusedLocationProviderClient getMClient() {
        return (FusedLocationProviderClient) mClient$delegate.getValue();
    }

    /**
     * Has no effect on the client once getMClient has been called, since the lazy value is built
     * only once.
     */
    public final void setContext(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @Override
    protected void subscribeActual(@Nullable final Observer<? super Location> observer) {
        isDisposed = false;
        if (observer != null) {
            observer.onSubscribe(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    isDisposed = true;
                }
            });
        }
        // True here only if the observer disposed synchronously inside onSubscribe; then onError
        // is signalled and no location is requested.
        if (isDisposed) {
            if (observer != null) {
                observer.onError(new Throwable("context null"));
            }
            return;
        }
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when a permission is granted, so the
        // observable completes empty only when both permissions are missing; either one is enough
        // to continue.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            if (observer != null) {
                observer.onComplete();
            }
            return;
        }
        Task lastLocation = getMClient().getLastLocation();
        Intrinsics.checkNotNullExpressionValue(lastLocation, "mClient.lastLocation");
        lastLocation.addOnCanceledListener(() -> {
            if (observer != null) {
                observer.onComplete();
            }
        });
        WFFusedKnowObservable observable = this;
        lastLocation.addOnCompleteListener((task) -> {
            Intrinsics.checkNotNullParameter(observable, "this$0");
            Intrinsics.checkNotNullParameter(task, "task");
            Location location = task.isSuccessful() && task.getResult() != null ? (Location) task.getResult() : null;
            // 15 minutes is 900000 ms: a fix taken 10 minutes ago (600000 ms) is emitted, while
            // one taken 20 minutes ago (1200000 ms) is dropped and the observer only completes.
            if (location != null && System.currentTimeMillis() - location.getTime() <= TimeUnit.MINUTES.toMillis(15L)) {
                // The provider name on the returned Location is overwritten with a fixed tag
                // before it is emitted.
                location.setProvider("ANDROID_GMS_KNOW_LOCATION");
                if (observer != null) {
                    observer.onNext(location);
                    observer.onComplete();
                }
            } else if (observer != null) {
                observer.onComplete();
            }
            CancellationTokenSource cancelSource = observable.cancelSource;
            if (cancelSource != null) {
                cancelSource.cancel();
            }
        });
    }

    final class FusedClientInitializer extends Lambda<FusedLocationProviderClient> implements Function0<FusedLocationProviderClient> {
        FusedClientInitializer() {
            super(0);
        }

        @Override
        @NotNull
        public final FusedLocationProviderClient invoke() {
            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(WFFusedKnowObservable.this.getContext());
            Intrinsics.checkNotNullExpressionValue(fusedLocationProviderClient, "getFusedLocationProviderClient(context)");
            return fusedLocationProviderClient;
        }
    }
}
