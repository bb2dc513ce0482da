/*
 * Binds one weather page's current-condition card: temperature, feels-like, description, icon,
 * humidity, today's high and low, an alert banner and a minute-cast summary line. The view model's
 * LiveData streams feed private fields, and each handler redraws only the views its data touches.
 * Current conditions redraw the whole card through refresh(). Location, alert and minute data are
 * kept so the click handlers can open the alert and minute-cast screens behind an interstitial ad.
 * The minute-cast fetch waits 1500 ms after construction, then repeats for each new location.
 */
package com.jalreren.tool.apps.weather.ui.home.holder

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.jalreren.tool.apps.commonutil.SpUtils
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.api.WFAlertBean
import com.jalreren.tool.apps.weather.api.WFUnits
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean
import com.jalreren.tool.apps.weather.api.minutecast.WFDataMinuteBean
import com.jalreren.tool.apps.weather.helpers.postDelayed2
import com.jalreren.tool.apps.weather.model.Resource
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.ui.alert.WFAlertActivity
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel
import com.jalreren.tool.apps.weather.ui.home.interstitial.FadInterManager
import com.jalreren.tool.apps.weather.ui.minutecast.WFMinutesCastActivity
import com.jalreren.tool.apps.weather.util.AnalyticsHelper
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2
import com.jalreren.tool.apps.weather.views.WFUnderlineTextView
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.roundToInt

