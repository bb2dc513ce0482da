/*
 * Maps a Kotlin delegated String property onto one SharedPreferences entry. Reads fetch the key
 * with a default that may itself be null, and writes go through an editor closed with apply. Since
 * nothing is cached, every access reflects the store's current state.
 */
package com.jalreren.tool.apps.weather.preferences;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class StringPreference implements ReadWriteProperty<Object, String> {

   @org.jetbrains.annotations.NotNull
   private final SharedPreferences preferences;
   @org.jetbrains.annotations.NotNull
   private final String key;
   /**
    * May be null, in which case reading an absent key returns null.
    */
   @org.jetbrains.annotations.Nullable
   private final String defaultValue;

   public StringPreference(@org.jetbrains.annotations.NotNull SharedPreferences sharedPreferences, @org.jetbrains.annotations.NotNull String key, @org.jetbrains.annotations.Nullable String defaultValue) {
      Intrinsics.checkNotNullParameter(sharedPreferences, "preferences");
      Intrinsics.checkNotNullParameter(key, "name");
      this.preferences = sharedPreferences;
      this.key = key;
      this.defaultValue = defaultValue;
   }

   // Delegate getter: the stored value, or the default when nothing is stored.
   @Override
   @WorkerThread
   @org.jetbrains.annotations.Nullable
   public String getValue(@org.jetbrains.annotations.NotNull Object thisRef, @org.jetbrains.annotations.NotNull KProperty<?> property) {
      Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(property, "property");
      return this.preferences.getString(this.key, this.defaultValue);
   }

   // Delegate setter.
   @Override
   public void setValue(@org.jetbrains.annotations.NotNull Object thisRef, @org.jetbrains.annotations.NotNull KProperty<?> property, @org.jetbrains.annotations.Nullable String value) {
      Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(property, "property");
      SharedPreferences.Editor editor = this.preferences.edit();
      Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
      // Android treats putString with null as removing the key, so writing null makes the next
      // read return defaultValue. For example, with default "x", setting null and then reading
      // yields "x".
      editor.putString(this.key, value);
      // apply returns before the write reaches disk.
      editor.apply();
   }
}
