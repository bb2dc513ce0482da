/*
 * No-op Function0 that InterstitialAdManager installs as its pending callback right after running
 * it, so later result events call nothing.
 */
package com.jalreren.tool.apps.weather.ui.home.interstitial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClearCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final ClearCallback INSTANCE = new ClearCallback();

    ClearCallback() {
        super(0);
    }

    @Override
    public Unit invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
    }
}
