/*
 * Binds a home-screen card that shows hourly forecasts as a horizontal list plus a chart that
 * moves in step with the list's scroll. The holder observes the view model's LiveData for forecast
 * data, selection, units and location. It keeps their values in its fields and either rebinds the
 * adapter or calls refresh. updateUI then pushes the stored data, time zone and unit into the
 * adapter and the chart. Tapping an hour opens the hourly detail screen and the more button opens
 * the full hourly forecast, each after first trying to show an interstitial ad.
 */
package com.jalreren.tool.apps.weather.ui.home.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalreren.tool.apps.commonutil.DensityUtil
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean
import com.jalreren.tool.apps.weather.model.Resource
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel
import com.jalreren.tool.apps.weather.ui.home.interstitial.FadInterManager
import com.jalreren.tool.apps.weather.ui.hourly.WFHourlyDetailActivity
import com.jalreren.tool.apps.weather.ui.hourlyforecast.WFHourlyForecastActivity
import com.jalreren.tool.apps.weather.util.setOnDebouncedClick
import com.jalreren.tool.apps.weather.views.WFUnderlineTextView
import com.jalreren.tool.apps.weather.views.WFWeatherHoursChartView

class HourlyWeatherHolder(view: View, viewModel: WFWeatherPagerViewModel, val activity: Activity, val locationKey: String?) : WFBaseWeatherHolder(view, viewModel) {
    /**
     * Null until the first forecast emission; updateUI draws nothing while it is null.
     */
    private var hourlyData: List<WFHourlyForecastBean>? = null
    /**
     * Set by the first location emission or by updateUI. Item taps do nothing while it is null.
     */
    private var timeZoneBean: WFTimeZoneBean? = null
    private val adapter: HourlyAdapter = HourlyAdapter()

    private var selectedIndex: Int = -1

    private var tempUnit: Int = 1

    override var shouldObserveTempUnit: Boolean = true

    /**
     * initView runs before bindLiveData, so the adapter and listeners are in place before any
     * LiveData value is delivered.
     */
    init {
        initView()
        bindLiveData()
    }

    private fun initView() {
        adapter.setListener { position, data ->
            timeZoneBean?.let { timeZone ->
                try {
                    // The first lambda opens the detail screen for the tapped position. If showing
                    // the ad throws, the catch block opens the screen directly, so a failing ad
                    // still lets the user navigate.
                    FadInterManager.INSTANCE.showInterstitialAd(activity, {
                        WFHourlyDetailActivity.start(activity, timeZone, position, hourlyData!!, locationKey)
                    }, {

                    })
                } catch (e: Throwable) {
                    e.printStackTrace()
                    WFHourlyDetailActivity.start(activity, timeZone, position, hourlyData!!, locationKey)
                }
            }
        }
        // Makes the title focusable in touch mode and gives it focus, so initial focus rests on
        // the title rather than on the list.
        itemView.findViewById<LinearLayout>(R.id.ly_title).isFocusableInTouchMode = true
        itemView.findViewById<LinearLayout>(R.id.ly_title).requestFocus()
        itemView.findViewById<RecyclerView>(R.id.recycler_view).isNestedScrollingEnabled = false
        itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        itemView.findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                try {
                    // Shifts the chart left by the list's horizontal scroll offset so it moves
                    // with the items. After scrolling 300 px, translationX becomes -300.
                    itemView.findViewById<WFWeatherHoursChartView>(R.id.view_hours_chart).translationX = -recyclerView.computeHorizontalScrollOffset().toFloat()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        })
        itemView.findViewById<WFUnderlineTextView>(R.id.btn_more).setOnDebouncedClick {
            // With no current location the button does nothing.
            val locationBean = viewModel.currentLocation
            if (locationBean != null) {
                try {
                    FadInterManager.INSTANCE.showInterstitialAd(activity, {
                        WFHourlyForecastActivity.start(itemView.context, locationBean)
                    }, {

                    })
                } catch (e: Throwable) {
                    e.printStackTrace()
                    WFHourlyForecastActivity.start(itemView.context, locationBean)
                }
            }
        }
    }

    private fun onHourlyDataChanged(resource: Resource<*>) {
        // Unchecked cast of the resource payload; null is accepted and makes updateUI return
        // early. Unit and selection are reread from AppSettings so refresh uses current values.
        hourlyData = resource.data as List<WFHourlyForecastBean>?
        tempUnit = AppSettings.tempUnitType
        selectedIndex = AppSettings.precipitationType
        refresh()
    }


    private fun onSelectedIndexChanged(index: Int?) {
        if (selectedIndex != index) {
            adapter.notifyDataSetChanged()
            // Stores the new index after the adapter has been told to rebind.
            selectedIndex = index!!
        }
    }

    private fun onPrecipUnitChanged(t: Int?) {
        // The new value is not stored; the rows are only rebound.
        adapter.notifyDataSetChanged()
    }

    private fun onTempUnitChanged(t: Int?) {
        // Rebinds the list only when the unit really changes. The chart receives tempUnit the next
        // time updateUI runs.
        if (tempUnit != t) {
            tempUnit = t!!
            adapter.notifyDataSetChanged()
        }
    }

    private fun onLocationChanged(locationBean: WFLocationBean) {
        // Only the first location fills timeZoneBean; later locations do not change it here.
        if (timeZoneBean == null) {
            timeZoneBean = locationBean.timeZone
            refresh()
        }
    }

    /**
     * 按每项58dp计算小时图表的宽度
     */
    private fun counterRecyclerWidth(size: Int): Int {
        // If dpToPx(58) returns 174, then 24 hours give a chart 4176 px wide.
        return if (size == 0) 0 else size * DensityUtil.dpToPx(58)
    }

    private fun bindLiveData() {
        // Observers are registered only if the view model has a lifecycle owner at construction;
        // otherwise this holder never receives updates.
        viewModel.lifecycleOwner?.let { lifecycleOwner ->
            viewModel.hourlyDataLiveData.observe(lifecycleOwner, ::onHourlyDataChanged)
            viewModel.selectedIndexLiveData.observe(lifecycleOwner, ::onSelectedIndexChanged)
            viewModel.precipUnitLiveData.observe(lifecycleOwner, ::onPrecipUnitChanged)
            viewModel.tempUnitLiveData.observe(lifecycleOwner, ::onTempUnitChanged)
            viewModel.locationLiveData.observe(lifecycleOwner, ::onLocationChanged)
        }
    }

    override fun updateUI() {
        val data = hourlyData ?: return
        // Takes the time zone from the view model on each call, replacing the one set from the
        // location.
        viewModel.currentTimeZone?.let {
            timeZoneBean = it
            adapter.timeZone = it.timeZone
        }
        adapter.setData(data)
        val view1 = itemView.findViewById<WFWeatherHoursChartView>(R.id.view_hours_chart)
        val layoutParams = view1.layoutParams as ViewGroup.LayoutParams
        // Widens the chart to cover every item, so it spans the whole scrollable list.
        layoutParams.width = counterRecyclerWidth(data.size)
        view1.layoutParams = layoutParams
        // Sets the unit before the data so the chart draws the values in the chosen unit.
        view1.setUnit(tempUnit)
        view1.setData(data)
    }

}
