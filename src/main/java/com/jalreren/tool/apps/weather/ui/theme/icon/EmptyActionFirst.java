package com.jalreren.tool.apps.weather.ui.theme.icon;

import h.c3.v.a;
import h.c3.w.m0;
import h.k2;

/**
 * Stateless no-op action, passed as the first callback to showInterstitialAd.
 */
final class EmptyActionFirst extends m0 implements a {
    public static final EmptyActionFirst INSTANCE = new EmptyActionFirst();

    EmptyActionFirst() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return k2.a;
    }

    public final void onInvoke() {}
}
