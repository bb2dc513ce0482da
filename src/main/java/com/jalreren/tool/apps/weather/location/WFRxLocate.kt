package com.jalreren.tool.apps.weather.location

import android.content.Context
import android.location.Location
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * The device position from the location sources in turn: a recent fused fix, a fresh fused fix,
 * then the platform's last known location. The first fix wins; with none the stream ends empty.
 * The fused sources answer on the main thread, so the fix is handed on on the io scheduler, where
 * the callers look it up on the network and store it.
 */
object WFRxLocate {
    fun location(context: Context): Observable<Location> =
        Observable.concat(
            WFFusedKnowObservable(context),
            WFFusedLocateObservable(context),
            WFAndroidLocateObservable(context)
        ).take(1).observeOn(Schedulers.io())
}
