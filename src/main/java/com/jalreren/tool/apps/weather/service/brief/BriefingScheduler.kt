package com.jalreren.tool.apps.weather.service.brief

import android.content.Context
import com.jalreren.tool.apps.weather.settings.AppSettings

/**
 * Whether a due brief may open: only while the daily brief is switched on in the settings. A
 * skipped brief stops the service that was started for it.
 */
object BriefingScheduler {
    fun canShowBriefing(context: Context): Boolean = AppSettings.isDailyWeather

    fun onBriefingSkipped(context: Context) {
        if (context is android.app.Service) context.stopSelf()
    }
}
