/*
 * Keeps an ongoing weather notification alive from a foreground service and feeds it from the
 * weather presenter. onCreate posts a placeholder foreground notification, attaches the service as
 * the presenter's view, restores the chosen location from preferences and asks the presenter to
 * load it. Each start command re-posts the placeholder, restores the location again and dispatches
 * the intent action, which refreshes weather from network or cache, cycles or replaces the
 * notification controller, or tears the notification down. Weather results come back through
 * renderWeatherData, which redraws the ongoing notification and, at most once per six hours, posts
 * a separate detail notification.
 */
package com.jalreren.tool.apps.weather.fetures.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.common.Analytics
import com.jalreren.tool.apps.weather.common.AppSettings
import com.jalreren.tool.apps.weather.common.Logger
import com.jalreren.tool.apps.weather.fetures.WeatherApplication
import com.jalreren.tool.apps.weather.fetures.base.BaseService
import com.jalreren.tool.apps.weather.fetures.base.utils.BitmapTextRenderer
import com.jalreren.tool.apps.weather.fetures.common.utils.DateFormatter
import com.jalreren.tool.apps.weather.fetures.common.utils.MoonPhaseUtils
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper
import com.jalreren.tool.apps.weather.fetures.presenter.WeatherPresenter2
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WAqiInfoBean
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherHoursModel
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherSetModel
import com.jalreren.tool.apps.weather.fetures.networkversionthree.AccuAlertModel
import com.jalreren.tool.apps.weather.fetures.networkversionthree.IndicesModel
import com.jalreren.tool.apps.weather.fetures.view.WeatherView
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFHomeActivity
import java.lang.reflect.Type
import java.text.DecimalFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Implements WeatherView so the presenter pushes its results back here; renderWeatherData is the
 * only view callback that does anything beyond logging.
 */
class WFNotificationService : BaseService(), WeatherView {
    /**
     * lateinit and first used in onCreate, so injection must have run by then or the access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: WeatherPresenter2

    @Inject
    lateinit var apiManager: WeatherApiManager



    /**
     * The location being displayed; restoreCurrentPager overwrites it on each create and on each
     * start command with a non-null intent, and null means no usable stored location.
     */
    var currentPager: WFWeatherPager? = null
    /**
     * Filled as a side effect of matchPagerInList with the parsed stored list; after that call it
     * is never null.
     */
    private var pagers: List<WFWeatherPager>? = null
    private val gson = GsonBuilder().create()
    /**
     * Created lazily by showWeatherNotificationIMP16 and reused so later renders update the same
     * controller; set back to null when the status is off, on close, on a style switch, or when
     * next() returns null, so the next render builds one for the current type.
     */
    private var notificationController: WeatherNotificationController? = null

