/*
 * Keeps the app's home-screen weather widgets up to date from a started service that also acts as
 * the presenter's WeatherView. onCreate attaches itself to the injected WeatherPresenter, restores
 * the current city from preferences into info and asks for its weather, while refresh intents
 * arriving through onStartCommand ask the presenter to refresh again. The presenter answers
 * through renderWeatherData, which calls updateCurrentWeather once per enabled widget type. That
 * method inflates the type's RemoteViews, lets a per-layout builder fill temperatures, city and
 * forecast, wires the refresh and background click broadcasts, and pushes the result to every
 * placed instance of that provider through AppWidgetManager.
 */
package com.jalreren.tool.apps.weather.fetures.service

import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.gson.GsonBuilder
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.common.AppSettings
import com.jalreren.tool.apps.weather.common.Logger
import com.jalreren.tool.apps.weather.common.rx.RxSchedulers
import com.jalreren.tool.apps.weather.fetures.WeatherApplication
import com.jalreren.tool.apps.weather.fetures.base.BaseService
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

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

class WeatherWidgetService : BaseService(), WeatherView {
    /**
     * Saved pager list, filled by getWeatherPagerFromInfo and replaced with an empty list when
     * parsing gives null; it is read only inside that method.
     */
    private var pagers: List<WFWeatherPager>? = null
    private var mContext: Context? = null
    private var mAppWidgetManager: AppWidgetManager? = null
    private var cts: CancellationTokenSource? = null
    private var maxBitmapSize: Float = 0.toFloat()
    /**
     * City whose weather the widgets show. It is set in onCreate and passed to every layout
     * builder, where its city name is merged with the model's city for the label.
     */
    var info: WFWeatherPager? = null
    @Inject
    lateinit var presenter: WeatherPresenter
    @Inject
    lateinit var apiManager: WeatherApiManager
    private val gson = GsonBuilder().create()

    /**
     * The preference reads in onCreate and getWeatherPagerFromInfo use this application instance,
     * while renderWeatherData reads its flags through mContext.
     */
    override fun context(): Context {
        return WeatherApplication.getInstance()
    }

    override fun onCreate() {
        super.onCreate()
        // mContext and mAppWidgetManager are set here and used by every widget update, so
        // renderWeatherData depends on onCreate having run first.
        mContext = applicationContext
        mAppWidgetManager = AppWidgetManager.getInstance(mContext)
        cts = CancellationTokenSource()

        //计算最大可能的位图大小
        val metrics = resources.displayMetrics
        // Example: a 1080 x 1920 screen gives 1080 * 1920 * 4 * 1.5 = 12,441,600.
        maxBitmapSize = metrics.heightPixels * metrics.widthPixels * 4 * 1.5f
        // Attaching before loadWeather lets the presenter deliver its result to renderWeatherData
        // through this view.
        presenter.attachView(this)
        // A stored current city is kept only if it equals an entry of the saved pager list.
        // Otherwise info stays null, the latest-location entry below is not consulted because it
        // sits in the else branch, and the early return further down skips loading.
        val info = PrefsHelper.getString(context(), "key_current_city", null)
        if (!TextUtils.isEmpty(info)) {
            this.info = getWeatherPagerFromInfo(gson.fromJson(info, WFWeatherPager::class.java))
        } else {
            // Used only when no current city is stored; this parsed value is not checked against
            // the saved list.
            val lastestLocation = PrefsHelper.getString(context(), "key_lastest_location", null)
            if (!TextUtils.isEmpty(lastestLocation)) {
                this.info = gson.fromJson(lastestLocation, WFWeatherPager::class.java)
            }
        }
        // With no city found, onCreate ends here and no weather is requested, so the widgets keep
        // whatever they last showed.
        presenter.loadWeather(this.info ?: return)
    }

    /**
     * Returns info only when it equals one of the saved pagers, as decided by WFWeatherPager's
     * equals. A null info or an empty list yields null. As a side effect it reloads the pagers
     * field from preferences on every call.
     */
    private fun getWeatherPagerFromInfo(info: WFWeatherPager?): WFWeatherPager? {
        pagers = gson.fromJson(PrefsHelper.getString(context(), "SP_KEY_WEATHER_PAGER_LIST", ""), PagerListTypeToken().type)
        // Parsing can give null, so an empty list stands in and the loop below runs zero times.
        if (null == pagers) {
            pagers = ArrayList()
        }
        for (p in pagers!!) {
            if (info != null && info == p) {
                return info
            }
        }
        return null
    }

    /**
     * A null intent, which START_STICKY restarts can deliver, is skipped. START_STICKY asks the
     * system to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            handleIntent(intent)
        }
        return Service.START_STICKY
    }


    /**
     * Only the two refresh actions and the GPS-widget reset are acted on, and only while
     * AppSettings.canRefreshWidget() allows it. Every other action, including the rest of the
     * ACTION_ constants, is ignored. The second refreshWeather flag is true only for the cache-only
     * action.
     */
    private fun handleIntent(intent: Intent) {
        // An intent without an action ends handling with no refresh.
        val action = intent.action ?: return
        when (action) {
            ACTION_REFRESH_WIDGET, ACTION_RESET_GPSWIDGETS -> if (AppSettings.canRefreshWidget()) presenter.refreshWeather(false, false)
            ACTION_REFRESH_WIDGET_ONLEY_CACHE -> if (AppSettings.canRefreshWidget()) presenter.refreshWeather(false, true)
        }
    }


