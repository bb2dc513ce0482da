/*
 * Shows an animated weather radar loop for a location as tile overlays on a Google map. Once the
 * view is built, the map is requested asynchronously; when it is ready the camera is centred on
 * the location and a frame list is downloaded with OkHttp. The response is parsed on the network
 * thread into RadarTileKey frames, then the main handler swaps them in, removes the old overlays
 * and shows the newest past frame. Each frame gets its own overlay, kept in radarLayers by
 * timestamp, and frames are switched by changing overlay transparency while the next frame loads
 * invisibly. The play toggle and the slider both reach showFrame through the same main-thread
 * handler.
 */
package com.jalreren.tool.apps.weather.ui.radar

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatToggleButton
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.material.slider.Slider
import com.google.gson.stream.JsonReader
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.ServerUrls
import com.jalreren.tool.apps.weather.ResourceIds
import com.jalreren.tool.apps.weather.api.forecast.WFDailyTypeConverters
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean
import com.jalreren.tool.apps.weather.ui.base.WFMapPremiumFragment
import com.jalreren.tool.apps.weather.util.AnalyticsHelper
import com.jalreren.tool.apps.weather.util.FragmentArgs
import com.jalreren.tool.apps.weather.util.HttpClientHolder
import com.jalreren.tool.apps.weather.util.ResponseStreams
import com.jalreren.tool.apps.weather.util.ServerConfig
import com.jalreren.tool.apps.weather.util.TimeUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

class WFFeatureRadarFragment : WFMapPremiumFragment(), OnMapReadyCallback {
    /**
     * Stays null until onMapReady; addLayer adds no overlay while it is null.
     */
    private var googleMap: GoogleMap? = null

    /**
     * 预加载时持有多层，播放时展示当前层
     */
    private val radarLayers = HashMap<Long, TileOverlay>()
    /**
     * Set in onResume rather than onViewCreated, so the animation and showLatestFrame do nothing
     * until the fragment has resumed once.
     */
    private var isViewAlive = false
    /**
     * Index into availableRadarFrames of the frame currently shown; reset to 0 whenever the list
     * is replaced so it stays within range.
     */
    private var animationPosition = 0
    /**
     * While true, showFrame and updateMapPos return at once, so nothing reads the frame list or
     * layer map during a rebuild.
     */
    private var isLoading = false
    private val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * Past frames followed by nowcast frames, in the order the response lists them.
     */
    private val availableRadarFrames = ArrayList<RadarTileKey>()
    private lateinit var bean: WFLocationBean
    private lateinit var mapFragment: SupportMapFragment
    /**
     * Only the latest request is kept; an older one is cancelled so its response is dropped.
     */
    private var mFrameCall: Call? = null