    /**
     * Builds the bare placeholder handed to startForeground; on O and later it first registers the
     * channel named by channelId with sound and vibration off.
     */
    fun createNotification(): Notification {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(
                channelId,
                channelId,
                importance
            )
            channel.canBypassDnd()
            channel.enableLights(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            channel.lightColor = Color.RED
            channel.enableVibration(false)
            channel.audioAttributes
            channel.group
            channel.shouldShowLights()
            channel.setSound(null, null)
            // The channel is constructed with DEFAULT importance and lowered to LOW here, before
            // registration, so it is registered with LOW.
            channel.importance = NotificationManager.IMPORTANCE_LOW
            notificationManager.createNotificationChannel(channel)
        }

        // Both branches build the same notification; the builder already receives channelId, so
        // the explicit setChannelId on O and later only repeats it.
        val notification: Notification =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val b = NotificationCompat.Builder(this, channelId)
                b.setSound(null)
                b.setChannelId(channelId)
                b.setVibrate(longArrayOf(0))
                b.setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE)
                b.setSmallIcon(R.mipmap.icon_weather_notification)
                b.build()
            } else {
                val b = NotificationCompat.Builder(this, channelId)
                b.setSound(null)
                b.setVibrate(longArrayOf(0))
                b.setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE)
                b.setSmallIcon(R.mipmap.icon_weather_notification)
                b.build()
            }
        return notification
    }





    override fun initializeInjector() {
        getComponent().inject(this)
    }

    /**
     * Foreground comes first because on O and later the service was started with
     * startForegroundService and must call startForeground promptly; the view is attached before
     * loadPager so results have somewhere to go.
     */
    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()
        presenter.attachView(this)
        // restoreCurrentPager returns true when no pager was found, and in that case nothing is
        // loaded.
        if (restoreCurrentPager()) return
        presenter.loadPager(currentPager)
    }

    override fun onBind(intent: Intent): IBinder? = null
    /**
     * Each startForegroundService call needs its own startForeground, so the placeholder is posted
     * on every command, not only in onCreate.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        // A null intent, as in a sticky restart, skips restoring and action handling;
        // setWeatherPager runs before handleIntent so any refresh it triggers uses the restored
        // pager.
        if (intent != null) {
            restoreCurrentPager()
            presenter.setWeatherPager(currentPager)
            handleIntent(intent)
        }
        // With the notification off nothing replaces the placeholder above, so the service leaves
        // the foreground and stops, whichever action started it.
        if (!AppSettings.CacheStatus.isAvailable()) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
        // START_STICKY lets the system recreate the service after it is killed, delivering a null
        // intent, so only onCreate's load runs.
        return Service.START_STICKY
    }


    /**
     * Returns the application instance, not the service, so the presenter gets a context that
     * outlives this service.
     */
    override fun getContext(): Context {
        return WeatherApplication.getInstance()
    }

    /**
     * This and the other empty-message callbacks below only log; the service shows nothing for
     * errors, loading, AQI, outdoor sports, alerts or location names.
     */
    override fun showError(message: String?) {
        Logger.log(TAG, "")
    }

    override fun showLoading() {
        Logger.log(TAG, "");
    }

    override fun hideLoading() {
        Logger.log(TAG, "");
    }

    /**
     * The ongoing notification is redrawn on every result; the detail one is gated by the stored
     * time below.
     */
    override fun renderWeatherData(weatherSetModel: WFWeatherSetModel?) {
        showWeatherNotification(weatherSetModel, currentPager)
        if (AppSettings.isDailyNotificationEnabled()) {
            val lastTime = PrefsHelper.getLong(
                WeatherApplication.getInstance(),
                "LastDailyWeatherNotificationShowTime",
                0L
            )
            // 3600000L * 6 is 21,600,000 ms. With the default 0 the first result always posts; if
            // it was last shown at 08:00, a result at 13:59 is skipped and one at 14:01 posts and
            // stores the new time.
            if (System.currentTimeMillis() - lastTime > 3600000L * 6) { //每6小时提示一次
                showWeatherNotificationDetail(WeatherApplication.getInstance(), weatherSetModel, currentPager)
                PrefsHelper.putLong(
                    WeatherApplication.getInstance(),
                    "LastDailyWeatherNotificationShowTime",
                    System.currentTimeMillis()
                )
            }
        }
    }

    override fun renderAqi(aqiModel: WAqiInfoBean?) {
        Logger.log(TAG, "")
    }

    override fun notifyOutDoorSports(models: List<IndicesModel>?) {
        Logger.log(TAG, "")
    }

    override fun notifyAlert(alertModels: List<AccuAlertModel>?) {
        Logger.log(TAG, "")
    }

    override fun exit() {
        Logger.log(TAG, "")
    }

    override fun showUnableLocaleError() {
        Logger.log(TAG, "")
    }

    override fun onGetLocationEnglishName(name: String?) {
        Logger.log(TAG, "")
    }

    /**
     * Needs both a model and a pager. When the status is off it cancels the FOREGROUND_ID
     * notification, which is the placeholder's id too, and drops the controller instead of
     * drawing.
     */
    private fun showWeatherNotification(
        weatherSetModel: WFWeatherSetModel?,
        currentPager: WFWeatherPager?
    ) {
        if (weatherSetModel == null || currentPager == null) return

        if (!AppSettings.CacheStatus.isAvailable()) {
            WeatherNotificationController.cancel(this, FOREGROUND_ID)
            notificationController = null
            return
        }

        when {
            // JELLY_BEAN is API 16; older devices get the hand-built layout, all others go through
            // the controller.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN -> {
                showWeatherNotificationIMP15(weatherSetModel, currentPager)
            }
            else -> {
                showWeatherNotificationIMP16(weatherSetModel, currentPager)
            }
        }
        // Set only after a draw; it is cleared only by the close action.
        setNotificationShown(true)
    }

    /**
     * create receives the type read from CacheStatus.getType() once; a later type change takes
     * effect only after the controller has been set back to null.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private fun showWeatherNotificationIMP16(
        weatherSetModel: WFWeatherSetModel,
        currentPager: WFWeatherPager
    ) {
        if (notificationController == null) {
            notificationController = create(
                AppSettings.CacheStatus.getType(),
                this,
                FOREGROUND_ID
            )
        }
        notificationController!!.show(weatherSetModel, currentPager)
    }

    /**
     * Builds the low-priority notification by hand from a RemoteViews layout and posts it under
     * FOREGROUND_ID.
     */
    private fun showWeatherNotificationIMP15(
        weatherSetModel: WFWeatherSetModel,
        currentPager: WFWeatherPager
    ) {

        val builder = NotificationCompat.Builder(this, channelId)
        val intent = WFHomeActivity.createIntent(
            this,
            "ACTION_FROM_NOTIFICATION"
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 is shared with the detail notification; with FLAG_UPDATE_CURRENT a
        // matching existing PendingIntent keeps its identity and has its extras replaced.
        val pending = PendingIntent.getActivity(
            this,
            0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setPriority(NotificationCompat.PRIORITY_MIN)
        builder.setContentIntent(pending)
        builder.setAutoCancel(false)
        builder.setSmallIcon(R.mipmap.icon_weather_notification)

        val weatherModel = weatherSetModel.weatherModel
        val mRemoteViews = RemoteViews(packageName, R.layout.wf_notification_weather_smail)
        // Unit 1 selects the Fahrenheit fields, any other value the plain ones. toInt truncates,
        // so 71.8 shows as 71°, whereas the detail notification's Math.round would show 72°.
        if (AppSettings.getTempUnit() == 1) {
            mRemoteViews.setTextViewText(
                R.id.tv_temp, String.format(
                    Locale.getDefault(),
                    "%d°",
                    weatherModel.currentTempFah.toInt()
                )
            )
            mRemoteViews.setTextViewText(
                R.id.tv_max_min_temp,
                String.format(
                    Locale.getDefault(),
                    "%d°/%d°",
                    weatherModel.tempMaxFah.toInt(),
                    weatherModel.tempMinFah.toInt()
                )
            )
            builder.setContentTitle(
                String.format(
                    Locale.getDefault(),
                    "%d°",
                    weatherModel.currentTempFah.toInt()
                )
            )
        } else {
            mRemoteViews.setTextViewText(
                R.id.tv_temp, String.format(
                    Locale.getDefault(), "%d°",
                    weatherModel.currentTemp.toInt()
                )
            )
            mRemoteViews.setTextViewText(
                R.id.tv_max_min_temp,
                String.format(
                    Locale.getDefault(),
                    "%d°/%d°",
                    weatherModel.tempMax.toInt(),
                    weatherModel.tempMin.toInt()
                )
            )
            builder.setContentTitle(
                String.format(
                    Locale.getDefault(), "%d°",
                    weatherModel.currentTemp.toInt()
                )
            )
        }
        // City and description come from the weather model here, not from the pager.
        mRemoteViews.setTextViewText(R.id.tv_location, weatherModel.city)
        mRemoteViews.setTextViewText(R.id.tv_weather_text, weatherModel.weatherDesc)
        // The builder keeps the RemoteViews reference and reads it at build time, so the icon
        // bitmap set after this call still appears.
        builder.setContent(mRemoteViews)
        mRemoteViews.setImageViewBitmap(
            R.id.img_weather_icon,
            BitmapTextRenderer.renderIcon(WeatherApplication.getInstance(), weatherModel.weatherNewIcon)
        )
        val notification = builder.build()
        // Assigning replaces whatever flags build produced with FLAG_NO_CLEAR alone, so the user
        // cannot swipe it away.
        notification.flags = Notification.FLAG_NO_CLEAR
        NotificationManagerCompat.from(this)
            .notify(FOREGROUND_ID, notification)
    }

    /**
     * Posts an auto-cancelling notification on the "Daily_Weather" channel with a compact and an
     * expanded layout. It always uses DAILY_NOTIFICATION_ID, so each post replaces the previous
     * one. Everything runs inside one catch of Throwable: any failure prints its stack trace,
     * sends its message (if any) as an analytics event, and posts nothing.
     */
    fun showWeatherNotificationDetail(
        context: Context?,
        weatherSetModel: WFWeatherSetModel?,
        pager: WFWeatherPager?
    ) {
        if (context == null || weatherSetModel == null) return
        try {
            val weatherModel = weatherSetModel.weatherModel
            val builder = NotificationCompat.Builder(context, "Daily_Weather")
            val remoteViews = RemoteViews(context.packageName, R.layout.notification_weather_detail)
            val bigRemoteViews = RemoteViews(context.packageName, R.layout.notification_weather_detail_big)
            builder.setCustomContentView(remoteViews)
            builder.setCustomBigContentView(bigRemoteViews)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            val intent = WFHomeActivity.createIntent(context, "ACTION_FROM_NOTIFICATION")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.setContentIntent(
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            builder.setAutoCancel(true)
            builder.setSound(null)
            builder.setVibrate(longArrayOf(0))
            builder.setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE)
            builder.setSmallIcon(R.mipmap.icon_weather_notification)

            val pagerCity = pager?.city
            // The pager's city wins when non-empty; with a null pager or an empty city the model's
            // city is used.
            val city: String = if (!pagerCity.isNullOrEmpty()) pagerCity else weatherModel.city
            remoteViews.setTextViewText(R.id.tv_local, city)
            remoteViews.setTextViewText(R.id.tv_wind_des, weatherModel.windDegrees)
            bigRemoteViews.setTextViewText(R.id.tv_local, city)
            bigRemoteViews.setTextViewText(R.id.tv_wind_des, weatherModel.windDegrees)

            val windSpeed = weatherModel.windSpeed
            val format = DecimalFormat("0.0")
            val speedText: String
            val unitText: String
            // Units: 0 km/h, 1 mph, 2 the raw speed labelled m/s, 3 knots, 4 fth, anything else
            // km/h. "0.0" keeps one decimal, so 3.46 prints as 3.5.
            when (AppSettings.getWindSpeedUnit()) {
                0 -> {
                    speedText = format.format(MoonPhaseUtils.toKmh(windSpeed))
                    unitText = context.getString(R.string.kmh)
                }
                1 -> {
                    speedText = format.format(MoonPhaseUtils.toMph(windSpeed))
                    unitText = context.getString(R.string.mph)
                }
                2 -> {
                    speedText = format.format(windSpeed)
                    unitText = context.getString(R.string.ms)
                }
                3 -> {
                    speedText = format.format(MoonPhaseUtils.toKnot(windSpeed))
                    unitText = context.getString(R.string.kt)
                }
                4 -> {
                    speedText = format.format(MoonPhaseUtils.toFth(windSpeed))
                    unitText = context.getString(R.string.fth)
                }
                else -> {
                    speedText = format.format(MoonPhaseUtils.toKmh(windSpeed))
                    unitText = context.getString(R.string.kmh)
                }
            }
            remoteViews.setTextViewText(R.id.tv_wind_value, speedText)
            remoteViews.setTextViewText(R.id.tv_wind_unit, unitText)
            // The Beaufort number is always derived from the raw speed, whatever unit is
            // displayed.
            remoteViews.setTextViewText(
                R.id.tv_wind_beaufort,
                "${MoonPhaseUtils.toBeaufort(weatherModel.windSpeed)}"
            )
            bigRemoteViews.setTextViewText(R.id.tv_wind_value, speedText)
            bigRemoteViews.setTextViewText(R.id.tv_wind_unit, unitText)
            bigRemoteViews.setTextViewText(
                R.id.tv_wind_beaufort,
                "${MoonPhaseUtils.toBeaufort(weatherModel.windSpeed)}"
            )

            // Null means none of the first three hourly entries has ID 11, 12 or 14.
            val featureWeather = getFeatureWeather(weatherSetModel.hoursModel)
            if (featureWeather == null) {
                remoteViews.setImageViewResource(R.id.img_rain, R.mipmap.icon_norain_n)
                val rainText = context.getString(R.string.rain2).lowercase(Locale.getDefault())
                // If the localized string's placeholders don't fit, String.format throws; the text
                // falls back to empty instead of abandoning the whole notification.
                val desc: String = try {
                    String.format(context.getString(R.string.no_expected_weather_in_hours), rainText)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                remoteViews.setTextViewText(R.id.tv_desc, desc)
                bigRemoteViews.setTextViewText(R.id.tv_expected_weather, desc)
                bigRemoteViews.setImageViewResource(R.id.img_rain, R.mipmap.icon_norain_n)
            } else {
                remoteViews.setImageViewResource(R.id.img_rain, R.mipmap.icon_rain_n)
                // The 12-hour pattern shows only the hour, such as "03 PM"; the 24-hour one gives
                // "15:00".
                val time: String = if (DateFormatter.is12HourFormat()) {
                    DateFormatter.getFormatDate(featureWeather.dt, "hh a", weatherModel.timeZoneModel)
                } else {
                    DateFormatter.getFormatDate(featureWeather.dt, "HH:mm", weatherModel.timeZoneModel)
                }
                // getFeatureWeather only returns IDs 11, 12 or 14, so one of the three named
                // branches always applies here.
                val weatherText: String? = when (featureWeather.weatherID) {
                    11 -> context.getString(R.string.rain2)
                    12 -> context.getString(R.string.snow)
                    14 -> context.getString(R.string.rain2)
                    else -> null
                }
                val desc = String.format(
                    context.getString(R.string.likely_special_weathe),
                    weatherText,
                    time
                )
                remoteViews.setTextViewText(R.id.tv_desc, desc)
                bigRemoteViews.setTextViewText(R.id.tv_expected_weather, desc)
                bigRemoteViews.setImageViewResource(R.id.img_rain, R.mipmap.icon_rain_n)
            }

            // Math.round on a Double rounds half up to a Long: 71.5 shows 72°, -0.5 shows 0°.
            if (AppSettings.getTempUnit() == 1) {
                remoteViews.setTextViewText(R.id.tv_temp, "${Math.round(weatherModel.currentTempFah)}°")
                bigRemoteViews.setTextViewText(R.id.tv_temp, "${Math.round(weatherModel.currentTempFah)}°")
                bigRemoteViews.setTextViewText(R.id.tv_feel_temp, "${Math.round(weatherModel.realFeelTempFah)}°")
            } else {
                remoteViews.setTextViewText(R.id.tv_temp, "${Math.round(weatherModel.currentTemp)}°")
                bigRemoteViews.setTextViewText(R.id.tv_temp, "${Math.round(weatherModel.currentTemp)}°")
                bigRemoteViews.setTextViewText(R.id.tv_feel_temp, "${Math.round(weatherModel.realFeelTemp)}°")
            }
            bigRemoteViews.setTextViewText(R.id.tv_uv, "${Math.round(weatherModel.uvIndexValue)}")
            bigRemoteViews.setTextViewText(R.id.tv_humidity, "${weatherModel.humidity}%")
            bigRemoteViews.setTextViewText(
                R.id.tv_pressure,
                "${AppSettings.formatPressure(weatherModel.pressure)}${AppSettings.getPressureUnitText(context)}"
            )

            // Sunrise and sunset use "h:mm a" (no leading zero, with minutes), unlike the forecast
            // time above.
            val timePattern = if (DateFormatter.is12HourFormat()) "h:mm a" else "HH:mm"
            val sunrise = DateFormatter.getFormatDate(weatherModel.sunrise, timePattern, weatherModel.timeZoneModel)
            val sunset = DateFormatter.getFormatDate(weatherModel.sunset, timePattern, weatherModel.timeZoneModel)
            bigRemoteViews.setTextViewText(R.id.tv_sunrise, sunrise)
            bigRemoteViews.setTextViewText(R.id.tv_sunset, sunset)

            val weatherIcon = weatherModel.weatherIcon
            // Drops the first 22 characters of the icon string to get the name passed to the
            // renderer; a shorter string throws StringIndexOutOfBoundsException, which the outer
            // catch turns into no notification.
            val iconName = weatherIcon.substring(22, weatherIcon.length)
            remoteViews.setImageViewBitmap(
                R.id.img_weather,
                BitmapTextRenderer.renderIcon(WeatherApplication.getInstance(), iconName)
            )
            bigRemoteViews.setImageViewBitmap(
                R.id.img_weather,
                BitmapTextRenderer.renderIcon(WeatherApplication.getInstance(), iconName)
            )

            // On O and later the channel is registered on every call before posting through the
            // platform manager; older versions post through NotificationManagerCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = WeatherApplication.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = NotificationChannel(
                    "Daily_Weather",
                    "Daily Weather",
                    NotificationManager.IMPORTANCE_LOW
                )
                channel.description = "Daily Weather"
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.enableVibration(false)
                channel.setSound(null, null)
                notificationManager.createNotificationChannel(channel)
                val notification = builder.setChannelId("Daily_Weather").build()
                builder.setSound(null)
                builder.setVibrate(longArrayOf(0))
                notificationManager.notify(DAILY_NOTIFICATION_ID, notification)
            } else {
                val notification = builder.build()
                NotificationManagerCompat.from(context).notify(DAILY_NOTIFICATION_ID, notification)
            }
            // Reached only when everything above ran without throwing.
            Analytics.logEvent("AlertNotificationShow")
        } catch (e: Throwable) {
            e.printStackTrace()
            e.message?.let { Analytics.logEvent(it) }
        }
    }

    /**
     * 前三个小时中第一个雨雪天气
     */
    private fun getFeatureWeather(weatherHoursModel: WFWeatherHoursModel?): WFWeatherModel? {
        // Checks at most the first three entries in list order and returns the first match; for
        // hourly IDs [1, 12, 11] it returns the entry with 12. A null or empty list gives null.
        if (weatherHoursModel == null) return null
        val hourWeatherList = weatherHoursModel.hourWeatherList
        if (hourWeatherList != null && hourWeatherList.isNotEmpty()) {
            val count = Math.min(3, hourWeatherList.size)
            for (i in 0 until count) {
                val weatherModel = hourWeatherList[i]
                if (weatherModel.weatherID == 11 || weatherModel.weatherID == 12 || weatherModel.weatherID == 14) {
                    return weatherModel
                }
            }
        }
        return null
    }

    /**
     * Unknown or null actions do nothing. A network refresh (onlyCache false) comes only from
     * ACTION_SHOW_NOTIFICATION; every other refresh here reads the cache.
     */
    private fun handleIntent(intent: Intent) {
        when (intent.action) {
            ACTION_SHOW_NOTIFICATION -> {
                Logger.debug(TAG, "ACTION_SHOW_NOTIFICATION")
                if (AppSettings.CacheStatus.isAvailable()) {
                    requestWeatherRefresh(false)
                }
            }
            ACTION_SHOW_NOTIFICATION_ONLY_CACHE -> {
                Logger.debug(TAG, "ACTION_SHOW_NOTIFICATION")
                if (AppSettings.CacheStatus.isAvailable()) {
                    requestWeatherRefresh(true)
                }
            }
            // next() hands back the controller to use from now on; when it returns null, or no
            // controller exists, a cache refresh makes the next render create a new one.
            ACTION_SWITCH_NOTIFICATION_NEXT -> {
                Analytics.logEvent("切换通知栏样式")
                if (notificationController != null) {
                    notificationController =
                        notificationController!!.next()
                    if (notificationController == null) {
                        requestWeatherRefresh(true)
                    }
                } else {
                    requestWeatherRefresh(true)
                }
            }
            ACTION_CLOSE_NOTIFICATION -> {
                // Closing is ignored while CacheStatus is available; it only tears down once the
                // status is off, and then also leaves the foreground state and stops the service
                // (onStartCommand stops it as well when no controller exists).
                if (AppSettings.CacheStatus.isAvailable()) {
                    return
                }
                // Without a controller nothing is hidden here; onStartCommand then still stops the
                // service because the status is off.
                if (notificationController != null) {
                    notificationController!!.hide()
                    notificationController = null
                    setNotificationShown(false)
                    ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
                    stopSelf()
                }
            }
            // Releases the current controller so the render triggered by the cache refresh creates
            // one for the type CacheStatus reports now.
            ACTION_SWITCH_NOTIFICATION -> {
                if (notificationController != null) {
                    notificationController!!.release()
                    notificationController = null
                }
                requestWeatherRefresh(true)
            }
        }
    }

    /**
     * 请求刷新天气数据
     * @param onlyCache 只从本地缓存加载
     */
    fun requestWeatherRefresh(onlyCache: Boolean) {
        // Results arrive asynchronously through renderWeatherData; while the status is off no
        // request is made at all.
        if (AppSettings.CacheStatus.isAvailable()) {
            presenter.refreshWeather(false, onlyCache)
        }
    }

    /**
     * Only on O and later; any exception from startForeground is swallowed, so the service keeps
     * running without foreground state.
     */
    private fun startForegroundNotification() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(FOREGROUND_ID, createNotification())
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * 從緩存裡面恢復currentPage
     * @return currentPager 是否為空
     */
    private fun restoreCurrentPager(): Boolean {
        // Prefers the stored current-city JSON and keeps it only if it equals an entry of the
        // stored pager list, otherwise the pager becomes null. Only when no current-city JSON
        // exists does it fall back to the last location, taken without a list check. If the
        // current city was removed from the list, the result is null, true is returned and
        // onCreate loads nothing.
        val currentPagerJson = PrefsHelper.getString(
            WeatherApplication.getInstance(),
            "key_current_city", null
        )
        if (!TextUtils.isEmpty(currentPagerJson)) {
            val pager =
                gson.fromJson<WFWeatherPager>(
                    currentPagerJson,
                    WFWeatherPager::class.java
                )
            currentPager =
                matchPagerInList(pager)
        } else {
            val str = PrefsHelper.getString(
                WeatherApplication.getInstance(),
                "key_lastest_location", null
            )
            if (!TextUtils.isEmpty(str)) {
                currentPager =
                    gson.fromJson<WFWeatherPager>(
                        str,
                        WFWeatherPager::class.java
                    )
            }
        }
        return currentPager == null
    }

    /**
     * Parses the stored list on every call and returns the argument itself, not the list element,
     * when an entry is equal to it. An empty stored string makes Gson return null, which becomes
     * an empty list, so the result is null.
     */
    private fun matchPagerInList(pagerFromJson: WFWeatherPager?): WFWeatherPager? {
        val pagerListJson = PrefsHelper.getString(
            WeatherApplication.getInstance(),
            "SP_KEY_WEATHER_PAGER_LIST", ""
        )
        val type: Type = PagerListType().type
        pagers = gson.fromJson<List<WFWeatherPager>>(pagerListJson, type)
        if (pagers == null) pagers = ArrayList()
        for (pager in pagers!!) {
            if (pagerFromJson != null && pagerFromJson == pager) {
                return pagerFromJson
            }
        }
        return null
    }


    /**
     * The TypeToken subclass keeps the generic List<WFWeatherPager> type at runtime so Gson builds
     * pager elements despite erasure.
     */
    private class PagerListType : TypeToken<List<WFWeatherPager>>()

    companion object {
        /**
         * Shared by the placeholder, the hand-built notification and the controller, so each
         * replaces the others in place rather than stacking.
         */
        const val FOREGROUND_ID = 1
        private const val TAG = "WFNotificationService"
        private const val NOTIFICATION_PREFIX = "com.jalreren.tool.apps.weather.notification."
        /**
         * Process-wide and read at call time by createNotification and the pre-16 path, so a new
         * id from setChannelId applies to the next notification built.
         */
        private var channelId = "Weather"
        /**
         * Process-wide; set after each draw and cleared only when the close action hides the
         * controller.
         */
        private var notificationShown = false
        const val ACTION_SHOW_NOTIFICATION =
            NOTIFICATION_PREFIX + "ACTION_SHOW_NOTIFICATION"
        const val ACTION_SHOW_NOTIFICATION_ONLY_CACHE =
            NOTIFICATION_PREFIX + "ACTION_SHOW_NOTIFICATION_ONLY_CACHE"
        const val ACTION_CLOSE_NOTIFICATION =
            NOTIFICATION_PREFIX + "ACTION_CLOSE_NOTIFICATION"
        const val ACTION_SWITCH_NOTIFICATION_NEXT =
            NOTIFICATION_PREFIX + "ACTION_SWITCH_NOTIFICATION_NEXT"
        const val ACTION_SWITCH_NOTIFICATION =
            NOTIFICATION_PREFIX + "ACTION_SWITCH_NOTIFICATION"
        const val MAX_PAGERS = 5
        /**
         * Differs from FOREGROUND_ID so the detail notification sits alongside the ongoing one.
         */
        const val DAILY_NOTIFICATION_ID = 4

        private fun setNotificationShown(notificationShown: Boolean) {
            Companion.notificationShown = notificationShown
        }

        fun isNotificationShown(): Boolean {
            return notificationShown
        }

        fun setChannelId(channelId: String) {
            Companion.channelId = channelId
        }

        fun getChannelId(): String {
            return channelId
        }


        /**
         * On O and later the started service must call startForeground soon after, which onCreate
         * and onStartCommand both do.
         */
        @JvmStatic
        fun startForegroundService(context: Context, intent: Intent?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * Sends the action as an explicit intent to this service; any exception from starting it
         * is swallowed, so the action is silently dropped.
         */
        @JvmStatic
        fun sendServiceAction(
            context: Context,
            action: String?
        ) {
            try {
                val intent = Intent(context, WFNotificationService::class.java)
                intent.action = action
                startForegroundService(context, intent)
            } catch (ignored: Exception) {
            }
        }

    }

    /**
     * The controller is released only when the status is off; while it is on, this method leaves
     * the controller untouched.
     */
    override fun onDestroy() {
        if (!AppSettings.CacheStatus.isAvailable()) {
            if (notificationController != null) {
                notificationController!!.release()
                notificationController = null
            }
        }
        super.onDestroy()
    }
}
