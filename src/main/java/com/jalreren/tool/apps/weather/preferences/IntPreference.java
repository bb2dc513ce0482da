/*
 * Stores a Kotlin delegated Int property in one SharedPreferences entry. Every get reads the key
 * again with the fixed default, and every set writes through a fresh editor finished with apply.
 * No value is held in the object, so delegates that share a store and key stay in step.
 */
package com.jalreren.tool.apps.weather.preferences;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class IntPreference implements ReadWriteProperty<Object, Integer> {

   @org.jetbrains.annotations.NotNull
   private final SharedPreferences preferences;
   @org.jetbrains.annotations.NotNull
   private final String key;
   private final int defaultValue;

   public IntPreference(@org.jetbrains.annotations.NotNull SharedPreferences sharedPreferences, @org.jetbrains.annotations.NotNull String key, int defaultValue) {
      Intrinsics.checkNotNullParameter(sharedPreferences, "preferences");
      Intrinsics.checkNotNullParameter(key, "name");
      this.preferences = sharedPreferences;
      this.key = key;
      this.defaultValue = defaultValue;
   }

   // Delegate getter: the stored value, or the default when nothing is stored.
   @WorkerThread
   @org.jetbrains.annotations.NotNull
   public Integer getValue(@org.jetbrains.annotations.NotNull Object thisRef, @org.jetbrains.annotations.NotNull KProperty<?> property) {
      Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(property, "property");
      // A stored value of another type, such as a Float put under the same key, makes getInt throw
      // ClassCastException rather than fall back to the default.
      return Integer.valueOf(this.preferences.getInt(this.key, this.defaultValue));
   }

   public void setValue(@org.jetbrains.annotations.NotNull Object thisRef, @org.jetbrains.annotations.NotNull KProperty<?> property, int value) {
      Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(property, "property");
      SharedPreferences.Editor editor = this.preferences.edit();
      Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
      editor.putInt(this.key, value);
      // apply queues the disk write and returns at once, without a success result.
      editor.apply();
   }

   @Override
   public void setValue(Object thisRef, KProperty property, Integer value) {
      // Called through ReadWriteProperty with a boxed Integer. A null value fails on unboxing,
      // before the editor is touched.
      setValue(thisRef, property, ((Number) value).intValue());
   }
}
