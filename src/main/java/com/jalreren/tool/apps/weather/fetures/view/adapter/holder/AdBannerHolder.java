/*
 * Shows one native ad in a list row, taken from one of two ad sources configured under nativeOne
 * in the remote config, along with an underlined remove-ads link. onBind picks the first source by
 * network state. Each loader's failure callback tries the other source, and the facebookRequested
 * and admobRequested flags keep the two from calling each other back and forth. Both loaders draw
 * into the shared ad_view, and onRecycle destroys them and clears the flags so the next bind
 * starts over. The loading code catches and prints any Throwable, so a failure leaves the row
 * without an ad.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.app.Activity;
import android.app.Application;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.BindView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.common.NetworkUtils;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.audience.model.FireRemoteConfigBean;
import com.jalreren.tool.apps.weather.fetures.config.ConfigManager;
import com.jalreren.tool.apps.weather.fetures.ad.nativead.NativeAd;
import com.jalreren.tool.apps.weather.fetures.ad.nativead.NativeAdListener;
import com.jalreren.tool.apps.weather.fetures.ad.nativead.NativeAdLoader;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.base.event.BusEvent;

public class AdBannerHolder extends AdBaseHolder {
    private final String TAG = AdBannerHolder.class.getSimpleName();
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.ad_view)
    FrameLayout ad_view;
    /**
     * Kept between calls so that a load already running or finished is reused instead of started
     * again; destroyed in onRecycle.
     */
    NativeAd admobLoader;
    NativeAd facebookLoader;

    /**
     * Set at the start of each load method, even when that method then returns early, and read by
     * the other source's failure callback. For example, Facebook fails, so AdMob is tried; if
     * AdMob also fails, facebookRequested is already true and the chain stops.
     */
    boolean facebookRequested = false;
    boolean admobRequested = false;

    public AdBannerHolder(View itemView) {
        super(itemView);
        // Must run before tv_more is touched, as the @BindView fields stay empty until binding
        // assigns them.
        bindViews();
        tv_more.setText(Html.fromHtml("<u>"+WeatherApplication.getInstance().getString(R.string.str_remove)+"<u/>"));
        tv_more.setOnClickListener(v -> {
            // 912: request to remove ads
            EventBus.getInstance().post(new BusEvent(912));
            Analytics.logEvent("AdBannerHolderClickRemoveAd");
        });
    }

    /**
     * True only when the row's context is an Activity that is not finishing, or is the
     * Application. Any other context type counts as not alive, and a loaded ad is then not shown.
     */
    private boolean isContextAlive(){
        return itemView!=null && itemView.getContext()!=null
                && (
                (itemView.getContext() instanceof Activity && !((Activity) itemView.getContext()).isFinishing())
                        || itemView.getContext() instanceof Application
        );
    }

    private void loadAdmob(){
        try {
            // Marked before any check, so a fallback from Facebook never loops back here even when
            // this call returns early.
            admobRequested = true;
            FireRemoteConfigBean fireBaseRemoteConfigBean = ConfigManager.getInstance().getRemoteConfig();
            if(fireBaseRemoteConfigBean==null || fireBaseRemoteConfigBean.configAdBean ==null
                    || fireBaseRemoteConfigBean.configAdBean.nativeOne==null){
                return;
            }

            // An ad-free user or a daily show count of zero stops the request, and no fallback to
            // the other source follows.
            if (AppSettings.isAdFree() || (ConfigManager.getInstance().getRemoteConfig().configAdBean.nativeOne.showTimesInDay==0)) {
                return;
            }

            // A loader that is still loading or already holds an ad is left alone. Any other old
            // loader is destroyed before a new one replaces it.
            if(admobLoader!=null && (admobLoader.isLoading() || admobLoader.isLoaded())){
                return;
            }
            if (this.admobLoader!= null) {
                this.admobLoader.destroy();
            }

            Logger.log(TAG, "loadAdmob;"+itemView.getContext());
            // ad source 2: AdMob
            this.admobLoader = NativeAdLoader.create(itemView.getContext(), 2, ConfigManager.getInstance().getRemoteConfig().configAdBean.nativeOne.admobAudience, ad_view, R.layout.ad_admob_01);
            this.admobLoader.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(NativeAd ad) {
                    Logger.log(TAG, "loadAdmob onAdLoaded");
                    if(ad==null){
                        return;
                    }
                    if (isContextAlive()) {
                        // Only fills an empty container, so an AdMob result never replaces an ad
                        // already shown there.
                        if(ad_view!=null && ad_view.getChildCount()==0){
                            ad.show();
                            AdBannerHolder.this.showContent();
                        }
                    }
                }

                @Override
                public void onAdClicked(NativeAd ad) {
                    Logger.log(TAG, "loadAdmob onAdClicked");
                }

                @Override
                public void onAdFailedToLoad(NativeAd ad, String errorMsg) {
                    Logger.log(TAG, "loadAdmob onAdFailedToLoad");
                    // Falls back to Facebook only if it has not been tried since the last recycle.
                    if(!facebookRequested) {
                        loadFacebook();
                    }
                }
            });
            this.admobLoader.load();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    private void loadFacebook(){
        try {
            facebookRequested = true;
            FireRemoteConfigBean fireBaseRemoteConfigBean = ConfigManager.getInstance().getRemoteConfig();
            if(fireBaseRemoteConfigBean==null || fireBaseRemoteConfigBean.configAdBean ==null
                    || fireBaseRemoteConfigBean.configAdBean.nativeOne==null){
                return;
            }

            if (AppSettings.isAdFree() || (ConfigManager.getInstance().getRemoteConfig().configAdBean.nativeOne.showTimesInDay==0)) {
                return;
            }

            if(facebookLoader!=null && (facebookLoader.isLoading() || facebookLoader.isLoaded())){
                return;
            }
            if (this.facebookLoader!= null) {
                this.facebookLoader.destroy();
            }
            // ad source 1: Facebook
            this.facebookLoader = NativeAdLoader.create(itemView.getContext(), 1, ConfigManager.getInstance().getRemoteConfig().configAdBean.nativeOne.facebookAudience, ad_view, R.layout.ad_fb_01);
            this.facebookLoader.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(NativeAd ad) {
                    Logger.log(TAG, "loadFb onAdLoaded");
                    if(ad==null){
                        return;
                    }
                    if (isContextAlive()) {
                        if (ad_view != null) {
                            // Unlike the AdMob path, clears the container first, so a Facebook ad
                            // replaces whatever is already shown.
                            ad_view.removeAllViews();
                            ad.show();
                            AdBannerHolder.this.showContent();
                        }
                    }
                }

                @Override
                public void onAdClicked(NativeAd ad) {
                    Logger.log(TAG, "loadFb onAdClicked");
                }

                @Override
                public void onAdFailedToLoad(NativeAd ad, String errorMsg) {
                    Logger.log(TAG, "loadFb onAdFailedToLoad");
                    // Falls back to AdMob only if it has not been tried since the last recycle.
                    if(!admobRequested) {
                        loadAdmob();
                    }
                }
            });
            this.facebookLoader.load();

        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    @CallSuper
    public void onRecycle() {
        // Base cleanup runs first. Then both loaders are destroyed and both flags reset, so each
        // source may be tried again on the next bind.
        super.onRecycle();
        try {
            if (facebookLoader != null) {
                this.facebookLoader.destroy();
            }
            if (admobLoader != null) {
                this.admobLoader.destroy();
            }
            admobRequested = false;
            facebookRequested = false;
        }catch (Exception e){e.printStackTrace();}

    }

    @Override
    @CallSuper
    public void onBind() {
        try {
            // With a connection Facebook is tried first, and without one AdMob is tried first. In
            // both cases the other source follows if the first fails.
            if (!AppSettings.isAdFree()) {
                if (NetworkUtils.isConnected(WeatherApplication.getInstance())) {
                    loadFacebook();
                }else{
                    loadAdmob();
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    @CallSuper
    public void onUnbind() {

    }

}
