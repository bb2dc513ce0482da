/*
 * Limits how often each key passes. tryAcquire grants a key that has no stored time, or whose last
 * grant is more than the interval old, and then stores the new uptime; a null key is refused.
 * remove clears a key so its next call passes. Both methods are synchronized, so the check and the
 * update happen as one step.
 */
package com.jalreren.tool.apps.weather.util;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KeyThrottle<KEY> {
    private final long intervalMillis;
    @NotNull
    private final ArrayMap<KEY, Long> timestamps = new ArrayMap<>();

    public KeyThrottle(long duration, @NotNull TimeUnit timeUnit) {
        this.intervalMillis = timeUnit.toMillis(duration);
    }

    private final long currentTime() {
        return SystemClock.uptimeMillis();
    }

    public final synchronized void remove(KEY key) {
        this.timestamps.remove(key);
    }

    public final synchronized boolean tryAcquire(@Nullable KEY key) {
        if (key == null) {
            return false;
        }

        Long previous = this.timestamps.get(key);
        long now = this.currentTime();

        if (previous == null) {
            this.timestamps.put(key, now);
            return true; // 初次，不限流
        }

        // The test is strictly greater, and a refused call keeps the old time: with a 1000 ms
        // interval, a call at exactly 1000 ms is refused and one at 1001 ms passes.
        if ((now - previous) > intervalMillis) {
            this.timestamps.put(key, now);
            return true; // 正常放行
        }

        return false; // 限流中
    }
}