    override fun onInitialize() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.e7, container, false)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        googleMap.uiSettings.isZoomControlsEnabled = true
        googleMap.uiSettings.isZoomGesturesEnabled = true
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false
        // Zoom 5 is also the only zoom at which ViewTileProvider returns tile URLs.
        bean.geoPosition?.let { gp ->
            this@WFFeatureRadarFragment.googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(gp.latitude, gp.longitude), 5.0f
                )
            )
        }
        // Fetched only after googleMap is set, because addLayer needs the map to create overlays.
        fetchFrameList()
        AnalyticsHelper.logPageViewWithParam("FilterTabtileOnMapReady")
    }

    override fun onResume() {
        super.onResume()
        isViewAlive = true
        // The runnable is removed before it is posted, so resuming never leaves two copies running
        // at double speed.
        if ((view?.findViewById<View>(ResourceIds.ViewIds.btn_play) as? AppCompatToggleButton)?.isChecked == true) {
            mMainHandler.removeCallbacks(animationRunnable)
            mMainHandler.post(animationRunnable)
        }
    }

    override fun onPause() {
        // Stops the loop while paused; onResume restarts it if the play button is still checked.
        mMainHandler.removeCallbacks(animationRunnable)
        super.onPause()
    }

    override fun onDestroyView() {
        isViewAlive = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapFragment = childFragmentManager.findFragmentById(R.id.i5) as SupportMapFragment
        (this.view?.findViewById<View>(ResourceIds.ViewIds.btn_play) as AppCompatToggleButton)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    mMainHandler.post(animationRunnable)
                } else {
                    mMainHandler.removeCallbacks(animationRunnable)
                }
            }
        // A drag by the user stops the loop and jumps to the chosen frame; values set in code
        // (fromUser false) are ignored.
        val slideBar = this.view?.findViewById<Slider>(ResourceIds.ViewIds.slider_seekbar)
        slideBar?.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                mMainHandler.removeCallbacks(animationRunnable)
                showFrame(value.toInt())
            }
        }
        slideBar?.value = 0f
        // Must be assigned before getMapAsync, because onMapReady reads bean.geoPosition and bean
        // is lateinit.
        bean = FragmentArgs.INSTANCE.getParcelableArg<WFLocationBean>(this@WFFeatureRadarFragment)!!
        mapFragment.getMapAsync(this)
        AnalyticsHelper.logPageViewWithParam("FilterTabtileOnViewCreated")
        // A failed cast or a missing parent view only prints a stack trace; the fragment carries
        // on.
        try {
            ((parentFragment as WFFeatureRadarParentFragment).view?.findViewById<View>(ResourceIds.ViewIds.iv_men_button) as ImageView).visibility =
                View.INVISIBLE
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
    }

    private fun showFrame(showIndex: Int) {
        if (isLoading) return
        // The preload goes the way the user is moving: from position 3, showIndex 4 shows 4 and
        // preloads 5, while showIndex 2 shows 2 and preloads 1. An equal index counts as moving
        // backwards.
        val move = if (showIndex - animationPosition > 0) 1 else -1
        updateMapPos(showIndex, false)
        updateMapPos(showIndex + move, true) // preload
    }

    private fun updateToolbar(index: Int, availableFrame: RadarTileKey) {
        view?.findViewById<Slider>(ResourceIds.ViewIds.slider_seekbar)?.value = index.toFloat()
        view?.findViewById<TextView>(ResourceIds.ViewIds.tv_time_stamp)
            ?.text = TimeUtils.dateFormateHour24(availableFrame.timestamp * 1000L, null)
    }

    /**
     * 计算下一帧的地址（roll over效果），如果需要预加载则提前载入并不显示
     */
    private fun updateMapPos(position: Int, preLoadRadar: Boolean) {
        if (isLoading) return
        // With no frames the wrap-around loops below would never end
        if (availableRadarFrames.isEmpty()) return
        // Wraps the index around the list: with 10 frames, 10 becomes 0 and -1 becomes 9, which
        // makes the loop roll over at the end.
        var destIndex = position
        while (destIndex >= availableRadarFrames.size) {
            destIndex -= availableRadarFrames.size
        }
        while (destIndex < 0) {
            destIndex += availableRadarFrames.size
        }
        if (availableRadarFrames.isNotEmpty() && animationPosition < availableRadarFrames.size && destIndex < availableRadarFrames.size) {
            val oldFrame = availableRadarFrames[animationPosition]
            val destFrame = availableRadarFrames[destIndex]
            addLayer(destFrame)
            // A preload only creates the overlay, which stays fully transparent, and leaves the
            // shown frame and slider untouched.
            if (preLoadRadar) return
            animationPosition = destIndex
            // Transparency 1 hides the old overlay and 0 shows the new one; the overlays stay on
            // the map, so returning to a frame needs no reload.
            radarLayers[oldFrame.timestamp]?.transparency = 1f
            radarLayers[destFrame.timestamp]?.transparency = 0f
            updateToolbar(destIndex, destFrame)
        }
    }

    private fun addLayer(frame: RadarTileKey) {
        val context = context
        // Each timestamp gets one overlay at most; nothing is added without both a map and a
        // context.
        if (!radarLayers.containsKey(frame.timestamp) && googleMap != null && context != null) {
            val rdlay = TileOverlayOptions()
                .tileProvider(ViewTileProvider(context, frame))
                .transparency(1f)
            googleMap?.addTileOverlay(rdlay)?.let { radarLayers[frame.timestamp] = it }
        }
        val slideBar = view?.findViewById<Slider>(ResourceIds.ViewIds.slider_seekbar)
        slideBar?.stepSize = 1f
        slideBar?.valueFrom = 0f
        // The slider range follows the frame count on every call: 16 frames give steps 0 to 15.
        slideBar?.valueTo = (availableRadarFrames.size - 1).toFloat()
    }

    private val animationRunnable: Runnable = object : Runnable {
        override fun run() {
            // While alive, it moves one frame forward and reposts itself every 500 ms; otherwise
            // it stops rescheduling.
            if (isViewAlive) {
                showFrame(animationPosition + 1)
                mMainHandler.postDelayed(this, 500)
            } else {
                mMainHandler.removeCallbacks(this)
            }
        }
    }

    private fun fetchFrameList() {
        val httpClient = HttpClientHolder.getInstance().client
        val request = Request.Builder().get().url(ServerUrls.rebase("https://api.rainviewer.com/public/weather-maps.json")).build()
        // Cancelling the previous call makes its callback stop at the isCanceled checks.
        if (mFrameCall != null) {
            mFrameCall!!.cancel()
        }
        mFrameCall = httpClient.newCall(request)
        mFrameCall!!.enqueue(mFrameCallBack)
    }

    private val mFrameCallBack: Callback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {}
        // Responses are handled one at a time on the network threads.
        @Synchronized
        override fun onResponse(call: Call, response: Response) {
            try {
                val stream = ResponseStreams.open(response)
                // Cancellation is checked after each slow step, so a cancelled call never reaches
                // the main-thread update.
                if (call.isCanceled) return
                val jsonServerInfo =
                    WFDailyTypeConverters.gson!!.fromJson<ServerConfig>(
                        JsonReader(InputStreamReader(stream)),
                        ServerConfig::class.java
                    )
                if (call.isCanceled) return
                // Frames are parsed into a local list first, so a malformed response leaves the
                // current frames in place.
                val newFrames = ArrayList<RadarTileKey>()
                jsonServerInfo?.radar?.let { radar ->
                    radar.past?.let { past ->
                        if (past.isNotEmpty()) {
                            newFrames.addAll(past.mapNotNull { item ->
                                item?.let {
                                    // A null host or path throws here; the catch below leaves the
                                    // current frames in place.
                                    RadarTileKey(it.time.toLong(), jsonServerInfo.host!!, it.path!!)
                                }
                            })
                        }
                    }
                    radar.nowcast?.let { nowcast ->
                        if (nowcast.isNotEmpty()) {
                            newFrames.addAll(nowcast.mapNotNull { item ->
                                item?.let {
                                    RadarTileKey(it.time.toLong(), jsonServerInfo.host!!, it.path!!)
                                }
                            })
                        }
                    }
                }
                stream.close()
                if (call.isCanceled) return
                // The list and the layer map are rebuilt on the main thread, where map objects
                // are touched and the animation runs.
                mMainHandler.post {
                    if (call.isCanceled) return@post
                    // Blocks frame display while old overlays are removed and the list is
                    // replaced.
                    isLoading = true
                    // The values are copied before the map is cleared, because clearing the map
                    // would also empty a live view of its values.
                    val layers: List<TileOverlay> = ArrayList(radarLayers.values)
                    radarLayers.clear()
                    for (layer in layers) {
                        removeOverlay(layer)
                    }
                    availableRadarFrames.clear()
                    availableRadarFrames.addAll(newFrames)
                    animationPosition = 0
                    isLoading = false
                    // Shows the newest past frame: 13 past and 3 nowcast frames give 16 frames,
                    // and index 12 is shown.
                    showLatestFrame(this@WFFeatureRadarFragment, jsonServerInfo)
                }
            } catch (e: Exception) {
                // The current frames are kept
                e.printStackTrace()
            } finally {
                response.close()
                // Runs on the network thread and may finish before the posted update runs; that
                // update sets the flag itself.
                isLoading = false
            }
        }

        private fun removeOverlay(overlay: TileOverlay) {
            overlay.remove()
        }

        private fun showLatestFrame(
            fragment: WFFeatureRadarFragment,
            jsonServerInfo: ServerConfig?
        ) {
            if (fragment.isViewAlive) {
                // With no past frames, size is 0 and showFrame(-1) wraps to the last nowcast
                // frame, for example index 2 of 3.
                val size = jsonServerInfo?.radar?.past?.size ?: 0
                fragment.showFrame(size - 1)
            }
        }
    }

    // Radar tile provider
    private inner class ViewTileProvider(context: Context, private val frame: RadarTileKey?) :
        RadarTileProvider(context, 256, 256) {
        private fun isZoomSupported(x: Int, y: Int, zoom: Int): Boolean {
            // Only zoom 5 passes, so other zoom levels get no radar tiles.
            return zoom >= 5 && zoom <= 5
        }

        /**
         * Builds host + path + "/256/zoom/x/y/1/1_1.png"; Locale.ROOT keeps the digits in ASCII.
         * Returns null for an unsupported zoom or a null frame.
         */
        override fun getTileUrl(x: Int, y: Int, zoom: Int): String? {
            if (!isZoomSupported(x, y, zoom)) return null
            return if (null != frame) {
                val url = String.format(
                    Locale.ROOT,
                    "%s%s/256/%d/%d/%d/1/1_1.png",
                    frame.host,
                    frame.path,
                    zoom, x, y
                )
                AnalyticsHelper.logPageViewWithParam("FilterTabtileUrl")
                url
            } else null
        }
    }
}
