/*
 * Shows one AdMob native ad inside a list item and hides it for users who have removed ads. The
 * constructor watches the remove-ads status, makes the remove-ad button open the VIP dialog, and
 * builds an AdLoader with muted video. Each onResume checks several gates and then posts a delayed
 * load. A loaded ad is thrown away if the activity is gone. Otherwise it replaces the previous ad,
 * fills the views and counts one more show. A failed load or the remove-ads status hides the
 * container, and onDestroy frees the last ad.
 */
package com.jalreren.tool.apps.weather.ui.home.holder

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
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
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.jalreren.tool.apps.commonutil.AdGate
import com.jalreren.tool.apps.commonutil.SpUtils
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.newAdidAdmoNativeTwo
import com.jalreren.tool.apps.weather.helpers.postDelayed
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel
import com.jalreren.tool.apps.weather.ui.setting.VipFeatureDialogFragment
import com.jalreren.tool.apps.weather.util.AnalyticsHelper
import com.jalreren.tool.apps.weather.util.FragmentArgs
import com.jalreren.tool.apps.weather.util.ProStatusStore
import com.jalreren.tool.apps.weather.util.setSafeClickListener
import com.jalreren.tool.apps.weather.views.WFUnderlineTextView

/**
 * The activity is needed both as the ad loader's context and for the lifecycle checks made when an
 * ad arrives.
 */
class NativeAdHolder(view: View, val viewModel: WFWeatherPagerViewModel, val activity: Activity) : WFBaseAdHolder(view) {

    /**
     * Holds the ad now on screen. onNativeAdLoaded destroys the previous one before replacing it,
     * and onDestroy destroys the last one.
     */
    var currentNativeAd: NativeAd? = null
    /**
     * Built in init and used by requestAd and onNativeAdLoaded.
     */
    lateinit var adLoader: AdLoader

    /**
     * Becomes false the first time findMediaView finds no media view in the layout.
     */
    private var hasMediaView = true

    init {
        hasMediaView = true
        try {

            // The observer is registered only when the view model supplies a lifecycle owner, so
            // updates stop when that owner is destroyed.
            viewModel.lifecycleOwner()?.let {
                ProStatusStore.getRemoveAdsProLive().observe(it) { enable ->
                    onHideAdEvent(enable)
                }
            }

            val btnRemoveAd = itemView.findViewById<WFUnderlineTextView>(R.id.btn_remove_ad)
            btnRemoveAd.setSafeClickListener() {
                FragmentArgs.INSTANCE.showDialog(VipFeatureDialogFragment::class.java, (activity as WFHomeActivity).supportFragmentManager, null, null, null)
            }

            try {
                val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

                var unitId = newAdidAdmoNativeTwo

                // Successful loads go to onNativeAdLoaded. Failures log the error code joined
                // directly to the message under one page-view name.
                adLoader =
                    AdLoader.Builder(activity, unitId).forNativeAd { onNativeAdLoaded(it) }.withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            AnalyticsHelper.logPageViewWithParam("Per2NaE" + loadAdError.code + loadAdError.message)
                            try {
                                // On failure the container is hidden so no stale ad stays
                                // visible.
                                itemView.findViewById<FrameLayout>(R.id.ly_ad_container).visibility = View.GONE
                                hideChildViews()
                            } catch (t: Throwable) {
                                t.printStackTrace()
                            }
                        }
                    }).withNativeAdOptions(adOptions).build()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun onNativeAdLoaded(nativeAd: NativeAd) {
        // An ad that arrives after the activity is destroyed, finishing or being recreated is
        // destroyed at once, so it is never shown or kept.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed) || activity.isFinishing || activity.isChangingConfigurations) {
            nativeAd.destroy()
            return
        }

