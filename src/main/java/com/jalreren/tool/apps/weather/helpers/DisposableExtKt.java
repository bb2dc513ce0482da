/*
 * Disposes an RxJava Disposable only when it is non-null and not yet disposed; disposeSafely is
 * the same call under another name.
 */
package com.jalreren.tool.apps.weather.helpers;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.Nullable;

public final class DisposableExtKt {
    public static final void disposeIfNotDisposed(@Nullable Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static void disposeSafely(@Nullable Disposable disposable) {
        disposeIfNotDisposed(disposable);
    }
}
