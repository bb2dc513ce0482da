/*
 * Click helpers plus two small checks. clickDelay installs a listener that sends every click
 * through onDelayedClick. That method keeps one shared record of the last clicked view's hash code
 * and the time an action last ran, and drops repeat clicks on the same view within the interval.
 * hasLocationPermission checks both location permissions, and listsEqual compares two nullable
 * lists element by element.
 */
package com.jalreren.tool.apps.weather.util;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ClickUtilsKt {
    /**
     * Mask bit 1 marks interval as omitted and substitutes 200 ms.
     */
    public static void clickDelay$default(View view, long interval, Function0 clickAction, int mask, Object marker) {
        if ((mask & 1) != 0) {
            interval = 200L;
        }
        clickDelay(view, interval, clickAction);
    }

    public static final void clickDelay(@NotNull final View view, final long interval, @NotNull final Function0<Unit> clickAction) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ClickUtilsKt.onDelayedClick(view, clickAction, interval, v);
            }
        });
    }

    // 同一个 View 在 interval 毫秒内的重复点击会被忽略
    private static final void onDelayedClick(View view, Function0 clickAction, long interval, View v) {
        try {
            // The record is shared by all views, so a click on a different view runs at once and
            // resets the timer. Example with interval 200: view A clicked at 1000 ms runs, A at
            // 1150 is skipped, and A at 1201 runs, because the timestamp only moves when the
            // action runs.
            if (view.hashCode() != StateHolder.INSTANCE.getCount()) {
                StateHolder.INSTANCE.setCount(view.hashCode());
                StateHolder.INSTANCE.setTimestamp(System.currentTimeMillis());
                clickAction.invoke();
            } else if (System.currentTimeMillis() - StateHolder.INSTANCE.getTimestamp() > interval) {
                StateHolder.INSTANCE.setTimestamp(System.currentTimeMillis());
                clickAction.invoke();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED. Either fine or coarse location is
     * enough, and a null context gives false.
     */
    public static final boolean hasLocationPermission(@Nullable Context context) {
        return context != null && (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0);
    }

    public static final <T> boolean listsEqual(@Nullable List<? extends T> list, @Nullable List<? extends T> other) {
        Integer size = list == null ? null : Integer.valueOf(list.size());
        Integer otherSize = other == null ? null : Integer.valueOf(other.size());
        // Two null lists have equal null sizes and fall through to true. A null list against an
        // empty one fails here, because null differs from 0.
        if (!Intrinsics.areEqual(size, otherSize)) {
            return false;
        }
        if (list != null) {
            int index = 0;
            for (Object item : list) {
                int nextIndex = index + 1;
                if (!Intrinsics.areEqual(item, other == null ? null : other.get(index))) {
                    return false;
                }
                index = nextIndex;
            }
        }
        return true;
    }

}
