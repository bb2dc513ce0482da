package com.jalreren.tool.apps.weather.service.brief

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.jalreren.tool.apps.weather.work.WFDailyWeatherWork
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler
import java.util.Calendar

/**
 * The daily brief from API 21 on: a job due at the next 08:00 or 20:00. When it runs it hands the
 * brief to WFDailyWeatherWork (unique work "brief", which fetches the day's weather and opens the
 * brief screen) and books the next slot.
 */
class WFDailyWeatherJobService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            WeatherWorkScheduler.instance.briefUniqueName, ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(WFDailyWeatherWork::class.java).build()
        )
        scheduleJob(this)
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean = false

    companion object {
        private const val JOB_ID = 0x0b81

        /** Milliseconds from now to the next 08:00 or 20:00 (a slot that is now is the next one). */
        private fun delayToNextBrief(now: Calendar): Long {
            val next = now.clone() as Calendar
            next.set(Calendar.MINUTE, 0)
            next.set(Calendar.SECOND, 0)
            next.set(Calendar.MILLISECOND, 0)
            next.set(Calendar.HOUR_OF_DAY, 8)
            while (!next.after(now)) next.add(Calendar.HOUR_OF_DAY, 12)
            return next.timeInMillis - now.timeInMillis
        }

        fun scheduleJob(context: Context) {
            val delay = delayToNextBrief(Calendar.getInstance())
            val job = JobInfo.Builder(JOB_ID, ComponentName(context, WFDailyWeatherJobService::class.java))
                .setMinimumLatency(delay)
                .setOverrideDeadline(delay + 15 * 60 * 1000L)
                .build()
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job)
        }

        fun cancelJob(context: Context) {
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).cancel(JOB_ID)
        }
    }
}
