/*
 * Hands out typefaces by role. The default and bold faces are the platform constants, and thin,
 * light and medium come from Typeface.create with the system family names. The role getters below
 * map onto these weights, for example style 1 to thin and style 4 to bold.
 */
package com.jalreren.tool.apps.weather.fetures.common.utils;

import android.graphics.Typeface;

/**
 * The typefaces of the legacy widgets and screens: the device's sans-serif family in its weights
 * (the app ships no font files).
 */
public class FontProvider {

    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getDefault() {
        return Typeface.DEFAULT;
    }

    public static Typeface getTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getThin() {
        return Typeface.create("sans-serif-thin", Typeface.NORMAL);
    }

    public static Typeface getLight() {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    public static Typeface getMedium() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getBold() {
        return Typeface.DEFAULT_BOLD;
    }

    /**
     * Each role getter below only picks one of the weights, so changing a weight method changes
     * every role that maps to it.
     */
    public static Typeface getTransparentTypeface() {
        return getThin();
    }

    public static Typeface getSenseTypeface() {
        return getLight();
    }

    public static Typeface getChristmasTypeface() {
        return getBold();
    }

    public static Typeface getTempTypeface() {
        return getLight();
    }

    public static Typeface getHumidityTypeface() {
        return getDefault();
    }

    public static Typeface getStyle1Typeface() {
        return getThin();
    }

    public static Typeface getStyle2Typeface() {
        return getLight();
    }

    public static Typeface getStyle3Typeface() {
        return getMedium();
    }

    public static Typeface getStyle4Typeface() {
        return getBold();
    }
}
