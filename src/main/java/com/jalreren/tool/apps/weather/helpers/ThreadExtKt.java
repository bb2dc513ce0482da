/*
 * Helpers that run a Runnable or function inline, on the main thread, on a new thread, or on a
 * looper after a delay. On every path any Throwable is caught and its stack trace printed instead
 * of escaping. The postDelayed and runDelayed overloads all reach postDelayed2, most of them
 * through postDelayed2$default, which settles the looper before the Handler is built.
 */
package com.jalreren.tool.apps.weather.helpers;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThreadExtKt {
    public static final <T> void runSafelyWith(T value, @NotNull Function1<? super T, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        try {
            // Catching Throwable also swallows Errors, so the caller cannot tell whether block
            // completed.
            block.invoke(value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Default-argument bridge: the looper falls back to the calling thread's looper when its mask bit is set.
    public static void postDelayed2$default(Runnable runnable, long delay, Looper looper, int mask, Object marker) {
        // For example, mask 2 on a background thread with no looper makes Looper.myLooper() return
        // null, and postDelayed2 then falls back to the main looper.
        if ((mask & 2) != 0) {
            looper = Looper.myLooper();
        }
        postDelayed2(runnable, delay, looper);
    }

    public static final void postDelayed2(@NotNull final Runnable runnable, long delay, @Nullable Looper looper) {
        Intrinsics.checkNotNullParameter(runnable, "<this>");
        // A null looper means the main looper, and the delay is in milliseconds. A new Handler is
        // built on each call, so no handle is kept for removing the callback.
        new Handler(looper == null ? Looper.getMainLooper() : looper).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The try stops an exception from unwinding through the target looper, which would
                // end that thread.
                try {
                    runnable.run();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }, delay);
    }

    // The same delayed post under the other names its callers use (looper null = main looper).
    public static void postDelayed2(Runnable runnable, long delay, Looper looper, int mask, Object marker) {
        postDelayed2$default(runnable, delay, looper, mask, marker);
    }

    public static void postDelayed(Runnable runnable, long delay, Looper looper, int mask, Object marker) {
        postDelayed2$default(runnable, delay, looper, mask, marker);
    }

    public static void postDelayed$default(Runnable runnable, long delay, Looper looper, int mask, Object marker) {
        postDelayed2$default(runnable, delay, looper, mask, marker);
    }

    public static void runDelayed(Runnable runnable, long delay) {
        // Mask 2 overrides the null passed here, so the caller's own looper is used, or the main
        // looper if it has none.
        postDelayed2$default(runnable, delay, null, 2, null);
    }

    public static void runDelayed(Runnable runnable, long delay, Looper looper) {
        // Unlike the two-argument form, a null looper here goes straight to the main looper, even
        // on a thread that has its own.
        postDelayed2(runnable, delay, looper);
    }

    public static void runDelayed(Runnable runnable, long delay, Looper looper, int mask, Object marker) {
        postDelayed2$default(runnable, delay, looper, mask, marker);
    }

    public static void runDelayed$default(Runnable runnable, long delay, Looper looper, int mask, Object marker) {
        postDelayed2$default(runnable, delay, looper, mask, marker);
    }

    public static Runnable toRunnable(Runnable runnable) {
        return wrapSafe(runnable);
    }

    @NotNull
    public static final Runnable wrapSafe(@NotNull final Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "<this>");
        return new Runnable() {
            @Override
            public final void run() {
                ThreadExtKt.runWrapped(runnable);
            }
        };
    }

    private static final void runWrapped(Runnable this_wrapSafe) {
        Intrinsics.checkNotNullParameter(this_wrapSafe, "$this_wrapSafe");
        try {
            this_wrapSafe.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static final void runOnMainThread(@NotNull final Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "<this>");
        // The action is always posted, even from the main thread, so it runs after the current
        // message rather than inline.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                ThreadExtKt.runPostedToMain(runnable);
            }
        });
    }

    private static final void runPostedToMain(Runnable this_runMain) {
        Intrinsics.checkNotNullParameter(this_runMain, "$this_runMain");
        try {
            this_runMain.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static final void runOnNewThread(@NotNull final Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "<this>");
        // Each call starts its own unpooled thread, and nothing waits for it to finish.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                ThreadExtKt.runInNewThread(runnable);
            }
        }).start();
    }

    private static final void runInNewThread(Runnable this_safeRunNewThread) {
        Intrinsics.checkNotNullParameter(this_safeRunNewThread, "$this_safeRunNewThread");
        try {
            this_safeRunNewThread.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static final void runSafely(@NotNull Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "<this>");
        try {
            runnable.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
