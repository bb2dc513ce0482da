/*
 * Backs a Kotlin delegated Boolean property with one SharedPreferences entry. Each read looks the
 * key up with the fixed default and keeps no copy in this object. Each write opens an editor, puts
 * the value and calls apply, so a later read in the same process sees the new value while the disk
 * write finishes in the background.
 */
package com.jalreren.tool.apps.weather.preferences;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class BooleanPreference implements ReadWriteProperty<Object, Boolean> {
    private final boolean defaultValue;
    @org.jetbrains.annotations.NotNull
    private final String key;
    @org.jetbrains.annotations.NotNull
    private final SharedPreferences preferences;

    /**
     * The null checks report the names "preferences" and "name" in the thrown exception, not the
     * Java parameter names.
     */
    public BooleanPreference(@org.jetbrains.annotations.NotNull SharedPreferences sharedPreferences, @org.jetbrains.annotations.NotNull String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "preferences");
        Intrinsics.checkNotNullParameter(key, "name");
        this.preferences = sharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    // Delegate getter: the stored value, or the default when nothing is stored.
    @WorkerThread
    @org.jetbrains.annotations.NotNull
    public Boolean getValue(@org.jetbrains.annotations.NotNull Object thisRef, @org.jetbrains.annotations.NotNull KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return this.preferences.getBoolean(this.key, this.defaultValue);
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Boolean value) {
        // ReadWriteProperty hands over a boxed Boolean. It is unboxed here, so a null value throws
        // before the editor is opened and nothing is written.
        setValue(thisRef, property, ((Boolean) value).booleanValue());
    }

    public void setValue(@org.jetbrains.annotations.NotNull Object thisRef, @org.jetbrains.annotations.NotNull KProperty<?> property, boolean value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor editor = this.preferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putBoolean(this.key, value);
        editor.apply();
    }
}
