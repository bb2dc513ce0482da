package com.jalreren.tool.apps.weather.ui.minutecast;

import dagger.android.j_2;

import e.g_2;

/**
 * Injects MinuteCastFragment with the android injector alone, read anew on each call.
 */
public final class MinuteCastFragmentInjector implements g_2<MinuteCastFragment> {
    private final g.a.c_2<j_2<Object>> androidInjector;

    public MinuteCastFragmentInjector(g.a.c_2<j_2<Object>> androidInjector) {
        this.androidInjector = androidInjector;
    }

    public static g_2<MinuteCastFragment> create(g.a.c_2<j_2<Object>> androidInjector) {
        return new MinuteCastFragmentInjector(androidInjector);
    }

    @Override
    public void a(MinuteCastFragment instance) {
        dagger.android.support.j_2.a(instance, androidInjector.get());
    }

}