        currentNativeAd?.destroy()
        currentNativeAd = nativeAd
        // While the loader reports more ads still loading, the new ad is only stored, not shown.
        // It is displayed only once loading has finished.
        if (adLoader.isLoading) {
            AnalyticsHelper.logEvent("Per2NaLoader", "type", "loading")
        } else {
            AnalyticsHelper.logEvent("Per2NaLoader", "type", "show")
            showChildViews()
            fillLayoutAd(nativeAd, true)
            // Counts shows in preferences. onResume keeps requesting while the count is at most
            // 30, so a stored 30 still allows a 31st show, and after that no more requests are
            // made.
            val times = SpUtils.PrefsManager.instance.getInt("key_show_times_native", 0) + 1
            SpUtils.PrefsManager.instance.put("key_show_times_native", times)
        }
    }

    private fun requestAd(adRequest: AdRequest) {
        adLoader.loadAd(adRequest)

        AnalyticsHelper.logPageViewWithParam("Per2NaLoad")
        AnalyticsHelper.logEvent("Per2NaLoad", "type", "load")
    }

    /**
     * Only true hides the ad; false leaves the views unchanged until the next onResume requests
     * again.
     */
    private fun onHideAdEvent(enable: Boolean) {
        if (enable) {
            try {
                itemView.findViewById<FrameLayout>(R.id.ly_ad_container).visibility = View.GONE
                hideChildViews()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Returns the media view when the layout has one. If it does not, both later branches also
     * return null, and the flag only records that the view was missing.
     */
    private fun findMediaView(): MediaView? {
        if (itemView.findViewById<MediaView>(R.id.view_a_admob_media_layout) != null) {
            return itemView.findViewById<MediaView>(R.id.view_a_admob_media_layout)
        }
        if (hasMediaView) {
            if (itemView.findViewById<MediaView>(R.id.view_a_admob_media_layout) == null) {
                hasMediaView = false
            }
            return itemView.findViewById<MediaView>(R.id.view_a_admob_media_layout)
        }

        return null
    }

    fun fillLayoutAd(ad: NativeAd?, isCircleIcon: Boolean) {
        if (ad == null) return
        try {
            var mediaView = findMediaView()
            val adView = itemView.findViewById<NativeAdView>(R.id.view_a_admob_nativeadview)
            if (mediaView != null) {
                adView.mediaView = mediaView
            }

            // 设置 MediaView 高宽比
            findMediaView()?.apply {
                // The media view's width is unknown until layout. The listener waits for a
                // positive width, then removes itself so the height is set only once.
                viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        try {
                            findMediaView()?.let { view ->
                                if (view.width > 0) {
                                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    val params = view.layoutParams
                                    // For example, a width of 1080 gives 1080 / 1.91 = 565.4,
                                    // truncated to a height of 565.
                                    params.height = (view.width / 1.91f).toInt() // 1.91
                                    view.layoutParams = params
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                })
            }

            // Registering the asset views with the NativeAdView lets the SDK link those views to
            // this ad.
            adView.apply {
                headlineView = itemView.findViewById<AppCompatTextView>(R.id.view_a_title)
                bodyView = itemView.findViewById<AppCompatTextView>(R.id.view_a_content)
                callToActionView = itemView.findViewById<AppCompatTextView>(R.id.view_a_action)
                iconView = itemView.findViewById<ImageView>(R.id.view_a_icon_image)
            }

            (adView.headlineView as TextView?)?.text = ad.headline
            (adView.bodyView as TextView?)?.text = ad.body
            (adView.callToActionView as TextView?)?.text = ad.callToAction

            // Uses the ad's icon when it has one and otherwise its first image, loaded through
            // Glide and optionally cropped to a circle. If neither exists, the icon view's
            // visibility is left as it was.
            adView.iconView?.also {
                if (ad.icon != null) {
                    adView.iconView?.visibility = View.VISIBLE
                    var builder = Glide.with(it).load(ad.icon?.drawable)
                    if (isCircleIcon) builder = builder.apply(RequestOptions.circleCropTransform().skipMemoryCache(true))
                    builder.into(adView.iconView!! as ImageView)
                } else {
                    val nativeAdImage = ad.images.firstOrNull()
                    if (nativeAdImage != null) {
                        adView.iconView?.visibility = View.VISIBLE
                        var builder2 = Glide.with(it.context).load(nativeAdImage.drawable)
                        if (isCircleIcon) builder2 = builder2.apply(RequestOptions.circleCropTransform().skipMemoryCache(true))
                        builder2.into(adView.iconView!! as ImageView)
                    }
                }
            }


            // When the ad has no advertiser, the headline is shown in that slot instead.
            if (adView.advertiserView != null) {
                if (ad.advertiser != null) {
                    (adView.advertiserView as TextView).text = ad.advertiser
                } else {
                    (adView.advertiserView as TextView).text = ad.headline
                }
                adView.advertiserView?.visibility = View.VISIBLE
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(ad);
            try {
                itemView.findViewById<FrameLayout>(R.id.ly_ad_container)?.apply {
                    visibility = View.VISIBLE
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * The current ad is destroyed before the base holder's teardown, and any exception it throws
     * is only printed.
     */
    override fun onDestroy() {
        try {
            currentNativeAd?.destroy()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onResume() {
        // Checks the gates in order: remove-ads users only have their views hidden; AdGate.canShow
        // must pass; the first-launch rule; the 30-show cap; AdGate.isLimited. Only then is a load
        // posted.
        super.onResume()
        try {
            if (ProStatusStore.isRemoveAdsPro()) {
                hideChildViews()
            } else {
                val adRequest = AdRequest.Builder().build()
                // The request is built before this check, and returning here leaves the views as
                // they are.
                if (!AdGate.canShow(activity)) return
                // Loads on any launch after the first, or once "native_show_new_first" is false.
                // On the first launch with that flag unset it defaults to true, so no ad is
                // requested.
                if (AppSettings.Launcher.enterAppTimes > 1 || !SpUtils.PrefsManager.instance.getBoolean(
                        "native_show_new_first",
                        true
                    )
                ) {
                    if (SpUtils.PrefsManager.instance.getInt("key_show_times_native", 0) <= 30) {
                        if (!AdGate.isLimited()) {
                             // The load is posted 100 ms later instead of being run directly in
                             // onResume.
                             postDelayed ({ requestAd(adRequest) }, 100)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
