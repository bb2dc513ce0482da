/*
 * Renders the app's home-screen weather widgets from a background job. On creation it picks the
 * location to show and asks the injected presenter to load weather for it. That location is the
 * saved current city, matched against a cached location list, or else the last known location.
 * Incoming intents in onHandleWork start a presenter refresh, and the presenter reports back
 * through the WeatherView interface. updateAllWidgets then calls refreshWidget for each widget
 * type flagged in preferences, which builds RemoteViews with a type-specific fill method, attaches
 * click broadcasts and pushes the views through AppWidgetManager. context, appWidgetManager and
 * currentPager are set in onCreate and read by every later update.
 */
package com.jalreren.tool.apps.weather.fetures.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.JobIntentService

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.common.AppSettings
import com.jalreren.tool.apps.weather.common.LeveledLogger
import com.jalreren.tool.apps.weather.common.Logger
import com.jalreren.tool.apps.weather.common.rx.RxSchedulers
import com.jalreren.tool.apps.weather.fetures.WeatherApplication
import com.jalreren.tool.apps.weather.fetures.base.BaseIntentService
import com.jalreren.tool.apps.weather.fetures.base.utils.BitmapBlurrer
import com.jalreren.tool.apps.weather.fetures.base.utils.BitmapTextRenderer
import com.jalreren.tool.apps.weather.fetures.common.utils.DateFormatter
import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils
import com.jalreren.tool.apps.weather.fetures.common.utils.FontProvider
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidget
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetChristmas
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetChristmasHouse
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetSense
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetSmall
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetTransparent
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetTransport
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WidgetType
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WAqiInfoBean
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherDailyModel
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherSetModel
import com.jalreren.tool.apps.weather.fetures.networkversionthree.AccuAlertModel
import com.jalreren.tool.apps.weather.fetures.networkversionthree.IndicesModel
import com.jalreren.tool.apps.weather.fetures.presenter.WeatherPresenter
import com.jalreren.tool.apps.weather.fetures.view.WeatherView

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

/**
 * As a WeatherView it receives presenter results. Only updateAllWidgets produces output; the
 * loading, error and alert callbacks below do nothing or only log.
 */
class WeatherWidgetJobIntentService : BaseIntentService(), WeatherView {
    /**
     * Application context set in onCreate. updateAllWidgets uses it for preference reads and
     * passes it to every fill method, so it stays null if onCreate did not get that far.
     */
    private var context: Context? = null
    /**
     * Stays null if onCreate threw before assigning it. refreshWidget then passes null widget ids
     * to setClickIntents and skips updateAppWidget.
     */
    private var appWidgetManager: AppWidgetManager? = null
    private var cancellationTokenSource: CancellationTokenSource? = null
    /**
     * Set in onCreate to screen width times height times 4 times 1.5. For example, 1080 x 2340
     * gives 2,527,200 x 4 x 1.5 = 15,163,200.
     */
    private var maxBitmapSize = 0f

    /**
     * Must be injected before onCreate's body runs, because it is used right after
     * super.onCreate().
     */
    @Inject
    lateinit var presenter: WeatherPresenter

    @Inject
    lateinit var apiManager: WeatherApiManager
    /**
     * The location whose name goes into every widget's city label. It is set in onCreate or
     * through setCurrentPager and handed unchanged to each refreshWidget call.
     */
    private var currentPager: WFWeatherPager? = null
    /**
     * Parses the location JSON strings stored in preferences, both single entries and the cached
     * list.
     */
    private val gson: Gson = GsonBuilder().create()
    /**
     * Replaced on every findCachedPager call with the freshly parsed cached list, or an empty list
     * when nothing parses.
     */
    private var pagers: List<WFWeatherPager>? = null
    /**
     * Fills the small layout with background, icon, description, current temperature, city label
     * and today's high and low. The temperature is drawn into a bitmap at 44dp with the default
     * typeface, not set as text. The name argument is not read.
     */
    private fun fillSmallWidget(
        views: RemoteViews,
        model: WFWeatherModel?,
        context: Context?,
        name: ComponentName,
        pager: WFWeatherPager?,
        model1: WFWeatherSetModel?
    ) {
        // The error view is hidden and the content shown before any data is checked, so a null
        // model still leaves the content container visible with the layout's defaults.
        views.setViewVisibility(R.id.loading_error, View.INVISIBLE)
        views.setViewVisibility(R.id.ly_content_small, View.VISIBLE)
        if (model != null) {
            // A bitmap is set only when the model names an image and a context exists; otherwise
            // the layout's own image remains.
            if (model.weatherWidgetBgSmall != null && context != null) views.setImageViewBitmap(
                R.id.img_weather_bg_small,
                BitmapTextRenderer.loadBitmap(context, model.weatherWidgetBgSmall)
            )
            if (model.weatherNewIcon != null && context != null) views.setImageViewBitmap(
                R.id.img_weather_icon_small,
                BitmapTextRenderer.loadBitmap(context, model.weatherNewIcon)
            )
            views.setTextViewText(R.id.tv_weather_desc_small, model.getWeatherDesc())
            // A unit setting of 1 selects the Fahrenheit getter; any other value uses
            // getCurrentTemp. Math.round plus "%d°" turns 23.5 into "24°" and -2.5 into "-2°",
            // since rounding goes toward positive infinity on halves.
            if (AppSettings.getTempUnit() == 1) {
                views.setImageViewBitmap(
                    R.id.tv_temp_value_small, BitmapTextRenderer.textToBitmap(
                        context,
                        String.format(Locale.ENGLISH, "%d\u00b0", Math.round(model.getCurrentTempFah())),
                        FontProvider.getDefaultTypeface(),
                        DensityUtils.dp2px(context, 44f),
                        Color.WHITE
                    )
                )
            } else {
                views.setImageViewBitmap(
                    R.id.tv_temp_value_small, BitmapTextRenderer.textToBitmap(
                        context,
                        String.format(Locale.ENGLISH, "%d\u00b0", Math.round(model.getCurrentTemp())),
                        FontProvider.getDefaultTypeface(),
                        DensityUtils.dp2px(context, 44f),
                        Color.WHITE
                    )
                )
            }
            // A null pager or pager city becomes "", as does a null model city, so the comparisons
            // below always see strings.
            var city: String? = if (pager != null && pager.city != null) pager.city else ""
            var city1: String? = if (model.city != null) model.city else ""
            // City label rule. Pager city "Paris" with model city "Paris 15e" shows "Paris-Paris
            // 15e". "PARIS" with "paris" shows the model's "paris" because the match ignores case.
            // An empty pager city shows the model city alone, which may itself be "".
            if (city != null && city.isNotEmpty() && !city.equals(city1, ignoreCase = true)) {
                views.setTextViewText(R.id.tv_city_small, "$city-$city1")
            } else if (city != null && city.isNotEmpty() && city.equals(city1, ignoreCase = true)) {
                views.setTextViewText(R.id.tv_city_small, city1)
            } else if (city!!.isEmpty()) {
                views.setTextViewText(R.id.tv_city_small, city1)
            }
            // High and low come from the first daily entry only; if model1 or its daily list is
            // null, the label keeps its layout text.
            val dailyModel = model1?.dailyModel
            if (dailyModel != null && dailyModel.weathers != null) {
                val dailyInfo = dailyModel.weathers
                // Same unit switch as the current temperature. Max 25.6 and min 14.2 render as
                // "26°/14°".
                if (AppSettings.getTempUnit() == 1) {
                    views.setTextViewText(
                        R.id.tv_temp_max_min_small,
                        String.format(
                            Locale.ENGLISH,
                            "%d\u00b0/%d\u00b0",
                            Math.round(dailyInfo!![0].tempMaxFah),
                            Math.round(dailyInfo[0].tempMinFah)
                        )
                    )
                } else {
                    views.setTextViewText(
                        R.id.tv_temp_max_min_small,
                        String.format(
                            Locale.ENGLISH,
                            "%d\u00b0/%d\u00b0",
                            Math.round(dailyInfo!![0].tempMax),
                            Math.round(dailyInfo[0].tempMin)
                        )
                    )
                }
            }
        }
    }

