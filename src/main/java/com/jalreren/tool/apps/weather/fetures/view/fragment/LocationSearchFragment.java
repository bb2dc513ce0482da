/*
 * Shows a location-search page with a close button, a search field that opens
 * SearchLocationActivity, and a native ad slot in ad_view. Ads load only when event code 921
 * arrives on the injected event bus while the view exists; the handler picks one of two loaders,
 * and each loader falls back to the other once on failure. Both ads render into the same
 * container, so the loaders decide which ad may replace an ad already shown. onDestroyView
 * destroys both ads and resets the request flags, so a new view can try both loaders again.
 */
package com.jalreren.tool.apps.weather.fetures.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.common.NetworkUtils;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.audience.model.FireRemoteConfigBean;
import com.jalreren.tool.apps.weather.fetures.base.BaseFragment2;
import com.jalreren.tool.apps.weather.fetures.base.event.BusEvent;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.di.modules.FragmentModule;
import com.jalreren.tool.apps.weather.fetures.injection.component.AppComponent2;
import com.jalreren.tool.apps.weather.fetures.config.ConfigManager;
import com.jalreren.tool.apps.weather.fetures.ad.nativead.NativeAd;
import com.jalreren.tool.apps.weather.fetures.ad.nativead.NativeAdListener;
import com.jalreren.tool.apps.weather.fetures.ad.nativead.NativeAdLoader;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.SearchLocationActivity;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class LocationSearchFragment extends BaseFragment2 {

    private final String tag = LocationSearchFragment.class.getSimpleName();
    /**
     * One ad per loader type, both drawing into ad_view; each loader destroys its old instance
     * before it creates a new one.
     */
    NativeAd facebookAd, admobAd;
    /**
     * These flags are set at the start of a load and stop the failure fallback from looping: if
     * loader 1 fails, loadAdmobAd runs and sets admobRequested; if that also fails,
     * facebookRequested is already true, so nothing more loads.
     */
    boolean admobRequested = false;
    boolean facebookRequested = false;

    @BindView(R.id.ad_view)
    FrameLayout ad_view;
    /**
     * The flag is set before any check, so even an early return or an exception counts as "tried"
     * for the other loader's fallback.
     */
    private void loadAdmobAd() {
        try {
            admobRequested = true;
            FireRemoteConfigBean  remoteConfigBean = ConfigManager.getInstance().getRemoteConfig();
            // All three nested config levels must exist, or the method does nothing and gives no
            // fallback.
            if(remoteConfigBean!= null && remoteConfigBean.configAdBean != null && remoteConfigBean.configAdBean.nativeAddPage != null) {
                // A showTimesInDay of 0 turns the slot off for both loaders.
                if(AppSettings.isAdFree() || ConfigManager.getInstance().getRemoteConfig().configAdBean.nativeAddPage.showTimesInDay == 0)
                    return;
                // Stops a second request from starting while one is pending or its result is
                // ready.
                if(admobAd != null && (admobAd.isLoading() || admobAd.isLoaded()))
                    return;
                if(admobAd != null)
                    admobAd.destroy();
                Logger.log(tag, "loadAdmob");
                // loader type 2: AdMob
                admobAd = NativeAdLoader.create(getContext(), 2, ConfigManager.getInstance().getRemoteConfig().configAdBean.nativeAddPage.admobAudience, ad_view, R.layout.ad_admob_03);
                admobAd.setAdListener(new NativeAdListener(){

                    @Override
                    public void onAdClicked(NativeAd ad) {
                        Logger.log(tag, "loadAdmob onAdClicked");
                    }

                    @Override
                    public void onAdLoaded(NativeAd ad) {
                        Logger.log(tag, "loadAdmob onAdLoaded");
                        if(ad ==  null)
                            return;
                        if(ad_view == null)
                            return;
                        // Shows only into an empty container, so an ad that the other loader has
                        // already shown stays in place.
                        if(ad_view.getChildCount() == 0) {
                            ad.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(NativeAd ad, String error) {
                        Logger.log(tag, "loadAdmob onAdFailedToLoad");
                        // This falls back only if the other loader has not yet been tried in this
                        // view.
                        if(!facebookRequested)
                            loadFacebookAd();
                    }
                });
                admobAd.load();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    private void loadFacebookAd() {
        try {
            facebookRequested = true;
            FireRemoteConfigBean  remoteConfigBean = ConfigManager.getInstance().getRemoteConfig();
            if(remoteConfigBean!= null && remoteConfigBean.configAdBean != null && remoteConfigBean.configAdBean.nativeAddPage != null) {
                if(AppSettings.isAdFree() || ConfigManager.getInstance().getRemoteConfig().configAdBean.nativeAddPage.showTimesInDay == 0)
                    return;

                if(facebookAd != null && (facebookAd.isLoading() || facebookAd.isLoaded()))
                    return;
                if(facebookAd != null)
                    facebookAd.destroy();
                // loader type 1: Facebook
                facebookAd = NativeAdLoader.create(getContext(), 1, ConfigManager.getInstance().getRemoteConfig().configAdBean.nativeAddPage.facebookAudience, ad_view, R.layout.ad_fb_03);
                facebookAd.setAdListener(new NativeAdListener(){
                    @Override
                    public void onAdClicked(NativeAd ad) {
                        Logger.log(tag, "loadFb onAdClicked");
                    }

                    @Override
                    public void onAdLoaded(NativeAd ad) {
                        Logger.log(tag, "loadFb onAdLoaded");
                        if(ad ==  null)
                            return;
                        if(ad_view == null)
                            return;
                        // Unlike loader 2, this one clears the container first, so its ad replaces
                        // whatever is shown.
                        ad_view.removeAllViews();
                        ad.show();
                    }

                    @Override
                    public void onAdFailedToLoad(NativeAd ad, String error) {
                        Logger.log(tag, "loadFb onAdFailedToLoad");
                        if(!admobRequested)
                            loadAdmobAd();
                    }
                });
                facebookAd.load();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Takes no arguments; the fragment reads no state from a Bundle.
     */
    public static LocationSearchFragment newInstance() {
        LocationSearchFragment fragment = new LocationSearchFragment();
        return fragment;
    }

    @Inject
    EventBus eventBus;


    private void injectDependencies() {
        AppComponent2.builder().appComponent(getAppComponent()).fragmentModule(new FragmentModule(this)).build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initViews, because initViews calls eventBus for both the close
        // click and the subscription.
        injectDependencies();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The references are kept after destroy; the checks at the start of each loader then
            // decide whether to replace them.
            if(facebookAd != null)
                facebookAd.destroy();
            if(admobAd != null)
                admobAd.destroy();
            // Resetting the flags here lets the fallback chain run again from the start for the
            // next view.
            admobRequested = false;
            facebookRequested = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.wf_fragment_location_pager;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts event code 920; this fragment itself reacts only to 921.
                eventBus.post(new BusEvent(920));
            }
        });
        floating_search_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SearchLocationActivity.class);
                startActivity(i);
            }
        });
        // The subscription ends when the fragment's view is destroyed.
        eventBus.toObservable(BusEvent.class).compose(this.<BusEvent>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<BusEvent>() {
            @Override
            public void accept(BusEvent event) {
                try {
                    // Other codes are ignored. With the network up, loadFacebookAd goes first;
                    // otherwise loadAdmobAd does. Either one may call the other on failure.
                    if(event.code == 921) {
                        try {
                            // This is checked again inside each loader; here it skips both calls
                            // at once.
                            if(!AppSettings.isAdFree()) {
                                if(NetworkUtils.isNetworkAvailable(WeatherApplication.getInstance())) {
                                    loadFacebookAd();
                                } else {
                                    loadAdmobAd();
                                }
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            // Passing an error consumer keeps RxJava from sending stream errors to its global
            // handler; the subscription still ends after an error.
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    @Override
    public void onPostViewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * These fields are filled by LocationSearchFragment_ViewBinding when the view is bound and set
     * to null on unbind.
     */
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.floating_search_view)
    View floating_search_view;
}
