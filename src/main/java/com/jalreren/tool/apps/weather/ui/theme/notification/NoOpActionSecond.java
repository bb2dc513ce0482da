/*
 * Also a stateless zero-argument Kotlin function, reached through its static instance, whose
 * invoke does nothing and returns Unit.
 */
package com.jalreren.tool.apps.weather.ui.theme.notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpActionSecond extends Lambda implements Function0 {
	public static final NoOpActionSecond instance = new NoOpActionSecond();

	NoOpActionSecond() {
		super(0);
	}

	@Override
	public Object invoke() {
		doNothing();
		return Unit.INSTANCE;
	}

	public final void doNothing() {
	}
}
