package com.jalreren.tool.apps.weather.ui.home.interstitial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op failure callback used by showInterstitialAd$default when bit 4 of the mask is set.
 */
final class DefaultFailureCallback extends Lambda implements Function0<Unit> {
    public static final DefaultFailureCallback INSTANCE = new DefaultFailureCallback();

    DefaultFailureCallback() {
        super(0);
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
    }
}
