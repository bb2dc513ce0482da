package com.jalreren.tool.apps.weather.ui.home.interstitial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op failure callback used by showInterstitialAd$default when bit 4 of the mask is set (it
 * fills onfaluire). One shared instance is reused.
 */
final class DefaultFailureCallback extends Lambda<Unit> implements Function0<Unit> {

    public static final DefaultFailureCallback INSTANCE = new DefaultFailureCallback();

    DefaultFailureCallback() {
        super(0);
    }

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        invokeAction();
    }

    private final void invokeAction() {
    }
}
