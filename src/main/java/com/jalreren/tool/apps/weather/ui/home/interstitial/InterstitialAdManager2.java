/*
 * Keeps at most one loaded AdMob interstitial in static fields that every caller of the singleton
 * shares, plus a loading flag that blocks a second request while one is in flight. loadAd fills
 * the slot, and showAd empties it before showing. The close callback and the failure callback both
 * request the next ad, so every shown ad is followed by a fresh load. For users with the
 * remove-ads purchase, nothing is loaded or shown, and their callback runs right away.
 */
package com.jalreren.tool.apps.weather.ui.home.interstitial;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalreren.tool.apps.weather.AppConstants;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.ProStatusStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The AdMob interstitial (unit AppConstants.getHomeCityKey()), used by FadInterManager instead of
 * the MAX one when remote config names an AdMob unit. One ad is loaded at a time; showing runs the
 * callback once the ad is closed or could not show, and at once when no ad is ready.
 */
@SuppressLint("StaticFieldLeak")
public final class InterstitialAdManager2 {
    @NonNull
    public static final InterstitialAdManager2 INSTANCE = new InterstitialAdManager2();
    @Nullable
    private static InterstitialAd interstitialAd;
    private static boolean adIsLoading;

    private InterstitialAdManager2() {
    }

    /**
     * Drops the held ad and clears the loading flag, so the next loadAd sends a new request; a
     * request already in flight still puts its ad in the slot when its callback fires.
     */
    public final void reset() {
        interstitialAd = null;
        adIsLoading = false;
    }

    public final void loadAd(@NonNull Activity activity) {
        // Returns without a request while one is pending, while an ad is already held, or when ads
        // are removed for the user, so repeated calls send nothing extra.
        if (adIsLoading || interstitialAd != null || ProStatusStore.INSTANCE.isRemoveAdsPro()) {
            return;
        }
        // Set before the request starts, so calls that arrive before either callback fires are
        // turned away.
        adIsLoading = true;
        InterstitialAd.load(activity, AppConstants.getHomeCityKey(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                adIsLoading = false;
                interstitialAd = ad;
                AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "NewMethodAdmobInterLoaded", null, null, 6, null);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                adIsLoading = false;
                interstitialAd = null;
                AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "NewMethodAdmobInterFailed", null, null, 6, null);
            }
        });
    }

    public final void showAd(@NonNull Activity activity, @NonNull Function0<Unit> onClosed) {
        InterstitialAd ad = interstitialAd;
        if (ad == null || ProStatusStore.INSTANCE.isRemoveAdsPro()) {
            onClosed.invoke();
            loadAd(activity);
            return;
        }
        // Cleared before showing so the same ad is never shown twice, and so the loadAd calls in
        // the callbacks below are not blocked by a full slot.
        interstitialAd = null;
        // Both ending paths run the caller's callback first and then start loading the next ad.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onClosed.invoke();
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                onClosed.invoke();
                loadAd(activity);
            }
        });
        ad.show(activity);
    }
}
