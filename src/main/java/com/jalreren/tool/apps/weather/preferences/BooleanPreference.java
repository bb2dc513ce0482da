package com.jalreren.tool.apps.weather.preferences;

import android.content.SharedPreferences;

import androidx.annotation.c1;

import h.c3.w.k0;
import h.e3.f_2;
import h.h3.o;

public final class BooleanPreference implements f_2 {
    private final boolean defaultValue;
    @l.b.a.d_2
    private final String key;
    @l.b.a.d_2
    private final SharedPreferences preferences;

    public BooleanPreference(@l.b.a.d_2 SharedPreferences sharedPreferences, @l.b.a.d_2 String key, boolean defaultValue) {
        k0.e(sharedPreferences, "preferences");
        k0.e(key, "name");
        this.preferences = sharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    // Delegate getter: the stored value, or the default when nothing is stored.
    @c1
    @l.b.a.d_2
    public Boolean a(@l.b.a.d_2 Object thisRef, @l.b.a.d_2 o<?> property) {
        k0.e(thisRef, "thisRef");
        k0.e(property, "property");
        return this.preferences.getBoolean(this.key, this.defaultValue);
    }

    @Override
    public void a(Object thisRef, o property, Object value) {
        setValue(thisRef, property, ((Boolean) value).booleanValue());
    }

    public void setValue(@l.b.a.d_2 Object thisRef, @l.b.a.d_2 o<?> property, boolean value) {
        k0.e(thisRef, "thisRef");
        k0.e(property, "property");
        SharedPreferences.Editor editor = this.preferences.edit();
        k0.a(editor, "editor");
        editor.putBoolean(this.key, value);
        editor.apply();
    }
}
