/*
 * Drives a scrollable wind-speed card that shows either daily or hourly rows, each list paired
 * with a WindDetailChartView whose horizontal position follows that list's scroll. Construction
 * first wires views and click handlers, then subscribes to view-model and AppSettings LiveData.
 * Observers are static companion functions that take the holder explicitly; they store forecasts
 * or settings in holder fields and call refresh(). onRefresh is the one place that pushes stored
 * data into both adapters and both charts. It does nothing until a daily forecast has arrived, so
 * hourly data alone shows nothing.
 */
package com.jalreren.tool.apps.weather.ui.home.holder

import android.app.Activity
import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.jalreren.tool.apps.commonutil.DensityUtil
import com.jalreren.tool.apps.commonutil.SpUtils
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.ResourceIds
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean
import com.jalreren.tool.apps.weather.model.Resource
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.settings.KeepAnnotation
import com.jalreren.tool.apps.weather.ui.daily.WFFilterWindDetailHolderAdapter
import com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel
import com.jalreren.tool.apps.weather.ui.home.interstitial.FadInterManager
import com.jalreren.tool.apps.weather.ui.hourly.HourlyForecastAdapter
import com.jalreren.tool.apps.weather.ui.hourly.WFHourlyDetailActivity
import com.jalreren.tool.apps.weather.views.WFUnderlineTextView
import com.jalreren.tool.apps.weather.views.WindDetailChartView
import java.util.TimeZone

/**
 * Holder for the wind card. activity supplies resources and dialog context, and locationKey is
 * passed unchanged to the hourly and daily detail screens.
 */
class WindDetailHolder(view: View, viewModel: WFWeatherPagerViewModel, val activity: Activity, val locationKey: String?) : WFBaseWeatherHolder(view, viewModel) {

    /**
     * Null until the hourly LiveData delivers. Each delivery replaces the whole list, and the
     * click handlers and onRefresh read it at the moment they run.
     */
    private var hourlyForecasts: List<WFHourlyForecastBean>? = null
    private var headline: WFDailyForecastsBean.Headline? = null
    /**
     * Latest non-null daily forecast. onRefresh returns early while this is null.
     */
    private var dailyForecastsBean: WFDailyForecastsBean? = null

    /**
     * Copied from AppSettings.iconType whenever either forecast arrives.
     */
    private var iconType = 0
    private val adapterDaily = WFFilterWindDetailHolderAdapter()
    private val adapterHourly = HourlyForecastAdapter()

    /**
     * Last precipitation unit acted on, so repeated emissions of the same unit skip a refresh.
     */
    private var precipUnit = AppSettings.precipitationType//降水量单位

    /**
     * Starts at -1 so the first time-format emission differs from it. Hourly loads also overwrite
     * it with AppSettings.timeFormat.
     */
    private var timeFormatType = -1//时间格式类型

    override var shouldObserveTempUnit = true

    /**
     * Starts at -1 so the first windUnit emission, whatever index it carries, passes the equality
     * check in onWindUnitSelected.
     */
    @KeepAnnotation
    private var windUnitType: Int = -1