    /**
     * Fills the "touming" layout with current conditions, today's high and low, and up to four
     * forecast rows. The temperature is rendered at a dimension-resource size with the default
     * typeface.
     */
    private fun fillTransportWidget(
        views: RemoteViews, model: WFWeatherModel?, context: Context?,
        name: ComponentName, pager: WFWeatherPager?, model1: WFWeatherSetModel?
    ) {
        // Hides both the empty and error states before filling, so the content panel shows even
        // when model is null.
        views.setViewVisibility(R.id.ly_empty_touming, View.INVISIBLE)
        views.setViewVisibility(R.id.loading_error, View.INVISIBLE)
        views.setViewVisibility(R.id.ly_content_touming, View.VISIBLE)
        if (model != null) {
            if (model.weatherNewIcon != null && context != null) views.setImageViewBitmap(
                R.id.img_weather_icon_touming,
                BitmapTextRenderer.loadBitmap(context, model.weatherNewIcon)
            )
            views.setTextViewText(R.id.tv_weather_desc_touming, model.weatherDesc)
            // The font size comes from weather_widget_transparent_temp_font_size in pixels. 50 is
            // used only when context or its resources are null.
            val resources = context?.resources
            var fontSize: Int? = null
            if (context != null && resources != null) fontSize = resources.getDimensionPixelSize(
                R.dimen.weather_widget_transparent_temp_font_size
            )
            if (fontSize == null) fontSize = 50
            if (AppSettings.getTempUnit() == 1) {
                views.setImageViewBitmap(
                    R.id.tv_temp_value_touming, BitmapTextRenderer.textToBitmap(
                        context, String.format(Locale.ENGLISH, "%d\u00b0", Math.round(model.getCurrentTempFah())),
                        FontProvider.getDefaultTypeface(), fontSize, Color.WHITE
                    )
                )
            } else {
                views.setImageViewBitmap(
                    R.id.tv_temp_value_touming, BitmapTextRenderer.textToBitmap(
                        context, String.format(Locale.ENGLISH, "%d\u00b0", Math.round(model.getCurrentTemp())),
                        FontProvider.getDefaultTypeface(), fontSize, Color.WHITE
                    )
                )
            }
            // Same city label rule as the small widget: a differing pager city gives
            // "pager-model", an equal or empty one gives the model city.
            var city: String? = if (pager != null && pager.city != null) pager.city else ""
            var city1: String? = if (model.city != null) model.city else ""
            if (city != null && !city.isEmpty() && !city.equals(city1, ignoreCase = true)) {
                views.setTextViewText(R.id.tv_city_touming, city + "-" + city1)
            } else if (city != null && !city.isEmpty() && city.equals(city1, ignoreCase = true)) {
                views.setTextViewText(R.id.tv_city_touming, city1)
            } else if (city!!.isEmpty()) {
                views.setTextViewText(R.id.tv_city_touming, city1)
            }
        }
        // The forecast section runs whether or not model is null, reading dailyModel from model1.
        val dailyModel = model1!!.dailyModel
        if (dailyModel != null && dailyModel.weathers != null) {
            // Keeps at most five days. A 7-day list becomes subList(0, 5), so entries 0 to 4 are
            // used and a 3-day list is used whole.
            val dailyInfo = if (dailyModel.weathers.size > 5) dailyModel.weathers.subList(0, 5) else dailyModel.weathers
            // Clears the grid's children in the applied layout so only the rows appended below are
            // shown.
            views.removeAllViews(R.id.grid_daily_weather_touming)
            val iterator: Iterator<*>? = dailyInfo!!.iterator()
            var index = 0
            var views_item: RemoteViews? = null
            var dailyInfoT: WFWeatherDailyModel.WeatherDailyInfo? = null
            // Entry 0 fills the header high and low; each later entry adds one row, so at most
            // four rows appear.
            while (iterator!!.hasNext()) {
                // The iterator is untyped, so each element is cast back to WeatherDailyInfo here.
                dailyInfoT = iterator.next() as WFWeatherDailyModel.WeatherDailyInfo
                if (index == 0) {
                    if (AppSettings.getTempUnit() == 1) {
                        views.setTextViewText(
                            R.id.tv_temp_max_min_touming,
                            String.format(
                                Locale.ENGLISH,
                                "%d\u00b0/%d\u00b0",
                                Math.round(dailyInfoT.tempMaxFah),
                                Math.round(dailyInfoT.tempMinFah)
                            )
                        )
                    } else {
                        views.setTextViewText(
                            R.id.tv_temp_max_min_touming,
                            String.format(
                                Locale.ENGLISH,
                                "%d\u00b0/%d\u00b0",
                                Math.round(dailyInfoT.tempMax),
                                Math.round(dailyInfoT.tempMin)
                            )
                        )
                    }
                } else {
                    // Each forecast row is its own RemoteViews from widget_weather_item_touming;
                    // this step requires a non-null context.
                    views_item = RemoteViews(context!!.packageName, R.layout.widget_weather_item_touming)
                    // The weekday label is derived from the entry's dt through
                    // DateFormatter.formatWeekDay.
                    views_item.setTextViewText(R.id.tv_week_day_touming, DateFormatter.formatWeekDay(dailyInfoT.dt))
                    if (AppSettings.getTempUnit() == 1) {
                        views_item.setTextViewText(
                            R.id.tv_item_temp_touming,
                            String.format(
                                Locale.ENGLISH,
                                "%d\u00b0/%d\u00b0",
                                Math.round(dailyInfoT.tempMaxFah),
                                Math.round(dailyInfoT.tempMinFah)
                            )
                        )
                    } else {
                        views_item.setTextViewText(
                            R.id.tv_item_temp_touming,
                            String.format(
                                Locale.ENGLISH,
                                "%d\u00b0/%d\u00b0",
                                Math.round(dailyInfoT.tempMax),
                                Math.round(dailyInfoT.tempMin)
                            )
                        )
                    }
                    views.addView(R.id.grid_daily_weather_touming, views_item)
                    // Rows here use weatherNewIconWidget, a different field from the
                    // weatherNewIcon read by the main widget's rows. The row keeps its layout icon
                    // when the field is null.
                    if (dailyInfoT.weatherNewIconWidget != null) views_item.setImageViewBitmap(
                        R.id.img_weather_item_icon_touming,
                        BitmapTextRenderer.loadBitmap(
                            context,
                            dailyInfoT.weatherNewIconWidget
                        )
                    )
                }
                index++
            }
        }
        // update refresh panel
        views.setViewVisibility(R.id.iv_refresh, View.VISIBLE);
        views.setViewVisibility(R.id.progressbar, View.INVISIBLE);
    }

