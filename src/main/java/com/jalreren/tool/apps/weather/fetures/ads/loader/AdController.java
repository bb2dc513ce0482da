package com.jalreren.tool.apps.weather.fetures.ads.loader;

/** Whether an interstitial is on screen now. */
public class AdController {
    private static boolean adShown;

    public static void setAdShown(boolean shown) {
        adShown = shown;
    }

    public static void setAdShowing(boolean showing) {
        setAdShown(showing);
    }
}
