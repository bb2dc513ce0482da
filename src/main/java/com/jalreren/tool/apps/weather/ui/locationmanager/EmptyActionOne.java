/*
 * Singleton no-op callback returning Unit. The fragment pairs it with EmptyActionTwo for the
 * interstitial shown when a searched city is set directly, with no dialog.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyActionOne extends Lambda implements Function0 {
    public static final EmptyActionOne INSTANCE = new EmptyActionOne();

    EmptyActionOne() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
