/*
 * Shows one detail page per forecast day in a ViewPager2 with date tabs, plus a collapsible day
 * strip whose max and min temperature charts scroll in step with it. start packs the day list,
 * starting index, time zone and location key into the Intent, and onCreate builds the pager
 * adapter, strip adapter and charts from that one list. When ChartScrollListener fires its
 * load-more callback, or the pro status LiveData turns true, loadData asks ForecastViewModel for a
 * longer forecast. The forecast observer then replaces the list in the strip, the pager and both
 * charts. viewModel is assigned early in onCreate because loadData depends on it.
 */
package com.jalreren.tool.apps.weather.ui.dailydetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalreren.tool.apps.commonutil.DensityUtil
import com.jalreren.tool.apps.commonutil.SpUtils
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean
import com.jalreren.tool.apps.weather.helpers.postDelayed2
import com.jalreren.tool.apps.weather.model.Resource
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.ui.base.WFBaseActivity
import com.jalreren.tool.apps.weather.ui.daily.ForecastViewModel
import com.jalreren.tool.apps.weather.ui.daily.WFFilterDayHolderLineAdapter
import com.jalreren.tool.apps.weather.ui.setting.VipFeatureDialogFragment
import com.jalreren.tool.apps.weather.util.FragmentArgs
import com.jalreren.tool.apps.weather.util.ProStatusStore
import com.jalreren.tool.apps.weather.util.TimeUtils
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2
import com.jalreren.tool.apps.weather.util.glide.BlurTransformation
import com.jalreren.tool.apps.weather.views.EndlessScrollListener
import com.jalreren.tool.apps.weather.views.Refreshable
import com.jalreren.tool.apps.weather.views.TempMaxChartView
import com.jalreren.tool.apps.weather.views.TempMinChartView
import java.util.ArrayList
import java.util.TimeZone
import javax.inject.Inject

/**
 * Shows the daily forecast details: TabLayout + ViewPager2 host one DailyDetailFragment per day.
 * Expects Intent:
 * - data: list of WFDailyForecastItemBean
 * - index: Int (selects the corresponding tab)
 * - timezone: WFTimeZoneBean
 * - locationKey: String (used to load more days)
 */
class WFDailyDetailActivity : WFBaseActivity() {

