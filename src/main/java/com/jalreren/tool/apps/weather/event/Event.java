package com.jalreren.tool.apps.weather.event;

import org.jetbrains.annotations.Nullable;

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
public class Event<T> {

    private boolean handled;
    private final T content;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns the content and prevents its use again.
     */
    @Nullable
    public final T getContentIfNotHandled() {
        // Null is returned both after the first read and when the content itself is null; callers
        // cannot tell these cases apart.
        if (handled) {
            return null;
        } else {
            handled = true;
            return content;
        }
    }

    public final boolean isHandled() {
        return handled;
    }

    public final T getContent() {
        return content;
    }

}
