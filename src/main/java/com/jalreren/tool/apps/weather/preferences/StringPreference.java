package com.jalreren.tool.apps.weather.preferences;

import android.content.SharedPreferences;

import androidx.annotation.c1;

import h.c3.w.k0;
import h.e3.f_2;
import h.h3.o;

public final class StringPreference implements f_2<Object, String> {

   @l.b.a.d_2
   private final SharedPreferences preferences;
   @l.b.a.d_2
   private final String key;
   @l.b.a.e_2
   private final String defaultValue;

   public StringPreference(@l.b.a.d_2 SharedPreferences sharedPreferences, @l.b.a.d_2 String key, @l.b.a.e_2 String defaultValue) {
      k0.e(sharedPreferences, "preferences");
      k0.e(key, "name");
      this.preferences = sharedPreferences;
      this.key = key;
      this.defaultValue = defaultValue;
   }

   // Delegate getter: the stored value, or the default when nothing is stored.
   @Override
   @c1
   @l.b.a.e_2
   public String a(@l.b.a.d_2 Object thisRef, @l.b.a.d_2 o<?> property) {
      k0.e(thisRef, "thisRef");
      k0.e(property, "property");
      return this.preferences.getString(this.key, this.defaultValue);
   }

   // Delegate setter.
   @Override
   public void a(@l.b.a.d_2 Object thisRef, @l.b.a.d_2 o<?> property, @l.b.a.e_2 String value) {
      k0.e(thisRef, "thisRef");
      k0.e(property, "property");
      SharedPreferences.Editor editor = this.preferences.edit();
      k0.a(editor, "editor");
      editor.putString(this.key, value);
      editor.apply();
   }
}
