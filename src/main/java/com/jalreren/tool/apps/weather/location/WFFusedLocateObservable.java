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
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u001a\u0010\u0013\u001a\u00020\u00142\u0010\u0010\u0015\u001a\f\u0012\u0006\b\0\u0012\u00020\u0002\u0018\u00010\u0016H\u0014R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u0005R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\r\u001a\u00020\u000e8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0011\u0010\u0012\u001a\u0004\b\u000f\u0010\u0010\u00a8\u0006\u0017", d2 = {"Lcom/jalreren/tool/apps/weather/location/WFFusedLocateObservable;", "Lio/reactivex/Observable;", "Landroid/location/Location;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "cancelSource", "Lcom/google/android/gms/tasks/CancellationTokenSource;", "getContext", "()Landroid/content/Context;", "setContext", "isDisposed", "", "mClient", "Lcom/google/android/gms/location/FusedLocationProviderClient;", "getMClient", "()Lcom/google/android/gms/location/FusedLocationProviderClient;", "mClient$delegate", "Lkotlin/Lazy;", "subscribeActual", "", "observer", "Lio/reactivex/Observer;", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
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
        @Metadata(d1 = "\0\u0006\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u0001H\n", d2 = {"<anonymous>", "Lcom/google/android/gms/location/FusedLocationProviderClient;"}, k = 3, mv = {1, 5, 1}, xi = 48)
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
            }
        } else if (observer != null) {
            observer.onComplete();
        }
        CancellationTokenSource cancelSource = observable.cancelSource;
        if (cancelSource != null) {
            cancelSource.cancel();
        }
    }
}
