/*
 * Shows the home screen's daily forecast card in one of three styles: a vertical list
 * (recycler_view), a horizontal list with max/min temperature charts under fl_zhexian, or the
 * recycler_view_daily_zhuzhuang list. The constructor wires the views and click handlers first,
 * then subscribes to view-model and AppSettings LiveData. The forecast observer stores the bean
 * and headline in fields, and updateUI reads those fields to fill all three adapters and both
 * charts. The chosen style is saved under "key_filter_holder_type" and passed to
 * viewModel.filterHolderType. Taps open a screen from an interstitial-ad callback, and if the ad
 * call throws, they open it directly.
 */
package com.jalreren.tool.apps.weather.ui.home.weather.holder

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.jalreren.tool.apps.commonutil.DensityUtil
import com.jalreren.tool.apps.commonutil.SpUtils
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean
import com.jalreren.tool.apps.weather.model.Resource
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.ui.daily.WFDailyForecastActivity
import com.jalreren.tool.apps.weather.ui.daily.WFDailyItemAdapter
import com.jalreren.tool.apps.weather.ui.daily.WFFilterDayHolderLineAdapter
import com.jalreren.tool.apps.weather.ui.daily.WFFilterDayProgressAdapter
import com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel
import com.jalreren.tool.apps.weather.ui.home.holder.WFBaseWeatherHolder
import com.jalreren.tool.apps.weather.ui.home.interstitial.FadInterManager
import com.jalreren.tool.apps.weather.views.TempMaxChartView
import com.jalreren.tool.apps.weather.views.TempMinChartView
import com.jalreren.tool.apps.weather.views.WFUnderlineTextView
import com.jalreren.tool.apps.weather.views.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import java.util.TimeZone

/**
 * activity hosts the ads and launches the daily screens. locationKey is passed unchanged to
 * WFDailyDetailActivity.
 */
