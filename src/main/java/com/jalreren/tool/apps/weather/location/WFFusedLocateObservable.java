package com.jalreren.tool.apps.weather.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WFFusedLocateObservable extends Observable<Location> {
    private boolean isDisposed;
    @NotNull
    private Context context;
    @NotNull
    private final Lazy mClient$delegate;
    @NotNull
    private CancellationTokenSource cancelSource;

    public WFFusedLocateObservable(@NotNull Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        final class FusedClientInitializer extends Lambda<FusedLocationProviderClient> implements Function0<FusedLocationProviderClient> {
            FusedClientInitializer() {
                super(0);
            }

            @Override
            @NotNull
            public final FusedLocationProviderClient invoke() {
                FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(WFFusedLocateObservable.this.getContext());
                Intrinsics.checkNotNullExpressionValue(fusedLocationProviderClient, "getFusedLocationProviderClient(context)");
                return fusedLocationProviderClient;
            }
        }
        this.mClient$delegate = LazyKt.lazy(new FusedClientInitializer());
        this.cancelSource = new CancellationTokenSource();
        Context applicationContext = this.context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.context = applicationContext;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final FusedLocationProviderClient getMClient() {
        return (FusedLocationProviderClient) this.mClient$delegate.getValue();
    }

    public final void setContext(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @Override
    protected void subscribeActual(@Nullable Observer<? super Location> observer) {
        this.isDisposed = false;
        if (observer != null) {
            observer.onSubscribe(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    WFFusedLocateObservable.this.isDisposed = true;
                }
            });
        }
        if (this.isDisposed) {
            if (observer != null) {
                observer.onError(new Throwable("context null"));
                return;
            }
            return;
        }
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            if (observer != null) {
                observer.onComplete();
            }
        } else {
            Task currentLocation = getMClient().getCurrentLocation(100, this.cancelSource.getToken());
            Intrinsics.checkNotNullExpressionValue(currentLocation, "mClient.getCurrentLocation(LocationRequest.QUALITY_HIGH_ACCURACY,cancelSource.token)");
            currentLocation.addOnCanceledListener(() -> onLocationCanceled(observer));
            currentLocation.addOnCompleteListener(task -> onLocationComplete(this, observer, task));
        }
    }

    // A cancelled location request completes the stream without a value.
    private static final void onLocationCanceled(Observer observer) {
        if (observer != null) {
            observer.onComplete();
        }
    }

    // Emits the fetched location tagged with its provider, or completes when none was found.
    private static final void onLocationComplete(WFFusedLocateObservable observable, Observer observer, Task task) {
        Intrinsics.checkNotNullParameter(observable, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        Location result = task.isSuccessful() && task.getResult() != null ? (Location) task.getResult() : null;
        if (result != null) {
            result.setProvider(WFLocationType.ANDROID_GMS_LOCATION);
            if (observer != null) {
                observer.onNext(result);
                observer.onComplete();
            }
        } else if (observer != null && !task.isCanceled()) {
            observer.onComplete();
        }
        CancellationTokenSource cancelSource = observable.cancelSource;
        if (cancelSource != null) {
            cancelSource.cancel();
        }
        observable.cancelSource = new CancellationTokenSource();
    }
}
