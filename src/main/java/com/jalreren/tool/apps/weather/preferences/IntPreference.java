package com.jalreren.tool.apps.weather.preferences;

import android.content.SharedPreferences;

import androidx.annotation.c1;

import h.c3.w.k0;
import h.e3.f_2;
import h.h3.o;

public final class IntPreference implements f_2 {

   @l.b.a.d_2
   private final SharedPreferences preferences;
   @l.b.a.d_2
   private final String key;
   private final int defaultValue;

   public IntPreference(@l.b.a.d_2 SharedPreferences sharedPreferences, @l.b.a.d_2 String key, int defaultValue) {
      k0.e(sharedPreferences, "preferences");
      k0.e(key, "name");
      this.preferences = sharedPreferences;
      this.key = key;
      this.defaultValue = defaultValue;
   }

   // Delegate getter: the stored value, or the default when nothing is stored.
   @c1
   @l.b.a.d_2
   public Integer a(@l.b.a.d_2 Object thisRef, @l.b.a.d_2 o<?> property) {
      k0.e(thisRef, "thisRef");
      k0.e(property, "property");
      return Integer.valueOf(this.preferences.getInt(this.key, this.defaultValue));
   }

   public void setValue(@l.b.a.d_2 Object thisRef, @l.b.a.d_2 o<?> property, int value) {
      k0.e(thisRef, "thisRef");
      k0.e(property, "property");
      SharedPreferences.Editor editor = this.preferences.edit();
      k0.a(editor, "editor");
      editor.putInt(this.key, value);
      editor.apply();
   }

   @Override
   public void a(Object thisRef, o property, Object value) {
      setValue(thisRef, property, ((Number) value).intValue());
   }
}
