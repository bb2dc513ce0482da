/*
 * Singleton no-op callback returning Unit. It is the first callback, before EmptyActionFour, for
 * the interstitial shown once the set-location dialog is cancelled.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyActionThree extends Lambda implements Function0 {
    public static final EmptyActionThree INSTANCE = new EmptyActionThree();

    EmptyActionThree() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
