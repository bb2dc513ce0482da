/*
 * Builds and posts a once-per-day weather notification as a WorkManager Worker. doWork first
 * checks a date key in the app preferences, then settles on a location key: the selected one, else
 * one found from the device position, else the last used one. It then zips the location, the
 * current conditions and the daily forecast into one triple. showNotification stores the date key
 * and creates the channel. It then fills a compact and an expanded RemoteViews layout from the
 * first forecast day and posts them under one fixed notification ID.
 */
package com.jalreren.tool.apps.weather.work

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalreren.tool.apps.weather.App
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean
import com.jalreren.tool.apps.weather.location.WFAndroidLocateObservable
import com.jalreren.tool.apps.weather.model.Resource
import com.jalreren.tool.apps.weather.repository.WeatherRepository
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity
import com.jalreren.tool.apps.weather.util.AnalyticsHelper
import com.jalreren.tool.apps.weather.util.TimeUtils
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2
import com.jalreren.tool.apps.weather.util.ClickUtilsKt
import app.rx.RxErrorTransformers
import io.reactivex.Observable
import java.util.TimeZone
import javax.inject.Inject

/**
 * 位置推送
 */
class WFLocationPushWork(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * Filled by appComponent.inject in doWork, which must run before any repository call, or
     * reading this lateinit property throws.
     */
    @Inject
    lateinit var repository: WeatherRepository

    companion object {

        /**
         * A single fixed ID, so each new push replaces the one already shown rather than stacking.
         */
        private const val NOTIFICATION_ID = 34
        /**
         * Used both to create the channel and to build the notification, so the two must stay the
         * same.
         */
        private const val CHANNEL_ID = "WEATHER PUSH"
    }

    /**
     * On API 26 and above, registers a silent channel with no badge, light or vibration, hidden on
     * the lock screen. Below API 26 it does nothing, because channels do not exist there.
     */
    private fun createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, "Weather Push", importance)
            channel.enableLights(false)
            channel.lightColor = Color.GREEN
            channel.setShowBadge(false)
            channel.setSound(null, null)
            channel.vibrationPattern = null
            channel.enableVibration(false)
            channel.enableLights(false)
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET)
            val notificationManager =
                App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Called from doWork once for each zipped triple. The channel must exist before notify on API
     * 26 and above, which is why it is created first.
     */
    private fun showNotification(
        locationModel: WFLocationBean,
        currentConditionModel: WFCurrentConditionBean,
        dailyForecastModel: WFDailyForecastsBean
    ) {
        createNotificationChannel2()

        // The pattern "yyyy/M/dd" in the default zone gives one key per calendar day. It must
        // match the key computed in doWork for the once-a-day check to work.
        val timeKey = TimeUtils.getFormatDate(System.currentTimeMillis(), "yyyy/M/dd", TimeZone.getDefault())
        // The key is written before any view is built. If a later step throws, the day still
        // counts as pushed.
        saveTimeKey(timeKey)

        val isDayTime = currentConditionModel.isDayTime
        // Takes the first forecast entry, so dailyForecasts must hold at least one item or
        // indexing throws.
        val day = dailyForecastModel.dailyForecasts[0]

        //push消息展示总体次数
        AnalyticsHelper.logPageView("NEW\u63a8\u9001\u901a\u77e5\u5c55\u793a\u6b21\u6570")
        val mContext = applicationContext

        // The compact layout is used both as the normal view and as the heads-up view.
        val miniRemoteViews =
            RemoteViews(applicationContext.packageName, R.layout.g0)
        // A value of 0 selects Celsius and any other value selects Fahrenheit, both here and in
        // the expanded view.
        val tempUnitType = AppSettings.tempUnitType
        //update background color
        miniRemoteViews.setInt(
            R.id.ml, "setBackgroundColor", ContextCompat.getColor(
                applicationContext, WeatherIconMapper2.getIconColor(
                    if (isDayTime) day.getDayIcon() else day.getNightIcon(), isDayTime
                )
            )
        )
        val dayEpochDateMillis = day.getEpochDateMillis()
        // May be null. The null zone is passed on to the TimeUtils formatters as it is.
        val timeZone = locationModel.timeZone
        miniRemoteViews.setTextViewText(
            R.id.a0n,
            TimeUtils.dateFormateToWeek(dayEpochDateMillis, timeZone?.timeZone)
        )
        miniRemoteViews.setTextViewText(
            R.id.xa,
            TimeUtils.dateFormateDayMonth(
                dayEpochDateMillis,
                timeZone?.timeZone
            )
        )
        // isDayTime from the current conditions picks which half of the forecast day supplies the
        // phrase, icon and rain chance.
        miniRemoteViews.setTextViewText(
            R.id.a0g,
            (if (isDayTime) day.day else day.night).longPhrase
        )
        miniRemoteViews.setTextViewText(R.id.xz, locationModel.locationName)
        miniRemoteViews.setImageViewResource(
            R.id.k_, WeatherIconMapper2.getStyledIconMipmap(
                if (isDayTime) day.getDayIcon() else day.getNightIcon(), isDayTime
            )
        )
        // Example: with tempUnitType 0, a max of 25 and a min of 18, the two views read "25°" and
        // " / 18°".
        if (tempUnitType == 0) {
            miniRemoteViews.setTextViewText(R.id.z4, "${day.getTempMaxC()}°")
            miniRemoteViews.setTextViewText(R.id.z9, " / ${day.getTempMinC()}°")
        } else {
            miniRemoteViews.setTextViewText(R.id.z4, "${day.getTempMaxF()}°")
            miniRemoteViews.setTextViewText(R.id.z9, " / ${day.getTempMinF()}°")
        }

        miniRemoteViews.setTextViewText(
            R.id.yj,
            "${getString(R.string.jl)}: ${(if (isDayTime) day.day else day.night).precipitationProbability}%"
        )
        miniRemoteViews.setTextViewText(
            R.id.xg,
            getString(if (isDayTime) R.string.ir else R.string.j9)
        )

        // The expanded layout shows the day and night halves side by side, so unlike the compact
        // one it does not choose by isDayTime.
        val expandRemoteViews =
            RemoteViews(applicationContext.packageName, R.layout.g1)
        // Three background views get the same color, which comes from the icon for the current
        // half of the day.
        expandRemoteViews.setInt(
            R.id.mo, "setBackgroundColor", ContextCompat.getColor(
                applicationContext, WeatherIconMapper2.getIconColor(
                    if (isDayTime) day.getDayIcon() else day.getNightIcon(), isDayTime
                )
            )
        )
        expandRemoteViews.setInt(
            R.id.mm, "setBackgroundColor", ContextCompat.getColor(
                applicationContext, WeatherIconMapper2.getIconColor(
                    if (isDayTime) day.getDayIcon() else day.getNightIcon(), isDayTime
                )
            )
        )
        expandRemoteViews.setInt(
            R.id.mn, "setBackgroundColor", ContextCompat.getColor(
                applicationContext, WeatherIconMapper2.getIconColor(
                    if (isDayTime) day.getDayIcon() else day.getNightIcon(), isDayTime
                )
            )
        )

        expandRemoteViews.setTextViewText(
            R.id.a0n,
            TimeUtils.dateFormateToWeek(dayEpochDateMillis, timeZone?.timeZone)
        )
        expandRemoteViews.setTextViewText(
            R.id.xa,
            TimeUtils.dateFormateDayMonth(
                dayEpochDateMillis,
                timeZone?.timeZone
            )
        )

        // The day icon is always styled as daytime and the night icon as nighttime, whatever time
        // the push runs.
        expandRemoteViews.setImageViewResource(
            R.id.jp, WeatherIconMapper2.getStyledIconMipmap(
                day.getDayIcon(), true
            )
        )
        expandRemoteViews.setImageViewResource(
            R.id.jz, WeatherIconMapper2.getStyledIconMipmap(
                day.getNightIcon(), false
            )
        )

        expandRemoteViews.setTextViewText(R.id.a0d, day.day.longPhrase)
        expandRemoteViews.setTextViewText(R.id.a0j, day.night.longPhrase)

        expandRemoteViews.setTextViewText(
            R.id.xz,
            "${locationModel.locationName}, ${locationModel.countryName}"
        )

        // getUvIndex() must not be null here, because the !! throws on null.
        expandRemoteViews.setTextViewText(
            R.id.a0e,
            "${getString(R.string.jl)}: ${day.day.precipitationProbability}%   ${getString(R.string.kj)} ${day.getUvIndex()!!.value}"
        )
        expandRemoteViews.setTextViewText(
            R.id.a0k,
            "${getString(R.string.jl)}: ${day.night.precipitationProbability}%"
        )
        val windDay = day.day.wind
        val windNight = day.night.wind

        // Unit types 0 to 3 choose km/h, mph, m/s or knots, each with its own label string. Any
        // other value leaves both wind text views as the layout defines them.
        when (AppSettings.windUnitType) {
            0 -> {
                expandRemoteViews.setTextViewText(
                    R.id.a0f,
                    "${getString(R.string.k6)}: ${windDay.speedByKmh} ${getString(R.string.ds)}, ${windDay.directionName}"
                )
                expandRemoteViews.setTextViewText(
                    R.id.a0l,
                    "${getString(R.string.k6)}: ${windNight.speedByKmh} ${getString(R.string.ds)}, ${windNight.directionName}"
                )
            }

            1 -> {
                expandRemoteViews.setTextViewText(
                    R.id.a0f,
                    "${getString(R.string.k6)}: ${windDay.speedByMph} ${getString(R.string.ev)}, ${windDay.directionName}"
                )
                expandRemoteViews.setTextViewText(
                    R.id.a0l,
                    "${getString(R.string.k6)}: ${windNight.speedByMph} ${getString(R.string.ev)}, ${windNight.directionName}"
                )
            }

            2 -> {
                expandRemoteViews.setTextViewText(
                    R.id.a0f,
                    "${getString(R.string.k6)}: ${windDay.speedByMs} ${getString(R.string.ew)}, ${windDay.directionName}"
                )
                expandRemoteViews.setTextViewText(
                    R.id.a0l,
                    "${getString(R.string.k6)}: ${windNight.speedByMs} ${getString(R.string.ew)}, ${windNight.directionName}"
                )
            }

            3 -> {
                expandRemoteViews.setTextViewText(
                    R.id.a0f,
                    "${getString(R.string.k6)}: ${windDay.speedByKt} ${getString(R.string.dt)}, ${windDay.directionName}"
                )
                expandRemoteViews.setTextViewText(
                    R.id.a0l,
                    "${getString(R.string.k6)}: ${windNight.speedByKt} ${getString(R.string.dt)}, ${windNight.directionName}"
                )
            }
        }

        // Example: with tempUnitType 1, a max of 77 and a min of 64, the views read "↑77°" and
        // "↓64°".
        if (tempUnitType == 0) {
            expandRemoteViews.setTextViewText(R.id.z4, "\u2191${day.getTempMaxC()}°")
            expandRemoteViews.setTextViewText(R.id.z9, "\u2193${day.getTempMinC()}°")
        } else {
            expandRemoteViews.setTextViewText(R.id.z4, "\u2191${day.getTempMaxF()}°")
            expandRemoteViews.setTextViewText(R.id.z9, "\u2193${day.getTempMinF()}°")
        }

        val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
        // The status-bar icon follows the current conditions, not the forecast day.
        builder.setSmallIcon(WeatherIconMapper2.getIconDrawable(currentConditionModel.iconId, currentConditionModel.isDayTime))
        builder.setCustomContentView(miniRemoteViews)
        builder.setCustomHeadsUpContentView(miniRemoteViews)
        builder.setCustomBigContentView(expandRemoteViews)

        // With these flags, a tap brings an existing home activity to the front instead of
        // stacking a new one.
        val intent = WFHomeActivity.companion.getIntent(mContext, "ACTION_PUSH_NOTIFICATION").apply {
            addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras. FLAG_IMMUTABLE is required when targeting Android 12 and above.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        builder.setPriority(NotificationCompat.VISIBILITY_PUBLIC)
        // No sound, no default alerts and alert-only-once keep repeat posts under the same ID
        // quiet. The same PendingIntent also serves as the full-screen intent.
        builder.setSound(null as Uri?)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true)
            .setOnlyAlertOnce(true)
            .setDefaults(0)


        NotificationManagerCompat.from(applicationContext).notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Resolves strings through applicationContext, so the text uses the app's current locale.
     */
    private fun getString(@StringRes id: Int): String {
        return applicationContext.getString(id)
    }

    //SharedPreferences
    fun saveTimeKey(key: String) {
        // Stores the day key that getTimeKey reads back, with the same preference name in both.
        App.instance
            .preferences
            .edit()
            .putString("location_push_time", key)
            .apply()
    }

    /**
     * Returns null when no push has been recorded yet, which never equals a formatted date.
     */
    fun getTimeKey(): String? {
        return App.instance.preferences.getString("location_push_time", null)
    }

    /**
     * Runs on WorkManager's background thread, so the blocking Rx calls below are allowed. Every
     * return statement reports success, so WorkManager does not schedule a retry.
     */
    override fun doWork(): Result {
        App.instance.appComponent?.inject(this)

        val timeKey = TimeUtils.getFormatDate(System.currentTimeMillis(), "yyyy/M/dd", TimeZone.getDefault())
        val preTimeKey = getTimeKey()
        // Example: if a push already stored today's key, a second run on the same day exits here.
        if (timeKey == preTimeKey) return Result.success()

        // A null selected key means no location is chosen, so the device position is tried
        // instead.
        var locationKey = AppSettings.selectedLocalKey
        if (locationKey == null) {
            // blockingFirst waits for the first geo-search result. Any exception from locating or
            // searching is swallowed and leaves locationKey null.
            try {
                locationKey =
                    WFAndroidLocateObservable(applicationContext).flatMap { location ->
                        repository.searchLocationByGeo(
                            location.latitude.toFloat(),
                            location.longitude.toFloat(),
                            false,
                            ClickUtilsKt.hasLocationPermission(applicationContext).not()
                        )
                    }.blockingFirst().key
            } catch (e: Exception) {
            }
        }

        // An empty or null key falls back to AppSettings.lastLocalKey.
        val localKey = if (locationKey.isNullOrEmpty()) AppSettings.lastLocalKey else locationKey
        // With no usable key from either source, the worker ends without posting anything.
        if (localKey.isNullOrEmpty()) return Result.success()

        // zip pairs the n-th item of each source, so each full set of three produces one
        // showNotification call. Resource items whose data is null are filtered out before they
        // can join a set. blockingSubscribe holds the worker until the combined stream ends.
        Observable.zip<WFLocationBean, WFCurrentConditionBean, WFDailyForecastsBean, Triple<WFLocationBean, WFCurrentConditionBean, WFDailyForecastsBean>>(
            repository.getLocationByKey(localKey),
            repository.getCurrentCondition(localKey, true)
                .filter { r: Resource<WFCurrentConditionBean> -> r.data != null }
                .map { r: Resource<WFCurrentConditionBean> -> r.data!! },
            repository.getDailyForecast(localKey, 10, true)
                .doOnNext { r: Resource<WFDailyForecastsBean> -> }
                .filter { r: Resource<WFDailyForecastsBean> -> r.data != null }
                .map { r: Resource<WFDailyForecastsBean> -> r.data!! },
        ) { t1, t2, t3 -> Triple(t1, t2, t3) }
            .compose(RxErrorTransformers.INSTANCE.ignoreErrors())
            .blockingSubscribe { n -> showNotification(n.first, n.second, n.third) }

        // Reached after the stream finishes, whether or not any notification was shown.
        return Result.success()
    }
}
