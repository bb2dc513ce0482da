/*
 * Singleton zero-argument callback that only returns Unit. It is the second callback, after
 * EmptyActionOne, for the interstitial shown when a city is set without a dialog.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyActionTwo extends Lambda implements Function0 {
    public static final EmptyActionTwo INSTANCE = new EmptyActionTwo();

    EmptyActionTwo() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
