/*
 * Calls MobileAds.initialize without a completion listener, so callers are not told when setup
 * finishes.
 */
package com.jalreren.tool.apps.weather.fetures.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/** Starts the Mobile Ads SDK. */
public class AdsInitializer {
    public static void init(Context context) {
        MobileAds.initialize(context);
    }
}
