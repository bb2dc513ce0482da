package com.jalreren.tool.apps.weather.helpers;

import android.os.Handler;
import android.os.Looper;

import h.c3.v.l_2;
import h.c3.w.k0;
import h.k2;

import l.b.a.d_2;
import l.b.a.e_2;

public final class ThreadExtKt {
    /**
     * Any Throwable from the block, including Errors, is printed and swallowed, so callers cannot
     * tell it failed.
     */
    public static final <T> void runSafelyWith(T $this$runSafelyWith, @d_2 l_2<? super T, k2> block) {
        k0.e(block, "block");
        try {
            block.invoke($this$runSafelyWith);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Default-argument bridge: the looper falls back to the calling thread's looper when its mask bit is set.
    public static void postDelayed2$default(Runnable runnable, long delay, Looper looper, int mask, Object marker) {
        if ((mask & 2) != 0) {
            looper = Looper.myLooper();
        }
        postDelayed2(runnable, delay, looper);
    }

    public static final void postDelayed2(@d_2 final Runnable $this$postDelayed2, long delay, @e_2 Looper looper) {
        k0.e($this$postDelayed2, "<this>");
        // A null looper means the main looper, so the default on a thread without a looper still
        // posts to the main thread.
        new Handler(looper == null ? Looper.getMainLooper() : looper).postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    $this$postDelayed2.run();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }, delay);
    }

    @d_2
    public static final Runnable wrapSafe(@d_2 final Runnable $this$wrapSafe) {
        k0.e($this$wrapSafe, "<this>");
        // Nothing runs now; the returned wrapper catches failures each time it runs.
        return new Runnable() {
            @Override
            public final void run() {
                ThreadExtKt.runWrapped($this$wrapSafe);
            }
        };
    }

    private static final void runWrapped(Runnable this_wrapSafe) {
        k0.e(this_wrapSafe, "$this_wrapSafe");
        try {
            this_wrapSafe.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static final void runOnMainThread(@d_2 final Runnable $this$runOnMainThread) {
        k0.e($this$runOnMainThread, "<this>");
        // Always posts, even from the main thread, so the runnable runs on a later loop pass
        // rather than inline.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                ThreadExtKt.runPostedToMain($this$runOnMainThread);
            }
        });
    }

    private static final void runPostedToMain(Runnable this_runMain) {
        k0.e(this_runMain, "$this_runMain");
        try {
            this_runMain.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static final void runOnNewThread(@d_2 final Runnable $this$runOnNewThread) {
        k0.e($this$runOnNewThread, "<this>");
        // Each call starts a new, unpooled thread; the catch keeps a failure from reaching the
        // thread's uncaught-exception handler.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                ThreadExtKt.runInNewThread($this$runOnNewThread);
            }
        }).start();
    }

    private static final void runInNewThread(Runnable this_safeRunNewThread) {
        k0.e(this_safeRunNewThread, "$this_safeRunNewThread");
        try {
            this_safeRunNewThread.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static final void runSafely(@d_2 Runnable $this$runSafely) {
        k0.e($this$runSafely, "<this>");
        try {
            $this$runSafely.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