    /**
     * Both steps share one try, so a failure in initView also skips bindLiveData and the holder
     * stays unsubscribed instead of crashing the list.
     */
    init {
        try {
            initView()
            bindLiveData()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * The popup anchors on the tv_type_precipitation label, not on the clicked view, and its
         * clicks go to onPrecipMenuItemClicked.
         */
        private fun showPrecipMenu(itemRoot: View, holder: WindDetailHolder, view: View) {
            val tvType = itemRoot.findViewById<WFUnderlineTextView>(
                ResourceIds.id.tv_type_precipitation
            )
            val popupMenu = PopupMenu(
                itemRoot.context,
                tvType
            )
            popupMenu.menuInflater.inflate(R.menu.b, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener {
                onPrecipMenuItemClicked(holder, it)
            }
            popupMenu.show()
        }


        /**
         * Rebinds both adapters so visible rows redraw with the new time format. An emission equal
         * to the stored value is ignored.
         */
        private fun onTimeFormatChanged(holder: WindDetailHolder, it: Int?) {
            val old = holder.timeFormatType
            if (old == it) {
                return
            }
            holder.adapterHourly.notifyDataSetChanged()
            holder.adapterDaily.notifyDataSetChanged()
            holder.timeFormatType = it!!
        }

        private fun onHourlyRefresh(holder: WindDetailHolder, it: Int?) {
            holder.adapterHourly.notifyDataSetChanged()
        }

        /**
         * Only the adapters' rows are rebound. The charts plot wind speed, so a temperature unit
         * change does not touch them.
         */
        private fun onTempUnitChanged(holder: WindDetailHolder, isc: Int?) {
            holder.adapterDaily.notifyDataSetChanged()
            holder.adapterHourly.notifyDataSetChanged()
        }

        /**
         * Any emission triggers a full refresh, whatever value it carries.
         */
        private fun onSettingsChanged(holder: WindDetailHolder, it: Int?) {
            holder.refresh()
        }

        /**
         * true shows the hourly list and chart, hides the daily pair and sets the label to
         * R.string.j1. false does the reverse with R.string.d6. Each list is toggled together with
         * its own chart, so the visible chart is the one its scroll listener moves.
         */
        private fun onTypeToggled(holder: WindDetailHolder, showHourly: Boolean) {
            val view = holder.itemView
            if (showHourly) {//展示逐小时
                view.findViewById<RecyclerView>(
                    ResourceIds.id.recycler_view_daily
                ).visibility = View.GONE
                view.findViewById<RecyclerView>(
                    ResourceIds.id.recycler_view_hourly
                ).visibility = View.VISIBLE
                view.findViewById<WFUnderlineTextView>(
                    ResourceIds.id.tv_type_precipitation
                ).text = holder.activity.resources.getString(R.string.j1)

                view.findViewById<WindDetailChartView>(
                    ResourceIds.id.view_daily_chart
                ).visibility = View.GONE
                view.findViewById<WindDetailChartView>(
                    ResourceIds.id.view_hourly_chart
                ).visibility = View.VISIBLE
            } else {
                view.findViewById<RecyclerView>(
                    ResourceIds.id.recycler_view_daily
                ).visibility = View.VISIBLE
                view.findViewById<RecyclerView>(
                    ResourceIds.id.recycler_view_hourly
                ).visibility = View.GONE
                view.findViewById<WFUnderlineTextView>(
                    ResourceIds.id.tv_type_precipitation
                ).text = holder.activity.resources.getString(R.string.d6)

                view.findViewById<WindDetailChartView>(
                    ResourceIds.id.view_daily_chart
                ).visibility = View.VISIBLE
                view.findViewById<WindDetailChartView>(
                    ResourceIds.id.view_hourly_chart
                ).visibility = View.GONE
            }
            holder.refresh()
        }


        private fun onHourlyForecastLoaded(holder: WindDetailHolder, resource: Resource<*>) {
            // Unchecked cast of the resource payload. A null payload clears the field, but
            // onRefresh only pushes non-empty lists, so the adapter keeps its previous rows.
            holder.hourlyForecasts = resource.data as List<WFHourlyForecastBean>?
            holder.iconType = AppSettings.iconType
            // Syncing this to the current setting means a later time-format emission with the same
            // value returns early in onTimeFormatChanged.
            holder.timeFormatType = AppSettings.timeFormat
            holder.refresh()
        }

        /**
         * Only hands the chosen row index to the view model and closes the dialog. The label and
         * charts change only when the windUnit LiveData delivers a value to onWindUnitSelected.
         */
        private fun onWindUnitDialogSelected(
            holder: WindDetailHolder,
            dialog: DialogInterface,
            which: Int
        ) {
            holder.viewModel.setWindUnit(which)
            dialog.dismiss()
        }

        /**
         * q8 persists and publishes true, q3 persists and publishes false, under the key
         * sp_winddetail_holder_type. initView reads that key back. Every click returns true,
         * including ids matched by neither branch.
         */
        private fun onPrecipMenuItemClicked(holder: WindDetailHolder, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.q8 -> {
                    SpUtils.getInstance().putBoolean("sp_winddetail_holder_type", true, true)
                    holder.viewModel.windDetailType().setValue(true)
                    holder.refresh()
                }
                R.id.q3 -> {
                    SpUtils.getInstance().putBoolean("sp_winddetail_holder_type", false, true)
                    holder.viewModel.windDetailType().setValue(false)
                    holder.refresh()
                }
            }
            return true
        }

        /**
         * A null payload is ignored, so the last daily forecast that arrived stays on screen.
         */
        private fun onDailyForecastLoaded(holder: WindDetailHolder, resource: Resource<*>) {
            val detail = resource.data as WFDailyForecastsBean?
            if (detail != null) {
                holder.dailyForecastsBean = detail
                holder.iconType = AppSettings.iconType
                holder.headline = detail.headline
                holder.refresh()
            }
        }

        /**
         * The equality check uses the emitted value, but the label text is chosen from
         * AppSettings.windUnit: 0 gives R.string.ds, 1 R.string.ev, 2 R.string.ew, 3 R.string.dt.
         * Any other index leaves the label as it was and still refreshes.
         */
        private fun onWindUnitSelected(holder: WindDetailHolder, it: Int) {
            if (holder.windUnitType == it) {
                return
            }
            holder.windUnitType = it
            when (AppSettings.windUnit) {
                0 -> {
                    holder.itemView.findViewById<TextView>(ResourceIds.id.tv_wind_unit_des).text =
                        holder.activity.resources.getString(R.string.ds)
                }
                1 -> {
                    holder.itemView.findViewById<TextView>(ResourceIds.id.tv_wind_unit_des).text =
                        holder.activity.resources.getString(R.string.ev)
                }
                2 -> {
                    holder.itemView.findViewById<TextView>(ResourceIds.id.tv_wind_unit_des).text =
                        holder.activity.resources.getString(R.string.ew)
                }
                3 -> {
                    holder.itemView.findViewById<TextView>(ResourceIds.id.tv_wind_unit_des).text =
                        holder.activity.resources.getString(R.string.dt)
                }
            }
            holder.refresh()
        }

        /**
         * Acts only when AppSettings.dailyItemType is not 0. Otherwise the emission is dropped and
         * precipUnit is not updated, so the next emission is compared against the older value.
         */
        private fun onPrecipUnitChanged(holder: WindDetailHolder, owner: LifecycleOwner, it: Int?) {
            if (AppSettings.dailyItemType != 0) {
                val old = holder.precipUnit
                if (old == it) {
                    return
                }
                holder.precipUnit = it!!
                try {
                    holder.refresh()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

        }

        private fun onWindUnitDescClick(holder: WindDetailHolder, view: View) {
            holder.selectWindUnit()
        }
    }

    /**
     * The single-choice list comes from R.array.e, with the row at index AppSettings.windUnit
     * preselected. The tapped row's index becomes the new wind unit, so the array order must match
     * the 0 to 3 mapping used in onRefresh.
     */
    private fun selectWindUnit() {
        val holder = this
        AlertDialog.Builder(activity, R.style.h1)
            .setTitle(
                R.string.lf
            ).setSingleChoiceItems(
                R.array.e,
                AppSettings.windUnit
            ) { dialog: DialogInterface, which: Int ->
                onWindUnitDialogSelected(holder, dialog, which)
            }
            .show()
    }

    private fun initView() {
        // Restores the persisted type, defaulting to false, before bindLiveData attaches any
        // observer.
        viewModel.windDetailType().setValue(SpUtils.getInstance().getBoolean("sp_winddetail_holder_type", false))
        //风速描述
        itemView.findViewById<TextView>(ResourceIds.id.tv_wind_unit_des).setOnClickListener {
            onWindUnitDescClick(this, it)
        }

        //日天气列表
        itemView.findViewById<RecyclerView>(ResourceIds.id.recycler_view_daily).isNestedScrollingEnabled =
            false
        //逐小时列表
        itemView.findViewById<RecyclerView>(ResourceIds.id.recycler_view_hourly).isNestedScrollingEnabled =
            false
        val itemView = this.itemView
        itemView.findViewById<RecyclerView>(ResourceIds.id.recycler_view_hourly).run {
            // A tap does nothing unless both the hourly list and the current location's time zone
            // are non-null. Inside apply, this is that TimeZone. The detail screen opens from the
            // interstitial's first callback, and if showInterstitialAd throws it opens directly.
            adapterHourly.setListener { position, item ->
                val list = hourlyForecasts
                viewModel.currentLocation()?.timeZone?.apply {
                    if (list != null) {
                        try {
                            FadInterManager.INSTANCE.showInterstitialAd(activity, {
                                WFHourlyDetailActivity.start(itemView.context, this, position, list, locationKey)
                            }, {})
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            WFHourlyDetailActivity.start(itemView.context, this, position, list, locationKey)
                        }
                    }
                }
            }
            adapter = adapterHourly
        }

        //逐日列表
        itemView.findViewById<RecyclerView>(ResourceIds.id.recycler_view_daily).apply {
            // Same flow as the hourly tap, using the daily forecast list and
            // WFDailyDetailActivity.
            adapterDaily.setListener { position, item ->
                val list = dailyForecastsBean?.dailyForecasts
                viewModel.currentLocation()?.timeZone?.apply {
                    if (list != null) {
                        try {
                            FadInterManager.INSTANCE.showInterstitialAd(activity, {
                                WFDailyDetailActivity.start(itemView.context, this, position, list, locationKey)
                            }, {})
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            WFDailyDetailActivity.start(itemView.context, this, position, list, locationKey)
                        }
                    }
                }
            }
            adapter = adapterDaily
        }

        //降水菜单
        itemView.findViewById<WFUnderlineTextView>(
            ResourceIds.id.tv_type_precipitation
        ).setOnClickListener {
            showPrecipMenu(itemView, this@WindDetailHolder, it)
        }

        // Each list moves only its own chart, so each chart stays aligned with its rows while it
        // is visible.
        itemView.findViewById<RecyclerView>(ResourceIds.id.recycler_view_daily).addOnScrollListener(DailyChartScrollListener(itemView))
        itemView.findViewById<RecyclerView>(ResourceIds.id.recycler_view_hourly).addOnScrollListener(HourlyChartScrollListener(itemView))

        // Sets the initial unit label from the stored setting, using the same mapping as
        // onWindUnitSelected.
        when (AppSettings.windUnit) {
            0 -> {
                itemView.findViewById<TextView>(ResourceIds.id.tv_wind_unit_des).text =
                    activity.resources.getString(R.string.ds)
            }
            1 -> {
                itemView.findViewById<TextView>(ResourceIds.id.tv_wind_unit_des).text =
                    activity.resources.getString(R.string.ev)
            }
            2 -> {
                itemView.findViewById<TextView>(ResourceIds.id.tv_wind_unit_des).text =
                    activity.resources.getString(R.string.ew)
            }
            3 -> {
                itemView.findViewById<TextView>(ResourceIds.id.tv_wind_unit_des).text =
                    activity.resources.getString(R.string.dt)
            }
        }
    }

    /**
     * Gives each item 58dp of chart width. For example, 7 days gives 7 × 58 = 406dp converted to
     * pixels, which matches the chart to the list's content width.
     */
    private fun counterRecyclerWidth(size: Int): Int {
        return if (size == 0) 0 else size * DensityUtil.dpToPx(58)
    }

    /**
     * Uses the list's absolute horizontal offset rather than the dx delta, so the chart cannot
     * drift over many scroll events. For example, an offset of 120px places the chart at -120px.
     */
    class DailyChartScrollListener(val itemRoot: View) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            try {
                itemRoot.findViewById<WindDetailChartView>(ResourceIds.id.view_daily_chart).translationX =
                    -recyclerView.computeHorizontalScrollOffset().toFloat()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same offset-to-translation rule as the daily listener, applied to the hourly chart.
     */
    class HourlyChartScrollListener(val itemRoot: View) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            try {
                itemRoot.findViewById<WindDetailChartView>(ResourceIds.id.view_hourly_chart).translationX =
                    -recyclerView.computeHorizontalScrollOffset().toFloat()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Observers are tied to the view model's lifecycle owner. If that owner is null, nothing is
     * subscribed and the card never receives data or setting changes.
     */
    private fun bindLiveData() {
        val owner = viewModel.lifecycleOwner()
        if (owner != null) {
            val holder = this
            viewModel.windUnit().observe(owner) {
                onWindUnitSelected(holder, it)
            }
            viewModel.windDetailTypeChanged().observe(owner) {
                onTypeToggled(holder, it)
            }
            viewModel.hourlyForecasts().observe(owner) {
                onHourlyForecastLoaded(holder, it)
            }
            viewModel.dailyForecasts().observe(owner) {
                onDailyForecastLoaded(holder, it)
            }
            AppSettings.dailyItemLiveData.observe(owner) {
                onSettingsChanged(holder, it)
            }
            viewModel.tempUnit().observe(owner) {
                onTempUnitChanged(holder, it)
            }
            viewModel.tempUnit().observe(owner) {
                onHourlyRefresh(holder, it)
            }
            viewModel.precipUnit().observe(owner) {
                onPrecipUnitChanged(holder, owner, it)
            }
            viewModel.timeFormat().observe(owner) {
                onTimeFormatChanged(holder, it)
            }
        }
    }

    /**
     * Returns until a daily forecast exists. The time zone comes from the view model's location
     * and falls back to the device default.
     */
    override fun onRefresh() {
        val daily = dailyForecastsBean ?: return

        val currentWeather = viewModel.locationTimeZone()
        val timeZone = currentWeather?.timeZone ?: TimeZone.getDefault()
        adapterHourly.setTimeZone(timeZone)
        // An empty or null hourly list is not pushed, so the adapter keeps whatever rows it had.
        if (hourlyForecasts?.isNotEmpty() == true) {
            adapterHourly.setData(hourlyForecasts)
        }

        adapterDaily.setTimeZone(timeZone)
        if (daily.dailyForecasts.isNotEmpty()) {
            adapterDaily.setData(daily.dailyForecasts)
        }

        val itemView = this.itemView

        // Resizes the daily chart to the item count before plotting, so its width matches the
        // list's scrollable content.
        itemView.findViewById<WindDetailChartView>(ResourceIds.id.view_daily_chart).also { d ->
            val layoutParams = d.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = counterRecyclerWidth(dailyForecastsBean!!.dailyForecasts.size)
            d.layoutParams = layoutParams
        }


        try {
            // Converts each day's daytime wind to the selected unit: 0 km/h, 1 mph, 2 m/s, and any
            // other value knots. toInt truncates, so 12.9 km/h is plotted as 12.
            val windArrayDays = ArrayList<Int>()
            dailyForecastsBean?.dailyForecasts?.forEach {
                when (AppSettings.windUnit) {
                    0 -> {
                        windArrayDays.add(it.day.wind.speedByKmh.toInt())
                    }
                    1 -> {
                        windArrayDays.add(it.day.wind.speedByMph.toInt())
                    }
                    2 -> {
                        windArrayDays.add(it.day.wind.speedByMs.toInt())
                    }
                    else -> {
                        windArrayDays.add(it.day.wind.speedByKt.toInt())
                    }
                }
            }
            itemView.findViewById<WindDetailChartView>(ResourceIds.id.view_daily_chart)?.setData(windArrayDays)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        //hourly chart
        itemView.findViewById<WindDetailChartView>(ResourceIds.id.view_hourly_chart).also {
            val layoutParams = it.layoutParams as ViewGroup.LayoutParams
            try {
                if (hourlyForecasts != null) {
                    layoutParams.width =
                        counterRecyclerWidth(hourlyForecasts!!.size)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            it.layoutParams = layoutParams
        }

        try {
            // Uses the same unit mapping and truncation as the daily chart, applied to each hour's
            // wind.
            val windArrayDays = ArrayList<Int>()
            hourlyForecasts?.forEach {
                when (AppSettings.windUnit) {
                    0 -> {
                        windArrayDays.add(it.wind.speedByKmh.toInt())
                    }
                    1 -> {
                        windArrayDays.add(it.wind.speedByMph.toInt())
                    }
                    2 -> {
                        windArrayDays.add(it.wind.speedByMs.toInt())
                    }
                    else -> {
                        windArrayDays.add(it.wind.speedByKt.toInt())
                    }
                }
            }
            itemView.findViewById<WindDetailChartView>(ResourceIds.id.view_hourly_chart)?.setData(windArrayDays)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
