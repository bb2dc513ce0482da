/*
 * Holds one count and one timestamp in static fields, reached through the single INSTANCE. Both
 * start at 0 in each new process and are not persisted.
 */
package com.jalreren.tool.apps.weather.util;

import org.jetbrains.annotations.NotNull;

public final class StateHolder {
   private static int count;
   private static long timestamp;
   @NotNull
   public static final StateHolder INSTANCE = new StateHolder();

   private StateHolder() {
   }

   public final int getCount() {
      return count;
   }

   /**
    * The setter writes the static field, so the value is shared by every caller in the process.
    */
   public final void setCount(int count) {
      StateHolder.count = count;
   }

   public final long getTimestamp() {
      return timestamp;
   }

   public final void setTimestamp(long timestamp) {
      StateHolder.timestamp = timestamp;
   }
}
