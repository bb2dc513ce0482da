/*
 * Wraps one Google Mobile Ads native request for a placement: load builds an AdLoader that reports
 * success or failure to the listener, and show inflates the slot's layout with the loaded ad's
 * headline and body. A request counter lets each new load or destroy invalidate earlier callbacks,
 * so only the newest result is kept, and a replaced ad is destroyed. Set the listener before load
 * and call show after onAdLoaded.
 */
package com.jalreren.tool.apps.weather.fetures.ad.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.jalreren.tool.apps.weather.R;

/**
 * One native ad slot. The request goes through the Mobile Ads loader (the ad networks' native
 * SDKs are stand-ins that answer no fill); a loaded ad is drawn into the container with the
 * slot's layout.
 */
public class NativeAd {
    private final Context context;
    /**
     * The source is not passed to the request; it only appears in the no-placement error message.
     */
    private final int source;
    private final String placementId;
    private final ViewGroup container;
    private final int layout;
    private NativeAdListener listener;
    private com.google.android.gms.ads.nativead.NativeAd loadedAd;
    private boolean loading;
    /**
     * Incremented by every load and destroy; a callback whose captured value differs belongs to a
     * superseded request.
     */
    private int requestId;

    NativeAd(Context context, int source, String placementId, ViewGroup container, int layout) {
        this.context = context;
        this.source = source;
        this.placementId = placementId;
        this.container = container;
        this.layout = layout;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void setListener(NativeAdListener listener) {
        setAdListener(listener);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loadedAd != null;
    }

    public void load() {
        // A null or empty placement fails at once through the listener, without touching the SDK
        // or the loading flag.
        if (placementId == null || placementId.isEmpty()) {
            if (listener != null) {
                listener.onAdFailedToLoad(this, "no placement for source " + source);
            }
            return;
        }
        loading = true;
        final int request = ++requestId;
        new AdLoader.Builder(context, placementId)
                .forNativeAd(ad -> {
                    // A result from a request that a later load or a destroy has overtaken is
                    // destroyed, so it never replaces the current ad.
                    if (request != requestId) {
                        ad.destroy();
                        return;
                    }
                    loading = false;
                    if (loadedAd != null) {
                        loadedAd.destroy();
                    }
                    loadedAd = ad;
                    if (listener != null) {
                        listener.onAdLoaded(this);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A failure leaves any previously loaded ad in place, so isLoaded can stay
                        // true after a failed reload.
                        loading = false;
                        if (listener != null) {
                            listener.onAdFailedToLoad(NativeAd.this, error.getMessage());
                        }
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Draws the loaded ad's headline and body into the container. */
    public void show() {
        if (loadedAd == null || container == null) {
            return;
        }
        // The view is inflated without attaching so the old children can be removed first; the
        // layout needs ad_headline and ad_body TextViews for the setText calls.
        View view = LayoutInflater.from(context).inflate(layout, container, false);
        TextView headline = view.findViewById(R.id.ad_headline);
        TextView body = view.findViewById(R.id.ad_body);
        headline.setText(loadedAd.getHeadline());
        body.setText(loadedAd.getBody());
        container.removeAllViews();
        container.addView(view);
    }

    public void destroy() {
        if (loadedAd != null) {
            loadedAd.destroy();
            loadedAd = null;
        }
        requestId++;
        loading = false;
    }
}
