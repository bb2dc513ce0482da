/*
 * Shows a weather map layer for one location inside a WebView, lets the user pick the layer from a
 * radio grid and saves that choice in AppSettings. onCreate reads the location argument.
 * onViewCreated wires the tap overlay, the retry view and the radio group. onActivityCreated gets
 * the shared view model and calls reloadWebView, which either builds the WebView once through
 * initMapView or reloads the URL when shouldReLoad is set. The WebViewClient callbacks switch
 * between the loading, failure and map views using isLoadFail, which onPageStarted clears and
 * onReceivedError sets. onDestroy tears the WebView down.
 */
package com.jalreren.tool.apps.weather.ui.radar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.github.ybq.android.spinkit.SpinKitView
import com.jalreren.tool.apps.weather.App
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.ServerUrls
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.ui.base.WFMapPremiumFragment
import com.jalreren.tool.apps.weather.util.FragmentArgs
import com.jalreren.tool.apps.weather.util.debounceClick
import com.jalreren.tool.apps.weather.views.GridRadioGroup
import java.lang.reflect.Field
import javax.inject.Inject

class WFRadarFragment : WFMapPremiumFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    lateinit var viewModel: RadarViewModel
    private var myWebView: WebView? = null
    private var isInitialized = false
    private var isLoadFail = false
    private var isMenuAnimating = false
    private lateinit var bean: WFLocationBean
    private var shouldReLoad = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to the activity, so this instance is shared with anything else
        // that asks for it there. When flag 0 is set, the filter menu opens and the flag is then
        // cleared with hideRadar(0).
        viewModel = ViewModelProviders.of(requireActivity(), factory).get(RadarViewModel::class.java)
        reloadWebView()

        if (viewModel.isRadarVisible(0)) {
            val filterMenu = requireView().findViewById<LinearLayout>(R.id.ctl_filter_layout)
            filterMenu.visibility = View.VISIBLE
            viewModel.hideRadar(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment requires a WFLocationBean argument, and the !! throws if it is missing.
        bean = FragmentArgs.INSTANCE.getParcelableArg<WFLocationBean>(this)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.eo, container, false)
    }

    override fun onDestroy() {
        destoryWebview()
        super.onDestroy()
    }

    /**
     * Each time the fragment is shown again, the filter menu is reopened.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val filterMenu = requireView().findViewById<LinearLayout>(R.id.ctl_filter_layout)
            filterMenu.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val touchOverlay = requireView().findViewById<View>(R.id.touch_overlay)
        // A tap on the overlay toggles the filter menu between shown and gone.
        touchOverlay.debounceClick {
            val filterMenu = requireView().findViewById<LinearLayout>(R.id.ctl_filter_layout)
            filterMenu.visibility = if (filterMenu.isVisible) View.GONE else View.VISIBLE
        }
        val viewFail = requireView().findViewById<View>(R.id.view_fail)
        viewFail.debounceClick {
            requireView().findViewById<View>(R.id.view_fail).visibility = View.GONE
            requireView().findViewById<View>(R.id.loading_view).visibility = View.VISIBLE
            // If no WebView exists yet, clearing isInitialized makes reloadWebView build one.
            // Otherwise, setting shouldReLoad makes it reload the current URL once.
            if (myWebView == null) {
                isInitialized = false
            } else {
                shouldReLoad = true
            }
            reloadWebView()
        }
        // The listener is attached before the saved index is checked, so restoring the index also
        // sets overlay. The WebView is usually not built yet at this point, so loadMapUrl does
        // nothing here, and initMapView later loads the restored layer. A stored index outside the
        // group's range throws, and the catch below swallows it.
        requireView().findViewById<GridRadioGroup>(R.id.radio_group).setOnCheckedChangeListener(::onOverlayChanged)
        try {
            val radioGroup = requireView().findViewById<GridRadioGroup>(R.id.radio_group)
            radioGroup.check(radioGroup[AppSettings.darkSkyOverlay].id)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Positions must match the order of the radio group's children, since a child's index picks
     * the layer name. For example, the third child selects "radar".
     */
    private val overlayArr = arrayOf("temperature", "apparent_temperature", "radar", "precipitation_rate", "wind_speed", "wind_gust", "dew_point", "uv_index", "sea_level_pressure", "ozone", "emoji")
    /**
     * This is the first layer until a radio selection or the restored setting changes it.
     */
    private var overlay: String? = overlayArr[0]
    private fun onOverlayChanged(radioGroup: RadioGroup, id: Int) {
        try {
            // If the id is not a direct child, indexOfChild returns -1, the array access throws
            // and the catch absorbs it, leaving overlay and the setting unchanged.
            val index = radioGroup.indexOfChild(radioGroup.findViewById(id))
            overlay = overlayArr[index]
            AppSettings.darkSkyOverlay = index
            requireView().findViewById<LinearLayout>(R.id.ctl_filter_layout).visibility = View.GONE
            (parentFragment as WFFeatureRadarParentFragment).requireView().findViewById<ImageView>(R.id.iv_men_button).setImageDrawable(requireActivity().resources.getDrawable(R.drawable.ih))

            loadMapUrl()

            // Re-applies the saved index to the group after the new URL has been requested.
            val radioGroup = requireView().findViewById<RadioGroup>(R.id.radio_group)
            radioGroup.check(radioGroup[AppSettings.darkSkyOverlay].id)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initMapView() {
        // The WebView is created only once. Later reloads go through loadMapUrl.
        if (myWebView == null) {
            // It is built on the application context and kept invisible until onPageFinished sees
            // a successful load.
            myWebView = WebView(App.instance)
            myWebView!!.visibility = View.INVISIBLE
            // Uses a hardware layer above API 19 and software rendering otherwise.
            if (Build.VERSION.SDK_INT > 19) {
                myWebView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            } else {
                myWebView!!.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            val webSettings = myWebView!!.getSettings()
            webSettings.javaScriptEnabled = true
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.domStorageEnabled = true
            val appCacheDir: String = myWebView!!.context.applicationContext.getDir("cache", Context.MODE_PRIVATE).path
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
            webSettings.allowFileAccess = true
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            webSettings.databaseEnabled = true
            // The same private directory serves as both the database path and the geolocation
            // database path, while geolocation itself stays off.
            val databasePath: String = myWebView!!.context.applicationContext.getDir("database", Context.MODE_PRIVATE).path
            webSettings.databasePath = databasePath
            webSettings.setGeolocationEnabled(false)
            webSettings.setGeolocationDatabasePath(databasePath)
            webSettings.setBuiltInZoomControls(true)
            webSettings.setSupportZoom(true)
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            myWebView!!.setWebChromeClient(WebChromeClient())
            myWebView!!.setWebViewClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    try {
                        // isLoadFail was reset in onPageStarted and may have been set by
                        // onReceivedError during this load. That value decides whether the failure
                        // view or the map is shown.
                        if (isLoadFail) {
                            requireView().findViewById<View>(R.id.loading_view).visibility = View.GONE
                            view.visibility = View.INVISIBLE
                            requireView().findViewById<View>(R.id.view_fail).visibility = View.VISIBLE
                        } else {
                            view.visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.loading_view).visibility = View.GONE
                            requireView().findViewById<View>(R.id.view_fail).visibility = View.GONE
                            // Hide the embedded map's own controls and zoom buttons
                            view.loadUrl(
                                "javascript:function css(){" +
                                        "  document.querySelectorAll('#controls')[0].style.display = 'none';" +
                                        " document.querySelectorAll('.ol-zoom')[0].style.display = 'none';}" +
                                        "" +
                                        " css();"
                            )
                        }
                    } catch (e: Throwable) {
                        // requireView throws once the fragment's view is gone, and the exception
                        // is swallowed here.
                        e.printStackTrace()
                    }
                }

                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    // Loads that start after the fragment is detached leave flags and views
                    // untouched.
                    if (isDetached) {
                        return
                    }
                    isLoadFail = false
                    this@WFRadarFragment.view?.findViewById<SpinKitView>(R.id.loading_view)?.visibility = View.VISIBLE
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                    // The check is written as != false, so a null request counts as main-frame. A
                    // null request or one with isForMainFrame true marks failure, while a failed
                    // sub-resource with false does not.
                    if (request?.isForMainFrame != false) {
                        isLoadFail = true
                    }
                    super.onReceivedError(view, request, error)
                }

                // Every navigation is loaded back into this same WebView, and true stops the
                // system from handling it elsewhere.
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    if (url != null) {
                        view.loadUrl(url)
                    }
                    return true
                }
            })
            // The container is emptied before adding, so it holds only this WebView.
            requireView().findViewById<FrameLayout>(R.id.map_container).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.map_container).addView(myWebView)
            loadMapUrl()
            // This is set after the first load request, which makes later reloadWebView calls take
            // the reload branch.
            isInitialized = true
        }
    }

    private fun reloadWebView() {
        try {
            // Because shouldReLoad starts true and is cleared here, only the first call after
            // initialization reloads. Each later reload needs the retry handler to set it again.
            // Exceptions are printed, not rethrown.
            if (!isInitialized) {
                initMapView()
            } else {
                if (shouldReLoad) {
                    shouldReLoad = false
                    loadMapUrl()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun loadMapUrl() {
        // Without a geoPosition, nothing is loaded and the WebView keeps its current page.
        val position = bean.geoPosition ?: return
        // A tempUnitType of 0 maps to "c", and any other value maps to "f".
        val tempUnit = if (AppSettings.tempUnitType == 0) "c" else "f"
        // For example, overlay "radar" at 40.0, -74.0 in Celsius gives
        // "@radar,40.0,-74.0,7?embed=true&...&defaultField=radar&defaultUnits=_c", where 7 is the
        // fixed zoom.
        val xxxx = "https://maps.darksky.net/@$overlay,${position.latitude},${position.longitude},7?embed=true&timeControl=false&fieldControl=false&defaultField=$overlay&defaultUnits=_${tempUnit}"
        // The built URL goes through ServerUrls.rebase before loading. If the WebView is null, the
        // call does nothing.
        myWebView?.loadUrl(ServerUrls.rebase(xxxx))
    }

    /**
     * Runs setConfigCallback first, then hides, empties and destroys the WebView, and finally
     * clears the container. Any exception along the way is printed and stops the remaining steps.
     */
    fun destoryWebview() {
        try {
            setConfigCallback()
            myWebView?.let {
                it.visibility = View.GONE
                it.removeAllViews()
                it.destroy()
                requireView().findViewById<FrameLayout>(R.id.map_container).removeAllViews()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun setConfigCallback() {
        try {
            // Uses reflection to reach WebView.mWebViewCore, then the static sConfigCallback on
            // its mBrowserFrame type, and sets that object's mWindowManager to null when it is
            // non-null. A missing field throws, and the exception is printed and ignored.
            val f: Field = WebView::class.java.getDeclaredField("mWebViewCore")
            f.type.getDeclaredField("mBrowserFrame").type.getDeclaredField("sConfigCallback").apply {
                isAccessible = true
                get(null)?.let {
                    val windowManager: Field = type.getDeclaredField("mWindowManager")
                    windowManager.isAccessible = true
                    windowManager.set(it, null)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
