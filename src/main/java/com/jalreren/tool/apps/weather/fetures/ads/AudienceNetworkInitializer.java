/*
 * Initializes the Audience Network SDK only when it reports itself uninitialized, so calling this
 * again does nothing.
 */
package com.jalreren.tool.apps.weather.fetures.ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/** Starts the Audience Network SDK once. */
public class AudienceNetworkInitializer {
    public static void init(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
    }
}
