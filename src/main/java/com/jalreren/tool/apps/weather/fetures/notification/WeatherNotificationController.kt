/*
 * Builds and posts an ongoing custom-layout notification with the current temperature, today's
 * high and low, place name, description and icon. It is posted under a fixed id supplied by the
 * calling service. Two layouts exist, differing only in whether the temperature or the place fills
 * the large text slot; next() steps from style 0 to style 1 and then ends with null. hide() and
 * the companion cancel remove the notification by the same id, and the top-level create() is a
 * plain factory.
 */
package com.jalreren.tool.apps.weather.fetures.notification

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.common.AppSettings
import com.jalreren.tool.apps.weather.fetures.base.utils.BitmapTextRenderer
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherSetModel
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFHomeActivity
import java.util.Locale

/**
 * Draws the legacy service's ongoing weather notification (id [id], channel "Weather") in one of
 * its styles: [type] 0 shows the temperature first, 1 the place first. next() gives the other style.
 */
class WeatherNotificationController(private val type: Int, private val service: Service, private val id: Int) {

    fun show(weatherSetModel: WFWeatherSetModel, pager: WFWeatherPager) {
        // Without a weather model nothing is posted, so any earlier notification with this id
        // stays as it was.
        val model = weatherSetModel.weatherModel ?: return
        val fahrenheit = AppSettings.getTempUnit() == 1
        // Unit 1 selects the Fahrenheit fields. toInt() truncates toward zero, so 23.7 shows as
        // 23° and -0.6 as 0°.
        val temp = String.format(Locale.getDefault(), "%d°", (if (fahrenheit) model.currentTempFah else model.currentTemp).toInt())
        val range = String.format(
            Locale.getDefault(), "%d°/%d°",
            (if (fahrenheit) model.tempMaxFah else model.tempMax).toInt(),
            (if (fahrenheit) model.tempMinFah else model.tempMin).toInt()
        )
        // The saved page's city name wins; the name in the weather data is used only when the page
        // has none.
        val place = pager.city ?: model.city
        val views = RemoteViews(service.packageName, R.layout.wf_notification_weather_smail)
        // Style 1 swaps the two text slots: the place goes into the temperature view and the
        // temperature into the location view.
        views.setTextViewText(R.id.tv_temp, if (type == 1) place else temp)
        views.setTextViewText(R.id.tv_location, if (type == 1) temp else place)
        views.setTextViewText(R.id.tv_max_min_temp, range)
        views.setTextViewText(R.id.tv_weather_text, model.weatherDesc)
        views.setImageViewBitmap(R.id.img_weather_icon, BitmapTextRenderer.renderIcon(service, model.weatherNewIcon))
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across calls and
        // updates its extras each time. FLAG_IMMUTABLE stops fill-in extras from being added when
        // it fires.
        val notification = NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(R.mipmap.icon_weather_notification)
            .setContentTitle(temp)
            .setCustomContentView(views)
            .setContentIntent(PendingIntent.getActivity(service, 0,
                WFHomeActivity.createIntent(service, WFHomeActivity.ACTION_FROM_NOTIFICATION),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        // Posting again with the same id replaces the notification in place, and setOnlyAlertOnce
        // keeps those updates from sounding or vibrating again.
        NotificationManagerCompat.from(service).notify(id, notification)
    }

    /** The controller of the next style, null after the last one. */
    fun next(): WeatherNotificationController? =
        if (type + 1 < STYLE_COUNT) WeatherNotificationController(type + 1, service, id) else null

    fun hide() {
        cancel(service, id)
    }

    /** Nothing is held between two notifications. */
    fun release() {
    }

    companion object {
        private const val CHANNEL_ID = "Weather"
        private const val STYLE_COUNT = 2

        @JvmStatic
        fun cancel(context: Context, id: Int) {
            NotificationManagerCompat.from(context).cancel(id)
        }
    }
}

/** The controller of notification style [type] for [service]'s notification [id]. */
fun create(type: Int, service: Service, id: Int): WeatherNotificationController =
    WeatherNotificationController(type, service, id)
