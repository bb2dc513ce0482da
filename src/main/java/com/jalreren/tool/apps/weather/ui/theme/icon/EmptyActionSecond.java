package com.jalreren.tool.apps.weather.ui.theme.icon;

import h.c3.v.a;
import h.c3.w.m0;
import h.k2;

/**
 * Stateless no-op action, passed as the second callback to showInterstitialAd.
 */
final class EmptyActionSecond extends m0 implements a {
    public static final EmptyActionSecond INSTANCE = new EmptyActionSecond();

    EmptyActionSecond() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return k2.a;
    }

    public final void onInvoke() {}
}
