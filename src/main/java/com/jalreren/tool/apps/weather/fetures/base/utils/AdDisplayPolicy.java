package com.jalreren.tool.apps.weather.fetures.base.utils;

import android.content.Context;

import java.util.Random;

/** Whether a secondary page shows its ad: the remote config gives the chance in percent. */
public class AdDisplayPolicy {
    private static final Random RANDOM = new Random();

    public static boolean shouldShow(Context context, int percent) {
        return RANDOM.nextInt(100) < percent;
    }
}
