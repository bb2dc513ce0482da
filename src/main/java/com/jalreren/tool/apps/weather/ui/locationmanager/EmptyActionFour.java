/*
 * Singleton zero-argument callback that only returns Unit. The fragment pairs it with
 * EmptyActionThree for the interstitial shown after the set-location dialog is cancelled.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyActionFour extends Lambda implements Function0 {
    public static final EmptyActionFour INSTANCE = new EmptyActionFour();

    EmptyActionFour() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
