/*
 * Formats epoch milliseconds with SimpleDateFormat patterns, in the location's time zone or in the
 * device's zone when the model is null. It also reports the app's 12- or 24-hour choice, read from
 * TimeUtils. The named formatters pass fixed patterns to format(), and the words they produce
 * follow the device locale.
 */
package com.jalreren.tool.apps.weather.fetures.common.utils;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and times of the legacy screens, all in milliseconds, in the location's time zone when
 * one is given. The 12/24-hour choice is the app's time format setting.
 */
public class DateFormatter {

    /** Kept for the callers that prepare the formatter at start; nothing needs preparing. */
    public static void init() {
    }

    public static boolean is12HourFormat() {
        return TimeUtils.INSTANCE.isTimeFormat12();
    }

    public static boolean isUse12Hour() {
        return is12HourFormat();
    }

    public static boolean is24Hour() {
        return !is12HourFormat();
    }

    private static TimeZone zone(WFTimeZoneModel model) {
        return model == null ? TimeZone.getDefault() : model.getTimeZone();
    }

    public static String format(long millis, String pattern, WFTimeZoneModel model) {
        // Makes a new formatter on each call, because SimpleDateFormat keeps mutable state and is
        // not safe to share between threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone(model));
        // The long is boxed here, and DateFormat.format accepts a Number as milliseconds since the
        // epoch.
        return format.format(millis);
    }

    public static String getFormatDate(long millis, String pattern, WFTimeZoneModel model) {
        return format(millis, pattern, model);
    }

    public static String formatTime(long millis, String pattern, WFTimeZoneModel model) {
        return format(millis, pattern, model);
    }

    public static String formatDate(long millis) {
        return formatDate(millis, null);
    }

    public static String formatDate(long millis, WFTimeZoneModel model) {
        return format(millis, "MM/dd", model);
    }

    public static String formatDateTime(long millis, WFTimeZoneModel model) {
        // Picks the hour pattern from the setting at the time of the call: 14:05 on 3 February
        // gives "02/03 2:05 PM" in 12-hour mode and "02/03 14:05" otherwise.
        return format(millis, is12HourFormat() ? "MM/dd h:mm a" : "MM/dd HH:mm", model);
    }

    public static String formatDayTitle(long millis, WFTimeZoneModel model) {
        return format(millis, "MMM d", model);
    }

    public static String formatWeekTitle(long millis, WFTimeZoneModel model) {
        return format(millis, "EEEE", model);
    }

    public static String formatWeekDay(long millis) {
        return format(millis, "EEE", null);
    }

    /** style 1 is the short week day name ("Mon"), any other the full one. */
    public static String formatWeekday(long millis, int style, WFTimeZoneModel model) {
        return format(millis, style == 1 ? "EEE" : "EEEE", model);
    }

    /**
     * Returns the day of the year (1 to 366) in the zone. The same number comes back every year,
     * so it does not identify a date on its own.
     */
    public static int getDay(long millis, WFTimeZoneModel model) {
        Calendar calendar = Calendar.getInstance(zone(model));
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Compares year and day of year in the device's default zone, not a location's zone. Two
     * instants can therefore count as the same day here but not at the location.
     */
    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
