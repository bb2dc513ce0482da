/*
 * Same as EmptyActionFirst: a singleton no-op callback returning Unit, given as the second
 * callback when the icon fragment requests an interstitial ad.
 */
package com.jalreren.tool.apps.weather.ui.theme.icon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class EmptyActionSecond extends Lambda implements Function0 {
    public static final EmptyActionSecond INSTANCE = new EmptyActionSecond();

    EmptyActionSecond() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    public final void onInvoke() {}
}
