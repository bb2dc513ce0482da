/*
 * Shows a detailed hourly forecast. A ViewPager2 holds one detail fragment per hour, with
 * time-labelled tabs, and a blurred weather background follows the selected page. A panel that can
 * be shown or hidden holds a horizontal hour list with a chart that scrolls in step with it. The
 * hour list, index, time zone and location key all arrive as intent extras written by start().
 * Scrolling to the list's end, or the ad-removal status turning true, asks the view model for a
 * longer forecast. Each non-empty result then replaces the chart, the list and the pager together,
 * so the three stay in the same order.
 */
package com.jalreren.tool.apps.weather.ui.hourly

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalreren.tool.apps.commonutil.DensityUtil
import com.jalreren.tool.apps.commonutil.SpUtils
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.ResourceIds
import com.jalreren.tool.apps.weather.api.WFUnits
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean
import com.jalreren.tool.apps.weather.helpers.inflate2
import com.jalreren.tool.apps.weather.helpers.postDelayed2
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.settings.TempUnit
import com.jalreren.tool.apps.weather.ui.base.WFBaseActivity
import com.jalreren.tool.apps.weather.ui.hourlyforecast.HourlyForecastViewModel
import com.jalreren.tool.apps.weather.ui.setting.VipFeatureDialogFragment
import com.jalreren.tool.apps.weather.util.EmptyDiffCallback
import com.jalreren.tool.apps.weather.util.FragmentArgs
import com.jalreren.tool.apps.weather.util.ProStatusStore
import com.jalreren.tool.apps.weather.util.TimeUtils
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2
import com.jalreren.tool.apps.weather.util.glide.BlurTransformation
import com.jalreren.tool.apps.weather.views.EndlessScrollListener
import com.jalreren.tool.apps.weather.views.Refreshable
import com.jalreren.tool.apps.weather.views.WFWeatherHoursChartView
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * The pager page, the tab and the hour-list row for a given hour share one index, because all
 * three are filled from the same list.
 */
class WFHourlyDetailActivity : WFBaseActivity() {
    /**
     * Used by onCreate to build the view model, so it must be injected before onCreate runs or the
     * lateinit access throws.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Index of the shown pager page; onPageSelected keeps it current, and it indexes
     * adapter.getItems() to choose the background.
     */
    private var currentIndex: Int = 0
    private lateinit var adapter: HourlyPagerAdapter
    /**
     * Null means no zone was passed; every formatting site then falls back to
     * TimeZone.getDefault().
     */
    private var timeZoneBean: WFTimeZoneBean? = null

    lateinit var viewModel: HourlyForecastViewModel

    // 小时图表页面
    private lateinit var hourlyItemAdapter: HourlyItemAdapter

    /**
     * Read once from AppSettings when the activity is constructed; both calls to setUnit use this
     * value, so a settings change made while the activity is open is not picked up.
     */
    @TempUnit
    protected var tempUnitType: Int = AppSettings.tempUnitType
        private set

