/*
 * Schedules and cancels a twice-daily weather briefing. On API 21 and above the work goes through
 * WFDailyWeatherJobService. Below that, a repeating AlarmManager alarm starts
 * WFDailyBriefWeatherService at 08:00 or 20:00 local time and then every 12 hours. schedule always
 * clears the existing schedule first. Cancelling always also starts the briefing service with a
 * cancel-schedule action, whichever path was used.
 */
package com.jalreren.tool.apps.weather.service.brief

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import com.jalreren.tool.apps.weather.settings.AppSettings
import java.util.Calendar
import java.util.concurrent.TimeUnit

object DailyBriefScheduler {
    /**
     * Period of the repeating alarm, 43,200,000 ms. scheduleAlarm also adds it once to move a
     * first trigger time that has already passed.
     */
    val repeatMillis = TimeUnit.HOURS.toMillis(12)
    private fun cancelAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Built with the same request code, component, action and data as in scheduleAlarm,
        // because AlarmManager.cancel only removes an alarm whose PendingIntent matches this
        // Intent.
        val pi = PendingIntent.getService(
            context.applicationContext, 0, android.content.Intent(
                context.applicationContext, WFDailyBriefWeatherService::class.java
            ).apply {
                action = "com.jalreren.tool.apps.weather.service.brief.DailyBriefWeatherService.ACTION_SHOW_BRIEFING"
                data = Uri.parse("myweather://daily")
            }, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        alarmManager.cancel(pi)
    }

    private fun scheduleAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pi = PendingIntent.getService(context.applicationContext, 0, android.content.Intent(context.applicationContext, WFDailyBriefWeatherService::class.java).apply {
            data = Uri.parse("myweather://daily")
            action = "com.jalreren.tool.apps.weather.service.brief.DailyBriefWeatherService.ACTION_SHOW_BRIEFING"
        }, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // Removes any earlier alarm with this PendingIntent, so calling this twice leaves one
        // repeating alarm, not two.
        alarmManager.cancel(pi)
        val firstTime = computeNextTriggerTime()
        // The first alarm fires at the computed time, or one period later if that time has passed.
        // At 10:00 the computed time is 20:00 today, so the alarm first fires at 20:00 today and
        // then every 12 hours.
        val triggerAt = if (firstTime <= System.currentTimeMillis()) firstTime + repeatMillis else firstTime
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, repeatMillis, pi)
    }

    private fun computeNextTriggerTime(): Long {
        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 8)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        // Before 08:00 the target is 08:00 today, otherwise 20:00 today, which may already have
        // passed. At 21:30 this returns 20:00 today, and scheduleAlarm moves the first trigger to
        // 08:00 tomorrow.
        return if (now.get(Calendar.HOUR_OF_DAY) < 8) {
            target.timeInMillis
        } else {
            target.timeInMillis + TimeUnit.HOURS.toMillis(12)
        }
    }

    fun cancelDailyBrief(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WFDailyWeatherJobService.cancelJob(context)
        } else {
            cancelAlarm(context)
        }
        WFDailyBriefWeatherService.start(context, "com.jalreren.tool.apps.weather.service.brief.DailyBriefWeatherService.ACTION_CANCEL_SCHEDULE")
    }

    fun isEnabled(context: Context): Boolean {
        // The context argument is not used; the result comes only from the stored setting.
        return AppSettings.isDailyWeather
    }

    fun schedule(context: Context) {
        cancelDailyBrief(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WFDailyWeatherJobService.scheduleJob(context)
        } else {
            scheduleAlarm(context)
        }
    }
}
