/*
 * Shows an AppLovin MAX native ad inside a home-screen list item and hides it for users with the
 * remove-ads purchase. The constructor builds the ad view, loader and listeners, but only when the
 * user is not already remove-ads pro. onResume checks a chain of gates and then posts a load. When
 * the ad loads, NativeAdListener swaps it into parent_view, counts the show and fades the item in.
 * onDestroy releases the held ad and the loader, so a later load does nothing.
 */
package com.jalreren.tool.apps.weather.ui.home.holder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.jalreren.tool.apps.commonutil.AdGate;
import com.jalreren.tool.apps.commonutil.SpUtils;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.helpers.ThreadExtKt;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.ClickUtilsKt;
import com.jalreren.tool.apps.weather.util.FragmentArgs;
import com.jalreren.tool.apps.weather.util.ProStatusStore;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel;
import com.jalreren.tool.apps.weather.ui.setting.VipFeatureDialogFragment;
import com.jalreren.tool.apps.weather.views.WFUnderlineTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WFAdTwoHolder extends WFBaseAdHolder {
    private final WFWeatherPagerViewModel viewModel;
    private final Activity activity;
    /**
     * These three fields stay null when the user was remove-ads pro at construction. loadNativeAd
     * and onDestroy null-check them for that reason.
     */
    private MaxNativeAdView nativeAdView;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd loadedNativeAd;

    public WFAdTwoHolder(
            @NotNull View view,
            @NotNull WFWeatherPagerViewModel viewModel,
            @NotNull Activity activity
    ) {
        super(view);
        this.viewModel = viewModel;
        this.activity = activity;
        try {
            LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
            if (lifecycleOwner != null) {
                // The observer is only registered when the view model has a lifecycle owner, so it
                // stops with that owner. It reacts only to a true value, clearing ly_ad_container
                // and calling the inherited hideAdView.
                ProStatusStore.INSTANCE.getRemoveAdsProLive().observe(lifecycleOwner, it -> {
                    if (it) {
                        try {
                            FrameLayout adContainer = itemView.findViewById(R.id.ly_ad_container);
                            adContainer.removeAllViews();
                            hideAdView();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });
            }
            WFUnderlineTextView btnRemoveAd = itemView.findViewById(R.id.btn_remove_ad);
            // The remove-ad link casts the activity to WFHomeActivity, so this holder assumes it
            // is hosted there, and opens VipFeatureDialogFragment on that activity's fragment
            // manager.
            ClickUtilsKt.clickDelay$default(btnRemoveAd, 0L, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    FragmentManager it1 = ((WFHomeActivity) getActivity()).getSupportFragmentManager();
                    FragmentArgs.showDialog$default(
                            FragmentArgs.INSTANCE,
                            VipFeatureDialogFragment.class,
                            it1,
                            null,
                            null,
                            null,
                            28,
                            null
                    );
                    return Unit.INSTANCE;
                }
            }, 1, null);
            if (!ProStatusStore.INSTANCE.isRemoveAdsPro()) {
                // Clears whatever parent_view holds before any ad has arrived; onNativeAdLoaded
                // later fills it with the rendered ad.
                LinearLayout parentView = itemView.findViewById(R.id.parent_view);
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                // Each id here must exist in layout_native_max_biding, because the SDK binds the
                // ad's title, body, icon, media, options and button into those views.
                final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.layout_native_max_biding)
                        .setTitleTextViewId(R.id.title_text_view)
                        .setBodyTextViewId(R.id.body_text_view)
                        .setAdvertiserTextViewId(R.id.advertiser_textView)
                        .setIconImageViewId(R.id.icon_image_view)
                        .setMediaContentViewGroupId(R.id.media_view_container)
                        .setOptionsContentViewGroupId(R.id.options_view)
                        .setCallToActionButtonId(R.id.cta_button)
                        .build();
                nativeAdView = new MaxNativeAdView(binder, activity);
                // The ad unit id comes from a string resource, so changing units needs no code
                // change.
                nativeAdLoader = new MaxNativeAdLoader(activity.getString(R.string.max_native_ad_unit_id), activity);
                if (nativeAdLoader != null) {
                    nativeAdLoader.setRevenueListener(new MyMaxAdRevenueListener());
                }
                if (nativeAdLoader != null) {
                    nativeAdLoader.setNativeAdListener(new NativeAdListener());
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @NotNull
    public final Activity getActivity() {
        return activity;
    }

    @NotNull
    public final WFWeatherPagerViewModel getViewModel() {
        return viewModel;
    }

    private final class NativeAdListener extends MaxNativeAdListener {
        @Override
        public void onNativeAdLoaded(@Nullable MaxNativeAdView mxNativeAdView, @Nullable MaxAd ad) {
            try {

                // Before keeping the new ad, the loader destroys the one from the previous load.
                // Only the latest ad is held, and onDestroy has a single ad to release.
                if (loadedNativeAd != null) {
                    if (nativeAdLoader != null) {
                        nativeAdLoader.destroy(loadedNativeAd);
                    }
                }

                loadedNativeAd = ad;
                LinearLayout parentView = itemView.findViewById(R.id.parent_view);
                if (parentView != null) {
                    parentView.removeAllViews();
                    parentView.addView(mxNativeAdView);
                }

                // showAd runs after a 50 ms post, so the ad view is already added when logging,
                // reloadAd and the fade-in start.
                ThreadExtKt.postDelayed(() -> showAd(), 50L, null, 2, null);


                // Counts successful loads in shared preferences. onResume stops loading once this
                // counter exceeds 30: after the 31st load the stored value is 31, and 31 > 30
                // returns early.
                int nowShowTimes = SpUtils.Companion.getInstance().getInt("key_show_times_native", 0);
                nowShowTimes += 1;
                SpUtils.putInt$default(SpUtils.Companion.getInstance(), "key_show_times_native", nowShowTimes, false, 4, null);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public void onNativeAdLoadFailed(@NotNull String adUnitId, @NotNull MaxError error) {
            // A failed load is only logged; the item keeps whatever parent_view already holds.
            AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "maxNativeBFail", null, null, 6, null);
        }

        @Override
        public void onNativeAdClicked(@NotNull MaxAd ad) {
        }

        private void showAd() {
            AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "maxNativeBShow", null, null, 6, null);
            reloadAd();
            // The item starts fully transparent and disabled, then fades to alpha 1 over 300 ms.
            // It is re-enabled only in the end action, so taps during the fade are ignored.
            itemView.setAlpha(0f);
            itemView.setEnabled(false);
            androidx.core.view.ViewCompat.animate(itemView).alpha(1f).setDuration(300L).withEndAction(ThreadExtKt.wrapSafe(WFAdTwoHolder.this::enableItemView)).start();

        }
    }

    private final class MyMaxAdRevenueListener implements MaxAdRevenueListener {
        @Override
        public void onAdRevenuePaid(@Nullable MaxAd ad) {
            AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "onAdRevenuePaid", null, null, 6, null);
        }
    }

    /**
     * Renders into the prebuilt nativeAdView. It does nothing when no loader was created (pro at
     * construction) or after onDestroy has cleared it.
     */
    private void loadNativeAd() {
        if (nativeAdLoader != null) {
            nativeAdLoader.loadAd(nativeAdView);
        }
    }

    private void enableItemView() {
        itemView.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        try {
            try {
                // The order matters: the loaded ad is destroyed through the loader first, then the
                // loader itself. Both references are nulled so a posted load arriving later
                // becomes a no-op.
                if (loadedNativeAd != null) {
                    if (nativeAdLoader != null) {
                        nativeAdLoader.destroy(loadedNativeAd);
                    }
                    loadedNativeAd = null;
                }
                if (nativeAdLoader != null) {
                    nativeAdLoader.destroy();
                    nativeAdLoader = null;
                }
                LinearLayout parentView = itemView.findViewById(R.id.parent_view);
                if (parentView != null) {
                    parentView.removeAllViews();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // This call sits outside both try blocks, so the base class cleanup runs even if releasing
        // the ad throws.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Only these two cases call hideAdView. Pro status or the dd_custom_ad_home_native
            // flag set to false hides the item; the flag defaults to true, so ads are on unless it
            // was written false. The later gates just skip loading.
            if (ProStatusStore.INSTANCE.isRemoveAdsPro() || !SpUtils.Companion.getInstance().getBoolean("dd_custom_ad_home_native", true)) {
                hideAdView();
                return;
            }
            if (!AdGate.INSTANCE.canShowAd(activity)) {
                return;
            }
            final int times = AppSettings.Launcher.getEnterAppTimes();
            // On a first app entry (times 0 or 1) no ad loads while native_show_new_first is true
            // or unset. For example, times 1 with no stored flag returns here, and times 2 passes
            // on.
            if (times <= 1 && SpUtils.Companion.getInstance().getBoolean("native_show_new_first", true)) {
                return;
            }
            final int nowShowTimes = SpUtils.Companion.getInstance().getInt("key_show_times_native", 0);
            if (nowShowTimes > 30) {
                return;
            }
            if (AdGate.INSTANCE.shouldSkip()) {
                return;
            }
            // The load is posted 100 ms later rather than started inside onResume. The fetch event
            // is logged as soon as it is scheduled, not when the load completes.
            ThreadExtKt.postDelayed(() -> loadNativeAd(), 100L, null, 2, null);
            try {
                AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "mopTwofetch", null, null, 6, null);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
