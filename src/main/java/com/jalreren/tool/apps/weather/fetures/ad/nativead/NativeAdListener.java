package com.jalreren.tool.apps.weather.fetures.ad.nativead;

/** Events of one native ad request. */
public interface NativeAdListener {
    void onAdLoaded(NativeAd ad);

    void onAdClicked(NativeAd ad);

    void onAdFailedToLoad(NativeAd ad, String errorMsg);
}
