package com.jalreren.tool.apps.weather.ui.home.interstitial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op success callback used by showInterstitialAd$default when bit 2 of the mask is set (it
 * fills onsuccess). One shared instance is reused.
 */
final class DefaultSuccessCallback extends Lambda<Unit> implements Function0<Unit> {

    public static final DefaultSuccessCallback INSTANCE = new DefaultSuccessCallback();

    DefaultSuccessCallback() {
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
