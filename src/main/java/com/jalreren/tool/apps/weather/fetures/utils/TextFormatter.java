package com.jalreren.tool.apps.weather.fetures.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Texts and numbers of the legacy APIs turned into the legacy models' forms: times parsed in the
 * location's zone (English month and AM/PM names, as the APIs send them), wind speeds from km/h
 * into the models' m/s, descriptions with a capital first letter.
 */
public class TextFormatter {

    /** Milliseconds of a text in the given pattern; 0 when it does not parse. */
    public static long parseToMillis(String pattern, String text, TimeZone timeZone) {
        if (text == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        try {
            return format.parse(text.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseTime(String pattern, String text, TimeZone timeZone) {
        return parseToMillis(pattern, text, timeZone);
    }

    /** A speed in km/h, in m/s. */
    public static float convertSpeed(float kmh) {
        return kmh / 3.6f;
    }

    /** A speed text in km/h, in m/s; 0 when it is no number. */
    public static float convertWindSpeed(String kmh) {
        try {
            return convertSpeed(Float.parseFloat(kmh.trim()));
        } catch (Exception e) {
            return 0;
        }
    }

    public static float convertWindSpeed(float kmh) {
        return convertSpeed(kmh);
    }

    public static float parseWindValue(String kmh) {
        return convertWindSpeed(kmh);
    }

    public static String format(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    public static String formatText(String text) {
        return format(text);
    }

    public static String formatDesc(String text) {
        return format(text);
    }

    /** A compass direction text ("nw", "NW"), upper case. */
    public static String formatWindText(String direction) {
        return direction == null ? "" : direction.trim().toUpperCase(Locale.US);
    }

    public static String formatWindDirection(String direction) {
        return formatWindText(direction);
    }
}
