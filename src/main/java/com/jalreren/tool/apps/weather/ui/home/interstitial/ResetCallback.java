/*
 * No-op Function0 that destroyInterstitialAd installs as the pending ad-result callback, so a
 * result after destroy calls nothing.
 */
package com.jalreren.tool.apps.weather.ui.home.interstitial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResetCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final ResetCallback INSTANCE = new ResetCallback();

    ResetCallback() {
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