	/**
	 * Keys shared by start and onCreate; EXTRA_TIMEZONE is also the Bundle key each day fragment
	 * receives from DailyPagerAdapter.
	 */
	companion object {
		const val EXTRA_INDEX: String = "index"
		const val EXTRA_TIMEZONE: String = "timezone"
		const val EXTRA_LOCATION_KEY: String = "locationKey"

		/**
		 * The list is copied into an ArrayList because putParcelableArrayListExtra needs one. Any
		 * failure while building or launching the Intent is printed and swallowed, so the caller
		 * gets neither an exception nor a new screen.
		 */
		fun start(
			context: Context, timeZoneBean: WFTimeZoneBean, index: Int,
			data: List<WFDailyForecastItemBean>, locationKey: String?,
		) {
			try {
				Intent(
					context,
					WFDailyDetailActivity::class.java
				).apply {
					// The literal "data" key must match the one read back in onCreate and the one
					// DailyPagerAdapter puts in each fragment Bundle.
					putParcelableArrayListExtra("data", ArrayList(data))
					putExtra(EXTRA_INDEX, index)
					putExtra(EXTRA_TIMEZONE, timeZoneBean)
					// A card of the device-location page has no key: the key its location was found under.
					putExtra(EXTRA_LOCATION_KEY, locationKey ?: AppSettings.lastLocalKey)
					context.startActivity(this)
				}
			} catch (e: Throwable) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Must already be set when onCreate reaches the ViewModelProviders call, or the lateinit
	 * access throws.
	 */
	@Inject
	lateinit var factory: ViewModelProvider.Factory
	lateinit var viewModel: ForecastViewModel
	/**
	 * Position of the page on screen; it starts from the Intent and is updated by the page
	 * callback so bindBackground picks the right day.
	 */
	private var index: Int = 0

	private lateinit var timeZoneBean: WFTimeZoneBean
	/**
	 * Holds the Intent's list only; the forecast observer feeds its new list straight to the
	 * adapters and charts and does not reassign this field.
	 */
	private lateinit var dailyforecastItems: List<WFDailyForecastItemBean>
	private lateinit var adapterDaily: WFFilterDayHolderLineAdapter

	/**
	 * Pro users request 45 days and others 25, for the stored location key. For others, a stored
	 * counter (default 1) is read, a VIP dialog is scheduled 1000 ms later when it is 1, 4, 6 or
	 * 9, and the counter is then incremented. For example, the first call reads 1, shows the
	 * dialog and stores 2. A missing key makes the !! throw, which the catch prints.
	 */
	private fun loadData() {
		try {
			if (ProStatusStore.isVipRemoveAdsPro()) {
				viewModel.loadForecast(intent.getStringExtra(EXTRA_LOCATION_KEY)!!, 45)
			} else {
				viewModel.loadForecast(intent.getStringExtra(EXTRA_LOCATION_KEY)!!, 25)
				val uiTipsCount = SpUtils.getInstance().getInt("UtilsDayDetailTips", 1)
				if (!ProStatusStore.isVipRemoveAdsPro()) {
					if (uiTipsCount == 1 || uiTipsCount == 4
						|| uiTipsCount == 6 || uiTipsCount == 9
					) {
						postDelayed2(1000) {
							showSettings(this)
						}
					}
				}
				SpUtils.getInstance().putInt("UtilsDayDetailTips", uiTipsCount + 1)
			}
		} catch (e: Throwable) {
			e.printStackTrace()
		}

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dk)
		// Obtained before anything else so that loadData, which the listeners below can trigger,
		// has a ViewModel to call.
		viewModel = ViewModelProviders.of(this, factory).get(ForecastViewModel::class.java)
		setSupportActionBar(findViewById(R.id.toolbar))
		try {
			supportActionBar?.setDisplayHomeAsUpEnabled(true)
			index = intent.getIntExtra(EXTRA_INDEX, 0)
			// A missing extra makes the !! throw; the catch below prints it and setup continues
			// after the try block.
			timeZoneBean = intent.getParcelableExtra<WFTimeZoneBean>(EXTRA_TIMEZONE)!!
			dailyforecastItems = intent.getParcelableArrayListExtra<WFDailyForecastItemBean>("data")!!
			val adapter = DailyPagerAdapter(
				this,
				timeZoneBean
			).apply {
				forecasts = dailyforecastItems
			}
			findViewById<ViewPager2>(R.id.view_pager).adapter = adapter
			// Keeps the pager adapter in the field that the page callback, tab strategy,
			// bindBackground caller and forecast observer all read.
			this.adapter = adapter
			// Passing false jumps to the caller's chosen day without a scroll animation.
			findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(index, false)
			findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(object :
				ViewPager2.OnPageChangeCallback() {
				override fun onPageSelected(position: Int) {
					this@WFDailyDetailActivity.index = position
					bindBackground(
						this@WFDailyDetailActivity.adapter.forecasts?.get(this@WFDailyDetailActivity.index)
					)
				}
			})
			val tabLayout = findViewById<TabLayout>(R.id.tabs)
			val viewPager2 = findViewById<ViewPager2>(R.id.view_pager)
			// Each tab shows its day's date in the location's time zone, falling back to the
			// device zone, as day/month when dateFormatType is 0 and month/day otherwise, followed
			// by the short weekday name.
			TabLayoutMediator(tabLayout,
				viewPager2,
				TabLayoutMediator.TabConfigurationStrategy { tab, position ->
					val timeZone: TimeZone = timeZoneBean.timeZone ?: TimeZone.getDefault()
					this.adapter.forecasts?.get(position)?.let {
						tab.text = if (AppSettings.dateFormatType == 0) {
							TimeUtils.getFormatDate(it.getEpochDateMillis(), "dd/MM  EE", timeZone)
						} else {
							TimeUtils.getFormatDate(it.getEpochDateMillis(), "MM/dd  EE", timeZone)
						}

					}
				}).attach()
			// Binds the background for the starting day here, directly from the adapter's list at
			// index.
			bindBackground(this.adapter.forecasts?.get(index))
		} catch (e: Throwable) {
			e.printStackTrace()
		}
		// Pro users never see the upgrade button. For others it follows the live status: hidden
		// when the status is true, shown when false unless isHidePremiumBtn hides it.
		if (!ProStatusStore.isVipRemoveAdsPro()) {
			ProStatusStore.getVipRemoveAdsProLive().observe(this) { isShowVip ->
				if (isShowVip) {
					findViewById<MaterialButton>(R.id.btn_upgrade_to_vip).visibility = View.GONE
				} else {
					findViewById<MaterialButton>(R.id.btn_upgrade_to_vip).visibility = View.VISIBLE
					if (AppSettings.isHidePremiumBtn) {
						findViewById<MaterialButton>(R.id.btn_upgrade_to_vip).visibility = View.GONE
					}
				}
			}
		} else {
			findViewById<MaterialButton>(R.id.btn_upgrade_to_vip).visibility = View.GONE
		}

		findViewById<MaterialButton>(R.id.btn_upgrade_to_vip).setOnClickListener {
			openSettings(it)
		}
		findViewById<ImageView>(R.id.iv_men_button).setOnClickListener {
			toggleFilterLayout(it)
		}


		// The cast works for the list from getParcelableArrayListExtra, which returns an
		// ArrayList.
		adapterDaily = WFFilterDayHolderLineAdapter().apply {
			setData(dailyforecastItems as ArrayList<WFDailyForecastItemBean>)
		}
		findViewById<RecyclerView>(R.id.rv_day_filter_recycler_view).apply {
			adapter = adapterDaily
			// Tapping a day closes the strip, restores the ih icon and smooth-scrolls the pager to
			// that day. This fires onPageSelected, which updates index and the background.
			adapterDaily.setListener { index, _ ->
				this@WFDailyDetailActivity.findViewById<RelativeLayout>(R.id.ctl_filter_layout).visibility =
					View.GONE
				this@WFDailyDetailActivity.findViewById<ImageView>(R.id.iv_men_button)
					.setImageDrawable(resources.getDrawable(R.drawable.ih))
				this@WFDailyDetailActivity.findViewById<ViewPager2>(R.id.view_pager)
					.setCurrentItem(index, true)
			}
		}
		// Each chart is made as wide as the whole day count (see counterRecyclerWidth), so
		// ChartScrollListener can slide it sideways under the strip.
		findViewById<TempMaxChartView>(R.id.tmc_day_filter_temp_m).apply {
			val rvWidth =
				counterRecyclerWidth(dailyforecastItems.size)
			val params = layoutParams
			params.width = rvWidth
			layoutParams = params
		}

		findViewById<TempMinChartView>(R.id.tmc_day_filter_temp_s).apply {
			val rvWidth =
				counterRecyclerWidth(dailyforecastItems.size)
			val params = layoutParams
			params.width = rvWidth
			layoutParams = params
		}
		val listMax = arrayListOf<Int>()
		val listMin = arrayListOf<Int>()
		// tempUnitType 0 selects Celsius and any other value Fahrenheit. Entry i of listMax and
		// listMin belongs to day i of the strip.
		if (AppSettings.tempUnitType == 0) {
			dailyforecastItems.forEach {
				listMax.add(it.getTempMaxC())
				listMin.add(it.getTempMinC())
			}
		} else {
			dailyforecastItems.forEach {
				listMax.add(it.getTempMaxF())
				listMin.add(it.getTempMinF())
			}
		}
		findViewById<TempMaxChartView>(R.id.tmc_day_filter_temp_m).setData(listMax)
		findViewById<TempMinChartView>(R.id.tmc_day_filter_temp_s).setData(listMin)
		val layoutManager =
			findViewById<RecyclerView>(R.id.rv_day_filter_recycler_view).layoutManager
		// The cast throws if the strip's layout manager is not a LinearLayoutManager.
		val scrollListener = ChartScrollListener(this, layoutManager as LinearLayoutManager)
		scrollListener.setLoadMoreListener(object : Refreshable {
			override fun refresh() {
				loadData()
			}
		})
		findViewById<RecyclerView>(R.id.rv_day_filter_recycler_view)
			.addOnScrollListener(scrollListener)
		// Resources with null data are ignored. Otherwise the new list replaces the strip data and
		// the pager list, whose setter refreshes pages and tabs, and both charts are resized and
		// refilled. index is left unchanged.
		viewModel.forecast.observe(this) { resource: Resource<*> ->
			if (resource.data != null) {

				val list = (resource.data as WFDailyForecastsBean).dailyForecasts
				adapterDaily.setData(list as ArrayList<WFDailyForecastItemBean>?)
				adapter.forecasts = list
				findViewById<TempMaxChartView>(R.id.tmc_day_filter_temp_m).apply {
					val rvWidth =
						counterRecyclerWidth((resource.data as WFDailyForecastsBean?)?.dailyForecasts!!.size)
					val params = layoutParams
					params.width = rvWidth
					layoutParams = params
				}

				findViewById<TempMinChartView>(R.id.tmc_day_filter_temp_s).apply {
					val rvWidth =
						counterRecyclerWidth((resource.data as WFDailyForecastsBean?)?.dailyForecasts!!.size)
					val params = layoutParams
					params.width = rvWidth
					layoutParams = params
				}
				val listMax = arrayListOf<Int>()
				val listMin = arrayListOf<Int>()
				if (AppSettings.tempUnitType == 0) {
					list?.forEach {
						listMax.add(it.getTempMaxC())
						listMin.add(it.getTempMinC())
					}
				} else {
					list?.forEach {
						listMax.add(it.getTempMaxF())
						listMin.add(it.getTempMinF())
					}
				}
				findViewById<TempMaxChartView>(R.id.tmc_day_filter_temp_m).setData(listMax)
				findViewById<TempMinChartView>(R.id.tmc_day_filter_temp_s).setData(listMin)
			}
		}
		// Once the status becomes true, loadData runs again and now takes its pro branch,
		// requesting 45 days.
		if (!ProStatusStore.isVipRemoveAdsPro()) {
			ProStatusStore.getVipRemoveAdsProLive().observe(this) { isShowVip ->
				if (isShowVip) {
					loadData()
				}
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
	}

	private lateinit var adapter: DailyPagerAdapter

	/**
	 * Creates one DailyDetailFragment per forecast, passing the time zone and that day's item in a
	 * Bundle.
	 */
	class DailyPagerAdapter(
		activity: FragmentActivity,
		val timeZoneBean: WFTimeZoneBean?,
	) : FragmentStateAdapter(activity) {
		/**
		 * The setter calls notifyDataSetChanged so the pager and its attached TabLayoutMediator
		 * rebuild after the observer assigns a new list.
		 */
		var forecasts: List<WFDailyForecastItemBean>? = emptyList()
			set(value) {
				field = value
				notifyDataSetChanged()
			}

		override fun createFragment(position: Int): Fragment {
			val bundle = Bundle()
			bundle.putParcelable(EXTRA_TIMEZONE, timeZoneBean)
			// Only called for positions below getItemCount, which is 0 for a null list.
			bundle.putParcelable("data", forecasts!![position])
			return FragmentArgs.INSTANCE.createWithBundle(DailyDetailFragment::class.java, bundle)
		}

		override fun getItemCount(): Int {
			return forecasts?.size ?: 0
		}
	}

	/**
	 * When background images are hidden, a colour resource for the day's icon is used. Otherwise a
	 * view tag remembers the last drawable id, so swiping between days with the same icon skips
	 * reloading. A new icon is set sharp on img_bg, and a blurred copy goes to img_bg_blur via
	 * Glide. That copy is loaded at a quarter size with a blur radius of 25, without disk caching,
	 * and cross-faded in.
	 */
	private fun bindBackground(forecast: WFDailyForecastItemBean?) {
		if (forecast == null) return
		if (AppSettings.isHideBackgroundImage) {
			findViewById<ImageView>(R.id.img_bg)
				.setBackgroundResource(
					WeatherIconMapper2.getIconColor(forecast.getDayIcon(), true)
				)
		} else {
			val tag = findViewById<ImageView>(R.id.img_bg).getTag(R.id.jq)
			val resId = WeatherIconMapper2.getIconDrawable(forecast.getDayIcon(), true)
			if (tag != null && (tag is Int) && resId == tag) return
			try {
				findViewById<ImageView>(R.id.img_bg).setTag(
					R.id.jq, resId
				)
			} catch (e: Throwable) {
				e.printStackTrace()
			}
			findViewById<ImageView>(R.id.img_bg).setImageResource(
				WeatherIconMapper2.getIconDrawable(forecast.getDayIcon(), true)
			)
			Glide.with(this)
				.load(WeatherIconMapper2.getIconDrawable(forecast.getDayIcon(), true))
				.apply(RequestOptions.sizeMultiplierOf(0.25f).diskCacheStrategy(DiskCacheStrategy.NONE))
				.apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
				.transition(DrawableTransitionOptions.withCrossFade())
				.into(findViewById<ImageView>(R.id.img_bg_blur))
		}
	}


	// Chart width: 58dp per day
	private fun counterRecyclerWidth(count: Int): Int {
		// A count of 0 gives 0 width. Otherwise the width is count times dip2pxInt(58); if that
		// returns 116 px, 25 days give 2900 px.
		return if (count == 0) {
			0
		} else {
			count * DensityUtil.dip2pxInt(58)
		}
	}

	/**
	 * The strip is hidden with the ih icon shown, or shown with the i1 icon; the same ih reset is
	 * used when a strip item is tapped.
	 */
	private fun toggleFilterLayout(it: View?) {
		if (findViewById<RelativeLayout>(R.id.ctl_filter_layout).visibility == View.VISIBLE) {
			findViewById<RelativeLayout?>(R.id.ctl_filter_layout).visibility = View.GONE
			findViewById<ImageView>(R.id.iv_men_button).setImageDrawable(resources.getDrawable(R.drawable.ih))

		} else {
			findViewById<RelativeLayout?>(R.id.ctl_filter_layout).visibility = View.VISIBLE
			findViewById<ImageView>(R.id.iv_men_button).setImageDrawable(resources.getDrawable(R.drawable.i1))

		}
	}

	/**
	 * On every scroll, shifts both charts left by the strip's total horizontal scroll offset, so
	 * chart points stay under their day items. It then calls super so EndlessScrollListener can
	 * run its load-more logic.
	 */
	class ChartScrollListener(
		private val activity: WFDailyDetailActivity,
		layoutManager: LinearLayoutManager,
	) : EndlessScrollListener(layoutManager) {
		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			try {
				activity.findViewById<TempMaxChartView>(R.id.tmc_day_filter_temp_m).translationX =
					-recyclerView.computeHorizontalScrollOffset().toFloat()
				activity.findViewById<TempMinChartView>(R.id.tmc_day_filter_temp_s).translationX =
					-recyclerView.computeHorizontalScrollOffset().toFloat()
			} catch (e: Throwable) {
				e.printStackTrace()
			}
			super.onScrolled(recyclerView, dx, dy)
		}
	}

	/**
	 * Shows VipFeatureDialogFragment in this activity's fragment manager.
	 */
	private fun openSettings(view: View) {
		val fragmentManager = supportFragmentManager
		FragmentArgs.INSTANCE.showDialog(VipFeatureDialogFragment::class.java, fragmentManager, null, null, null)
	}

	/**
	 * Shows the dialog only when the given activity is a WFDailyDetailActivity; for any other
	 * activity nothing happens.
	 */
	private fun showSettings(activity: FragmentActivity) {
		val fragmentManager = (activity as? WFDailyDetailActivity)?.supportFragmentManager
		if (fragmentManager != null) {
			FragmentArgs.INSTANCE.showDialog(VipFeatureDialogFragment::class.java, fragmentManager, null, null, null)
		}
	}
}
