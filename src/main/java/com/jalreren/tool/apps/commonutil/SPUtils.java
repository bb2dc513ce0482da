/*
 * Wraps one private SharedPreferences file named at creation. Its getters take a default, and
 * every put writes with apply, so the call returns before the value reaches disk while later reads
 * in the process already see it.
 */
package com.jalreren.tool.apps.commonutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preferences file. The file is opened on each call through the application that
 * {@link Utils#init} holds, so an instance may be made before the application starts.
 */
public final class SPUtils {
    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    /**
     * Each call makes a new wrapper, but wrappers given the same name read and write the same
     * file.
     */
    public static SPUtils getDefaultSp(String name) {
        return new SPUtils(name);
    }

    private SharedPreferences sp() {
        // Utils.init must have run before any get or put, because the context is taken here and a
        // null application fails on this line.
        return Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
