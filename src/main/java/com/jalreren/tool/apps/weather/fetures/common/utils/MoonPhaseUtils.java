/*
 * Converts wind speeds from m/s to km/h, mph, knots, feet per hour and Beaufort force, converts
 * distances given in km or m, and turns degrees into one of 16 compass points. Moon phase names
 * and icons are passed through to WeatherIconMapper2. Several public methods are aliases of the
 * same conversion.
 */
package com.jalreren.tool.apps.weather.fetures.common.utils;

import android.content.Context;

import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;

/**
 * Unit conversions of the legacy screens (wind speeds given in m/s, distances in km or m), wind
 * directions from degrees, and moon phase texts and icons (those of WeatherIconMapper2).
 */
public class MoonPhaseUtils {
    private static final String[] DIRECTIONS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    /** Upper limits in m/s of Beaufort forces 0..11; above them force 12. */
    private static final float[] BEAUFORT = {0.3f, 1.6f, 3.4f, 5.5f, 8.0f, 10.8f, 13.9f, 17.2f, 20.8f,
            24.5f, 28.5f, 32.7f};

    public static float toKmh(float ms) {
        return ms * 3.6f;
    }

    public static float toMph(float ms) {
        return ms * 2.2369363f;
    }

    public static float toKnot(float ms) {
        return ms * 1.9438445f;
    }

    public static float toKnots(float ms) {
        return toKnot(ms);
    }

    /** Feet per hour. */
    public static float toFth(float ms) {
        // 1 m/s is 3600 m per hour, and 3600 / 0.3048 is about 11811 feet.
        return ms * 11811.024f;
    }

    public static float toFtPerHour(float ms) {
        return toFth(ms);
    }

    /**
     * Returns feet per hour, the same value as toFth.
     */
    public static float toFathoms(float ms) {
        return toFth(ms);
    }

    public static int toBeaufort(float ms) {
        // Returns the first force whose upper limit is above the speed. For example, 5.0 m/s
        // passes 0.3, 1.6 and 3.4 and stops at 5.5, which is force 3; 32.7 m/s or more is force
        // 12.
        for (int i = 0; i < BEAUFORT.length; i++) {
            if (ms < BEAUFORT[i]) {
                return i;
            }
        }
        return 12;
    }

    public static float kmToMiles(float km) {
        return km * 0.6213712f;
    }

    public static float kmToMeters(float km) {
        return km * 1000f;
    }

    public static float metersToFeet(float m) {
        return m * 3.28084f;
    }

    public static String degreesToDirection(float degrees) {
        // First normalises any angle into 0..360, since the Java remainder keeps the sign, then
        // rounds to the nearest 22.5-degree sector. For example, -45 becomes 315, which is index
        // 14, "NW"; 350 rounds to 16, which wraps to 0, "N".
        int index = Math.round((((degrees % 360) + 360) % 360) / 22.5f) % 16;
        return DIRECTIONS[index];
    }

    public static String getWindDirection(float degrees) {
        return degreesToDirection(degrees);
    }

    public static String toDirection(float degrees) {
        return degreesToDirection(degrees);
    }

    public static String toCompassDirection(float degrees) {
        return degreesToDirection(degrees);
    }

    public static String getWindLevelDesc(float ms) {
        // Returns the force as digits, such as "3", not as a text description.
        return String.valueOf(toBeaufort(ms));
    }

    public static String getMoonPhaseName(Context context, String phase) {
        return WeatherIconMapper2.INSTANCE.getMoonPhaseDescription(context, phase);
    }

    public static String getMoonPhaseText(Context context, String phase) {
        return getMoonPhaseName(context, phase);
    }

    public static int getMoonPhaseIcon(Context context, String phase) {
        return WeatherIconMapper2.INSTANCE.getMoonPhaseDrawable(context, phase);
    }

    public static int getMoonPhaseResId(Context context, String phase) {
        return getMoonPhaseIcon(context, phase);
    }
}
