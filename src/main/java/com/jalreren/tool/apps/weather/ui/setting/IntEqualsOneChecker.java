/*
 * Wraps a one-argument check as a shared Kotlin function object that returns Boolean true only
 * when the given number's int value is 1.
 */
package com.jalreren.tool.apps.weather.ui.setting;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IntEqualsOneChecker extends Lambda<Object> implements Function1<Object, Object> {
    public static final IntEqualsOneChecker INSTANCE = new IntEqualsOneChecker();

    IntEqualsOneChecker() {
        super(1);
    }

    public final boolean isOne(int value) {
        return value == 1;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Number argument throws ClassCastException, and 1.9 truncates to 1, so it also
        // yields true.
        return Boolean.valueOf(isOne(((Number) obj).intValue()));
    }
}
