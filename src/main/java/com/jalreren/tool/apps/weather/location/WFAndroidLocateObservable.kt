package com.jalreren.tool.apps.weather.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Emits the last known device location from the first available provider (gps, network, passive).
 */
class WFAndroidLocateObservable(context: Context) : Observable<Location>() {

    /**
     * Set to true when any subscriber's disposable is disposed; the flag lives on the observable
     * itself, so all subscriptions to this instance share it.
     */
    private var isDisposed = false
    var context: Context

    init {
        // Holds the application context instead of the caller's, so the observable's lifetime is
        // not tied to the Context that was passed in.
        this.context = context.applicationContext
    }

    override fun subscribeActual(observer: Observer<in Location>?) {
        val disposable = object : MainThreadDisposable() {
            override fun onDispose() {
                this@WFAndroidLocateObservable.isDisposed = true
            }
        }
        // onSubscribe must come before any other event; a subscriber that disposes inside
        // onSubscribe gets onError and no location lookup happens.
        observer?.onSubscribe(disposable)
        if (disposable.isDisposed) {
            observer?.onError(Throwable("context null"))
            return
        }

        // The lookup proceeds when either fine or coarse location is granted; only when both are
        // denied does the stream complete empty, without an error.
        if ((ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            observer?.onComplete()
            return
        }

        // If the system service lookup throws or returns null, the stream ends with onComplete
        // rather than onError.
        var locationManager: LocationManager?
        try {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        } catch (e: Exception) {
            e.printStackTrace()
            locationManager = null
        }
        if (locationManager == null) {
            observer?.onComplete()
            return
        }

        // Passing true returns only enabled providers, so a disabled gps provider is skipped even
        // if the device has one.
        val providers = locationManager.getProviders(true)
        if (!providers.isEmpty()) {
            var location: Location? = null
            // Providers are tried in the order gps, network, passive; each later one is queried
            // only while location is still null, and exceptions are swallowed so a failure simply
            // falls through to the next.
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                try {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                } catch (ex: Exception) {
                }

            }
            if (location == null && providers.contains(LocationManager.NETWORK_PROVIDER)) {
                try {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                } catch (ex: Exception) {
                }

            }
            if (location == null && providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                try {
                    location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                } catch (ex: Exception) {
                }

            }
            if (location != null) {
                // Overwrites the real provider name, so subscribers cannot tell which provider
                // supplied the fix.
                location.provider = "ANDROID_SDK_LOCATION"
                observer?.onNext(location)
                observer?.onComplete()
            } else{
                observer?.onComplete()
            }
        } else {
            // No enabled provider: the stream ends empty, as for a missing permission.
            observer?.onComplete()
        }

    }


}
