/*
 * Singleton zero-argument callback that does nothing and returns Unit. The fragment pairs it with
 * EmptyActionSix for the interstitial shown after the set-location dialog's OK.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyActionFive extends Lambda implements Function0 {
    public static final EmptyActionFive INSTANCE = new EmptyActionFive();

    EmptyActionFive() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
