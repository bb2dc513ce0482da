/*
 * Holds one process-wide AppLovin MAX interstitial, created from the first Activity passed to init
 * while the app is not ad-free, and keeps it loaded: a new load starts after the ad is hidden or
 * fails to display. showAd shows only when the ad is ready and the ad-free setting is still off,
 * and every other show method funnels into it.
 */
package com.jalreren.tool.apps.weather.fetures.ads.loader;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;

/**
 * The legacy screens' interstitial ad: loaded once the home screen starts, shown on its resume,
 * after the splash, and after a style is applied.
 */
public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();
    private MaxInterstitialAd interstitialAd;

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Only an Activity can host the interstitial, and an existing instance is never replaced,
        // so later calls with other activities keep the first one.
        if (interstitialAd == null && context instanceof Activity && !AppSettings.isAdFree()) {
            interstitialAd = new MaxInterstitialAd(context.getString(R.string.hd), (Activity) context);
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    interstitialAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    interstitialAd.loadAd();
                }
            });
            interstitialAd.loadAd();
        }
    }

    public boolean isAdReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    public boolean isLoaded() {
        return isAdReady();
    }

    public void showAd() {
        if (isAdReady() && !AppSettings.isAdFree()) {
            interstitialAd.showAd();
        }
    }

    public void show() {
        showAd();
    }

    public void showInterstitialAd(Activity activity) {
        // init does nothing once the ad exists; on the very first call it only starts a load, so
        // the show that follows usually finds nothing ready.
        init(activity);
        showAd();
    }

    public void showSplashInterstitialAd(Activity activity) {
        showInterstitialAd(activity);
    }
}
