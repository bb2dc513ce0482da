/*
 * Relays lifecycle events to Live: callMethods ignores which event arrived and always calls
 * onStateChange$app_release, which reads the owner's current state itself, so one handler covers
 * every transition.
 */
package com.jalreren.tool.apps.weather.rx;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Lifecycle adapter that forwards every lifecycle event to {@link Live}.
 */
public class Live_LifecycleAdapter implements GeneratedAdapter {
    final Live live;

    Live_LifecycleAdapter(Live live) {
        this.live = live;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean allowable, MethodCallsLogger logger) {
        if (allowable) {
            if (logger == null) {
                live.onStateChange$app_release();
            } else {
                // With a logger present, the call runs only if the logger approves this method
                // name and call type.
                if (logger.approveCall("onStateChange$app_release", 1)) {
                    live.onStateChange$app_release();
                }
            }
        }
    }
}
