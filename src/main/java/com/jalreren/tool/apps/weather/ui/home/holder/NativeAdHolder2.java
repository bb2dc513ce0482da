package com.jalreren.tool.apps.weather.ui.home.holder;

import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.jalreren.tool.apps.commonutil.AdGate;
import com.jalreren.tool.apps.commonutil.SpUtils;
import com.jalreren.tool.apps.weather.AppResources.ResourceIds;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.helpers.ThreadExtKt;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;
import com.jalreren.tool.apps.weather.ui.setting.VipFeatureDialogFragment;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.ClickUtilsKt;
import com.jalreren.tool.apps.weather.util.FragmentArgs;
import com.jalreren.tool.apps.weather.util.ProStatusStore;
import com.jalreren.tool.apps.weather.views.WFUnderlineTextView;

import kotlin.Metadata;
import kotlin.Unit;

@Metadata(d1 = {"\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0002\u001b\u001cB\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\b\u0010\u0018\u001a\u00020\u0019H\u0016J\b\u0010\u001a\u001a\u00020\u0019H\u0016R\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u001a\u0010\u000b\u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\r\"\u0004\b\u000e\u0010\u000fR\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0012\u001a\u0004\u0018\u00010\u0013X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0014\u001a\u0004\u0018\u00010\u0015X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017\u00a8\u0006\u001d"}, d2 = {"Lcom/jalreren/tool/apps/weather/ui/home/weather/holder/WFAdOneHolder;",
        "Lcom/jalreren/tool/apps/weather/ui/home/weather/holder/WFBaseAdHolder;", "view", "Landroid/view/View;",
        "viewModel", "Lcom/jalreren/tool/apps/weather/ui/home/WFWeatherPagerViewModel;", "activity",
        "Landroid/app/Activity;",
        "(Landroid/view/View;Lcom/jalreren/tool/apps/weather/ui/home/WFWeatherPagerViewModel;Landroid/app/Activity;)V",
        "getActivity", "()Landroid/app/Activity;", "isFristEnterApp", "", "()Z", "setFristEnterApp", "(Z)V",
        "loadedNativeAd", "Lcom/applovin/mediation/MaxAd;", "nativeAdLoader",
        "Lcom/applovin/mediation/nativeAds/MaxNativeAdLoader;", "nativeAdView",
        "Lcom/applovin/mediation/nativeAds/MaxNativeAdView;", "getViewModel",
        "()Lcom/jalreren/tool/apps/weather/ui/home/WFWeatherPagerViewModel;", "onDestroy", "", "onResume",
        "MyMaxAdRevenueListener", "NativeAdListener", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class NativeAdHolder2 extends WFBaseAdHolder {
    @org.jetbrains.annotations.NotNull()
    private final com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel viewModel;
    @org.jetbrains.annotations.NotNull()
    private final android.app.Activity activity;
    @org.jetbrains.annotations.Nullable()
    private com.applovin.mediation.nativeAds.MaxNativeAdView nativeAdView;
    @org.jetbrains.annotations.Nullable()
    private com.applovin.mediation.nativeAds.MaxNativeAdLoader nativeAdLoader;
    @org.jetbrains.annotations.Nullable()
    private com.applovin.mediation.MaxAd loadedNativeAd;
    private boolean isFristEnterApp;
    
    public NativeAdHolder2(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.NotNull()
    com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel viewModel, @org.jetbrains.annotations.NotNull()
    android.app.Activity activity) {
        super(view);
        this.viewModel = viewModel;
        this.activity = activity;
        try {
            LifecycleOwner owner = viewModel.getLifecycleOwner();
            if (owner != null) {
                // Drop the ad as soon as the pro status turns on
                ProStatusStore.INSTANCE.getProStatus().observe(owner, isPro -> {
                    if (isPro) {
                        try {
                            ((FrameLayout) itemView.findViewById(ResourceIds.ly_ad_container)).removeAllViews();
                            hideItem();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });
            }
            WFUnderlineTextView removeAdButton = (WFUnderlineTextView) itemView.findViewById(ResourceIds.btn_remove_ad);
            ClickUtilsKt.clickDelay$default(removeAdButton, 0L, () -> {
                FragmentManager fragmentManager = ((WFHomeActivity) getActivity()).getSupportFragmentManager();
                FragmentArgs.showDialog$default(FragmentArgs.INSTANCE, VipFeatureDialogFragment.class, fragmentManager,
                        null, null, null, 28, null);
                return Unit.INSTANCE;
            }, 1, null);
            if (!ProStatusStore.INSTANCE.isPro()) {
                LinearLayout parentView = (LinearLayout) itemView.findViewById(ResourceIds.parent_view);
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.ay)
                        .setTitleTextViewId(R.id.wd)
                        .setBodyTextViewId(R.id.dt)
                        .setAdvertiserTextViewId(R.id.bs)
                        .setIconImageViewId(R.id.j0)
                        .setMediaContentViewGroupId(R.id.o7)
                        .setOptionsContentViewGroupId(R.id.qk)
                        .setCallToActionButtonId(R.id.fn).build();
                nativeAdView = new MaxNativeAdView(binder, activity);
                nativeAdLoader = new MaxNativeAdLoader(activity.getString(R.string.he), activity);
                if (nativeAdLoader != null) {
                    nativeAdLoader.setRevenueListener(new MyMaxAdRevenueListener());
                }
                MaxNativeAdLoader loader = nativeAdLoader;
                if (loader != null) {
                    loader.setNativeAdListener(new MyNativeAdListener());
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        isFristEnterApp = true;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel getViewModel() {
        return viewModel;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final android.app.Activity getActivity() {
        return activity;
    }
    
    public final boolean isFristEnterApp() {
        return isFristEnterApp;
    }
    
    public final void setFristEnterApp(boolean fristEnterApp) {
        this.isFristEnterApp = fristEnterApp;
    }
    
    @java.lang.Override()
    public void onDestroy() {
        try {
            try {
                if (loadedNativeAd != null) {
                    MaxNativeAdLoader loader = nativeAdLoader;
                    if (loader != null) {
                        loader.destroy(loadedNativeAd);
                    }
                }
                if (nativeAdLoader != null) {
                    nativeAdLoader.destroy();
                    nativeAdLoader = null;
                }
                LinearLayout parentView = (LinearLayout) itemView.findViewById(ResourceIds.parent_view);
                if (parentView != null) {
                    parentView.removeAllViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onDestroy();
    }
    
    @java.lang.Override()
    public void onResume() {
        super.onResume();
        try {
            if (!ProStatusStore.INSTANCE.isPro()
                    && SpUtils.Companion.getInstance().getBoolean("dd_custom_ad_home_banner", true)) {
                if (!AdGate.INSTANCE.canShowAd(activity)) {
                    return;
                }
                if (AppSettings.Companion.getLaunchCount() <= 1
                        && SpUtils.Companion.getInstance().getBoolean("native_show_new_first", true)) {
                    return;
                }
                // Stop after 30 native impressions
                if (SpUtils.Companion.getInstance().getInt("key_show_times_native", 0) > 30) {
                    return;
                }
                if (AdGate.INSTANCE.isAdLimited()) {
                    return;
                }
                if (isFristEnterApp && !SpUtils.Companion.getInstance().getBoolean("native_top_in_one_screen", false)) {
                    // First entry: load the ad after a delay
                    isFristEnterApp = false;
                    new Handler(activity.getMainLooper()).postDelayed(() -> {
                        MaxNativeAdLoader loader = nativeAdLoader;
                        if (loader != null) {
                            loader.loadAd(nativeAdView);
                        }
                    }, 2000L);
                } else {
                    ThreadExtKt.runDelayed$default(() -> {
                        MaxNativeAdLoader loader = nativeAdLoader;
                        if (loader != null) {
                            loader.loadAd(nativeAdView);
                        }
                    }, 100L, null, 2, null);
                }
                try {
                    AnalyticsHelper.logEvent$default(AnalyticsHelper.INSTANCE, "mopBannerfetch", null, null, 6, null);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } else {
                hideItem();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    private final class MyMaxAdRevenueListener implements com.applovin.mediation.MaxAdRevenueListener {
        
        public MyMaxAdRevenueListener() {
            super();
        }
        
        @java.lang.Override()
        public void onAdRevenuePaid(@org.jetbrains.annotations.Nullable()
        com.applovin.mediation.MaxAd ad) {
            AnalyticsHelper.logEvent$default(AnalyticsHelper.INSTANCE, "onAdRevenuePaid", null, null, 6, null);
        }
    }
    
    private final class MyNativeAdListener extends com.applovin.mediation.nativeAds.MaxNativeAdListener {
        
        public MyNativeAdListener() {
            super();
        }
        
        @java.lang.Override()
        public void onNativeAdLoaded(@org.jetbrains.annotations.Nullable()
        com.applovin.mediation.nativeAds.MaxNativeAdView nativeAdView, @org.jetbrains.annotations.Nullable()
        com.applovin.mediation.MaxAd ad) {
            try {
                // Release the previously loaded ad before keeping the new one
                if (loadedNativeAd != null) {
                    MaxNativeAdLoader loader = nativeAdLoader;
                    if (loader != null) {
                        loader.destroy(loadedNativeAd);
                    }
                }
                loadedNativeAd = ad;
                LinearLayout parentView = (LinearLayout) itemView.findViewById(ResourceIds.parent_view);
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                LinearLayout parentView1 = (LinearLayout) itemView.findViewById(ResourceIds.parent_view);
                if (parentView1 != null) {
                    parentView1.addView(nativeAdView);
                }
                ThreadExtKt.runDelayed$default(() -> {
                    AnalyticsHelper.logEvent$default(AnalyticsHelper.INSTANCE, "maxNativeBShow", null, null, 6, null);
                    showItem();
                    // Fade the item in and keep it disabled until the animation ends
                    itemView.setAlpha(0.0F);
                    itemView.setEnabled(false);
                    ViewCompat.animate(itemView).alpha(1.0F).setDuration(300L).withEndAction(ThreadExtKt.toRunnable(() -> {
                        itemView.setEnabled(true);
                    })).start();
                }, 50L, null, 2, null);
                int showTimes = SpUtils.Companion.getInstance().getInt("key_show_times_native", 0) + 1;
                SpUtils.putInt$default(SpUtils.Companion.getInstance(), "key_show_times_native", showTimes, false, 4, null);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        
        @java.lang.Override()
        public void onNativeAdLoadFailed(@org.jetbrains.annotations.NotNull()
        java.lang.String adId, @org.jetbrains.annotations.NotNull()
        com.applovin.mediation.MaxError error) {
            AnalyticsHelper.logEvent$default(AnalyticsHelper.INSTANCE, "maxNativeBFail", null, null, 6, null);
        }
        
        @java.lang.Override()
        public void onNativeAdClicked(@org.jetbrains.annotations.NotNull()
        com.applovin.mediation.MaxAd nativeAd) {
        }
    }
}