class WFCurrentConditionHolder(
    view: View,
    weatherViewModel: WFWeatherPagerViewModel,
    val activity: Activity
) :
    WFBaseWeatherHolder(view, weatherViewModel) {

    /**
     * Latest current-condition bean; onRefresh and onDaylightChanged do nothing while it is null.
     */
    private var currentCondition: WFCurrentConditionBean? = null
    private var todayForecast: WFDailyForecastItemBean? = null
    /**
     * Precipitation unit code: 0 converts metric to the mm2cm scale, 1 and 3 use metric, 2 uses
     * imperial, and any other code gives "0".
     */
    private var precipitationUnit = 0
    /**
     * Daylight value from the view model, which overrides the bean's own isDayTime when choosing
     * the icon; it stays null until a non-null value arrives.
     */
    private var isDaylight: Boolean? = null
    /**
     * Non-null only while the alert banner is shown; openAlertDetail needs it.
     */
    private var alertModel: WFAlertBean? = null
    private var locationModel: WFLocationBean? = null

    /**
     * Last minute-cast payload, passed to WFMinutesCastActivity on click.
     */
    var dataMinutes:WFDataMinuteBean?=null
    // Set once the delayed first fetch has run; from then on each location that arrives is fetched.
    private var minutesDue = false

    override var shouldObserveTempUnit: Boolean = true

    init {
        // Registers the observers first, so a value the streams already hold can fill the fields
        // before the click handlers below can fire.
        bindLiveData()
        itemView.findViewById<RelativeLayout>(R.id.ly_alert_clickable).setOnClickListener { openAlertDetail() }
        try {
            // When this preference is true, the minute-cast line stays hidden, and no minute
            // fetch, observer or click handler is set up.
            if (SpUtils.getInstance().getBoolean("key_curent_conditon_minute", false)) {
                itemView.findViewById<WFUnderlineTextView>(R.id.tv_a_minute_underline).visibility = View.INVISIBLE
            } else {
                // The first fetch runs 1500 ms later and reads locationModel at that moment; a
                // location that arrives after it is fetched when it arrives.
                postDelayed2 ({
                    minutesDue = true
                    fetchWeatherByCoords(weatherViewModel)
                }, 1500)
                weatherViewModel.minutesLiveData.observe(this) { resource -> onMinutesResource(resource) }
                itemView.findViewById<WFUnderlineTextView>(R.id.tv_a_minute_underline).setOnClickListener { openMinutesCast() }
            }
        }catch (e:Throwable){
            e.printStackTrace()
        }

    }

    /**
     * Writes today's high and low as whole degrees, for example "28°". The true branch of
     * isAtStart() uses the C getters and the false branch the F getters. It does nothing until a
     * forecast arrives, so it runs from both onTodayForecast and onRefresh to cover either order
     * of arrival.
     */
    private fun updateMaxMinTemp() {
        todayForecast?.let {
            if (isAtStart()) {
                itemView.findViewById<TextView>(R.id.tv_max_temp).text =
                    String.format(Locale.getDefault(), "%d°", todayForecast!!.getTempMaxC())
                itemView.findViewById<TextView>(R.id.tv_min_temp).text =
                    String.format(Locale.getDefault(), "%d°", todayForecast!!.getTempMinC())
            } else {
                itemView.findViewById<TextView>(R.id.tv_max_temp).text =
                    String.format(Locale.getDefault(), "%d°", todayForecast!!.getTempMaxF())
                itemView.findViewById<TextView>(R.id.tv_min_temp).text =
                    String.format(Locale.getDefault(), "%d°", todayForecast!!.getTempMinF())
            }
        }
    }

    /**
     * Derives a precipitation string from the summary. Unit 0 rounds the mm2cm result half-up to
     * two places, for example 0.5 becomes "0.50".
     */
    private fun updatePrecipitation() {
        val currentCondition = this.currentCondition ?: return
        val precipitationSummary = currentCondition.precipitationSummary ?: return
        val precipitation =
            if (precipitationSummary.precipitation == null) {
                "0"
            } else {
                val p = precipitationSummary.precipitation!!
                val imperial = p.imperial
                val metric = p.metric
                when (precipitationUnit) {
                    0 -> BigDecimal(WFUnits.mm2cm(metric.value.toFloatOrNull() ?: 0.0f).toDouble()).setScale(2,
                        BigDecimal.ROUND_HALF_UP).toString()
                    1 -> metric.value
                    2 -> imperial.value
                    3 -> metric.value
                    else -> "0"
                }
            }
        var text = precipitation
        // Trims one trailing ".0" or "0", so "3.0" becomes "3" and "0.50" becomes "0.5".
        // Single-character strings are left as they are.
        if (text.length > 1) {
            text =
                if (text.endsWith(".0")) {
                    text.substring(0, text.length - 2)
                } else if (text.endsWith("0")) {
                    text.substring(0, text.length - 1)
                } else {
                    text
                }
        }
    }

    /**
     * Redraws everything taken from the current condition. Degrees are rounded with roundToInt, so
     * 21.5 shows as "22". isAtStart() picks the C or F values and the matching unit string.
     */
    override fun onRefresh() {
        val cond = this.currentCondition
        cond?.let {
            val v = this.itemView
            v.findViewById<TextView>(R.id.tv_weather_desc).text = it.weatherDesc
            v.findViewById<TextView>(R.id.tv_real_feel).text =
                String.format(Locale.getDefault(), "%s: %d°",
                    activity.resources.getString(R.string.f),
                    (if (isAtStart()) it.realFeelTempC else it.realFeelTempF).roundToInt()
                )
            v.findViewById<AppCompatTextView>(R.id.tv_temp).text = ((if (isAtStart()) it.tempC else it.tempF).roundToInt()).toString()
            v.findViewById<TextView>(R.id.tv_temp_unit).text =
                activity.resources.getString(if (isAtStart()) R.string.cf else R.string.de)
            v.findViewById<ImageView>(R.id.img_weather_icon)
                .setImageResource(WeatherIconMapper2
                        .getIconMipmapSetFive(it.iconId, isDaylight ?: it.isDayTime))

            // Humidity shows only when the device language is Japanese, for example "…: 65%".
            // Every other language hides it with GONE, so it takes no space.
            if (Locale.getDefault().language == Locale.JAPANESE.language) {
                v.findViewById<TextView>(R.id.tv_humidity).visibility = View.VISIBLE
                v.findViewById<TextView>(R.id.tv_humidity).text =
                    String.format(Locale.getDefault(), "%s: %d%%",
                        activity.resources.getString(R.string.ko),
                        it.relativeHumidity
                    )
            } else {
                v.findViewById<TextView>(R.id.tv_humidity).visibility = View.GONE
            }
            // Also redraws high and low, so a unit switch updates both together.
            updateMaxMinTemp()
        }
    }


    private fun bindLiveData() {
        // With no lifecycle owner, none of these streams is observed and the card shows no data.
        viewModel.lifecycleOwner?.let { owner ->
            viewModel.todayForecastLiveData.observe(owner) { onTodayForecast(it) }
            viewModel.precipUnitLiveData.observe(owner) { onPrecipUnitChanged(it) }
            viewModel.currentConditionLiveData.observe(owner) { onCurrentConditionResource(it) }
            viewModel.locationLiveData.observe(owner) { onLocationChanged(it) }
            viewModel.daylightLiveData.observe(owner) { onDaylightChanged(it) }
            viewModel.alertLiveData.observe(owner) { onAlertResource(it) }
        }
    }

    private fun onTodayForecast(it: WFDailyForecastItemBean?) {
        // A null forecast is ignored, so the last high and low stay on screen.
        if (it != null) {
            this.todayForecast = it
            updateMaxMinTemp()
        }
    }

    private fun onPrecipUnitChanged(it: Int) {
        this.precipitationUnit = it
        updatePrecipitation()
    }

    private fun onCurrentConditionResource(resource: Resource<*>?) {
        if (resource?.data != null) {
            // The unit is reset from AppSettings on every new condition, replacing any value from
            // precipUnitLiveData.
            this.precipitationUnit = AppSettings.precipitationType
            this.currentCondition = (resource.data as WFCurrentConditionBean?)
            this.refresh()
        }
    }

    /**
     * Saves the location for the click handlers. Before the delayed first fetch has run, it only
     * saves, because that fetch reads this field when it fires.
     */
    private fun onLocationChanged(it: WFLocationBean?) {
        this.locationModel = it
        if (minutesDue) {
            fetchWeatherByCoords(viewModel)
        }
    }

    private fun onDaylightChanged(it: Boolean?) {
        if (it != null) {
            this.isDaylight = it
            this.currentCondition?.let { c ->
                if (c.isDayTime != isDaylight) {
                    itemView.findViewById<ImageView>(R.id.img_weather_icon)
                        .setImageResource(
                            WeatherIconMapper2
                                .getIconMipmapSetFive(c.iconId, isDaylight!!))
                }
            }
        }
    }

    /**
     * Non-null alert data shows the banner with its description and tint. Pure yellow is replaced
     * by R.color.ab. An unparsable color string makes parseColor throw, and the catch leaves the
     * previous tint in place. The page view is logged each time an alert is shown.
     */
    private fun onAlertResource(resource: Resource<*>){
        (resource.data as WFAlertBean?)?.let {
            this.alertModel = it
            itemView.findViewById<RelativeLayout>(R.id.ly_alert).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_alert).text = it.descriptionString
            try {
                val color = it.color
                if (color != null) {
                    var alertColor = Color.parseColor(color)
                    if (alertColor == Color.YELLOW) {
                        alertColor = activity.resources.getColor(R.color.ab)
                    }
                    itemView.findViewById<AppCompatImageView>(R.id.img_alert)
                        .setColorFilter(alertColor)
                }
            }catch (e:Throwable){
                e.printStackTrace()
            }
            AnalyticsHelper.logPageViewWithParam("展示Alert")
        }?:run {
            // No alert hides the banner and clears alertModel, which turns the banner click into a
            // no-op.
            itemView.findViewById<RelativeLayout>(R.id.ly_alert).findViewById<RelativeLayout>(R.id.ly_alert).visibility = View.GONE
            this.alertModel = null
        }
    }

    private fun openAlertDetail() {
        // Both the location and the alert must be present, since the detail screen is started with
        // them.
        if (locationModel == null || alertModel == null) {
            return
        }
        try {
            // The detail screen opens from the ad callback. If showing the ad throws, the catch
            // opens the screen directly instead.
            FadInterManager.INSTANCE.showInterstitialAd(activity, {
                WFAlertActivity.start(itemView.context, locationModel!!, alertModel!!)
            }, {})
        }catch (e:Throwable){
            e.printStackTrace()
            WFAlertActivity.start(itemView.context, locationModel!!, alertModel!!)
        }
    }

    private fun openMinutesCast() {
        // Needs a location with a geo position before opening the minute-cast screen.
        val loc: WFLocationBean = this.locationModel ?: return
        if (loc.geoPosition==null) return
        val geo = loc.geoPosition ?: return
        val location = "${geo.latitude},${geo.longitude}"
        try {

            // Opens the minute-cast screen from the ad callback with dataMinutes. The nested try
            // in the catch keeps a failing direct start from escaping the click handler.
            FadInterManager.INSTANCE.showInterstitialAd(activity, {
                WFMinutesCastActivity.start(activity, dataMinutes!!)
            }, {})
        }catch (e:Throwable){
            try {
                e.printStackTrace()
                WFMinutesCastActivity.start(activity,dataMinutes!!)
            }catch (e:Throwable){
                e.printStackTrace()
            }
        }

    }

    /**
     * Requests data for a "latitude,longitude" string. It does nothing while the location or its
     * geo position is missing.
     */
    private fun fetchWeatherByCoords(weatherViewModel:WFWeatherPagerViewModel) {
        if (locationModel?.geoPosition != null) {
            weatherViewModel.loadWeatherByCoords("" +
                    "${locationModel!!.geoPosition!!.latitude},${locationModel!!.geoPosition!!.longitude}"
            )
        }

    }

    private fun onMinutesResource(resource: Resource<*>?) {
        // Stores the payload even when it has no summary, so a later click passes the newest data.
        dataMinutes = resource!!.data as WFDataMinuteBean?
        if ((resource.data as WFDataMinuteBean?)?.summary?.phrase!=null){
            // A phrase shows the underlined line with that text. Otherwise the line is made
            // INVISIBLE, which keeps its layout space.
            itemView.findViewById<WFUnderlineTextView>(R.id.tv_a_minute_underline).text =
                (resource.data as WFDataMinuteBean?)?.summary?.phrase
            itemView.findViewById<WFUnderlineTextView>(R.id.tv_a_minute_underline).visibility=View.VISIBLE
        }else{
            itemView.findViewById<WFUnderlineTextView>(R.id.tv_a_minute_underline).visibility=View.INVISIBLE
        }

    }
}
