/*
 * Keeps the latest daily forecast list from the view model and redraws the first two days from it.
 * refresh runs on every new forecast and, because this card observes the unit, on every unit
 * change too. A tap on a row asks FadInterManager to show an interstitial and hands it a callback
 * that opens the daily detail at that row's index.
 */
package com.jalreren.tool.apps.weather.ui.home.pager.holders

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean
import com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel
import com.jalreren.tool.apps.weather.ui.home.holder.WFBaseWeatherHolder
import com.jalreren.tool.apps.weather.ui.home.interstitial.FadInterManager

/**
 * The today and tomorrow card: each day's phrase and high/low in the chosen unit; a row opens the
 * daily detail on its day.
 */
class WFNativeTodayTommorowBindHolder(view: View, viewModel: WFWeatherPagerViewModel, val activity: Activity, val locationKey: String?) : WFBaseWeatherHolder(view, viewModel) {
    private var days: List<WFDailyForecastItemBean>? = null

    override var shouldObserveTempUnit: Boolean = true

    init {
        itemView.findViewById<View>(R.id.ly_today).setOnClickListener { openDay(0) }
        itemView.findViewById<View>(R.id.ly_tomorrow).setOnClickListener { openDay(1) }
        viewModel.lifecycleOwner()?.let { owner ->
            viewModel.dailyForecastsLiveData.observe(owner) { resource ->
                days = resource.data?.dailyForecasts
                refresh()
            }
        }
    }

    private fun openDay(position: Int) {
        // A tap does nothing until both a forecast and the location's time zone are known.
        val list = days ?: return
        val timeZone = viewModel.currentLocation()?.timeZone ?: return
        // Also does nothing when the list is shorter than the row's index, such as tomorrow tapped
        // on a one-day list.
        if (position >= list.size) return
        FadInterManager.INSTANCE.showInterstitialAd(activity, {
            WFDailyDetailActivity.start(activity, timeZone, position, list, locationKey)
        }, {})
    }

    override fun updateUI() {
        // Before the first forecast arrives the rows stay as inflated; a day missing from the list
        // leaves its row unchanged.
        val list = days ?: return
        showDay(list.getOrNull(0), R.id.tv_today_phrase, R.id.tv_today_temp)
        showDay(list.getOrNull(1), R.id.tv_tomorrow_phrase, R.id.tv_tomorrow_temp)
    }

    private fun showDay(day: WFDailyForecastItemBean?, phraseId: Int, tempId: Int) {
        if (day == null) return
        itemView.findViewById<TextView>(phraseId).text = day.getDayDesc()
        // High comes before low, so a day with a high of 25 and a low of 14 reads "25° / 14°".
        itemView.findViewById<TextView>(tempId).text = if (isCelsius()) "${day.getTempMaxC()}° / ${day.getTempMinC()}°" else "${day.getTempMaxF()}° / ${day.getTempMinF()}°"
    }
}
