package com.jalreren.tool.apps.weather.ui.minutecast;

import dagger.android.j_2;

import e.g_2;

/**
 * Injects WFMinutesCastActivity with the android injector alone. The provider is read anew on each
 * call.
 */
public final class WFMinutesCastActivityInjector implements g_2<WFMinutesCastActivity> {
    private final g.a.c_2<j_2<Object>> androidInjector;

    public WFMinutesCastActivityInjector(g.a.c_2<j_2<Object>> androidInjector) {
        this.androidInjector = androidInjector;
    }

    public static g_2<WFMinutesCastActivity> create(g.a.c_2<j_2<Object>> androidInjector) {
        return new WFMinutesCastActivityInjector(androidInjector);
    }

    @Override
    public void a(WFMinutesCastActivity activity) {
        dagger.android.support.c_2.a(activity, androidInjector.get());
    }


}
