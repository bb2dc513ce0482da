/*
 * Thin wrappers over android.util.Log with a tag the caller supplies; log and debug both write at
 * debug priority, and info writes at info priority.
 */
package com.jalreren.tool.apps.weather.common;

import android.util.Log;

/** Debug logging of the legacy back end. */
public class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
