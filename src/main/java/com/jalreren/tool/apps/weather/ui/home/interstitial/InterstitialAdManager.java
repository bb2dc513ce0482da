/*
 * Keeps one AppLovin MAX interstitial in static state, shows it on request and hands control back
 * through a stored callback. requestInterstitialAd checks the show count, AdGate, the launch count
 * and pro status, then creates the ad, attaches the shared listener and loads it.
 * showInterstitialAd stores the caller's success callback and applies the same count cap plus a
 * minimum interval. If the ad is ready, it shows it after a short delay. The listener logs each
 * event, reloads after a failed load, a hide or a failed display, and counts displays in
 * preferences. The stored callback runs through onAdResultLocalAndClear, either at once when no ad
 * is shown or later from the listener, while destroyInterstitialAd resets the ad, flag, activity
 * and callback.
 */
package com.jalreren.tool.apps.weather.ui.home.interstitial;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.jalreren.tool.apps.commonutil.AdGate;
import com.jalreren.tool.apps.commonutil.SpUtils;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.helpers.ThreadExtKt;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.ProStatusStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Silences the Android lint warning about holding an Activity in the static currentActivity field.
 */
@SuppressLint("StaticFieldLeak")
public final class InterstitialAdManager {
    /**
     * Count of failed loads since the last successful one: zeroed in onAdLoaded and raised by one
     * in onAdLoadFailed.
     */
    private static double retryAttempt;
    /**
     * Activity from the latest requestInterstitialAd call; destroyInterstitialAd clears it.
     */
    @Nullable
    private static Activity currentActivity;
    /**
     * The single ad instance; while it is non-null, requestInterstitialAd creates no other.
     */
    @Nullable
    private static MaxInterstitialAd interstitialAd;

    /**
     * Set when a request starts and cleared by a load, a click or destroyInterstitialAd; while
     * true it blocks another request.
     */
    private static boolean adIsLoading;
    @NotNull
    public static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    /**
     * Caller callback waiting for the ad result; replaced by ClearCallback after it runs and by
     * ResetCallback on destroy.
     */
    @NotNull
    private static Function0<Unit> onAdResultCallback = DefaultCallback.INSTANCE;
    /**
     * Attached to an ad only when requestInterstitialAd creates it, so replacing this field
     * affects only ads created afterwards.
     */
    @Nullable
    private static MaxAdListener interstitialAdListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(@Nullable MaxAd ad) {
            try {
                // A successful load ends the loading phase and resets the failure count.
                setRetryAttempt(0);
                setAdIsLoading(false);
                AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "maxonAdLoaded", null, null, 6, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdLoadFailed(@Nullable String s, @Nullable MaxError maxError) {
            try {
                // The failure count rises and the same ad object reloads at once, while the
                // loading flag stays set.
                InterstitialAdManager.INSTANCE.setRetryAttempt(InterstitialAdManager.INSTANCE.getRetryAttempt() + 1);
                MaxInterstitialAd interstitialAd = InterstitialAdManager.INSTANCE.getInterstitialAd();
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }
                try {
                    AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "maxonAdLoadFailed", null, null, 6, null);
                    // The event name carries the error code and message; with a null error, both
                    // parts are concatenated as "null".
                    AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "MaxFailed" + (maxError != null ? maxError.getCode() : null) + (maxError != null ? maxError.getMessage() : null), null, null, 6, null);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdDisplayed(@Nullable MaxAd ad) {
            try {
                AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "maxonAdDisplayed", null, null, 6, null);
                int a;
                // Display count kept across launches; once it passes 20, requests and shows stop.
                // For example, the 21st display stores 21, and 21 > 20.
                a = SpUtils.PrefsManager.getInstance().getInt("key_show_times_inter", 0) + 1;
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), "key_show_times_inter", a, false, 4, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdClicked(@Nullable MaxAd ad) {
            AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "maxonAdClicked", null, null, 6, null);
            InterstitialAdManager.INSTANCE.setAdIsLoading(false);
        }

        @Override
        public void onAdHidden(@Nullable MaxAd ad) {
            try {
                // Reloads as soon as the ad closes so the next showInterstitialAd can find a ready
                // ad.
                MaxInterstitialAd interstitialAd = InterstitialAdManager.INSTANCE.getInterstitialAd();
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }
                AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "maxonAdHidden", null, null, 6, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Sits outside the try so the caller's callback still fires if the reload or logging
            // throws.
            InterstitialAdManager.INSTANCE.onAdResultLocalAndClear();
        }

        @Override
        public void onAdDisplayFailed(@Nullable MaxAd ad, @Nullable MaxError maxError) {
            try {
                MaxInterstitialAd interstitialAd = InterstitialAdManager.INSTANCE.getInterstitialAd();
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }
                AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "maxonAdDisplayFailed", null, null, 6, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Sits outside the try, as in onAdHidden, so a failed display still returns control to
            // the caller.
            InterstitialAdManager.INSTANCE.onAdResultLocalAndClear();

        }
    };
    private InterstitialAdManager() {

    }

