/*
 * Supplies one shared Kotlin function of no arguments that does nothing and returns Unit, for use
 * wherever a Function0 callback is required but no action is wanted.
 */
package com.jalreren.tool.apps.weather.ui.home.holder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/* Action that does nothing when invoked. */
final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
