// Stand-in for AppLovin MAX (MaxInterstitialAd): every load ends in onAdLoadFailed with the no-fill
// error after a round trip's delay; it is never ready, so nothing is shown.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.NoFill;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.answer(() -> {
            if (!destroyed && listener != null) {
                listener.onAdLoadFailed(adUnitId, NoFill.ERROR);
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void destroy() {
        destroyed = true;
    }
}
