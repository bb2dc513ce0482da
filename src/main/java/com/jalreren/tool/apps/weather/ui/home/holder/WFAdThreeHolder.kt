/*
 * Shows one AdMob native ad inside a home-screen list item, and hides it when the remove-ads
 * purchase is active. The init block observes that purchase state, wires the remove-ad button to a
 * dialog, and builds one AdLoader. On each onResume a chain of gates is checked, and if they all
 * pass the loader is asked for an ad after a 100 ms delay. A loaded ad goes to onNativeAdLoaded,
 * which keeps it in currentNativeAd, binds it through fillLayoutAd and raises a stored show
 * counter that onResume reads. onDestroy releases the held ad.
 */
package com.jalreren.tool.apps.weather.ui.home.holder

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.jalreren.tool.apps.commonutil.AdGate
import com.jalreren.tool.apps.commonutil.SpUtils
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.helpers.postDelayed2
import com.jalreren.tool.apps.weather.newAdidAdmoNativeOne
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel
import com.jalreren.tool.apps.weather.ui.setting.VipFeatureDialogFragment
import com.jalreren.tool.apps.weather.util.AnalyticsHelper
import com.jalreren.tool.apps.weather.util.FragmentArgs
import com.jalreren.tool.apps.weather.util.ProStatusStore
import com.jalreren.tool.apps.weather.util.setOnClick
import com.jalreren.tool.apps.weather.views.WFUnderlineTextView

