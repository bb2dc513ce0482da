package com.jalreren.tool.apps.weather.location

import android.content.Context
import android.location.Location
import io.reactivex.Observable

/**
 * The device position from the location sources in turn: a recent fused fix, a fresh fused fix,
 * then the platform's last known location. The first fix wins; with none the stream ends empty.
 */
object WFRxLocate {
    fun location(context: Context): Observable<Location> =
        Observable.concat(
            WFFusedKnowObservable(context),
            WFFusedLocateObservable(context),
            WFAndroidLocateObservable(context)
        ).take(1)
}
