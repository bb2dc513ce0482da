/*
 * Wraps Firebase Analytics behind static methods. init must run first: it initialises the Firebase
 * app and stores the analytics instance and the context in static fields. After that, logEvent
 * builds a Bundle with at most one string parameter and sends it under the given event name.
 * Exceptions thrown during init or logging are caught and their stack traces printed, so they do
 * not reach the caller.
 */
package com.jalreren.tool.apps.weather.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsHelper {

    @NotNull
    public static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

    private static FirebaseAnalytics analytics;
    private static Context appContext;

    private AnalyticsHelper() {
    }

    public static void init(@NotNull Context context) {
        try {
            appContext = context;
            FirebaseApp.initializeApp(context);
            analytics = FirebaseAnalytics.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static void onStart(@NotNull Context context) {
    }

    public static void onStop(@NotNull Context context) {
    }

    public static void logPageView(@NotNull String tag) {
    }

    public static void logPageViewWithParam(@NotNull String tag) {
    }

    public static void logPageViewWithParam(@NotNull String tag, @Nullable String key, @Nullable Object value) {
    }

    public static void logPageViewWithParam$default(AnalyticsHelper analyticsHelper, String tag, String key, Object value, int mask, Object marker) {
    }

    public static void logPageExit(@NotNull String tag) {
    }

    /**
     * Sends the event with an empty parameter bundle.
     */
    public static void logEvent(@NotNull String tag) {
        logEvent(tag, null, null);
    }

    public static void logEvent(@NotNull String tag, @Nullable String key, @Nullable Object value) {
        try {
            Bundle bundle = new Bundle();
            if (key != null) {
                // The value is stored as its toString text, so the number 3 is sent as the string
                // "3"; a null value puts a null string under the key.
                bundle.putString(key, value == null ? null : value.toString());
            }
            Unit unit = Unit.INSTANCE;
            // If init has not run or has failed, analytics is null here; the resulting
            // NullPointerException is caught below, so the event is dropped and only a stack trace
            // is printed.
            analytics.logEvent(tag, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logUserProperty(@NotNull String tag, @NotNull String key, @NotNull Object value) {
        try {
            Map<String, String> properties = new HashMap<>();
            properties.put(key, value.toString());
        } catch (Exception e) {
        }
    }

    // 按位掩码将未传入的 key、value 设为 null
    public static void logEvent$default(AnalyticsHelper analyticsHelper, String tag, String key, Object value, int mask, Object marker) {
        // Example: mask 6 clears both key and value, so the call logs the tag with an empty
        // bundle.
        if ((mask & 2) != 0) {
            key = null;
        }
        if ((mask & 4) != 0) {
            value = null;
        }
        analyticsHelper.logEvent(tag, key, value);
    }
}
