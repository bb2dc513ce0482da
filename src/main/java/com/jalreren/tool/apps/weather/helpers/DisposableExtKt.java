package com.jalreren.tool.apps.weather.helpers;

import f.a.u0.c_2;

import l.b.a.e_2;

public final class DisposableExtKt {
    public static final void disposeIfNotDisposed(@e_2 c_2 $this$disposeIfNotDisposed) {
        // Null or already-disposed input does nothing, so calling twice is harmless.
        if ($this$disposeIfNotDisposed != null && !$this$disposeIfNotDisposed.isDisposed()) {
            $this$disposeIfNotDisposed.dispose();
        }
    }
}