class WFAdThreeHolder(
    view: View,
    val viewModel: WFWeatherPagerViewModel,
    val activity: Activity
) : WFBaseAdHolder(view) {

    /**
     * Built once in init. If building throws, the error is only printed and the property stays
     * uninitialized, so a later requestAd throws UninitializedPropertyAccessException.
     */
    lateinit var adLoader: AdLoader
    /**
     * The ad now bound to the view. It is destroyed before being replaced and in onDestroy, so at
     * most one loaded ad is kept here.
     */
    var currentNativeAd: NativeAd? = null

    init {
        try {
            // The observer is registered only when the view model has a lifecycle owner. Without
            // one, purchase changes are seen only at the next onResume.
            viewModel.lifecycleOwner?.let {
                ProStatusStore.getRemoveAdsProLive().observe(it, ::onAdHiddenChanged)
            }

            itemView.findViewById<WFUnderlineTextView>(R.id.btn_remove_ad).setOnClick {
                // The cast assumes the hosting activity is WFHomeActivity; any other activity
                // throws ClassCastException when the button is clicked.
                val supportFragmentManager = (activity as WFHomeActivity).supportFragmentManager
                FragmentArgs.INSTANCE.showDialog(VipFeatureDialogFragment::class.java, supportFragmentManager, null, null, null)
            }

            try {
                val videoOptions = VideoOptions.Builder()
                    .setStartMuted(true)
                    .build()
                val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                adLoader = AdLoader
                    .Builder(activity, newAdidAdmoNativeOne)
                    .forNativeAd(::onNativeAdLoaded)
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            // The event name joins the code and message directly, so code 3 with
                            // message "No fill." becomes "PerNaE3No fill.".
                            AnalyticsHelper.logPageViewWithParam("PerNaE" + loadAdError.code + loadAdError.message)
                            try {
                                // On a failed load the container and the child views are hidden,
                                // so no stale or blank ad slot stays visible.
                                itemView.findViewById<FrameLayout>(R.id.ly_ad_container).visibility = View.GONE
                                hideChildViews()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    })
                    .withNativeAdOptions(adOptions)
                    .build()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Activity.isDestroyed exists only from API 17. Below that the check is false, and only
        // isFinishing and isChangingConfigurations decide.
        val isDestroyed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.isDestroyed
        } else false

        // An ad that arrives after the activity has ended, or while it is being recreated, is
        // destroyed at once instead of being bound to a view that is going away.
        if (isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            nativeAd.destroy()
            return
        }

        // The previous ad is destroyed before the field is overwritten, so its reference is not
        // lost while it still holds resources.
        currentNativeAd?.destroy()
        currentNativeAd = nativeAd
        // While the loader reports it is still loading, the ad is stored but not shown. It is
        // released only when a later ad replaces it or in onDestroy.
        if (adLoader.isLoading) {
            AnalyticsHelper.logPageViewWithParam("PerNaLoadertypeloading")
        } else {
            AnalyticsHelper.logPageViewWithParam("PerNaLoadertypeshow")
            showChildViews()
            fillLayoutAd(nativeAd, true)
            // This is one count per shown ad. onResume stops requesting once the count is above
            // 30, so with one ad per request, requests stop after the 31st show.
            val adTimes = SpUtils.instance.getInt("key_show_times_native", 0)
            SpUtils.instance.put("key_show_times_native", adTimes + 1)
        }
    }

    private fun requestAd(adRequest: AdRequest) {
        // The result comes back through onNativeAdLoaded or the listener's onAdFailedToLoad, not
        // through this call.
        adLoader.loadAd(adRequest)
        AnalyticsHelper.logPageViewWithParam("PerNaLoadAd")
        AnalyticsHelper.logPageViewWithParam("PerNaLoadtypeload")
    }

    private fun onAdHiddenChanged(isHidden: Boolean) {
        // Only the hidden case acts. When ads are allowed again the views stay hidden until
        // fillLayoutAd makes the container visible once more.
        if (isHidden) {
            try {
                val adContainer = itemView.findViewById<FrameLayout>(R.id.ly_ad_container)
                adContainer.visibility = View.GONE
                hideChildViews()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Registers the layout's title, body, action and icon views as the NativeAdView's asset views,
     * fills them from the ad, then hands the ad to the NativeAdView. isCircleIcon adds a circle
     * crop to the icon. Any error is printed and the layout is left partly filled.
     */
    fun fillLayoutAd(nativeAd: NativeAd?, isCircleIcon: Boolean) {
        try {
            nativeAd ?: return
            itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).headlineView =
                itemView.findViewById<AppCompatTextView>(R.id.view_a_title)
            itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).bodyView =
                itemView.findViewById<AppCompatTextView>(R.id.view_a_content)
            itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).callToActionView =
                itemView.findViewById<AppCompatTextView>(R.id.view_a_action)
            itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).iconView =
                itemView.findViewById<ImageView>(R.id.view_a_icon_image)
            (itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).headlineView as TextView?)
                ?.text = nativeAd.headline
            (itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).bodyView as TextView?)
                ?.text = nativeAd.body
            (itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).callToActionView as TextView?)
                ?.text = nativeAd.callToAction
            itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).iconView?.let {
                val iconDrawable = nativeAd.icon
                // The ad's icon is preferred, and the ad's first image is the fallback. If it has
                // neither, the icon view's visibility is left as it was.
                if (iconDrawable != null) {
                    itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).iconView?.visibility =
                        View.VISIBLE
                    var requestBuilder = Glide.with(it)
                        .load(nativeAd.icon?.drawable)
                    if (isCircleIcon) {
                        // The circle-cropped result is kept out of Glide's memory cache.
                        requestBuilder = requestBuilder.apply(
                            RequestOptions.circleCropTransform().skipMemoryCache(true)
                        )
                    }
                    requestBuilder.into(
                        itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview)
                            .iconView as ImageView
                    )
                } else {
                    val images = nativeAd.images
                    val image = images.firstOrNull()
                    image?.let { im ->
                        itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).iconView?.visibility =
                            View.VISIBLE
                        val context = it.context
                        var builder = Glide.with(context)
                            .load(im.drawable)
                        if (isCircleIcon) {
                            builder = builder.apply(
                                RequestOptions.circleCropTransform().skipMemoryCache(true)
                            )
                        }
                        builder.into(
                            itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview)?.iconView as ImageView
                        )
                    }
                }
            }
            itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).advertiserView?.let {
                // When the ad has no advertiser text, the headline is shown in its place.
                if (nativeAd.advertiser != null) {
                    (itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).advertiserView as TextView)
                        .text = nativeAd.advertiser
                } else {
                    (itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).advertiserView as TextView)
                        .text = nativeAd.headline
                }

                itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).advertiserView?.visibility =
                    View.VISIBLE
            }
            // setNativeAd comes after the asset views are registered, so the SDK links impressions
            // and clicks to the views set above.
            itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview).setNativeAd(nativeAd)
            try {
                itemView.findViewById<FrameLayout>(R.id.ly_ad_container)?.visibility = View.VISIBLE
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        try {
            // Releases the last ad this holder kept.
            currentNativeAd?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        try {
            // With remove-ads active, only the child views are hidden and no request is made.
            if (ProStatusStore.isRemoveAdsPro()) {
                hideChildViews()
            } else {
                val adRequest = AdRequest.Builder().build()

                if (!AdGate.canShowAd(activity)) {
                    return
                }

                // On the first launch no ad is requested while the "native_show_new_first" flag is
                // unset or true, since its default is true.
                if (AppSettings.Launcher.enterAppTimes <= 1 && SpUtils.instance.getBoolean("native_show_new_first", true)) {
                    return
                }

                // A stored count of 30 still allows a request; 31 stops them.
                if (SpUtils.instance.getInt("key_show_times_native", 0) > 30) {
                    return
                }

                if (AdGate.isAdBlocked()) {
                    return
                }

                // The load runs 100 ms later, outside this try block, so an exception thrown in
                // requestAd is not caught or logged here.
                postDelayed2({
                    requestAd(adRequest)
                }, 100)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Exceptions from the gate checks are logged with their message under the "type"
            // parameter.
            AnalyticsHelper.logEvent(
                "PerNaLoaderro", "type", throwable.message
            )
        }
    }

}
