/*
 * Base activity whose setupComponent and injectDependencies hooks run right after super.onCreate,
 * with getComponent building an AppComponent2 over the application's component for that injection.
 * It also drives one native ad for the secondary-page slot, using the placement from remote
 * config: a loaded ad is drawn into adContainer, a failure hides it, and the ad is destroyed on
 * reload or when the activity is destroyed. Subclasses assign adContainer before calling
 * showOnlineAd.
 */
package com.jalreren.tool.apps.weather.fetures.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.ad.nativead.NativeAd;
import com.jalreren.tool.apps.weather.fetures.ad.nativead.NativeAdListener;
import com.jalreren.tool.apps.weather.fetures.ad.nativead.NativeAdLoader;
import com.jalreren.tool.apps.weather.fetures.audience.model.FireRemoteConfigBean;
import com.jalreren.tool.apps.weather.fetures.config.ConfigManager;
import com.jalreren.tool.apps.weather.fetures.injection.component.AppComponent2;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Base of the legacy screens: injects the subclass before its onCreate body runs, and shows the
 * secondary-page native ad in {@link #adContainer}.
 */
public class BaseActivity extends RxAppCompatActivity {
    protected FrameLayout adContainer;
    private NativeAd nativeAd;

    /** Shows the ad container once an ad has filled it. */
    protected final Runnable delayedAdRunnable = () -> {
        // Checking the child count keeps an empty container hidden when no ad has been drawn into
        // it.
        if (!isActivityDestroyed() && adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.setVisibility(View.VISIBLE);
        }
    };
    /**
     * These are the same object as delayedAdRunnable, so removing callbacks by any of the names
     * cancels the same posting.
     */
    protected final Runnable adRunnable = delayedAdRunnable;
    protected final Runnable delayedTask = delayedAdRunnable;
    protected final Runnable finishRunnable = () -> {
        // Skips finish when the activity is already finishing, so a late post does not finish it
        // twice.
        if (!isFinishing()) {
            finish();
        }
    };
    protected final Runnable pendingTask = finishRunnable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupComponent();
        injectDependencies();
    }

    protected void setupComponent() {
    }

    protected void injectDependencies() {
    }

    public AppComponent2 getComponent() {
        // Each call builds a new component, so objects scoped to it are not shared between calls.
        return AppComponent2.builder()
                .appComponent(WeatherApplication.getInstance().getAppComponent())
                .activity(this)
                .build();
    }

    public AppComponent2 getActivityComponent() {
        return getComponent();
    }

    public boolean isActivityDestroyed() {
        return isFinishing() || isDestroyed();
    }

    protected void showOnlineAd() {
        FireRemoteConfigBean config = ConfigManager.getInstance().getRemoteConfig();
        // Without a container or a configured second-page placement, nothing is requested and the
        // container keeps its current visibility.
        if (adContainer == null || config == null || config.configAdBean == null
                || config.configAdBean.nativeSecondPage == null) {
            return;
        }
        // Destroying the previous ad also invalidates its pending request, so a reload never
        // leaves two ads live.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The source number only labels the failure message; the admobAudience placement from
        // config is what gets requested.
        nativeAd = NativeAdLoader.create(this, 2, config.configAdBean.nativeSecondPage.admobAudience,
                adContainer, R.layout.ad_admob_02);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                // A result that arrives after the activity is finishing is not drawn.
                if (!isActivityDestroyed()) {
                    ad.show();
                    adContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClicked(NativeAd ad) {
            }

            @Override
            public void onAdFailedToLoad(NativeAd ad, String errorMsg) {
                // Any load failure, including a missing placement, hides the slot.
                showOfflineAd();
            }
        });
        nativeAd.load();
    }

    /** Without a network no ad can load: the slot stays hidden. */
    protected void showOfflineAd() {
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }

    protected void loadOnlineAd() {
        showOnlineAd();
    }

    protected void loadOfflineAd() {
        showOfflineAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
