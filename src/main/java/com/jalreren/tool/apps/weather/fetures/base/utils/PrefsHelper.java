/*
 * Reads and writes single values in the shared "sysconfig" preferences file, one edit per write.
 * Getters return the default when the context is null, but writers use the context directly and so
 * need a non-null one. Writes use apply(), which updates the in-memory values at once and saves to
 * disk in the background.
 */
package com.jalreren.tool.apps.weather.fetures.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The legacy screens' preferences. They live in the app's one settings file, "sysconfig", so that
 * keys such as SP_KEY_WEATHER_PAGER_LIST are shared with the rest of the app.
 */
public class PrefsHelper {
    public static final String PREFS_NAME = "sysconfig";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return context == null ? defValue : prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context == null ? defValue : prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return context == null ? defValue : prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return context == null ? defValue : prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Reads a long. A value stored with put(context, key, int) is an int and must be read with
     * getInt instead.
     */
    public static long get(Context context, String key, long defValue) {
        return getLong(context, key, defValue);
    }

    /**
     * Stores an int, while the overload below stores a long; which one runs depends on the static
     * type of value.
     */
    public static void put(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void put(Context context, String key, long value) {
        putLong(context, key, value);
    }
}