    override fun onBaseReady() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.dl)

        viewModel = ViewModelProviders.of(
            this@WFHourlyDetailActivity,
            factory
        ).get(HourlyForecastViewModel::class.java)

        setSupportActionBar(findViewById<MaterialToolbar>(ResourceIds.ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        timeZoneBean = intent.getParcelableExtra<WFTimeZoneBean>(TIMEZONE_KEY)

        // start() always puts this extra; launching without it throws here, before the try block.
        val hoursBeans: ArrayList<WFHourlyForecastBean> =
            intent.getParcelableArrayListExtra<WFHourlyForecastBean>("data")!!

        // Any failure while setting up the pager, tabs or initial background is only printed, and
        // onCreate goes on to wire the panel and the list.
        try {
            // This reads the same timezone extra again rather than using the field, so the pager
            // and the activity see the same zone.
            adapter = HourlyPagerAdapter(
                this, intent.getParcelableExtra<WFTimeZoneBean>(TIMEZONE_KEY)
            )

            try {
                adapter.setItems(hoursBeans)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            findViewById<ViewPager2>(ResourceIds.ViewIds.view_pager).setAdapter(adapter)

            // A missing extra opens the first hour; false jumps straight to the page without a
            // scroll animation.
            currentIndex = intent.getIntExtra(INDEX_KEY, 0)
            findViewById<ViewPager2>(ResourceIds.ViewIds.view_pager).setCurrentItem(
                currentIndex,
                false
            )
            // Registered after setCurrentItem, so this callback does not report the initial page;
            // that is why updateBackground is called explicitly below.
            findViewById<ViewPager2>(ResourceIds.ViewIds.view_pager).registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        currentIndex = position
                        updateBackground(adapter.getItems()[currentIndex])
                    }
                })

            // Labels each tab with its hour in the location's zone, for example "3:00 PM" in
            // 12-hour mode or "15:00" otherwise for the same instant.
            TabLayoutMediator(
                findViewById(ResourceIds.ViewIds.tabs),
                findViewById(ResourceIds.ViewIds.view_pager)
            ) { tab: TabLayout.Tab, position: Int ->
                val item = adapter.getItems()[position]
                val timeZone = timeZoneBean?.timeZone ?: TimeZone.getDefault()
                if (TimeUtils.isTimeFormat12()) {
                    tab.setText(TimeUtils.getFormatDate(item.epochDateMillies, "h:mm a", timeZone))
                } else {
                    tab.setText(TimeUtils.getFormatDate(item.epochDateMillies, "HH:mm", timeZone))
                }
            }.attach()

            // Uses the initial index from the intent; an index outside the list throws here, and
            // the outer catch prints it.
            updateBackground(adapter.getItems()[currentIndex])
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        // If ad removal is already active the button stays hidden; otherwise the live status shows
        // or hides it on every change, and AppSettings.isHidePremiumBtn can still hide it while
        // the status is false.
        if (!ProStatusStore.isVipRemoveAdsPro()) {
            ProStatusStore.getVipRemoveAdsProLive().observe(this) {
                if (it) {
                    findViewById<MaterialButton>(ResourceIds.ViewIds.btn_upgrade_to_vip).visibility =
                        View.GONE
                } else {
                    findViewById<MaterialButton>(ResourceIds.ViewIds.btn_upgrade_to_vip).visibility =
                        View.VISIBLE
                    if (AppSettings.isHidePremiumBtn) {
                        findViewById<MaterialButton>(ResourceIds.ViewIds.btn_upgrade_to_vip).visibility =
                            View.GONE
                    }
                }
            }
        } else {
            findViewById<MaterialButton>(ResourceIds.ViewIds.btn_upgrade_to_vip).visibility =
                View.GONE
        }

        findViewById<MaterialButton>(ResourceIds.ViewIds.btn_upgrade_to_vip).setOnClickListener {
            FragmentArgs.INSTANCE.showDialog(
                VipFeatureDialogFragment::class.java,
                supportFragmentManager, null, null, null
            )
        }

        // Toggles the hour-list panel; drawable ih marks the closed state and i1 the open state,
        // and the list click below restores ih.
        findViewById<ImageView>(ResourceIds.ViewIds.iv_men_button).setOnClickListener {
            if (findViewById<ConstraintLayout>(ResourceIds.ViewIds.ctl_filter_layout).visibility == View.VISIBLE) {
                findViewById<ConstraintLayout>(ResourceIds.ViewIds.ctl_filter_layout).visibility =
                    View.GONE
                findViewById<ImageView>(ResourceIds.ViewIds.iv_men_button).setImageDrawable(
                    resources.getDrawable(R.drawable.ih)
                )
            } else {
                findViewById<ConstraintLayout>(ResourceIds.ViewIds.ctl_filter_layout).visibility =
                    View.VISIBLE
                findViewById<ImageView>(ResourceIds.ViewIds.iv_men_button).setImageDrawable(
                    resources.getDrawable(
                        R.drawable.i1
                    )
                )
            }
        }

        // 小时图表页面相关
        hourlyItemAdapter = HourlyItemAdapter()
        // A row tap closes the panel and animates the pager to the same position, which matches
        // because both adapters hold the same list.
        hourlyItemAdapter.setListener { position, _ ->
            findViewById<ConstraintLayout>(ResourceIds.ViewIds.ctl_filter_layout).visibility =
                View.GONE
            findViewById<ImageView>(ResourceIds.ViewIds.iv_men_button).setImageDrawable(
                resources.getDrawable(
                    R.drawable.ih
                )
            )
            findViewById<ViewPager2>(ResourceIds.ViewIds.view_pager).setCurrentItem(
                position,
                true
            )
        }

        findViewById<RecyclerView>(ResourceIds.ViewIds.rv_filter_line_layout).setNestedScrollingEnabled(
            false
        )
        findViewById<RecyclerView>(ResourceIds.ViewIds.rv_filter_line_layout).setAdapter(
            hourlyItemAdapter
        )

        // The cast in ChartScrollListener requires the list's layout manager, as set in the
        // layout, to be a LinearLayoutManager; otherwise it throws here, outside any try.
        val scrollListener = ChartScrollListener(
            findViewById<RecyclerView>(ResourceIds.ViewIds.rv_filter_line_layout).layoutManager
        )
        // Reaching the end of the list triggers a fresh forecast request through loadHourlyData.
        scrollListener.setLoadMoreListener(object : Refreshable {
            override fun refresh() {
                loadHourlyData()
            }
        })
        findViewById<RecyclerView>(ResourceIds.ViewIds.rv_filter_line_layout).addOnScrollListener(
            scrollListener
        )

        val chartView = findViewById<WFWeatherHoursChartView>(ResourceIds.ViewIds.chart_view_filter_head)
        val layoutParams = chartView.layoutParams
        // Gives each hour a fixed 58 dp slice of chart width, so 24 hours make the chart 24 times
        // dpToPx(58) wide.
        layoutParams.width = calculateChartWidth(hoursBeans.size)
        chartView.layoutParams = layoutParams

        findViewById<WFWeatherHoursChartView>(ResourceIds.ViewIds.chart_view_filter_head)
            .setUnit(tempUnitType)
        findViewById<WFWeatherHoursChartView>(ResourceIds.ViewIds.chart_view_filter_head).setData(
            hoursBeans
        )

        val timeZoneDatas = timeZoneBean?.timeZone ?: TimeZone.getDefault()
        hourlyItemAdapter.setTimeZone(timeZoneDatas)
        hourlyItemAdapter.setData2(hoursBeans)

        // A null or empty result is ignored, and the intent's list stays shown; a non-empty one
        // rebuilds the chart width, chart data, list and pager from the same list.
        viewModel.getForecastLiveData().observe(this) {
            if (!it.data.isNullOrEmpty()) {
                // 小时图表页面相关
                val chartView = findViewById<WFWeatherHoursChartView>(ResourceIds.ViewIds.chart_view_filter_head)
                val layoutParams = chartView.layoutParams
                layoutParams.width = calculateChartWidth(it.data.size)
                chartView.layoutParams = layoutParams

                findViewById<WFWeatherHoursChartView>(ResourceIds.ViewIds.chart_view_filter_head)
                    .setUnit(tempUnitType)
                findViewById<WFWeatherHoursChartView>(ResourceIds.ViewIds.chart_view_filter_head).setData(
                    it.data
                )

                val timeZoneData = timeZoneBean?.timeZone ?: TimeZone.getDefault()
                hourlyItemAdapter.setTimeZone(timeZoneData)
                // The cast requires the live data's list to be an ArrayList.
                hourlyItemAdapter.setData2(it.data as ArrayList<WFHourlyForecastBean>)

                // 详情页面相关
                adapter.setItems(it.data)
            }
        }

        // Only observed while ad removal is off at creation; once the status becomes true, the
        // longer 120-hour forecast is requested.
        if (!ProStatusStore.isVipRemoveAdsPro()) {
            ProStatusStore.getVipRemoveAdsProLive().observe(this) {
                if (it) {
                    loadHourlyData()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Zero hours give a zero-width chart; otherwise the width grows linearly with the hour count.
     */
    private fun calculateChartWidth(dataSize: Int): Int {
        return if (dataSize == 0) 0 else {
            dataSize * DensityUtil.dpToPx(58)
        }
    }

    /**
     * With background images hidden, only a colour resource chosen from the icon and daylight flag
     * is set, and the method returns. Otherwise the icon's drawable is loaded at a quarter of its
     * size, blurred with radius 25, kept out of the disk cache and cross-faded in; the smaller
     * size reduces the pixels the blur must process.
     */
    private fun updateBackground(current: WFHourlyForecastBean) {
        if (AppSettings.isHideBackgroundImage) {
            findViewById<ImageView>(ResourceIds.ViewIds.img_bg).setBackgroundResource(
                WeatherIconMapper2.getIconColor(current.weatherIcon, current.isDaylight)
            )
            return
        }
        Glide.with(this@WFHourlyDetailActivity)
            .load(
                WeatherIconMapper2.getIconDrawable(
                    current.weatherIcon, current.isDaylight
                )
            )
            .apply(RequestOptions.sizeMultiplierOf(0.25f))
            .apply(
                RequestOptions.bitmapTransform(BlurTransformation(25))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(findViewById<ImageView>(ResourceIds.ViewIds.img_bg))
    }

    /**
     * Makes one HourlyDetailFragment per hour. Each fragment's bundle holds the shared time zone
     * and its single hour, stored under the same "data" and TIMEZONE_KEY names that the activity's
     * intent uses.
     */
    class HourlyPagerAdapter(
        activity: FragmentActivity, private val timeZoneBean: WFTimeZoneBean?
    ) : FragmentStateAdapter(activity) {
        private var items: List<WFHourlyForecastBean> = emptyList()

        /**
         * Replaces the list reference and redraws every page; the list is not copied.
         */
        fun setItems(items: List<WFHourlyForecastBean>) {
            this.items = items
            notifyDataSetChanged()
        }

        /**
         * The position is always below items.size because getItemCount reports that size.
         */
        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putParcelable(TIMEZONE_KEY, timeZoneBean)
            bundle.putParcelable("data", items[position])
            return FragmentArgs.INSTANCE.createWithBundle(HourlyDetailFragment::class.java, bundle)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun getItems(): List<WFHourlyForecastBean> {
            return items
        }

        fun getTimeZoneBean(): WFTimeZoneBean? {
            return timeZoneBean
        }
    }

    /**
     * Requests 120 hours when ad removal is active and 72 otherwise. A missing location key throws
     * inside the try and is only printed, so no request is made.
     */
    private fun loadHourlyData() {
        try {
            ProStatusStore.isVipRemoveAdsPro().run {
                if (this) {
                    // 去广告
                    viewModel.loadForecast(
                        intent.getStringExtra(LOCATION_KEY)!!,
                        120
                    )

                } else {
                    // 非VIP用户
                    viewModel.loadForecast(
                        intent.getStringExtra(LOCATION_KEY)!!,
                        72
                    )

                    // A persisted counter that starts at 1 and grows by one on each 72-hour load.
                    // Because the check happens before the increment, the upgrade dialog appears
                    // only on the 1st, 4th, 6th and 9th such load over the app's life, and never
                    // again after that.
                    var hourDetailTips =
                        SpUtils.PrefsManager.getInstance().getInt("UtilsHourDetailTips", 1)
                    if (!ProStatusStore.isVipRemoveAdsPro() && (hourDetailTips == 1 || hourDetailTips == 4 || hourDetailTips == 6 || hourDetailTips == 9)) {
                        // The dialog is shown after the 1000 delay passed to postDelayed2, and
                        // only if a fragment manager is present then.
                        postDelayed2({
                            supportFragmentManager?.let {
                                FragmentArgs.INSTANCE.showDialog(
                                    VipFeatureDialogFragment::class.java,
                                    it, null, null, null
                                )
                            }
                        }, 1000)
                    }

                    ++hourDetailTips
                    SpUtils.PrefsManager.getInstance().putInt("UtilsHourDetailTips", hourDetailTips)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Rows come from the adapter's own data list, because getItem and getItemCount are overridden;
     * ListAdapter's submitList and diffing play no part, so every change goes through
     * notifyDataSetChanged.
     */
    private class HourlyItemAdapter :
        ListAdapter<WFHourlyForecastBean, RecyclerView.ViewHolder>(EmptyDiffCallback()) {
        private var data: ArrayList<WFHourlyForecastBean>? = ArrayList<WFHourlyForecastBean>()
        private var listener: ((Int, WFHourlyForecastBean) -> Unit)? = null
        private var timeZone: TimeZone? = null

        /**
         * Keeps the given list itself; null leaves the adapter with zero rows.
         */
        fun setData2(data: ArrayList<WFHourlyForecastBean>?) {
            this.data = data
            notifyDataSetChanged()
        }

        fun setListener(listener: ((Int, WFHourlyForecastBean) -> Unit)?) {
            this.listener = listener
        }

        fun getTimeZone(): TimeZone? {
            return timeZone
        }

        /**
         * Redraws all rows, so times and dates are reformatted in the new zone.
         */
        fun setTimeZone(timeZone: TimeZone?) {
            this.timeZone = timeZone
            notifyDataSetChanged()
        }

        fun getData(): ArrayList<WFHourlyForecastBean>? {
            return data
        }

        fun getListener(): ((Int, WFHourlyForecastBean) -> Unit)? {
            return listener
        }

        /**
         * Only reached for positions below getItemCount, which is 0 when data is null, so the
         * non-null assertion holds on that path.
         */
        override fun getItem(position: Int): WFHourlyForecastBean {
            return data!![position]
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }


        class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(
            itemView
        )

        class HourlyItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        /**
         * Every row uses the single layout fg, whatever viewType is passed.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return HourlyItemHolder(parent.inflate2(R.layout.fg))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item: WFHourlyForecastBean = getItem(position)
            val itemView = holder.itemView
            val timeZoneData = getTimeZone() ?: TimeZone.getDefault()
            // dateFormatType 0 puts the day first; for day 5 of month 3 the label reads "05/03",
            // and any other value gives "03/05".
            if (AppSettings.dateFormatType == 0) {
                itemView.findViewById<TextView>(ResourceIds.ViewIds.mtv_time_date)
                    ?.setText(
                        TimeUtils.getFormatDate(
                            item.epochDateMillies,
                            "dd/MM",
                            timeZoneData
                        )
                    )
            } else {
                itemView.findViewById<TextView>(ResourceIds.ViewIds.mtv_time_date)
                    ?.setText(
                        TimeUtils.getFormatDate(
                            item.epochDateMillies,
                            "MM/dd",
                            timeZoneData
                        )
                    )
            }
            itemView.findViewById<TextView?>(ResourceIds.ViewIds.mtv_time_date)
                ?.setVisibility(View.VISIBLE)
            itemView.findViewById<TextView?>(ResourceIds.ViewIds.tv_time)
                ?.setText(TimeUtils.dateFormateHour(item.epochDateMillies, timeZoneData))
            itemView.findViewById<TextView?>(ResourceIds.ViewIds.tv_a)
                ?.setText(TimeUtils.dateFormateA(item.epochDateMillies, timeZoneData))
            // The AM/PM label is visible only when TimeUtils reports a 12-hour format.
            itemView.findViewById<TextView?>(ResourceIds.ViewIds.tv_a)
                ?.setVisibility(
                    if (TimeUtils.isTimeFormat12()) View.VISIBLE else View.GONE
                )
            itemView.findViewById<ImageView?>(ResourceIds.ViewIds.img_icon)
                ?.setImageResource(
                    WeatherIconMapper2
                        .getStyledIconMipmap(
                            item.weatherIcon, item.isDaylight
                        )
                )
            // precipitationType 3 shows probability, so it gets its own icon; every other type
            // uses the amount icon.
            itemView.findViewById<ImageView?>(ResourceIds.ViewIds.img_precip_icon)
                ?.setImageResource(
                    if (AppSettings.precipitationType == 3)
                        R.drawable.je
                    else R.mipmap.e
                )
            itemView.findViewById<TextView?>(ResourceIds.ViewIds.tv_rain)?.setText(
                getPrecipitationValue(item)
            )

            // Passes the position captured at bind time, which matches the pager because both
            // adapters hold the same list order.
            itemView.setOnClickListener {
                listener?.invoke(position, item)
            }
        }

        /**
         * Snow takes priority when its value parses and is above zero; a value that does not parse
         * counts as 0 and falls through to the rain case. For snow "0.3": type 0 returns "0.3" as
         * given, type 2 rounds mm2in(3.0) to 2 decimals, and any type other than 0, 2 and 3 (type
         * 1 included) returns "3.0". Type 3 sets a percentage and falls through to the rain case,
         * which returns the same percentage.
         */
        private fun getPrecipitationValue(item: WFHourlyForecastBean): String {
            val rain = item.totalLiquid
            val snow = item.snow
            var precipitationValue = ""
            val interval = AppSettings.precipitationType
            if (snow != null && (snow.value.toFloatOrNull() ?: 0f) * 10 > 0) {
                when (interval) {
                    0 -> return snow.value

                    // BigDecimal is built from the binary double, so HALF_UP acts on the exact
                    // stored value; a value just under a half step rounds down.
                    2 -> return BigDecimal(
                        WFUnits.mm2in(
                            (snow.value.toFloat() * 10)
                        ).toDouble()
                    ).setScale(2, BigDecimal.ROUND_HALF_UP).toString()

                    3 -> precipitationValue = String.format(
                        Locale.getDefault(),
                        "%d%%",
                        item.precipitationProbability
                    )

                    else -> return BigDecimal(
                        (snow.value.toFloat() * 10).toDouble()
                    ).setScale(1, BigDecimal.ROUND_HALF_UP).toString()
                }
            }
            // When rain is null, type 0 gives "0.00", type 1 gives "0.0" and type 2 gives "0.00".
            // Otherwise type 0 converts with mm2cm and type 2 with mm2in, each rounded to 2
            // decimals, and type 1 returns the value as given. Type 3 shows the probability, for
            // example 40 becomes "40%", and any type outside 0 to 3 yields an empty string when
            // there is no snow.
            return when (interval) {
                0 -> if (rain == null) "0.00" else BigDecimal(WFUnits.mm2cm((rain.value.toFloat())).toDouble()).setScale(
                    2,
                    BigDecimal.ROUND_HALF_UP
                ).toString()

                1 -> if (rain == null || rain
                        .value == null
                ) "0.0" else rain.value

                2 -> if (rain == null) "0.00" else BigDecimal(WFUnits.mm2in((rain.value.toFloat())).toDouble()).setScale(
                    2,
                    BigDecimal.ROUND_HALF_UP
                ).toString()

                3 -> String.format(
                    Locale.getDefault(),
                    "%d%%",
                    item.precipitationProbability
                )

                else -> precipitationValue
            }
        }
    }

    /**
     * An inner class, so it can reach the activity's views. It shifts the chart left by the list's
     * total horizontal scroll, which keeps each chart slice over its row, then passes the event on
     * to EndlessScrollListener, whose load-more listener is set in onCreate.
     */
    inner class ChartScrollListener(layoutManager: RecyclerView.LayoutManager?) :
        EndlessScrollListener(layoutManager as LinearLayoutManager) {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            findViewById<WFWeatherHoursChartView>(ResourceIds.ViewIds.chart_view_filter_head).translationX =
                -recyclerView.computeHorizontalScrollOffset().toFloat()
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    /**
     * HourlyPagerAdapter reuses TIMEZONE_KEY when it builds each fragment's bundle.
     */
    companion object {
        private const val INDEX_KEY = "index"
        const val TIMEZONE_KEY = "timezone"
        const val LOCATION_KEY = "locationKey"

        /**
         * Copies the hours into an ArrayList so they can travel as a parcelable extra. Any
         * failure, including from startActivity, is only printed, and the screen does not open.
         */
        fun start(
            context: Context, timeZoneBean: WFTimeZoneBean, position: Int,
            hoursBeans: List<WFHourlyForecastBean>, locationKey: String?
        ) {
            try {
                val intent = Intent(context, WFHourlyDetailActivity::class.java)
                intent.putExtra("data", ArrayList(hoursBeans))
                intent.putExtra(INDEX_KEY, position)
                intent.putExtra(TIMEZONE_KEY, timeZoneBean)
                // A card of the device-location page has no key: the key its location was found under.
                intent.putExtra(LOCATION_KEY, locationKey ?: AppSettings.lastLocalKey)
                context.startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