class WFDailyWeatherHolder(
    view: View,
    viewModel: WFWeatherPagerViewModel,
    val activity: Activity, val locationKey: String?
) : WFBaseWeatherHolder(view, viewModel) {

    /**
     * This is the last non-null forecast bean from dailyForecastsLiveData. It is null until the
     * first one arrives, and until then updateUI returns without touching the views.
     */
    private var data: WFDailyForecastsBean? = null
    private var headline: WFDailyForecastsBean.Headline? = null
    /**
     * This is the icon setting last applied. iconLiveData compares against it so the adapters are
     * only re-notified when the value really changes.
     */
    private var iconType: Int = 0
    /**
     * The adapter type is read from AppSettings at construction. Type 0 shows up to 10 days in the
     * vertical list, and any other type shows up to 6.
     */
    private var adapter = WFDailyItemAdapter().also { it.setType(AppSettings.dailyItemType) }
    private var timeFormatType: Int = AppSettings.timeFormat
    override var shouldObserveTempUnit: Boolean = true
    private var adapterDaily = WFFilterDayHolderLineAdapter()
    private var adapterDailyZhuzhuang = WFFilterDayProgressAdapter()
    /**
     * This starts at -1, so the first emission with any other value re-notifies the adapters and
     * is then stored.
     */
    private var precipUnit: Int = -1
    /**
     * initView runs first so that listeners and adapters are attached before any observer fires.
     * LiveData calls an observer that registers on a started owner with the current value right
     * away.
     */
    init {
        initView()
        bindLiveData()


    }

    private fun initView() {
        // This seeds the style from preferences (default 0) before the filterHolderTypeLiveData
        // observer is registered in bindLiveData.
        viewModel.filterHolderType.setValue(SpUtils.PrefsManager.getInstance().getInt("key_filter_holder_type", 0))
        itemView.findViewById<WFUnderlineTextView>(R.id.btn_more)
            .setOnClickListener {
                // The location is read at click time. With no current location the click does
                // nothing.
                val location = viewModel.currentLocation
                if (location != null) {
                    try {
                        // The first lambda opens the forecast screen. The second is empty, so no
                        // extra action follows the ad.
                        FadInterManager.INSTANCE.showInterstitialAd(activity, {
                            WFDailyForecastActivity.start(activity, location)
                        }, {})
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        WFDailyForecastActivity.start(activity, location)
                    }
                }

            }

        // Nested scrolling is turned off on all three lists so their scrolls are not handed on as
        // nested scrolls to the enclosing scrolling parent.
        itemView.findViewById<RecyclerView>(R.id.recycler_view_daily_zhuzhuang).isNestedScrollingEnabled =false
        itemView.findViewById<RecyclerView>(R.id.recycler_view_daily).isNestedScrollingEnabled =false
        itemView.findViewById<RecyclerView>(R.id.recycler_view).isNestedScrollingEnabled =false

        val recyclerViewDaily = itemView.findViewById<RecyclerView>(R.id.recycler_view)
        // The divider decoration is added only to the vertical list. The other two lists have no
        // divider.
        recyclerViewDaily.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(activity)
                .color(itemView.resources.getColor(R.color.h8))
                .size(1).build()
        )

        // The forecast list and the location time zone are read when the tap happens. If either is
        // null the tap is ignored. The vertical adapter holds a sublist that starts at index 0, so
        // position also indexes the full list passed here.
        adapter.setListener { position, _ ->
            val bean = data
            val list = bean?.dailyForecasts
            val bean3 = viewModel.currentLocation?.timeZone
            if (bean3 != null && list != null) {
                try {
                    FadInterManager.INSTANCE.showInterstitialAd(
                        activity, {        WFDailyDetailActivity.start(
                            activity,
                            bean3,
                            position,
                            list,
                            locationKey
                        )}, {}
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    WFDailyDetailActivity.start(
                        activity,
                        bean3,
                        position,
                        list,
                        locationKey
                    )
                }
            }
        }
        recyclerViewDaily.adapter = adapter

        val recyclerViewDaily2 = itemView.findViewById<RecyclerView>(R.id.recycler_view_daily)

        // This uses the same launch pattern as the vertical list, but starts the detail screen
        // with itemView.context instead of activity.
        adapterDaily.setListener { position, _ ->
            val bean = data
            val list = bean?.dailyForecasts
            val bean1 = viewModel.currentLocation?.timeZone
            if (bean1 != null && list != null) {
                try {

                    FadInterManager.INSTANCE.showInterstitialAd(
                        activity, {        WFDailyDetailActivity.start(
                            itemView.context,
                            bean1,
                            position,
                            list,
                            locationKey
                        )}, {}
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    WFDailyDetailActivity.start(
                        itemView.context,
                        bean1,
                        position,
                        list,
                        locationKey
                    )
                }


            }
        }

        recyclerViewDaily2.adapter = adapterDaily

        val recyclerViewDailyZhuzhaung = itemView.findViewById<RecyclerView>(R.id.recycler_view_daily_zhuzhuang)

        // The same launch pattern is used for taps in the recycler_view_daily_zhuzhuang list.
        adapterDailyZhuzhuang.setListener { position, _ ->
            val bean = data
            val list = bean?.dailyForecasts
            val bean1 = viewModel.currentLocation?.timeZone
            if (bean1 != null && list != null) {
                try {
                    FadInterManager.INSTANCE.showInterstitialAd(
                        activity, {        WFDailyDetailActivity.start(
                            itemView.context,
                            bean1,
                            position,
                            list,
                            locationKey
                        )}, {}
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    WFDailyDetailActivity.start(
                        itemView.context,
                        bean1,
                        position,
                        list,
                        locationKey
                    )
                }


            }
        }
        recyclerViewDailyZhuzhaung.adapter = adapterDailyZhuzhuang
        itemView.findViewById<WFUnderlineTextView>(R.id.tv_type_style).setOnClickListener {
            val v =
                PopupMenu(itemView.context, itemView.findViewById(R.id.tv_type_style))
            // Each recognised item stores its style index in preferences and in filterHolderType,
            // then calls refresh(). Unrecognised ids change nothing.
            v.menuInflater.inflate(R.menu.c, v.menu)
            v.setOnMenuItemClickListener {
                when (it?.itemId) {
                    R.id.q4 -> {
                        SpUtils.PrefsManager.getInstance().putInt("key_filter_holder_type", 0, true)
                        viewModel.filterHolderType.setValue(0)
                        refresh()
                    }
                    R.id.q5 -> {
                        SpUtils.PrefsManager.getInstance().putInt("key_filter_holder_type", 1, true)
                        viewModel.filterHolderType.setValue(1)
                        refresh()
                    }
                    R.id.q6 -> {
                        SpUtils.PrefsManager.getInstance().putInt("key_filter_holder_type", 2, true)
                        viewModel.filterHolderType.setValue(2)
                        refresh()
                    }
                    else -> {

                    }
                }
                // The click is reported as handled for every item, including ones that are not
                // recognised.
                true
            }
            v.show()
        }
        // Keeps the temperature charts aligned with the horizontally scrolled daily list.
        recyclerViewDaily2.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, i: Int, i2: Int) {
                try {
                    // Both charts are as wide as all days combined and move opposite to the list's
                    // scroll. For example, a scroll offset of 120px moves each chart to -120px,
                    // which keeps every day's point under its column.
                    itemView.findViewById<TempMaxChartView>(R.id.view_daily_chart_temp_max).translationX =
                        -recyclerView.computeHorizontalScrollOffset().toFloat()
                    itemView.findViewById<TempMinChartView>(R.id.view_daily_chart_temp_min).translationX =
                        -recyclerView.computeHorizontalScrollOffset().toFloat()
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
        })

    }

    override fun updateUI() {
        val j = data ?: return
        // The time zone comes from viewModel.timeZoneBean. If that is missing, or holds no zone,
        // the device default is used.
        var bean = viewModel.timeZoneBean
        var zone: TimeZone? = null
        if (bean != null) {
            zone = bean.timeZone
        }
        if (zone == null) {
            zone = TimeZone.getDefault()
        }

        adapter.setTimeZone(zone)
        // An empty forecast list leaves all three adapters holding their previous data.
        if (j.dailyForecasts.isNotEmpty()) {
            // For example, with 15 days, type 0 gets the first 10 days and other types get 6. With
            // 4 days, coerceAtMost caps both cases at 4.
            adapter.setData(
                j.dailyForecasts.subList(
                    0,
                    (if (adapter.type == 0) 10 else 6).coerceAtMost(j.dailyForecasts.size)
                )
            )
            // The horizontal list and the recycler_view_daily_zhuzhuang list get every day, unlike
            // the vertical list.
            adapterDaily.setData(j.dailyForecasts as ArrayList<WFDailyForecastItemBean>)
            adapterDailyZhuzhuang.setTimeZone(zone)
            adapterDailyZhuzhuang.setData(j.dailyForecasts)
        }
        val head = headline
        val tvFuture = itemView.findViewById<TextView>(R.id.tv_future_forecast)
        // The headline label is hidden when no headline is stored or its text is null or empty.
        if (head == null || head.text.isNullOrEmpty()) {
            tvFuture.visibility = View.GONE
        } else {
            tvFuture.text = head.text
            tvFuture.visibility = View.VISIBLE
        }

        val tempMaxChartView = itemView.findViewById<TempMaxChartView>(R.id.view_daily_chart_temp_max)
        var layoutParams = tempMaxChartView.layoutParams
        // Each chart is as wide as the horizontal list's content, so the scroll translation lines
        // up day by day.
        layoutParams.width = counterRecyclerWidth(j.dailyForecasts.size)
        tempMaxChartView.layoutParams = layoutParams

        val tempMinChartView = itemView.findViewById<TempMinChartView>(R.id.view_daily_chart_temp_min)

        layoutParams =tempMinChartView.layoutParams
        layoutParams.width = counterRecyclerWidth(j.dailyForecasts.size)
        tempMinChartView.layoutParams = layoutParams

        val list = ArrayList<Int>()
        val list1 = ArrayList<Int>()
        // Temperature unit type 0 uses the Celsius getters and any other value uses the Fahrenheit
        // getters. Each chart gets one value per day, in list order.
        if (AppSettings.tempUnitType == 0) {
            j.dailyForecasts.forEach {
                list.add(it.getTempMaxC())
                list1.add(it.getTempMinC())
            }
        } else {
            j.dailyForecasts.forEach {
                list.add(it.getTempMaxF())
                list1.add(it.getTempMinF())
            }
        }
        tempMaxChartView.setData(list)
        tempMinChartView.setData(list1)

    }

    // Each day takes 58dp of chart width.
    private fun counterRecyclerWidth(count: Int): Int {
        // For example, 7 days give DensityUtil.dpToPx(406), and zero days give a width of 0.
        return if (count == 0) {
            0
        } else count * DensityUtil.dpToPx(58)
    }


    private fun bindLiveData() {
        val ownerv = viewModel.lifecycleOwner
        // Without a lifecycle owner no observers are registered, so the card never receives
        // forecast or setting updates.
        ownerv?.let { owner ->


            viewModel.filterHolderTypeLiveData.observe(owner, { type ->
                when (type) {
                    0 -> {
                        itemView.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                        itemView.findViewById<RelativeLayout>(R.id.fl_zhexian).visibility = View.GONE
                        itemView.findViewById<RecyclerView>(R.id.recycler_view_daily_zhuzhuang).visibility =
                            View.GONE
                        itemView.findViewById<WFUnderlineTextView>(R.id.tv_type_style).text =
                            activity.resources.getString(R.string.i3)
                    }
                    1 -> {
                        itemView.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                        itemView.findViewById<RelativeLayout>(R.id.fl_zhexian).visibility = View.VISIBLE
                        itemView.findViewById<RecyclerView>(R.id.recycler_view_daily_zhuzhuang).visibility =
                            View.GONE
                        itemView.findViewById<WFUnderlineTextView>(R.id.tv_type_style).text =
                            activity.resources.getString(R.string.i4)
                    }
                    else -> {
                        itemView.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                        itemView.findViewById<RelativeLayout>(R.id.fl_zhexian).visibility = View.GONE
                        itemView.findViewById<RecyclerView>(R.id.recycler_view_daily_zhuzhuang).visibility =
                            View.VISIBLE
                        itemView.findViewById<WFUnderlineTextView>(R.id.tv_type_style).text =
                            activity.resources.getString(R.string.i2)
                    }
                }
                refresh()
            })

            // A resource without data is ignored, so the last shown forecast stays on screen. The
            // icon setting is re-read here so the later iconLiveData comparison starts from the
            // current value.
            viewModel.dailyForecastsLiveData.observe(owner, { resource: Resource<*> ->


                val data = resource.data as WFDailyForecastsBean?
                if (data != null) {
                    this.data = data
                    iconType = AppSettings.iconType
                    this.headline = data.getHeadline()
                    refresh()
                }
            })

            // Only the adapter rows are rebound here. The stored forecast data is unchanged.
            AppSettings.iconLiveData.observe(owner, { integer ->
                if (iconType != integer) {
                    iconType = integer
                    adapter.notifyDataSetChanged()
                    adapterDaily.notifyDataSetChanged()
                    adapterDailyZhuzhuang.notifyDataSetChanged()
                }
            })


            // The adapter type sets how many days the vertical list takes (10 or 6), so a change
            // has to call refresh(), not just notify the adapter. Errors are printed, not
            // rethrown.
            AppSettings.dailyItemLiveData.observe(owner, { integer ->
                val g = adapter.type
                if (integer == null || g != integer) {
                    try {
                        adapter.setType(integer)
                        refresh()
                    } catch (th: Throwable) {
                        th.printStackTrace()
                    }
                }

            })

            // A unit change rebinds the rows of all three adapters. The stored forecast is not
            // reloaded.
            viewModel.unitChangeLiveData.observe(owner, {
                adapter.notifyDataSetChanged()
                adapterDaily.notifyDataSetChanged()
                adapterDailyZhuzhuang.notifyDataSetChanged()
            })
            // Rows are rebound when the value is null or differs from the stored precipUnit, and
            // the new value is then kept for the next comparison.
            viewModel.precipUnitLiveData.observe(owner, { integer: Int? ->
                run {
                    val r = precipUnit
                    if (integer == null || r != integer) {
                        adapter.notifyDataSetChanged()
                        adapterDaily.notifyDataSetChanged()
                        adapterDailyZhuzhuang.notifyDataSetChanged()
                        this.precipUnit = integer!!
                    }
                }
            })

            // Time-format changes are applied only while AppSettings.dailyItemType is not 0. In
            // that case a changed value is stored and the card is refreshed, and any error during
            // refresh() is printed.
            viewModel.timeFormatLiveData.observe(owner, { integer ->
                if (AppSettings.dailyItemType != 0) {
                    val n = timeFormatType
                    if (integer == null || n != integer) {
                        timeFormatType = integer
                        try {
                            refresh()
                        } catch (th: Throwable) {
                            th.printStackTrace()
                        }
                    }
                }
            })


        }
    }

}
