package com.jalreren.tool.apps.weather.fetures.ad.nativead;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Makes a native ad request for a placement (source 1 Facebook, 2 AdMob), to be shown in a
 * container with a layout.
 */
public class NativeAdLoader {
    public static NativeAd create(Context context, int source, String placementId, ViewGroup container, int layout) {
        return new NativeAd(context, source, placementId, container, layout);
    }
}