    /**
     * Parses the JSON list stored under SP_KEY_WEATHER_PAGER_LIST and returns currentPager if an
     * equal entry exists, otherwise null. Absent or empty JSON makes Gson return null, which
     * becomes an empty list and therefore a null result. A null argument always yields null.
     */
    private fun findCachedPager(currentPager: WFWeatherPager?): WFWeatherPager? {
        val cached = PrefsHelper.getString(WeatherApplication.getInstance(), "SP_KEY_WEATHER_PAGER_LIST", "")
        pagers = gson.fromJson(cached, object : TypeToken<List<WFWeatherPager?>?>() {}.type)
        if (pagers == null) {
            pagers = ArrayList()
        }
        // Equality is WFWeatherPager's equals, and the argument itself is returned, not the
        // matching list entry.
        for (pager in pagers!!) {
            if (currentPager != null && currentPager == pager) {
                return currentPager
            }
        }
        return null
    }

    /**
     * Only replaces the stored location; nothing reloads until the presenter next delivers data
     * through updateAllWidgets.
     */
    fun setCurrentPager(currentPager: WFWeatherPager?) {
        this.currentPager = currentPager
    }

    /**
     * The order matters: context and manager first, then presenter.attach, then location
     * resolution, then loadWeather, so results arrive at an attached view with the fields already
     * set.
     */
    override fun onCreate() {
        super.onCreate()
        try {
            // Every later update uses the application context, not the service instance, for
            // preferences and RemoteViews.
            context = applicationContext
            appWidgetManager = AppWidgetManager.getInstance(context)
            cancellationTokenSource = CancellationTokenSource()
            val resources = resources
            val dm = resources.displayMetrics
            // The screen-area example is at the maxBitmapSize field. Float arithmetic means very
            // large displays do not overflow Int here.
            maxBitmapSize = dm.heightPixels * dm.widthPixels * 4 * 1.5f
            // Attaching before loadWeather lets the load's results reach updateAllWidgets on this
            // instance.
            presenter.attach(this)
            // A saved current city wins. If it is set but absent from the cached list,
            // findCachedPager returns null and the last-location fallback is not tried.
            val currentCity = PrefsHelper.getString(
                WeatherApplication.getInstance(), "key_current_city",
                null
            )
            if (!TextUtils.isEmpty(currentCity)) {
                currentPager = findCachedPager(
                    gson.fromJson(
                        currentCity,
                        WFWeatherPager::class.java
                    )
                )
            } else {
                // Used only when the current-city string is null or empty; its parsed value is
                // taken directly, without checking the cached list.
                val locationJson = PrefsHelper.getString(
                    WeatherApplication.getInstance(), "key_lastest_location",
                    null
                )
                if (!TextUtils.isEmpty(locationJson)) {
                    currentPager = gson.fromJson(locationJson, WFWeatherPager::class.java)
                }
            }
            // With no resolvable location, nothing is loaded here; the refresh calls in
            // onHandleWork still run later.
            if (currentPager == null) return

            presenter.loadWeather(currentPager)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun initializeInjector() {
        component.inject(this)
    }

    fun getCurrentPager(): WFWeatherPager? {
        return currentPager
    }

    /**
     * REFRESH_WIDGET and RESET_GPSWIDGETS both call refresh(false, false).
     * REFRESH_WIDGET_ONLY_CACHE passes true as the second argument. Any other action, including
     * the remaining companion actions, is only logged.
     */
    override fun onHandleWork(intent: Intent) {
        try {
            if (ACTION_REFRESH_WIDGET == intent.action || ACTION_RESET_GPSWIDGETS == intent.action) {
                presenter.refresh(false, false)
            } else if (ACTION_REFRESH_WIDGET_ONLY_CACHE == intent.action) {
                presenter.refresh(false, true)
            }
            // Logged after the dispatch, for every action, whether or not it matched a branch.
            LeveledLogger.log(
                Log.INFO, "%s: Intent Action = %s",
                TAG,
                intent.action
            )
        } catch (e: Exception) {
            // A failing refresh is printed and logged at ERROR, and the job ends normally.
            e.printStackTrace()
            LeveledLogger.log(
                Log.ERROR, e, "%s: exception occurred...",
                TAG
            )
        }
    }

    /**
     * Hands the presenter the application instance rather than the service context.
     */
    override fun getAppContext(): Context = WeatherApplication.getInstance()

    /**
     * Fills the main layout with background, icon, description, a 64dp rendered current
     * temperature, city label, today's high and low, and up to four forecast rows. Each row shows
     * the weekday, a single daytime temperature and an icon.
     */
    private fun fillWeatherWidget(
        views: RemoteViews, model: WFWeatherModel?, context: Context?, componentName: ComponentName?,
        pager: WFWeatherPager?, model1: WFWeatherSetModel?
    ) {
        views.setViewVisibility(R.id.ly_empty, View.INVISIBLE)
        // The error view is set GONE here, where the small, "touming", transparent and sense fills
        // use INVISIBLE.
        views.setViewVisibility(R.id.loading_error, View.GONE)
        views.setViewVisibility(R.id.ly_content, View.VISIBLE)
        if (model != null) {
            if (context != null && model.weatherWidgetBg != null) views.setImageViewBitmap(
                R.id.img_weather_bg,
                BitmapTextRenderer.loadBitmap(context, model.weatherWidgetBg)
            )
            if (context != null && model.weatherNewIcon != null) views.setImageViewBitmap(
                R.id.img_weather_icon,
                BitmapTextRenderer.loadBitmap(context, model.weatherNewIcon)
            )
            views.setTextViewText(R.id.tv_weather_desc, model.weatherDesc)
            if (AppSettings.getTempUnit() == 1) {
                views.setImageViewBitmap(
                    R.id.tv_temp_value, BitmapTextRenderer.textToBitmap(
                        context,
                        String.format(Locale.ENGLISH, "%d\u00b0", Math.round(model.getCurrentTempFah())),
                        FontProvider.getDefaultTypeface(),
                        DensityUtils.dp2px(context, 64f),
                        Color.WHITE
                    )
                )
            } else {
                views.setImageViewBitmap(
                    R.id.tv_temp_value, BitmapTextRenderer.textToBitmap(
                        context,
                        String.format(Locale.ENGLISH, "%d\u00b0", Math.round(model.getCurrentTemp())),
                        FontProvider.getDefaultTypeface(),
                        DensityUtils.dp2px(context, 64f),
                        Color.WHITE
                    )
                )
            }
            var city: String? = if (pager != null && pager.city != null) pager.city else ""
            var city1: String? = if (model.city != null) model.city else ""
            if (city != null && city.isNotEmpty() && !city.equals(city1, ignoreCase = true)) {
                views.setTextViewText(R.id.tv_city, "$city-$city1")
            } else if (city != null && city.isNotEmpty() && city.equals(city1, ignoreCase = true)) {
                views.setTextViewText(R.id.tv_city, city1)
            } else if (city!!.isEmpty()) {
                views.setTextViewText(R.id.tv_city, city1)
            }
        }
        // Like the "touming" fill, the forecast is built even when model is null, but here a null
        // model1 only skips it.
        val dailyModel = model1?.dailyModel
        if (dailyModel != null && dailyModel.weathers != null) {
            // The cap is the same as the "touming" widget: more than five entries are cut to the
            // first five.
            val dailyInfo = if (dailyModel.weathers.size > 5) dailyModel.weathers.subList(0, 5) else dailyModel.weathers
            views.removeAllViews(R.id.grid_daily_weather)
            // Index 0 writes the "%d°/%d°" header. Other indices add a row showing tempDay or
            // tempDayFah alone, so 21.4 becomes "21°".
            for ((index, dailyInfoT) in dailyInfo.withIndex()) {
                if (index == 0) {
                    if (AppSettings.getTempUnit() == 1) {
                        views.setTextViewText(
                            R.id.tv_temp_max_min,
                            String.format(
                                Locale.ENGLISH,
                                "%d\u00b0/%d\u00b0",
                                Math.round(dailyInfoT.tempMaxFah),
                                Math.round(dailyInfoT.tempMinFah)
                            )
                        )
                    } else {
                        views.setTextViewText(
                            R.id.tv_temp_max_min,
                            String.format(
                                Locale.ENGLISH,
                                "%d\u00b0/%d\u00b0",
                                Math.round(dailyInfoT.tempMax),
                                Math.round(dailyInfoT.tempMin)
                            )
                        )
                    }
                } else {
                    // With a null context, packageName is null here; the icon below is skipped in
                    // that case.
                    val views_item = RemoteViews(context?.packageName, R.layout.widget_weather_item)
                    views_item.setTextViewText(R.id.tv_week_day, DateFormatter.formatWeekDay(dailyInfoT.dt))
                    if (AppSettings.getTempUnit() == 1) {
                        views_item.setTextViewText(
                            R.id.tv_item_temp,
                            String.format(Locale.ENGLISH, "%d\u00b0", Math.round(dailyInfoT.tempDayFah))
                        )
                    } else {
                        views_item.setTextViewText(
                            R.id.tv_item_temp,
                            String.format(Locale.ENGLISH, "%d\u00b0", Math.round(dailyInfoT.tempDay))
                        )
                    }
                    views.addView(R.id.grid_daily_weather, views_item)
                    if (context != null && dailyInfoT.weatherNewIcon != null) views_item.setImageViewBitmap(
                        R.id.img_weather_item_icon,
                        BitmapTextRenderer.loadBitmap(context, dailyInfoT.weatherNewIcon)
                    )
                }
            }
        }
        views.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
        views.setViewVisibility(R.id.progressbar, View.INVISIBLE)
    }

    /**
     * Builds a fresh RemoteViews for one widget type and pushes it with
     * updateAppWidget(componentName, views), which replaces every placed instance of that provider
     * at once.
     */
    private fun refreshWidget(
        context: Context?,
        model: WFWeatherSetModel?,
        currentPager: WFWeatherPager?,
        widgetType: WidgetType
    ) {
        try {
            // A widgetType that reaches the empty else branch leaves these unset. The first access
            // below then throws, and the catch at the end swallows it, so that type is simply not
            // updated.
            lateinit var views: RemoteViews
            lateinit var componentName: ComponentName
            val weatherModel = model?.weatherModel
            when (widgetType) {
                // Both Christmas types share fillChristmasWidget and differ only in layout and
                // provider class.
                WidgetType.WfWeatherWidgetChristmasHouse -> {
                    views = RemoteViews(context?.packageName, R.layout.wf_weather_widget_christmas_house)
                    componentName = ComponentName(context!!, WFWeatherWidgetChristmasHouse::class.java)
                    fillChristmasWidget(views, weatherModel, context, componentName, currentPager, model)
                }
                WidgetType.WfWeatherWidgetChristmas -> {
                    views = RemoteViews(context?.packageName, R.layout.wf_weather_widget_christmas)
                    componentName = ComponentName(context!!, WFWeatherWidgetChristmas::class.java)
                    //加载圣诞模板
                    fillChristmasWidget(views, weatherModel, context, componentName, currentPager, model)
                }
                WidgetType.WfWeatherWidgetSense -> {
                    views = RemoteViews(context?.packageName, R.layout.widget_weather_sense)
                    componentName = ComponentName(context!!, WFWeatherWidgetSense::class.java)
                    // The sense fill takes the set model before the context, unlike the other fill
                    // methods.
                    fillSenseWidget(views, weatherModel, model, context, currentPager)
                }
                WidgetType.WfWeatherWidgetTransport -> {
                    views = RemoteViews(context?.packageName, R.layout.widget_weather_touming)
                    componentName = ComponentName(context!!, WFWeatherWidgetTransport::class.java)
                    fillTransportWidget(views, weatherModel, context, componentName, currentPager, model)
                }
                WidgetType.WfWeatherWidgetTransparent -> {
                    views = RemoteViews(context?.packageName, R.layout.widget_weather_transparent)
                    componentName = ComponentName(context!!, WFWeatherWidgetTransparent::class.java)
                    // The transparent fill gets no set model, so it shows no daily data.
                    fillTransparentWidget(views, weatherModel, context, currentPager)
                }
                WidgetType.WfWeatherWidgetSmall -> {
                    views = RemoteViews(context?.packageName, R.layout.widget_weather_small)
                    componentName = ComponentName(context!!, WFWeatherWidgetSmall::class.java)
                    fillSmallWidget(views, weatherModel, context, componentName, currentPager, model)
                }
                WidgetType.WfWeatherWidget -> {
                    views = RemoteViews(context?.packageName, R.layout.widget_weather)
                    componentName = ComponentName(context!!, WFWeatherWidget::class.java)
                    fillWeatherWidget(views, weatherModel, context, componentName, currentPager, model)
                }
                else -> {
                }
            }
            // Runs after every fill method and overrides their INVISIBLE progress bar with GONE.
            views.setViewVisibility(R.id.progressbar, View.GONE)
            views.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
            // Passes the ids of all placed instances of this provider, or null when no manager was
            // obtained.
            setClickIntents(
                context!!, views, componentName, if (appWidgetManager != null) appWidgetManager!!.getAppWidgetIds(componentName) else null
            )
            if (appWidgetManager != null) appWidgetManager!!.updateAppWidget(componentName, views)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the transparent layout with only the current temperature, the city label and the icon.
     * The temperature is drawn at 28dp with the transparent typeface.
     */
    private fun fillTransparentWidget(
        views: RemoteViews,
        model: WFWeatherModel?,
        context: Context?,
        pager: WFWeatherPager?
    ) {
        views.setViewVisibility(R.id.ly_empty_transparent, View.INVISIBLE)
        views.setViewVisibility(R.id.loading_error, View.INVISIBLE)
        views.setViewVisibility(R.id.ly_content_transparent, View.VISIBLE)
        if (model != null) {
            if (AppSettings.getTempUnit() == 1) {
                views.setImageViewBitmap(
                    R.id.tv_temp_value_transparent, BitmapTextRenderer.textToBitmap(
                        context,
                        String.format(Locale.ENGLISH, "%d\u00b0", Math.round(model.getCurrentTempFah())),
                        FontProvider.getTransparentTypeface(), DensityUtils.dp2px(context, 28f), Color.WHITE
                    )
                )
            } else {
                views.setImageViewBitmap(
                    R.id.tv_temp_value_transparent, BitmapTextRenderer.textToBitmap(
                        context,
                        String.format(Locale.ENGLISH, "%d\u00b0", Math.round(model.getCurrentTemp())),
                        FontProvider.getTransparentTypeface(), DensityUtils.dp2px(context, 28f), Color.WHITE
                    )
                )
            }
            // Same city label rule as the other widgets, with cityName standing for the model's
            // city.
            var city: String? = if (pager != null && pager.city != null) pager.city else ""
            var cityName: String? = if (model.city != null) model.city else ""
            if (city != null && city.isNotEmpty() && !city.equals(cityName, ignoreCase = true)) {
                views.setTextViewText(R.id.tv_city_transparent, "$city-$cityName")
            } else if (city != null && city.isNotEmpty() && city.equals(cityName, ignoreCase = true)) {
                views.setTextViewText(R.id.tv_city_transparent, cityName)
            } else if (city!!.isEmpty()) {
                views.setTextViewText(R.id.tv_city_transparent, cityName)
            }
            if (model.weatherNewIcon != null && context != null) views.setImageViewBitmap(
                R.id.img_weather_icon_transparent,
                BitmapTextRenderer.loadBitmap(context, model.weatherNewIcon)
            )
        }
        // update refresh panel
        views.setViewVisibility(R.id.iv_refresh, View.VISIBLE);
        views.setViewVisibility(R.id.progressbar, View.INVISIBLE);
    }

    /**
     * Fills the sense layout with today's high and low, a current temperature in the sense
     * typeface, the city label, the description and the icon. Context must be non-null whenever
     * model is non-null.
     */
    private fun fillSenseWidget(
        views: RemoteViews,
        model: WFWeatherModel?,
        model1: WFWeatherSetModel?,
        context: Context?,
        pager: WFWeatherPager?
    ) {
        views.setViewVisibility(R.id.ly_empty_sense, View.INVISIBLE)
        views.setViewVisibility(R.id.loading_error, View.INVISIBLE)
        views.setViewVisibility(R.id.ly_content_sense, View.VISIBLE)
        if (model != null) {
            val dailyModel = model1?.dailyModel
            // High and low come from the first daily entry only, written only when model itself is
            // non-null.
            if (dailyModel != null && dailyModel.weathers != null) {
                val dailyInfo = dailyModel.weathers
                if (AppSettings.getTempUnit() == 1) {
                    views.setTextViewText(
                        R.id.tv_temp_max_min_sense,
                        String.format(
                            Locale.ENGLISH,
                            "%d\u00b0/%d\u00b0",
                            Math.round(dailyInfo!![0].tempMaxFah),
                            Math.round(dailyInfo[0].tempMinFah)
                        )
                    )
                } else {
                    views.setTextViewText(
                        R.id.tv_temp_max_min_sense,
                        String.format(
                            Locale.ENGLISH,
                            "%d\u00b0/%d\u00b0",
                            Math.round(dailyInfo!![0].tempMax),
                            Math.round(dailyInfo[0].tempMin)
                        )
                    )
                }
            }
            // Reuses the transparent widget's temperature dimension, in pixels, for the sense font
            // size.
            val tempValueFontSize = context!!.resources.getDimensionPixelSize(R.dimen.weather_widget_transparent_temp_font_size)
            if (AppSettings.getTempUnit() == 1) {
                views.setImageViewBitmap(
                    R.id.tv_temp_value_sense, BitmapTextRenderer.textToBitmap(
                        context,
                        String.format(Locale.ENGLISH, "%d\u00b0", Math.round(model.getCurrentTempFah())),
                        FontProvider.getSenseTypeface(), tempValueFontSize, Color.WHITE
                    )
                )
            } else {
                views.setImageViewBitmap(
                    R.id.tv_temp_value_sense, BitmapTextRenderer.textToBitmap(
                        context,
                        String.format(Locale.ENGLISH, "%d\u00b0", Math.round(model.getCurrentTemp())),
                        FontProvider.getSenseTypeface(), tempValueFontSize, Color.WHITE
                    )
                )
            }
            var city: String? = if (pager != null && pager.city != null) pager.city else ""
            var cityName: String? = if (model.city != null) model.city else ""
            if (city != null && city.isNotEmpty() && !city.equals(cityName, ignoreCase = true)) {
                views.setTextViewText(R.id.tv_city_sense, "$city-$cityName")
            } else if (city != null && city.isNotEmpty() && city.equals(cityName, ignoreCase = true)) {
                views.setTextViewText(R.id.tv_city_sense, cityName)
            } else if (city!!.isEmpty()) {
                views.setTextViewText(R.id.tv_city_sense, cityName)
            }
            // The weather description is written into the view id widget_sense_tem_value.
            views.setTextViewText(R.id.widget_sense_tem_value, model.weatherDesc)
            if (model.weatherNewIcon != null) {
                views.setImageViewBitmap(
                    R.id.img_weather_icon_sense,
                    BitmapTextRenderer.loadBitmap(context, model.weatherNewIcon)
                )
            }
        }
        // update refresh panel
        views.setViewVisibility(R.id.iv_refresh, View.VISIBLE);
        views.setViewVisibility(R.id.progressbar, View.INVISIBLE);
    }

    /**
     * Shared by both Christmas layouts. It shows the background and ornament views, the icon, the
     * temperature in the Christmas typeface and temp_color, the city label, and today's high and
     * low. The font size is read from widget_sp through the service's own resources, not the
     * passed context.
     */
    private fun fillChristmasWidget(
        views: RemoteViews,
        model: WFWeatherModel?,
        context: Context?,
        componentName: ComponentName,
        pager: WFWeatherPager?,
        model1: WFWeatherSetModel?
    ) {
        views.setViewVisibility(R.id.relative, View.VISIBLE)
        views.setViewVisibility(R.id.re_backgroud, View.VISIBLE)
        views.setViewVisibility(R.id.ball, View.VISIBLE)
        views.setViewVisibility(R.id.loading_error, View.GONE)
        val tempValueFontSize = resources.getDimensionPixelSize(R.dimen.widget_sp)
        // Any throwable from hiding tv_index is ignored, so the rest of the fill still runs.
        try {
            views.setViewVisibility(R.id.tv_index, View.GONE)
        } catch (e: Throwable) {
        }
        if (model != null) {
            if (context != null && model.weatherNewIcon != null) views.setImageViewBitmap(
                R.id.ivIcon,
                BitmapTextRenderer.loadBitmap(context, model.weatherNewIcon)
            )
            if (AppSettings.getTempUnit() == 1) {
                views.setImageViewBitmap(
                    R.id.iv_temp, BitmapTextRenderer.textToBitmap(
                        context,
                        String.format(Locale.ENGLISH, "%d\u00b0", Math.round(model.getCurrentTempFah())),
                        FontProvider.getChristmasTypeface(), tempValueFontSize, WeatherApplication.getInstance().resources.getColor(
                            R.color.temp_color
                        )
                    )
                )
            } else {
                views.setImageViewBitmap(
                    R.id.iv_temp, BitmapTextRenderer.textToBitmap(
                        context,
                        String.format(Locale.ENGLISH, "%d\u00b0", Math.round(model.getCurrentTemp())),
                        FontProvider.getChristmasTypeface(), tempValueFontSize, WeatherApplication.getInstance().resources.getColor(
                            R.color.temp_color
                        )
                    )
                )
            }
            // Same city label rule as the other widgets, written into tv_city.
            var city: String? = if (pager != null && pager.city != null) pager.city else ""
            var city1: String? = if (model.city != null) model.city else ""
            if (city != null && city.isNotEmpty() && !city.equals(city1, ignoreCase = true)) {
                views.setTextViewText(R.id.tv_city, "$city-$city1")
            } else if (city != null && city.isNotEmpty() && city.equals(city1, ignoreCase = true)) {
                views.setTextViewText(R.id.tv_city, city1)
            } else if (city!!.isEmpty()) {
                views.setTextViewText(R.id.tv_city, city1)
            }
        }
        val dailyModel = model1?.dailyModel
        if (dailyModel != null && dailyModel.weathers != null) {
            val dailyInfo = if (dailyModel.weathers.size > 5) dailyModel.weathers.subList(0, 5) else dailyModel.weathers
            // The loop covers up to five entries, but only index 0 writes anything: the "%d°/%d°"
            // text in tv_max_min.
            for (index in dailyInfo!!.indices) {
                if (index == 0) {
                    if (AppSettings.getTempUnit() == 1) {
                        views.setTextViewText(
                            R.id.tv_max_min,
                            String.format(
                                Locale.ENGLISH,
                                "%d\u00b0/%d\u00b0",
                                Math.round(dailyInfo[index].tempMaxFah),
                                Math.round(dailyInfo[index].tempMinFah)
                            )
                        )
                    } else {
                        views.setTextViewText(
                            R.id.tv_max_min,
                            String.format(
                                Locale.ENGLISH,
                                "%d\u00b0/%d\u00b0",
                                Math.round(dailyInfo[index].tempMax),
                                Math.round(dailyInfo[index].tempMin)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Both clicks are explicit broadcasts to the widget's own provider class, identified by the
     * actions below. Both use request code 0; they stay separate PendingIntents because their
     * actions differ. FLAG_UPDATE_CURRENT replaces the extras of an existing match, so the refresh
     * intent always carries the latest id array. FLAG_IMMUTABLE satisfies Android 12's requirement
     * to declare mutability.
     */
    private fun setClickIntents(context: Context, views: RemoteViews, componentName: ComponentName, ids: IntArray?) {
        val intent = Intent()
        intent.component = componentName
        intent.action = "com.jalreren.tool.apps.extra.CLICK_REFRESH_BUTTON_WIDGET_TYPE"
        // The id array may be null when appWidgetManager is missing.
        intent.putExtra("com.jalreren.tool.apps.extra.WIDGET_IDS", ids)
        views.setOnClickPendingIntent(R.id.iv_refresh, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        // set click button intent end
        val intent4 = Intent()
        intent4.component = componentName
        intent4.action = "com.jalreren.tool.apps.extra.CLICK_CLICK_BUTTON_WIDGET_TYPE"
        // Tapping the re_backgroud view sends the second action, without any widget ids.
        views.setOnClickPendingIntent(R.id.re_backgroud, PendingIntent.getBroadcast(context, 0, intent4, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }

    // Crops the lower band of the bitmap, blurs it and shows it as the widget's blurred strip
    @SuppressLint("CheckResult")
    private fun blurBackground(views: RemoteViews, context: Context, blurSrc: Bitmap?) {
        // A null or already recycled source produces nothing, so img_blur keeps its current image.
        if (blurSrc == null || blurSrc.isRecycled) return
        Observable.create { emitter: ObservableEmitter<Bitmap?> ->
            val outHeight = DensityUtils.dp2px(context, 117.6f)
            val startX = 0
            val width = blurSrc.width
            val srcHeight = blurSrc.height
            val paddingHeight = DensityUtils.dp2px(context, 40f)
            val startY = Math.round((outHeight - paddingHeight) * srcHeight.toFloat() / outHeight.toFloat())
            var height = Math.round(paddingHeight * srcHeight.toFloat() / outHeight.toFloat())
            var blurred = Bitmap.createBitmap(blurSrc, startX, startY, width, height)
            if (blurred != null && !blurred.isRecycled) {
                emitter.onNext(blurred)
            }
            emitter.onComplete()
        }.map { b: Bitmap? ->
            val blur = BitmapBlurrer.blur(context, b, 19)
            if (b != null && !b.isRecycled) b.recycle()
            blur
        }.compose(
            RxSchedulers.applySchedulers()
        ).subscribe({ bitmap -> views.setImageViewBitmap(R.id.img_blur, bitmap) }) { }
    }

    /**
     * These view callbacks only write an empty debug line.
     */
    override fun onGetLocationEnglishName(locationEName: String?) {
        Logger.debug(TAG, "")
    }

    /**
     * The widget service has no loading, error, locale or alert UI, so these callbacks are empty.
     */
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showError(error: String?) {}
    override fun showUnableLocaleError() {}
    override fun exit() {}
    override fun notifyAlert(alertModels: List<AccuAlertModel>?) {}

    override fun notifyOutDoorSports(models: List<IndicesModel>?) {
        Logger.debug(TAG, "")
    }

    override fun renderAqi(aqiModel: WAqiInfoBean?) {
        Logger.debug(TAG, "")
    }

    /**
     * Reads a "<WidgetType name>_enable" boolean for each of the seven types, in fixed order, and
     * refreshes each type that is true. For example, only WfWeatherWidgetSmall_enable true updates
     * just the small widget. If none is true, every type is refreshed.
     */
    override fun updateAllWidgets(modelSet: WFWeatherSetModel?) {
        try {
            // Logs the fixed message "rweather....002" under the "AlarmManagerTest" tag each time
            // results arrive.
            Logger.info("AlarmManagerTest", "rweather....002")

            // Set by any enabled type; it decides whether the fallback below refreshes all types.
            var needRefreshMainWidget = false
            val iEnableWidget = PrefsHelper.getBoolean(context,
                WidgetType.WfWeatherWidgetChristmas.name + "_enable", false
            )
            if (iEnableWidget) {
                refreshWidget(context, modelSet, currentPager, WidgetType.WfWeatherWidgetChristmas)
                needRefreshMainWidget = true
            }

            val iquartzWidgetEnable = PrefsHelper.getBoolean(context,
                WidgetType.WfWeatherWidgetChristmasHouse.name + "_enable", false
            )
            if (iquartzWidgetEnable) {
                refreshWidget(context, modelSet, currentPager, WidgetType.WfWeatherWidgetChristmasHouse)
                needRefreshMainWidget = true
            }

            val weatherWidgetEnable = PrefsHelper.getBoolean(context,
                WidgetType.WfWeatherWidget.name + "_enable", false
            )
            if (weatherWidgetEnable) {
                refreshWidget(context, modelSet, currentPager, WidgetType.WfWeatherWidget)
                needRefreshMainWidget = true
            }

            val witchWidgetEnable = PrefsHelper.getBoolean(context,
                WidgetType.WfWeatherWidgetSense.name + "_enable", false
            )
            if (witchWidgetEnable) {
                refreshWidget(context, modelSet, currentPager, WidgetType.WfWeatherWidgetSense)
                needRefreshMainWidget = true
            }


            val mercuryWidgetEnable = PrefsHelper.getBoolean(context,
                WidgetType.WfWeatherWidgetSmall.name + "_enable",
                false
            )
            if (mercuryWidgetEnable) {
                refreshWidget(context, modelSet, currentPager, WidgetType.WfWeatherWidgetSmall)
                needRefreshMainWidget = true
            }

            val transparentWidgetEnable = PrefsHelper.getBoolean(context,
                WidgetType.WfWeatherWidgetTransparent.name + "_enable", false
            )
            if (transparentWidgetEnable) {
                refreshWidget(context, modelSet, currentPager, WidgetType.WfWeatherWidgetTransparent)
                needRefreshMainWidget = true
            }

            val normalWidgetEnable = PrefsHelper.getBoolean(context,
                WidgetType.WfWeatherWidgetTransport.name + "_enable",
                false
            )
            if (normalWidgetEnable) {
                refreshWidget(context, modelSet, currentPager, WidgetType.WfWeatherWidgetTransport)
                needRefreshMainWidget = true
            }

            // No widget is marked as enabled: refresh every widget type
            if (!needRefreshMainWidget){
                // Each call builds and pushes its own views independently. A type with no placed
                // instances receives the update without a visible effect on the home screen.
                refreshWidget(context, modelSet, currentPager, WidgetType.WfWeatherWidgetChristmasHouse)
                refreshWidget(context, modelSet, currentPager, WidgetType.WfWeatherWidgetChristmas)
                refreshWidget(context, modelSet, currentPager, WidgetType.WfWeatherWidget)
                refreshWidget(context, modelSet, currentPager, WidgetType.WfWeatherWidgetSense)
                refreshWidget(context, modelSet, currentPager, WidgetType.WfWeatherWidgetSmall)
                refreshWidget(context, modelSet, currentPager, WidgetType.WfWeatherWidgetTransparent)
                refreshWidget(context, modelSet, currentPager, WidgetType.WfWeatherWidgetTransport)
            }

        }

        catch (e: Exception) {
            // Covers preference reads; refreshWidget already catches its own failures, so one
            // broken type does not stop the rest.
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "WeatherWidgetJobIntentService"
        /**
         * Handled in onHandleWork with a full refresh.
         */
        const val ACTION_REFRESH_WIDGET = "com.jalreren.tool.apps.action.REFRESH_WIDGET.JOBINTENT"
        /**
         * Handled in onHandleWork with refresh(false, true).
         */
        const val ACTION_REFRESH_WIDGET_ONLY_CACHE = "com.jalreren.tool.apps.action.REFRESH_WIDGET.JOBINTENT_ONLEY_CACHE"
        /**
         * Not matched in onHandleWork, so enqueuing this action, or the other clock, date, alarm
         * and alert actions below, only logs it.
         */
        const val ACTION_RESIZE_WIDGET = "com.jalreren.tool.apps.action.RESIZE_WIDGET.JOBINTENT"
        const val ACTION_UPDATE_CLOCK = "com.jalreren.tool.apps.action.UPDATE_CLOCK.JOBINTENT"
        const val ACTION_UPDATE_DATE = "com.jalreren.tool.apps.action.UPDATE_DATE.JOBINTENT"
        const val ACTION_START_CLOCKALARM = "com.jalreren.tool.apps.action.START_CLOCKALARM.JOBINTENT"
        const val ACTION_CANCEL_CLOCKALARM = "com.jalreren.tool.apps.action.CANCEL_CLOCKALARM.JOBINTENT"
        const val ACTION_SHOW_ALERTS = "com.jalreren.tool.apps.action.SHOW_ALERTS.JOBINTENT"
        /**
         * Treated exactly like ACTION_REFRESH_WIDGET in onHandleWork.
         */
        const val ACTION_RESET_GPSWIDGETS = "com.jalreren.tool.apps.action.RESET_GPSWIDGETS"
        /**
         * Not matched in onHandleWork, so it is only logged.
         */
        const val ACTION_REFRESH_GPSWIDGETS = "com.jalreren.tool.apps.action.REFRESH_GPSWIDGETS"

        /**
         * These extra keys are not read anywhere in this class.
         */
        const val EXTRA_LOCATION_NAME = "com.jalreren.tool.apps.extra.LOCATION_NAME.JOBINTENT"
        const val EXTRA_LOCATION_QUERY = "com.jalreren.tool.apps.extra.LOCATION_QUERY.JOBINTENT"
        /**
         * JobIntentService needs the same job id for every enqueue of this class, so this id stays
         * fixed.
         */
        private const val JOB_ID = 1009

        /**
         * Starts this service to execute the work,
         * serialized as [JobIntentService]
         */
        @JvmStatic
        fun enqueueWork(context: Context, work: Intent) {
            // Any failure while enqueuing is printed and dropped; the caller is not told that the
            // work was not scheduled.
            try {
                JobIntentService.enqueueWork(context, WeatherWidgetJobIntentService::class.java, JOB_ID, work)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
