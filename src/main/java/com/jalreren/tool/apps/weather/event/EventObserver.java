package com.jalreren.tool.apps.weather.event;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 * <p>
 * [onEventUnhandledContent] is *only* called if the [Event]'s contents has not been handled.
 */
public final class EventObserver<T> implements Observer<Event<? extends T>> {

    @NotNull
    private final Function1<T, Unit> onEventUnhandledContent;

    public EventObserver(@NotNull Function1<? super T, Unit> onEventUnhandledContent) {
        // The cast only narrows the declared parameter type. The function is invoked solely with
        // values read from an Event<? extends T>.
        this.onEventUnhandledContent = (Function1<T, Unit>) onEventUnhandledContent;
    }

    @Override
    public void onChanged(@Nullable Event<? extends T> it) {
        // Null events are skipped silently, and so are events whose content was already handled or
        // is null.
        if (it != null) {
            T t = it.getContentIfNotHandled();
            if (t != null) {
                onEventUnhandledContent.invoke(t);
            }
        }
    }

}