    /**
     * Fills omitted callbacks from the bit mask: bit 2 supplies a no-op onsuccess and bit 4 a
     * no-op onfaluire. With i = 6 both are filled; with i = 2 only onsuccess is. The last argument
     * is not read.
     */
    public static void showInterstitialAd$default(InterstitialAdManager interstitialAdManager, Activity activity, Function0 function0, Function0 function02, int i, Object obj) {
        if ((i & 2) != 0) {
            function0 = DefaultSuccessCallback.INSTANCE;
        }
        if ((i & 4) != 0) {
            function02 = DefaultFailureCallback.INSTANCE;
        }
        interstitialAdManager.showInterstitialAd(activity, function0, function02);
    }

    public static final void setAdIsLoading(boolean isLoading) {
        adIsLoading = isLoading;
    }

    public static final MaxInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public static final void setRetryAttempt(double attempt) {
        retryAttempt = attempt;
    }

    public static final double getRetryAttempt() {
        return retryAttempt;
    }

    /**
     * Static form used as the delayed task; if the ad was destroyed before the delay ran, it does
     * nothing.
     */
    private static final void showAd(){
        MaxInterstitialAd interstitialAd = InterstitialAdManager.INSTANCE.getInterstitialAd();
        if (interstitialAd != null) {
            interstitialAd.showAd();
        }
    }

    /**
     * Releases the ad and clears the loading flag, activity and callback so the next
     * requestInterstitialAd passes its guard and builds a fresh ad.
     */
    public final void destroyInterstitialAd() {

        MaxInterstitialAd interstitialAd = InterstitialAdManager.INSTANCE.getInterstitialAd();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        InterstitialAdManager.interstitialAd = null;
        adIsLoading = false;
        currentActivity = null;

        onAdResultCallback = ResetCallback.INSTANCE;
    }

