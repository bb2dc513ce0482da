package com.jalreren.tool.apps.weather.ui.home.interstitial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Empty callback used when showInterstitialAd$default fills onfaluire. One shared instance is
 * reused.
 */
final class DefaultFailureCallback extends Lambda<Unit> implements Function0<Unit> {

    public static final DefaultFailureCallback INSTANCE = new DefaultFailureCallback();

    DefaultFailureCallback() {
        super(0);
    }

    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    private final void invokeAction() {
    }
}
