package com.jalreren.tool.apps.weather.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.Locale;

// Creates the shared SimpleDateFormat used by TimeUtils on first access.
final class SdfInitializer extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
   /**
    * Starts with an empty pattern; TimeUtils applies a pattern and time zone to it before every
    * format call.
    */
   public static final SdfInitializer INSTANCE = new SdfInitializer();

   SdfInitializer() {
      super(0);
   }

   @Override
   @NotNull
   public final SimpleDateFormat invoke() {
      return new SimpleDateFormat("", Locale.getDefault());
   }
}