    /**
     * The gates run in order; a failing check or any exception from them ends the call before the
     * loading flag or ad is touched.
     */
    public final void requestInterstitialAd(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        currentActivity = activity;

        try {
            // No more requests once more than 20 interstitials have been shown.
            if (SpUtils.PrefsManager.getInstance().getInt("key_show_times_inter", 0) > 20) {
                return;
            }
            if (!AdGate.INSTANCE.isAdAllowed(activity)) {
                return;
            }
            // Skips the first launch while the first-use flag is still true, which is also its
            // value when unset.
            if (AppSettings.Launcher.INSTANCE.getEnterAppTimes() <= 1 &&
                    SpUtils.PrefsManager.getInstance().getBoolean("intitial_show_new_first", true)) {
                return;
            }
            if (AdGate.INSTANCE.isBlocked()) {
                return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }

        // Allows at most one ad object: a load in progress or an existing ad ends the call.
        if (adIsLoading || interstitialAd != null) {
            return;
        }

        adIsLoading = true;
        try {
            ProStatusStore ss = ProStatusStore.INSTANCE;
            if (!ss.isRemoveAdsPro()) {
                // The ad unit id comes from a string resource, and the listener is set before
                // loadAd so the first load result reaches it.
                interstitialAd = new MaxInterstitialAd(activity.getString(R.string.hd), activity);
                MaxInterstitialAd mopInterst = InterstitialAdManager.INSTANCE.getInterstitialAd();
                if (mopInterst != null) {
                    mopInterst.setListener(InterstitialAdManager.INSTANCE.getInterstitialAdListener());
                }
                AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "mopInterstLoad", null, null, 6, null);
                MaxInterstitialAd mopInterst2 = InterstitialAdManager.INSTANCE.getInterstitialAd();
                if (mopInterst2 != null) {
                    mopInterst2.loadAd();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "mopInterstLoadE" + e.getMessage(), null, null, 6, null);
        }
    }

    public final void showInterstitialAd(@NotNull Activity activity, @NotNull Function0<Unit> onsuccess, @NotNull Function0<Unit> onfaluire) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onsuccess, "onsuccess");
        Intrinsics.checkNotNullParameter(onfaluire, "onfaluire");
        try {
            // Stored first so that each exit below that calls onAdResultLocalAndClear runs the
            // caller's callback.
            InterstitialAdManager.INSTANCE.setOnAdResultCallback(onsuccess);
            if (SpUtils.PrefsManager.getInstance().getInt("key_show_times_inter", 0) > 20) {
                onsuccess.invoke();
                return;
            }
            long longValue = SpUtils.PrefsManager.getInstance().getLong("dd_custom_ad_time", 60000L);
            long longValue2 = SpUtils.PrefsManager.getInstance().getLong("dd_custom_ad_time_LOCAL", 0L);
            // Skip while the configured interval since the last show has not yet passed.
            if (System.currentTimeMillis() - longValue2 <= longValue) {
                AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "mopInterstShowtypetimeout", null, null, 6, null);
                InterstitialAdManager.INSTANCE.onAdResultLocalAndClear();
                return;
            }
            // The time is saved before pro status and readiness are checked, so the interval
            // restarts even when no ad ends up shown.
            SpUtils.put$default(SpUtils.PrefsManager.getInstance(), "dd_custom_ad_time_LOCAL", System.currentTimeMillis(), false, 4, null);
            ProStatusStore ss = ProStatusStore.INSTANCE;
            if (!ss.isRemoveAdsPro()) {
                if (interstitialAd != null) {
                    MaxInterstitialAd mopInterst = InterstitialAdManager.INSTANCE.getInterstitialAd();
                    // isReady is boxed, so a missing ad gives null, which does not equal true.
                    if (Intrinsics.areEqual(mopInterst != null ? mopInterst.isReady() : null, true)) {
                        AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "mopInterstShowtypeshow", null, null, 6, null);
                        // Shows after 100 ms and returns without running the callback; onAdHidden
                        // or onAdDisplayFailed runs it later.
                        ThreadExtKt.postDelayed2$default(InterstitialAdManager::showAd, 100L, null, 2, null);
                        return;
                    }
                }
                // An ad that is not created or not ready hands control back at once.
                InterstitialAdManager.INSTANCE.onAdResultLocalAndClear();
            } else {
                AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "mopInterstShowtypevip", null, null, 6, null);
                InterstitialAdManager.INSTANCE.onAdResultLocalAndClear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any exception still runs the callback so the caller is not left waiting.
            InterstitialAdManager.INSTANCE.onAdResultLocalAndClear();
        }
    }
    @Nullable
    public final Activity getActivityLocal() {
        return currentActivity;
    }

    public final void setActivityLocal(@Nullable Activity activity) {
        currentActivity = activity;
    }

    @Nullable
    public final MaxAdListener getInterstitialAdListener() {
        return interstitialAdListener;
    }

    public final void setInterstitialAdListener(@Nullable MaxAdListener maxAdListener) {
        interstitialAdListener = maxAdListener;
    }

    @NotNull
    public final Function0<Unit> getOnAdResultCallback() {
        return onAdResultCallback;
    }

    public final void setOnAdResultCallback(@NotNull Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        onAdResultCallback = function0;
    }

    /**
     * Runs the pending callback, then swaps in ClearCallback so a later listener event or show
     * path calls nothing.
     */
    public final void onAdResultLocalAndClear() {
        onAdResultCallback.invoke();
        onAdResultCallback = ClearCallback.INSTANCE;
    }
}
