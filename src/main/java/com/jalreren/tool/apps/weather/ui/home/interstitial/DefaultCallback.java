/*
 * No-op Function0 that InterstitialAdManager holds as its pending ad-result callback until
 * showInterstitialAd stores a caller's callback.
 */
package com.jalreren.tool.apps.weather.ui.home.interstitial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultCallback INSTANCE = new DefaultCallback();

    DefaultCallback() {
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