    /**
     * Builds and pushes one widget type's RemoteViews. Any throwable, such as a null context
     * hitting the !! checks or a builder failing on missing data, is printed and ends only this
     * type's update, because renderWeatherData calls this method once per type.
     */
    private fun updateCurrentWeather(context: Context?, weather: WFWeatherSetModel?, info: WFWeatherPager?, widgetType: WidgetType) {
        try {
            val models = weather?.weatherModel
            // Both stay unset for a type not matched below; reading them after the when then
            // throws, and the catch ends the update.
            lateinit var remoteViews: RemoteViews
            lateinit var componentName: ComponentName
            when (widgetType) {
                WidgetType.WfWeatherWidget -> {
                    // Each branch pairs a layout with its provider class. The provider class
                    // decides which placed widgets setupCallback targets and updateAppWidget
                    // reaches.
                    remoteViews = RemoteViews(context?.packageName, R.layout.widget_weather)
                    componentName = ComponentName(context!!, WFWeatherWidget::class.java)
                    weatherWidgetRemoteView(remoteViews, models, context, componentName, info, weather)
                }
                WidgetType.WfWeatherWidgetTransport -> {
                    remoteViews = RemoteViews(context?.packageName, R.layout.widget_weather_touming)
                    componentName = ComponentName(context!!, WFWeatherWidgetTransport::class.java)
                    transportRemoteView(remoteViews, models, context, componentName, info, weather)
                }
                WidgetType.WfWeatherWidgetChristmas -> {
                    remoteViews = RemoteViews(context?.packageName, R.layout.wf_weather_widget_christmas)
                    componentName = ComponentName(context!!, WFWeatherWidgetChristmas::class.java)
                    christmasRemoteView(remoteViews, models, context, componentName, info, weather)
                }
                WidgetType.WfWeatherWidgetChristmasHouse -> {
                    remoteViews = RemoteViews(context?.packageName, R.layout.wf_weather_widget_christmas_house)
                    // The house variant reuses the Christmas builder, so the same view ids are
                    // filled in the house layout.
                    componentName = ComponentName(context!!, WFWeatherWidgetChristmasHouse::class.java)
                    christmasRemoteView(remoteViews, models, context, componentName, info, weather)
                }
                WidgetType.WfWeatherWidgetSense -> {
                    remoteViews = RemoteViews(context?.packageName, R.layout.widget_weather_sense)
                    componentName = ComponentName(context!!, WFWeatherWidgetSense::class.java)
                    senseRemoteView(remoteViews, models, weather, context, info)
                }
                WidgetType.WfWeatherWidgetSmall -> {
                    remoteViews = RemoteViews(context?.packageName, R.layout.widget_weather_small)
                    componentName = ComponentName(context!!, WFWeatherWidgetSmall::class.java)
                    smallRemoteView(remoteViews, models, context, componentName, info, weather)
                }
                WidgetType.WfWeatherWidgetTransparent -> {
                    remoteViews = RemoteViews(context?.packageName, R.layout.widget_weather_transparent)
                    componentName = ComponentName(context!!, WFWeatherWidgetTransparent::class.java)
                    transparentRemoteView(remoteViews, models, context, info)
                }
                else -> {
                }
            }
            // Set after every builder, so each layout ends with the spinner GONE and the refresh
            // button visible, whatever the builder set before.
            remoteViews.setViewVisibility(R.id.progressbar, View.GONE)
            remoteViews.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
            // Passes the ids of all placed instances of this provider, or null when there is no
            // manager, so the refresh broadcast carries them.
            setupCallback(context, remoteViews, componentName, if (mAppWidgetManager != null) mAppWidgetManager!!.getAppWidgetIds(componentName) else null)
            // Updates every instance of the provider at once. Without a manager nothing is pushed,
            // although the views were still built.
            mAppWidgetManager?.updateAppWidget(componentName, remoteViews)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Fills the standard widget with background and icon bitmaps, description, current temperature
     * and city label, then up to five daily entries. Entry 0 fills the max/min header and entries
     * 1 to 4 become grid items, so a ten-day list shows four items and a one-day list shows none.
     */
    private fun weatherWidgetRemoteView(remoteViews: RemoteViews, models: WFWeatherModel?, context: Context?, componentName: ComponentName, info: WFWeatherPager?, weather: WFWeatherSetModel?) {
        remoteViews.setViewVisibility(R.id.ly_empty, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.loading_error, View.GONE)
        remoteViews.setViewVisibility(R.id.ly_content, View.VISIBLE)
        if (null != models) {
            if (null != context && null != models.weatherWidgetBg) {
                remoteViews.setImageViewBitmap(R.id.img_weather_bg, BitmapTextRenderer.getBitmap(context, models.weatherWidgetBg))
            }
            if (null != context && null != models.weatherNewIcon) {
                remoteViews.setImageViewBitmap(R.id.img_weather_icon, BitmapTextRenderer.getBitmap(context, models.weatherNewIcon))
            }
            remoteViews.setTextViewText(R.id.tv_weather_desc, models.weatherDesc)
            // Unit 1 selects the Fahrenheit fields and any other value the default fields.
            // Math.round gives whole degrees, for example 21.6 becomes "22°".
            if (AppSettings.getTempUnit() == 1) {
                val str = String.format(Locale.ENGLISH, "%d°", Math.round(models.currentTempFah))
                // The temperature is drawn into a bitmap at 64dp with the default typeface,
                // because RemoteViews text cannot take a custom typeface.
                remoteViews.setImageViewBitmap(R.id.tv_temp_value, BitmapTextRenderer.textToBitmap(context, str, FontProvider.getDefaultTypeface(), DensityUtils.dp2px(context, 64f), Color.WHITE))
            } else {
                val str = String.format(Locale.ENGLISH, "%d°", Math.round(models.currentTemp))
                remoteViews.setImageViewBitmap(R.id.tv_temp_value, BitmapTextRenderer.textToBitmap(context, str, FontProvider.getDefaultTypeface(), DensityUtils.dp2px(context, 64f), Color.WHITE))
            }
            // City label rule, repeated in every builder: with A from info and B from the model, A
            // and B that differ ignoring case show "A-B", equal ones show B, and an empty A shows
            // B alone. A non-empty A with an empty B gives "A-".
            var city1 = ""
            var city2 = ""
            if (info != null && info.city != null) {
                city1 = info.city
            }
            if (models.city != null) {
                city2 = models.city
            }
            if (city1.isNotEmpty() && !city1.equals(city2, true)) {
                remoteViews.setTextViewText(R.id.tv_city, "$city1-$city2")
            } else if (city1.isNotEmpty() && city1.equals(city2, true)) {
                remoteViews.setTextViewText(R.id.tv_city, city2)
            } else if (city1.isEmpty()) {
                remoteViews.setTextViewText(R.id.tv_city, city2)
            }
        }
        // The daily part is read even when the current model is null, so the forecast can still be
        // filled without current conditions.
        val daily = weather?.dailyModel
        if (null != daily && null != daily.weathers) {
            val models1: List<WFWeatherDailyModel.WeatherDailyInfo>
            // Caps the forecast at five entries; subList is a view on the model's own list.
            models1 = if (daily.weathers.size > 5) {
                daily.weathers.subList(0, 5)
            } else {
                daily.weathers
            }
            // Clearing the grid first keeps only this call's day items in it.
            remoteViews.removeAllViews(R.id.grid_daily_weather)
            for (i in models1.indices) {
                val daily1 = models1[i]
                if (i == 0) {
                    if (AppSettings.getTempUnit() == 1) {
                        // Example: tempMaxFah 86.4 and tempMinFah 65.5 give "86°/66°".
                        val str = String.format(Locale.ENGLISH, "%d°/%d°", Math.round(daily1.tempMaxFah), Math.round(daily1.tempMinFah))
                        remoteViews.setTextViewText(R.id.tv_temp_max_min, str)
                    } else {
                        val str = String.format(Locale.ENGLISH, "%d°/%d°", Math.round(daily1.tempMax), Math.round(daily1.tempMin))
                        remoteViews.setTextViewText(R.id.tv_temp_max_min, str)
                    }
                } else {
                    val girdViews = RemoteViews(context?.packageName, R.layout.widget_weather_item)
                    girdViews.setTextViewText(R.id.tv_week_day, DateFormatter.formatWeekDay(daily1.dt))
                    if (AppSettings.getTempUnit() == 1) {
                        val str = String.format(Locale.ENGLISH, "%d°", Math.round(daily1.tempDayFah))
                        girdViews.setTextViewText(R.id.tv_item_temp, str)
                    } else {
                        val str = String.format(Locale.ENGLISH, "%d°", Math.round(daily1.tempDay))
                        girdViews.setTextViewText(R.id.tv_item_temp, str)
                    }
                    remoteViews.addView(R.id.grid_daily_weather, girdViews)
                    if (null != context && daily1.weatherNewIcon != null) {
                        girdViews.setImageViewBitmap(R.id.img_weather_item_icon, BitmapTextRenderer.getBitmap(context, daily1.weatherNewIcon))
                    }
                }
            }
        }
        // These repeat what updateCurrentWeather sets afterwards, where the spinner becomes GONE
        // rather than INVISIBLE.
        remoteViews.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.progressbar, View.INVISIBLE)
    }

    /**
     * Fills the small widget with today's icon, description, temperature at 44dp, city label and
     * the first daily entry's max/min. It has no forecast grid.
     */
    private fun smallRemoteView(remoteViews: RemoteViews, models: WFWeatherModel?, context: Context?, componentName: ComponentName, info: WFWeatherPager?, weather: WFWeatherSetModel?) {
        remoteViews.setViewVisibility(R.id.loading_error, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.ly_content_small, View.VISIBLE)
        if (null != models) {
            if (null != models.weatherWidgetBgSmall && null != context) {
                remoteViews.setImageViewBitmap(R.id.img_weather_bg_small, BitmapTextRenderer.getBitmap(context, models.weatherWidgetBgSmall))
            }
            if (null != models.weatherNewIcon && null != context) {
                remoteViews.setImageViewBitmap(R.id.img_weather_icon_small, BitmapTextRenderer.getBitmap(context, models.weatherNewIcon))
            }
            remoteViews.setTextViewText(R.id.tv_weather_desc_small, models.weatherDesc)
            if (AppSettings.getTempUnit() == 1) {
                val str = String.format(Locale.ENGLISH, "%d°", Math.round(models.currentTempFah))
                remoteViews.setImageViewBitmap(R.id.tv_temp_value_small, BitmapTextRenderer.textToBitmap(context, str, FontProvider.getDefaultTypeface(), DensityUtils.dp2px(context, 44f), Color.WHITE))
            } else {
                val str = String.format(Locale.ENGLISH, "%d°", Math.round(models.currentTemp))
                remoteViews.setImageViewBitmap(R.id.tv_temp_value_small, BitmapTextRenderer.textToBitmap(context, str, FontProvider.getDefaultTypeface(), DensityUtils.dp2px(context, 44f), Color.WHITE))
            }
            var city1 = ""
            var city2 = ""
            if (info != null && info.city != null) {
                city1 = info.city
            }
            if (models.city != null) {
                city2 = models.city
            }
            if (city1.isNotEmpty() && !city1.equals(city2, true)) {
                remoteViews.setTextViewText(R.id.tv_city_small, "$city1-$city2")
            } else if (city1.isNotEmpty() && city1.equals(city2, true)) {
                remoteViews.setTextViewText(R.id.tv_city_small, city2)
            } else if (city1.isEmpty()) {
                remoteViews.setTextViewText(R.id.tv_city_small, city2)
            }
            // Unlike the standard widget, the daily max/min here is filled only when the current
            // model is non-null.
            val daily = weather?.dailyModel
            if (null != daily && null != daily.weathers) {
                // Only index 0 is read. An empty list throws here, and the catch in
                // updateCurrentWeather ends this type's update.
                val models1 = daily.weathers
                if (AppSettings.getTempUnit() == 1) {
                    val value = String.format(Locale.ENGLISH, "%d°/%d°", Math.round(models1[0].tempMaxFah), Math.round(models1[0].tempMinFah))
                    remoteViews.setTextViewText(R.id.tv_temp_max_min_small, value)
                } else {
                    val text = String.format(Locale.ENGLISH, "%d°/%d°", Math.round(models1[0].tempMax), Math.round(models1[0].tempMin))
                    remoteViews.setTextViewText(R.id.tv_temp_max_min_small, text)
                }
            }

        }
    }

    /**
     * Fills the see-through layout with icon, description, temperature, city label and up to five
     * daily entries. Its grid items show each day's max/min pair and the weatherNewIconWidget
     * icon, not a single day temperature.
     */
    private fun transportRemoteView(remoteViews: RemoteViews, models: WFWeatherModel?, context: Context?, componentName: ComponentName, info: WFWeatherPager?, weather: WFWeatherSetModel?) {
        remoteViews.setViewVisibility(R.id.ly_empty_touming, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.loading_error, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.ly_content_touming, View.VISIBLE)
        if (null != models) {
            if (null != models.weatherNewIcon && null != context) {
                remoteViews.setImageViewBitmap(R.id.img_weather_icon_touming, BitmapTextRenderer.getBitmap(context, models.weatherNewIcon))
            }
            remoteViews.setTextViewText(R.id.tv_weather_desc_touming, models.weatherDesc)
            // The size comes from a dimension resource in pixels; 50 px is used only when no
            // context is available.
            val tempSize = context?.resources?.getDimensionPixelSize(R.dimen.weather_widget_transparent_temp_font_size) ?: 50
            if (AppSettings.getTempUnit() == 1) {
                val str = String.format(Locale.ENGLISH, "%d°", Math.round(models.currentTempFah))
                remoteViews.setImageViewBitmap(R.id.tv_temp_value_touming, BitmapTextRenderer.textToBitmap(context, str, FontProvider.getDefaultTypeface(), tempSize, Color.WHITE))
            } else {
                val str = String.format(Locale.ENGLISH, "%d°", Math.round(models.currentTemp))
                remoteViews.setImageViewBitmap(R.id.tv_temp_value_touming, BitmapTextRenderer.textToBitmap(context, str, FontProvider.getDefaultTypeface(), tempSize, Color.WHITE))
            }
            var city1 = ""
            var city2 = ""
            if (info != null && info.city != null) {
                city1 = info.city
            }
            if (models.city != null) {
                city2 = models.city
            }
            if (city1.isNotEmpty() && !city1.equals(city2, true)) {
                remoteViews.setTextViewText(R.id.tv_city_touming, "$city1-$city2")
            } else if (city1.isNotEmpty() && city1.equals(city2, true)) {
                remoteViews.setTextViewText(R.id.tv_city_touming, city2)
            } else if (city1.isEmpty()) {
                remoteViews.setTextViewText(R.id.tv_city_touming, city2)
            }
        }
        // Unlike the other builders this asserts a non-null weather, so a null set throws here and
        // the catch in updateCurrentWeather ends the update.
        val daily = weather!!.dailyModel
        if (null != daily && null != daily.weathers) {
            val models1: List<WFWeatherDailyModel.WeatherDailyInfo>
            models1 = if (daily.weathers.size > 5) {
                daily.weathers.subList(0, 5)
            } else {
                daily.weathers
            }
            remoteViews.removeAllViews(R.id.grid_daily_weather_touming)
            for (i in models1.indices) {
                val daily1 = models1[i]
                if (i == 0) {
                    if (AppSettings.getTempUnit() == 1) {
                        val str = String.format(Locale.ENGLISH, "%d°/%d°", Math.round(daily1.tempMaxFah), Math.round(daily1.tempMinFah))
                        remoteViews.setTextViewText(R.id.tv_temp_max_min_touming, str)
                    } else {
                        val str = String.format(Locale.ENGLISH, "%d°/%d°", Math.round(daily1.tempMax), Math.round(daily1.tempMin))
                        remoteViews.setTextViewText(R.id.tv_temp_max_min_touming, str)
                    }
                } else {
                    // context!! is reached only from the second daily entry on, because entry 0
                    // never builds a grid item.
                    val girdViews = RemoteViews(context!!.packageName, R.layout.widget_weather_item_touming)
                    girdViews.setTextViewText(R.id.tv_week_day_touming, DateFormatter.formatWeekDay(daily1.dt))
                    if (AppSettings.getTempUnit() == 1) {
                        // Example: tempMaxFah 77.2 and tempMinFah 59.8 give "77°/60°".
                        val str = String.format(Locale.ENGLISH, "%d°/%d°", Math.round(daily1.tempMaxFah), Math.round(daily1.tempMinFah))
                        girdViews.setTextViewText(R.id.tv_item_temp_touming, str)
                    } else {
                        val str = String.format(Locale.ENGLISH, "%d°/%d°", Math.round(daily1.tempMax), Math.round(daily1.tempMin))
                        girdViews.setTextViewText(R.id.tv_item_temp_touming, str)
                    }
                    remoteViews.addView(R.id.grid_daily_weather_touming, girdViews)
                    if (daily1.weatherNewIconWidget != null) {
                        girdViews.setImageViewBitmap(R.id.img_weather_item_icon_touming, BitmapTextRenderer.getBitmap(context, daily1.weatherNewIconWidget))
                    }
                }
            }
        }
        remoteViews.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.progressbar, View.INVISIBLE)
    }


