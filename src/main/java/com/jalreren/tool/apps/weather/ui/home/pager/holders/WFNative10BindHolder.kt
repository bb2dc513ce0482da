package com.jalreren.tool.apps.weather.ui.home.pager.holders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.ui.home.AqiLevelsFragment
import com.jalreren.tool.apps.weather.ui.home.WFAqiAboutActivity
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel
import com.jalreren.tool.apps.weather.ui.home.holder.WFBaseWeatherHolder

/**
 * The air quality card: the AQI of the station nearest the location (the repository's AQI
 * service) and its level; a tap opens the levels explained. Hidden while there is no reading.
 */
class WFNative10BindHolder(view: View, viewModel: WFWeatherPagerViewModel, val activity: Activity, val locationKey: String?) : WFBaseWeatherHolder(view, viewModel) {

    init {
        hideChildViews()
        itemView.setOnClickListener { activity.startActivity(Intent(activity, WFAqiAboutActivity::class.java)) }
        viewModel.lifecycleOwner()?.let { owner ->
            viewModel.locationLiveData.observe(owner) { viewModel.loadAqi(it) }
            viewModel.aqiLiveData.observe(owner) { resource ->
                val aqi = resource.data
                if (aqi == null) {
                    hideChildViews()
                } else {
                    showChildViews()
                    itemView.findViewById<TextView>(R.id.tv_aqi_value).text = aqi.aqi.toString()
                    itemView.findViewById<TextView>(R.id.tv_aqi_level).setText(AqiLevelsFragment.LEVELS[LIMITS.indexOfFirst { aqi.aqi <= it }.let { if (it < 0) LIMITS.size else it }])
                }
            }
        }
    }

    companion object {
        /** Upper bounds of the AQI levels, good to very unhealthy; above the last is hazardous. */
        private val LIMITS = intArrayOf(50, 100, 150, 200, 300)
    }
}
