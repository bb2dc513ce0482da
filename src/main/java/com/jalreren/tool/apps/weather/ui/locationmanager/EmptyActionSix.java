/*
 * Singleton zero-argument callback that does nothing and returns Unit. It is the second callback,
 * after EmptyActionFive, for the interstitial that follows the dialog's OK.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyActionSix extends Lambda implements Function0 {
    public static final EmptyActionSix INSTANCE = new EmptyActionSix();

    EmptyActionSix() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
