/*
 * Reads and writes the preferences file named after the package plus _preferences, through one
 * shared instance with several aliases. Getters and the overloaded get forms hand the default
 * straight to SharedPreferences. Each put builds an editor, sets one key and passes it to save,
 * which commits synchronously only when isCommit is true. The static $default entry points take a
 * mask, and bit value 4 in that mask forces isCommit to false.
 */
package com.jalreren.tool.apps.commonutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences file (remote-config flags, ad counters, screen tips). One shared
 * instance, reached as {@code getInstance()}, {@code Companion.getInstance()}, {@code instance} or
 * {@code PrefsManager.getInstance()}. A write applies in the background unless asked to commit.
 */
public final class SpUtils {
    /**
     * Created when the class initializes. Companion and PrefsManager both hand back this same
     * object.
     */
    public static final SpUtils instance = new SpUtils();
    public static final Companion Companion = new Companion();

    private SpUtils() {
    }

    public static SpUtils getInstance() {
        return instance;
    }

    public static final class Companion {
        public SpUtils getInstance() {
            return instance;
        }
    }

    public static final class PrefsManager {
        public static final SpUtils instance = SpUtils.instance;

        public static SpUtils getInstance() {
            return instance;
        }
    }

    /**
     * This is the same file name that Android's default shared preferences use for the package, so
     * values written through either are seen by both.
     */
    private SharedPreferences sp() {
        Context app = Utils.getApp();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * commit writes to disk before returning, and its success result is dropped here. apply queues
     * the write and returns at once.
     */
    private void save(SharedPreferences.Editor editor, boolean isCommit) {
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * The overload is picked by the static type of the default: get(k, 0) reads an int and get(k,
     * 0L) reads a long. A key stored with another type makes SharedPreferences throw
     * ClassCastException.
     */
    public boolean get(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return getLong(key, defValue);
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * Every put overload without isCommit applies in the background.
     */
    public void put(String key, boolean value) {
        putBoolean(key, value, false);
    }

    public void put(String key, int value) {
        putInt(key, value, false);
    }

    public void put(String key, long value) {
        putLong(key, value, false);
    }

    public void put(String key, String value) {
        save(sp().edit().putString(key, value), false);
    }

    public void putBoolean(String key, boolean value, boolean isCommit) {
        save(sp().edit().putBoolean(key, value), isCommit);
    }

    public void putInt(String key, int value) {
        putInt(key, value, false);
    }

    public void putInt(String key, int value, boolean isCommit) {
        save(sp().edit().putInt(key, value), isCommit);
    }

    public void putLong(String key, long value, boolean isCommit) {
        save(sp().edit().putLong(key, value), isCommit);
    }

    // Default-argument forms: bit 4 of mask means "isCommit not given" (false).
    public static void put$default(SpUtils sp, String key, boolean value, boolean isCommit, int mask, Object marker) {
        // With mask 4 or mask 6, the write applies whatever isCommit holds. With mask 0 and
        // isCommit true, it commits.
        sp.putBoolean(key, value, (mask & 4) == 0 && isCommit);
    }

    public static void put$default(SpUtils sp, String key, int value, boolean isCommit, int mask, Object marker) {
        sp.putInt(key, value, (mask & 4) == 0 && isCommit);
    }

    public static void put$default(SpUtils sp, String key, long value, boolean isCommit, int mask, Object marker) {
        sp.putLong(key, value, (mask & 4) == 0 && isCommit);
    }

    public static void put$default(SpUtils sp, String key, String value, boolean isCommit, int mask, Object marker) {
        // The String form has no putString overload with isCommit in this class, so it builds the
        // editor and calls save itself.
        sp.save(sp.sp().edit().putString(key, value), (mask & 4) == 0 && isCommit);
    }

    public static void putInt$default(SpUtils sp, String key, int value, boolean isCommit, int mask, Object marker) {
        sp.putInt(key, value, (mask & 4) == 0 && isCommit);
    }

    public static void putLong$default(SpUtils sp, String key, long value, boolean isCommit, int mask, Object marker) {
        sp.putLong(key, value, (mask & 4) == 0 && isCommit);
    }
}
