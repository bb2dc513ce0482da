/*
 * Writes messages built with String.format to the Android log under one fixed tag, at whatever
 * priority the caller passes; the throwable overload appends that throwable's stack trace after a
 * newline.
 */
package com.jalreren.tool.apps.weather.common;

import android.util.Log;

/** Logging at an android.util.Log priority, with a format string. */
public class LeveledLogger {
    private static final String TAG = "Weather";

    public static void log(int priority, String format, Object... args) {
        Log.println(priority, TAG, String.format(format, args));
    }

    public static void log(int priority, Throwable throwable, String format, Object... args) {
        Log.println(priority, TAG, String.format(format, args) + "\n" + Log.getStackTraceString(throwable));
    }
}
