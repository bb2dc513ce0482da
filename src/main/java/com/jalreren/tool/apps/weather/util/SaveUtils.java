/*
 * Stores objects as Gson JSON strings in one private SharedPreferences file named by TAG, using
 * the context from Utils.getApp() on every call. save and saveList write with apply, so the write
 * completes asynchronously. load and loadList parse the stored string back and return null when
 * the key is absent.
 */
package com.jalreren.tool.apps.weather.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalreren.tool.apps.commonutil.Utils;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SaveUtils {
    @NotNull
    public static final SaveUtils INSTANCE = new SaveUtils();


    @NotNull
    private static final String TAG = "SaveUtils";

    private SaveUtils() {

    }

    private static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        return editor;
    }

    private static SharedPreferences getPrefs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    @Nullable
    public static <T> T load(@NotNull String key, @NotNull Class<T> clazz) {
        String json = getPrefs(Utils.getApp()).getString(key, null);
        if (json != null) {
            // Unlike loadList, this does not catch JsonSyntaxException, so malformed stored JSON
            // reaches the caller.
            return new Gson().fromJson(json, clazz);
        }
        return null;
    }

    public static <T> void save(@NotNull String key, T data) {
        getEditor(Utils.getApp()).putString(key, new Gson().toJson(data)).apply();
    }

    public static <T> void saveList(@NotNull String key, @NotNull List<? extends T> data) {
        getEditor(Utils.getApp()).putString(key, new Gson().toJson(data)).apply();
    }

    @Nullable
    public static <T> List<T> loadList(@NotNull String key, @NotNull Class<T[]> clazz) {
        String json = getPrefs(Utils.getApp()).getString(key, null);
        if (json != null) {
            try {
                T[] tArr = new Gson().fromJson(json, clazz);
                List<T> asList = Arrays.asList(Arrays.copyOf(tArr, tArr.length));
                return asList;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
