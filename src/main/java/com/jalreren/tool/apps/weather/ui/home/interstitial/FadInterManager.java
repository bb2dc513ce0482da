/*
 * Singleton that sends interstitial ad requests, shows and destroys to one of two back ends. Each
 * call checks the same rule. If the "key_max_inter_enable" preference is false and a home city key
 * exists, InterstitialAdManager2 is used; otherwise InterstitialAdManager is used. Each branch
 * logs its own analytics event. Any Throwable is caught and printed, so callers never see an
 * exception.
 */
package com.jalreren.tool.apps.weather.ui.home.interstitial;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.jalreren.tool.apps.commonutil.SpUtils;
import com.jalreren.tool.apps.weather.AppConstants;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressLint("StaticFieldLeak")
public final class FadInterManager {
    @NotNull
    public static final FadInterManager INSTANCE = new FadInterManager();

    private FadInterManager() {
    }

    // Fills in the default callbacks for the arguments flagged in mask
    public static void showInterstitialAd$default(FadInterManager manager, Activity activity,
            Function0<Unit> onsuccess, Function0<Unit> onfaluire, int mask, Object marker) {
        // Bit 2 selects the default success callback and bit 4 the default failure callback. For
        // example, mask 6 replaces both, and mask 2 keeps the caller's onfaluire.
        manager.showInterstitialAd(activity,
                (mask & 2) != 0 ? DefaultSuccessCallback.INSTANCE : onsuccess,
                (mask & 4) != 0 ? DefaultFailureCallback.INSTANCE : onfaluire);
    }

    public final void destroyInterstitialAd() {
        try {
            // The preference defaults to false when it is missing. In that case only the home city
            // key decides the branch.
            if (!SpUtils.PrefsManager.getInstance().getBoolean("key_max_inter_enable", false)) {
                CharSequence homeCityKey = AppConstants.getHomeCityKey();
                // A null or empty key falls through to InterstitialAdManager below, the same as
                // when the preference is true.
                if (homeCityKey != null && homeCityKey.length() != 0) {
                    InterstitialAdManager2.INSTANCE.reset();
                    // Mask 6 lets the two trailing parameters take their defaults, so only the
                    // event name is sent.
                    AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE,
                            "NewMethodAdmobInterDestory", null, null, 6, null);
                    return;
                }
            }
            InterstitialAdManager.INSTANCE.destroyInterstitialAd();
            AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE,
                    "NewMethodMopInterDestory", null, null, 6, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void requestInterstitialAd(@NotNull Activity activity) {
        try {
            if (!SpUtils.PrefsManager.getInstance().getBoolean("key_max_inter_enable", false)) {
                CharSequence homeCityKey = AppConstants.getHomeCityKey();
                if (homeCityKey != null && homeCityKey.length() != 0) {
                    // Loading uses the activity passed in; the request and destroy paths choose
                    // their back end by the same rule.
                    InterstitialAdManager2.INSTANCE.loadAd(activity);
                    AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE,
                            "NewMethodAdmobInterReq", null, null, 6, null);
                    return;
                }
            }
            InterstitialAdManager.INSTANCE.requestInterstitialAd(activity);
            AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE,
                    "NewMethodMopInterReq", null, null, 6, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showInterstitialAd(@NotNull Activity activity, @NotNull Function0<Unit> onsuccess,
            @NotNull Function0<Unit> onfaluire) {
        try {
            if (!SpUtils.PrefsManager.getInstance().getBoolean("key_max_inter_enable", false)) {
                CharSequence homeCityKey = AppConstants.getHomeCityKey();
                if (homeCityKey != null && homeCityKey.length() != 0) {
                    // This back end takes only the success callback, so onfaluire is never called
                    // on this path.
                    InterstitialAdManager2.INSTANCE.showAd(activity, onsuccess);
                    AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE,
                            "NewMethodAdmobInterShow", null, null, 6, null);
                    return;
                }
            }
            InterstitialAdManager.INSTANCE.showInterstitialAd(activity, onsuccess, onfaluire);
            AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE,
                    "NewMethodMopInterShow", null, null, 6, null);
        } catch (Throwable e) {
            e.printStackTrace();
            // After a failure the success callback still runs, so a caller waiting on the ad can
            // carry on.
            onsuccess.invoke();
        }
    }
}