    /**
     * Called by the presenter with fresh data. Each widget type whose "<enum name>_enable" flag is
     * true in preferences gets its own update, for example the flag WfWeatherWidgetSmall_enable
     * for the small widget. When no flag is set, all seven types are updated.
     */
    override fun renderWeatherData(model: WFWeatherSetModel?) {
        try {
            Logger.info("AlarmManagerTest", "rweather....002")
            var isNeedShow = false
            if (PrefsHelper.getBoolean(mContext, WidgetType.WfWeatherWidgetChristmas.name + "_enable", false)) {
                updateCurrentWeather(mContext, model, info, WidgetType.WfWeatherWidgetChristmas)
                isNeedShow = true
            }
            if (PrefsHelper.getBoolean(mContext, WidgetType.WfWeatherWidgetChristmasHouse.name + "_enable", false)) {
                updateCurrentWeather(mContext, model, info, WidgetType.WfWeatherWidgetChristmasHouse)
                isNeedShow = true
            }
            if (PrefsHelper.getBoolean(mContext, WidgetType.WfWeatherWidget.name + "_enable", false)) {
                updateCurrentWeather(mContext, model, info, WidgetType.WfWeatherWidget)
                isNeedShow = true
            }
            if (PrefsHelper.getBoolean(mContext, WidgetType.WfWeatherWidgetSense.name + "_enable", false)) {
                updateCurrentWeather(mContext, model, info, WidgetType.WfWeatherWidgetSense)
                isNeedShow = true
            }
            if (PrefsHelper.getBoolean(mContext, WidgetType.WfWeatherWidgetSmall.name + "_enable", false)) {
                updateCurrentWeather(mContext, model, info, WidgetType.WfWeatherWidgetSmall)
                isNeedShow = true
            }
            if (PrefsHelper.getBoolean(mContext, WidgetType.WfWeatherWidgetTransparent.name + "_enable", false)) {
                updateCurrentWeather(mContext, model, info, WidgetType.WfWeatherWidgetTransparent)
                isNeedShow = true
            }
            if (PrefsHelper.getBoolean(mContext, WidgetType.WfWeatherWidgetTransport.name + "_enable", false)) {
                updateCurrentWeather(mContext, model, info, WidgetType.WfWeatherWidgetTransport)
                isNeedShow = true
            }
            if (!isNeedShow) {
                // Each call is independent of the others, so this order decides only which
                // provider is pushed first.
                updateCurrentWeather(mContext, model, info, WidgetType.WfWeatherWidgetChristmasHouse)
                updateCurrentWeather(mContext, model, info, WidgetType.WfWeatherWidgetChristmas)
                updateCurrentWeather(mContext, model, info, WidgetType.WfWeatherWidget)
                updateCurrentWeather(mContext, model, info, WidgetType.WfWeatherWidgetSense)
                updateCurrentWeather(mContext, model, info, WidgetType.WfWeatherWidgetSmall)
                updateCurrentWeather(mContext, model, info, WidgetType.WfWeatherWidgetTransparent)
                updateCurrentWeather(mContext, model, info, WidgetType.WfWeatherWidgetTransport)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Of the WeatherView callbacks in this service, only renderWeatherData changes the widgets;
     * this one and the others below either log an empty message or do nothing.
     */
    override fun onGetLocationEnglishName(name: String?) {
        Logger.debug(TAG, "")
    }

    override fun renderAqi(aQIInfo: WAqiInfoBean?) {
        Logger.debug(TAG, "")
    }

    override fun notifyAlert(alertModels: List<AccuAlertModel>?) {

    }

    override fun notifyOutDoorSports(models: List<IndicesModel>?) {
        Logger.debug(TAG, "")
    }

    override fun showError(errorMessage: String?) {

    }

    override fun initializeInjector() {
        getServiceComponent().inject(this)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showUnableLocaleError() {

    }

    /**
     * Shared by both Christmas layouts. It shows the background parts, draws the temperature with
     * the Christmas typeface and the temp_color color, sets the city label and fills the first
     * daily entry's max/min. It leaves the refresh and progress visibility to
     * updateCurrentWeather.
     */
    private fun christmasRemoteView(remoteViews: RemoteViews, models: WFWeatherModel?, context: Context?, componentName: ComponentName, info: WFWeatherPager?, weather: WFWeatherSetModel?) {
        remoteViews.setViewVisibility(R.id.relative, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.re_backgroud, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.ball, View.VISIBLE)

        remoteViews.setViewVisibility(R.id.loading_error, View.GONE)

        // Read from the service's own resources, so the size does not depend on the context
        // argument.
        val tempSize = resources.getDimensionPixelSize(R.dimen.widget_sp)
        // Hiding tv_index is wrapped so that a throwable here does not stop the rest of the layout
        // from being filled.
        try {
            remoteViews.setViewVisibility(R.id.tv_index, View.GONE)
        } catch (e: Throwable) {

        }

        if (null != models) {
            if (null != context) {
                if (null != models.weatherNewIcon) {
                    remoteViews.setImageViewBitmap(R.id.iv_snow, BitmapTextRenderer.getBitmap(context, models.weatherNewIcon))
                }
            }
            if (AppSettings.getTempUnit() == 1) {
                val str = String.format(Locale.ENGLISH, "%d°", Math.round(models.currentTempFah))
                remoteViews.setImageViewBitmap(R.id.iv_temp, BitmapTextRenderer.textToBitmap(context, str, FontProvider.getChristmasTypeface(),tempSize, WeatherApplication.getInstance().resources.getColor(R.color.temp_color)))
            } else {
                val str = String.format(Locale.ENGLISH, "%d°", Math.round(models.currentTemp))
                remoteViews.setImageViewBitmap(R.id.iv_temp, BitmapTextRenderer.textToBitmap(context, str, FontProvider.getChristmasTypeface(),tempSize, WeatherApplication.getInstance().resources.getColor(R.color.temp_color)))
            }
            var city1 = ""
            var city2 = ""
            if (info != null && info.city != null) {
                city1 = info.city
            }
            if (models.city != null) {
                city2 = models.city
            }
            if (city1.isNotEmpty() && !city1.equals(city2, true)) {
                remoteViews.setTextViewText(R.id.tv_city, "$city1-$city2")
            } else if (city1.isNotEmpty() && city1.equals(city2, true)) {
                remoteViews.setTextViewText(R.id.tv_city, city2)
            } else if (city1.isEmpty()) {
                remoteViews.setTextViewText(R.id.tv_city, city2)
            }
        }
        val daily = weather?.dailyModel
        if (null != daily && null != daily.weathers) {
            val models1: List<WFWeatherDailyModel.WeatherDailyInfo>
            // Up to five entries are taken, but only index 0 is used, for the max/min text.
            models1 = if (daily.weathers.size > 5) {
                daily.weathers.subList(0, 5)
            } else {
                daily.weathers
            }
            for (i in models1.indices) {
                val daily1 = models1[i]
                if (i == 0) {
                    if (AppSettings.getTempUnit() == 1) {
                        val str = String.format(Locale.ENGLISH, "%d°/%d°", Math.round(daily1.tempMaxFah), Math.round(daily1.tempMinFah))
                        remoteViews.setTextViewText(R.id.tv_max_min, str)
                    } else {
                        val str = String.format(Locale.ENGLISH, "%d°/%d°", Math.round(daily1.tempMax), Math.round(daily1.tempMin))
                        remoteViews.setTextViewText(R.id.tv_max_min, str)
                    }
                }
            }
        }
    }

    /**
     * Fills the transparent layout with the temperature at 28dp in its own typeface, the city
     * label and the icon. It uses no daily data and no background bitmap.
     */
    private fun transparentRemoteView(remoteViews: RemoteViews, models: WFWeatherModel?, context: Context?, info: WFWeatherPager?) {
        remoteViews.setViewVisibility(R.id.ly_empty_transparent, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.loading_error, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.ly_content_transparent, View.VISIBLE)
        if (null != models) {
            if (AppSettings.getTempUnit() == 1) {
                val str = String.format(Locale.ENGLISH, "%d°", Math.round(models.currentTempFah))
                remoteViews.setImageViewBitmap(R.id.tv_temp_value_transparent, BitmapTextRenderer.textToBitmap(context, str, FontProvider.getTransparentTypeface(), DensityUtils.dp2px(context, 28f), Color.WHITE))
            } else {
                val str = String.format(Locale.ENGLISH, "%d°", Math.round(models.currentTemp))
                remoteViews.setImageViewBitmap(R.id.tv_temp_value_transparent, BitmapTextRenderer.textToBitmap(context, str, FontProvider.getTransparentTypeface(), DensityUtils.dp2px(context, 28f), Color.WHITE))
            }
            var city1 = ""
            var city2 = ""
            if (info != null && info.city != null) {
                city1 = info.city
            }
            if (models.city != null) {
                city2 = models.city
            }
            if (city1.isNotEmpty() && !city1.equals(city2, true)) {
                remoteViews.setTextViewText(R.id.tv_city_transparent, "$city1-$city2")
            } else if (city1.isNotEmpty() && city1.equals(city2, true)) {
                remoteViews.setTextViewText(R.id.tv_city_transparent, city2)
            } else if (city1.isEmpty()) {
                remoteViews.setTextViewText(R.id.tv_city_transparent, city2)
            }
            if (null != models.weatherNewIcon && null != context) {
                remoteViews.setImageViewBitmap(R.id.img_weather_icon_transparent, BitmapTextRenderer.getBitmap(context, models.weatherNewIcon))
            }
        }
        remoteViews.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.progressbar, View.INVISIBLE)
    }

    /**
     * Fills the sense layout. All filling sits inside the model check, so context!! throws only
     * when a current model exists without a context.
     */
    private fun senseRemoteView(remoteViews: RemoteViews, models: WFWeatherModel?, weather: WFWeatherSetModel?, context: Context?, info: WFWeatherPager?) {
        remoteViews.setViewVisibility(R.id.ly_empty_sense, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.loading_error, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.ly_content_sense, View.VISIBLE)
        if (null != models) {
            val daily = weather?.dailyModel
            if (null != daily && null != daily.weathers) {
                // Only index 0 is read; an empty list throws here, and the catch in
                // updateCurrentWeather ends this type's update.
                val models1 = daily.weathers
                if (AppSettings.getTempUnit() == 1) {
                    val value = String.format(Locale.ENGLISH, "%d°/%d°", Math.round(models1[0].tempMaxFah), Math.round(models1[0].tempMinFah))
                    remoteViews.setTextViewText(R.id.tv_temp_max_min_sense, value)
                } else {
                    val text = String.format(Locale.ENGLISH, "%d°/%d°", Math.round(models1[0].tempMax), Math.round(models1[0].tempMin))
                    remoteViews.setTextViewText(R.id.tv_temp_max_min_sense, text)
                }
            }


            // The sense layout reuses the transparent widget's temperature size resource, in
            // pixels.
            val tempSize = context!!.resources.getDimensionPixelSize(R.dimen.weather_widget_transparent_temp_font_size)
            if (AppSettings.getTempUnit() == 1) {
                val str = String.format(Locale.ENGLISH, "%d°", Math.round(models.currentTempFah))
                remoteViews.setImageViewBitmap(R.id.tv_temp_value_sense, BitmapTextRenderer.textToBitmap(context, str, FontProvider.getSenseTypeface(), tempSize, Color.WHITE))
            } else {
                val str = String.format(Locale.ENGLISH, "%d°", Math.round(models.currentTemp))
                remoteViews.setImageViewBitmap(R.id.tv_temp_value_sense, BitmapTextRenderer.textToBitmap(context, str, FontProvider.getSenseTypeface(), tempSize, Color.WHITE))
            }
            var city1 = ""
            var city2 = ""
            if (info != null && info.city != null) {
                city1 = info.city
            }
            if (models.city != null) {
                city2 = models.city
            }
            if (city1.isNotEmpty() && !city1.equals(city2, true)) {
                remoteViews.setTextViewText(R.id.tv_city_sense, "$city1-$city2")
            } else if (city1.isNotEmpty() && city1.equals(city2, true)) {
                remoteViews.setTextViewText(R.id.tv_city_sense, city2)
            } else if (city1.isEmpty()) {
                remoteViews.setTextViewText(R.id.tv_city_sense, city2)
            }
            // The description goes into widget_sense_tem_value, the id this layout uses for it.
            remoteViews.setTextViewText(R.id.widget_sense_tem_value, models.weatherDesc)
            if (null != models.weatherNewIcon) {
                remoteViews.setImageViewBitmap(R.id.img_weather_icon_sense, BitmapTextRenderer.getBitmap(context, models.weatherNewIcon))
            }
        }
        remoteViews.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.progressbar, View.INVISIBLE)
    }

    /**
     * Attaches two explicit broadcasts to the provider component. The refresh button sends
     * CLICK_REFRESH_BUTTON_WIDGET_TYPE with the widget ids, and the background re_backgroud sends
     * CLICK_CLICK_BUTTON_WIDGET_TYPE with no extras.
     */
    private fun setupCallback(context: Context?, views: RemoteViews, componentName: ComponentName, ids: IntArray?) {
        var intent = Intent()
        intent.component = componentName
        intent.action = "com.jalreren.tool.apps.extra.CLICK_REFRESH_BUTTON_WIDGET_TYPE"
        intent.putExtra("com.jalreren.tool.apps.extra.WIDGET_IDS", ids)
        // Both PendingIntents use request code 0 but differ in action, and differ in component
        // across widget types, so they stay distinct. FLAG_UPDATE_CURRENT replaces the extras of
        // an existing match with the current ids, and FLAG_IMMUTABLE satisfies the mutability flag
        // newer Android versions require.
        views.setOnClickPendingIntent(R.id.iv_refresh, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        intent = Intent()
        intent.component = componentName
        intent.action = "com.jalreren.tool.apps.extra.CLICK_CLICK_BUTTON_WIDGET_TYPE"
        views.setOnClickPendingIntent(R.id.re_backgroud, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }

    /**
     * Crops the bottom strip of the bitmap, blurs it and sets the result on img_blur, with threads
     * chosen by RxSchedulers. A null or recycled bitmap is skipped, and any error in the chain is
     * dropped by ErrorIgnorer.
     */
    private fun blurBitmap(views: RemoteViews, context: Context, bitmap: Bitmap?) {
        if (null == bitmap || bitmap.isRecycled) {
            return
        }
        Observable.create(BlurSource(context, bitmap))
                .map(BitmapBlurMapper(context))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(BlurViewConsumer(views), ErrorIgnorer)
    }

    override fun exit() {

    }

    /**
     * The service is only started, never bound; returning null refuses binding.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {

        private const val TAG = "WeatherWidgetService"

        const val ACTION_REFRESH_WIDGET = "com.jalreren.tool.apps.action.REFRESH_WIDGET"
        const val ACTION_REFRESH_WIDGET_ONLEY_CACHE = "com.jalreren.tool.apps.action.REFRESH_WIDGET_ONLEY_CACHE"
        const val ACTION_RESIZE_WIDGET = "com.jalreren.tool.apps.action.RESIZE_WIDGET"
        const val ACTION_UPDATE_CLOCK = "com.jalreren.tool.apps.action.UPDATE_CLOCK"
        const val ACTION_UPDATE_DATE = "com.jalreren.tool.apps.action.UPDATE_DATE"
        const val ACTION_START_CLOCKALARM = "com.jalreren.tool.apps.action.START_CLOCKALARM"
        const val ACTION_CANCEL_CLOCKALARM = "com.jalreren.tool.apps.action.CANCEL_CLOCKALARM"
        const val ACTION_SHOW_ALERTS = "com.jalreren.tool.apps.action.SHOW_ALERTS"
        const val ACTION_RESET_GPSWIDGETS = "com.jalreren.tool.apps.action.RESET_GPSWIDGETS"
        const val ACTION_REFRESH_GPSWIDGETS = "com.jalreren.tool.apps.action.REFRESH_GPSWIDGETS"

        @JvmStatic
        fun start(context: Context, work: Intent) {
            context.startService(work)
        }

        const val EXTRA_LOCATION_NAME = "com.jalreren.tool.apps.extra.LOCATION_NAME"
        const val EXTRA_LOCATION_QUERY = "com.jalreren.tool.apps.extra.LOCATION_QUERY"


        private const val REQUEST_CODE = 1009
    }
}
