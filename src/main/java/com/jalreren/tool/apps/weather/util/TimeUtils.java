/*
 * Formats timestamps as clock times, weekday names and day-month strings, with a null time zone
 * meaning the device default. The hour and AM/PM methods share one lazily built SimpleDateFormat
 * and set its time zone and pattern on every call. They are static synchronized on the class, so
 * setting and formatting run as a single step. The weekday and date methods build their own
 * Calendar or formatter and take no lock. AppSettings chooses between the 12- and 24-hour clock
 * and between day-first and month-first dates.
 */
package com.jalreren.tool.apps.weather.util;

import com.jalreren.tool.apps.weather.settings.AppSettings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils {
   @NotNull
   public static final String FORMAT_HOURS_24 = "HH:mm";
   @NotNull
   public static final String FORMAT_HOURS_12_M = "h:mm";
   @NotNull
   public static final String FORMAT_HOURS_12_M_A = "h:mm a";
   @NotNull
   public static final String FORMAT_HOURS_12 = "h";
   @NotNull
   public static final String FORMAT_HOURS_12_A = "hh a";
   @NotNull
   public static final String FORMAT_HOURS_DAY_M_DD = "M/dd";
   @NotNull
   public static final String FORMAT_HOURS_DAY_DD_M = "dd/M";
   @NotNull
   public static final String FORMAT_HOURS_A = "a";
   @NotNull
   public static final TimeUtils INSTANCE = new TimeUtils();
   /**
    * LazyKt.lazy with no mode argument is synchronized, so one formatter is built even if threads
    * race on the first access.
    */
   @NotNull
   private static final Lazy<SimpleDateFormat> sDateFormatLazy = LazyKt.lazy(SdfInitializer.INSTANCE);

   private TimeUtils() {
   }

   @NotNull
   public static SimpleDateFormat getSDateFormat() {
      return (SimpleDateFormat)sDateFormatLazy.getValue();
   }

   // Time format setting 0 selects the 12-hour clock.
   public static boolean isTimeFormat12() {
      boolean twelveHour;
      if (AppSettings.INSTANCE.getTimeFormatType() == 0) {
         twelveHour = true;
      } else {
         twelveHour = false;
      }

      return twelveHour;
   }

   /**
    * Bit 2 of mask marks the time zone as omitted; it becomes null and then the default zone.
    */
   public static String dateFormateHour$default(TimeUtils utils, long time, TimeZone timeZone, int mask, Object marker) {
      if ((mask & 2) != 0) {
         timeZone = null;
      }

      return utils.dateFormateHour(time, timeZone);
   }

   @NotNull
   public static synchronized String dateFormateHour(long time, @Nullable TimeZone timeZone) {
      if (timeZone == null) {
         timeZone = TimeZone.getDefault();
      }

      // The zone is set on every call because an earlier call may have left the shared formatter
      // on another zone.
      getSDateFormat().setTimeZone(timeZone);
      if (isTimeFormat12()) {
         try {
            getSDateFormat().applyLocalizedPattern("h:mm");
            String formatted = getSDateFormat().format(time);
            Intrinsics.checkNotNullExpressionValue(formatted, "sDateFormat.format(time)");
            return formatted;
         } catch (Exception ignored) {
            // falls back to the 24-hour pattern below
         }
      }

      getSDateFormat().applyLocalizedPattern("HH:mm");
      String formatted = getSDateFormat().format(time);
      Intrinsics.checkNotNullExpressionValue(formatted, "sDateFormat.format(time)");
      return formatted;
   }

   public static String dateFormateHour24$default(TimeUtils utils, long time, TimeZone timeZone, int mask, Object marker) {
      if ((mask & 2) != 0) {
         timeZone = null;
      }

      return utils.dateFormateHour24(time, timeZone);
   }

   @NotNull
   public static synchronized String dateFormateHour24(long time, @Nullable TimeZone timeZone) {
      if (timeZone == null) {
         timeZone = TimeZone.getDefault();
      }

      getSDateFormat().setTimeZone(timeZone);
      getSDateFormat().applyLocalizedPattern("HH:mm");
      String formatted = getSDateFormat().format(time);
      Intrinsics.checkNotNullExpressionValue(formatted, "sDateFormat.format(time)");
      return formatted;
   }

   public static String dateFormateHourMap$default(TimeUtils utils, long time, TimeZone timeZone, int mask, Object marker) {
      if ((mask & 2) != 0) {
         timeZone = null;
      }

      return utils.dateFormateHourMap(time, timeZone);
   }

   @NotNull
   public static synchronized String dateFormateHourMap(long time, @Nullable TimeZone timeZone) {
      if (timeZone == null) {
         timeZone = TimeZone.getDefault();
      }

      getSDateFormat().setTimeZone(timeZone);
      getSDateFormat().applyLocalizedPattern("HH:mm");
      String formatted = getSDateFormat().format(time);
      Intrinsics.checkNotNullExpressionValue(formatted, "sDateFormat.format(time)");
      return formatted;
   }

   @NotNull
   public static synchronized String dateFormateA(long time, @Nullable TimeZone timeZone) {
      if (timeZone == null) {
         getSDateFormat().setTimeZone(TimeZone.getDefault());
      } else {
         getSDateFormat().setTimeZone(timeZone);
      }

      // The pattern "a" gives only the AM/PM marker, for example "PM" for 14:05 in an English
      // locale.
      getSDateFormat().applyLocalizedPattern("a");
      String formatted = getSDateFormat().format(time);
      Intrinsics.checkNotNullExpressionValue(formatted, "sDateFormat.format(time)");
      return formatted;
   }

   @NotNull
   public static String dateFormateToWeek(long date, @Nullable TimeZone timeZone) {
      try {
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeInMillis(date);
         if (timeZone == null) {
            timeZone = TimeZone.getDefault();
         }

         calendar.setTimeZone(timeZone);
         // 7 is Calendar.DAY_OF_WEEK and 1 is Calendar.SHORT, giving names such as "Mon"; any
         // exception in this block returns an empty string.
         String displayName = calendar.getDisplayName(7, 1, Locale.getDefault());
         Intrinsics.checkNotNullExpressionValue(displayName, "getInstance().let {\n                it.timeInMillis = date\n                it.timeZone = timeZone ?: TimeZone.getDefault()\n                return@let it.getDisplayName(\n                    Calendar.DAY_OF_WEEK, Calendar.SHORT,\n                    Locale.getDefault()\n                )\n            }");
         return displayName;
      } catch (Exception e) {
         return "";
      }
   }

   @NotNull
   public static String dateFormateToWeekLong(long date, @Nullable TimeZone timeZone) {
      try {
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeInMillis(date);
         if (timeZone == null) {
            timeZone = TimeZone.getDefault();
         }

         calendar.setTimeZone(timeZone);
         // 2 is Calendar.LONG, giving the full name such as "Monday"; it falls back to an empty
         // string the same way.
         String displayName = calendar.getDisplayName(7, 2, Locale.getDefault());
         Intrinsics.checkNotNullExpressionValue(displayName, "getInstance().let {\n                it.timeInMillis = date\n                it.timeZone = timeZone ?: TimeZone.getDefault()\n                return@let it.getDisplayName(\n                    Calendar.DAY_OF_WEEK, Calendar.LONG,\n                    Locale.getDefault()\n                )\n            }");
         return displayName;
      } catch (Exception e) {
         return "";
      }
   }

   @NotNull
   public static String dateFormateDayMonth(long date, @Nullable TimeZone timeZone) {
      // Setting 0 puts the day first: 5 March gives "05/3", any other setting gives "3/05".
      return getFormatDate(date, AppSettings.INSTANCE.getDateFormatType() == 0 ? "dd/M" : "M/dd", timeZone);
   }

   @NotNull
   public static String getFormatDate(long timestamp, @NotNull String format, @Nullable TimeZone timeZone) {
      Intrinsics.checkNotNullParameter(format, "format");
      // A new formatter per call means no shared state and no lock; a null zone leaves it on the
      // formatter's default zone.
      SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(timestamp);
      if (timeZone != null) {
         dateFormat.setTimeZone(timeZone);
      }

      String targetStr = dateFormat.format(calendar.getTime());
      Intrinsics.checkNotNullExpressionValue(targetStr, "dateFormat.format(calendar.time)");
      return targetStr;
   }
}
