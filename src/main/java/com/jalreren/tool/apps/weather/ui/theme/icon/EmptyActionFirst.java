/*
 * A shared no-argument callback whose invoke does nothing and returns Unit; the icon fragment
 * passes it to the interstitial ad call.
 */
package com.jalreren.tool.apps.weather.ui.theme.icon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class EmptyActionFirst extends Lambda implements Function0 {
    public static final EmptyActionFirst INSTANCE = new EmptyActionFirst();

    EmptyActionFirst() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    public final void onInvoke() {}
}
