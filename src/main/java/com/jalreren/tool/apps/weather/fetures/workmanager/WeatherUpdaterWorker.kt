/*
 * Keeps one periodic background job that refreshes the weather notification and home-screen widget
 * by sending broadcasts to their receivers. dispatchAction turns an action string into a call to
 * requestStart, scheduleWork or cancelWorkIfDisabled, and each of these works on the same unique
 * WorkManager job named by TAG. When WorkManager runs the job, doWork reads AppSettings and sends
 * the matching notification and widget broadcasts. A stored boolean flag is shared across runs:
 * while it is true or missing, the next run sends the cache-only notification action and then sets
 * the flag to false.
 */
package com.jalreren.tool.apps.weather.fetures.workmanager

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.CancellationTokenSource
import com.jalreren.tool.apps.weather.common.AppSettings
import com.jalreren.tool.apps.weather.common.Logger
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WeatherWidgetBroadcastReceiver
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper
import com.jalreren.tool.apps.weather.fetures.notification.WeatherNotificationBroadcastReceiver
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/**
 * Each run only sends broadcasts and returns at once; the receivers do the actual work.
 */
class WeatherUpdaterWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    /**
     * Holds the application context so the worker keeps no reference to a shorter-lived context.
     */
    private val mAppContext: Context = context.applicationContext
    /**
     * Each worker instance creates its own token source, and onStopped cancels it.
     */
    private val cancellationTokenSource: CancellationTokenSource? = CancellationTokenSource()
    /**
     * True when the source or its token is missing, or when cancellation has been requested, which
     * happens after onStopped.
     */
    private val isCtsCancelRequested: Boolean
        get() {
            val ctsCancelRequested = cancellationTokenSource == null || cancellationTokenSource.token == null || cancellationTokenSource.token
                .isCancellationRequested
            return ctsCancelRequested
        }

    /**
     * WorkManager calls this when the job is stopped, for example when it is cancelled or
     * replaced; the notification is then told to close.
     */
    override fun onStopped() {
        super.onStopped()
        mAppContext.sendBroadcast(
            Intent(mAppContext, WeatherNotificationBroadcastReceiver::class.java).setAction("com.jalreren.tool.apps.weather.notification.ACTION_CLOSE_NOTIFICATION")
        )
        if (null != cancellationTokenSource) {
            cancellationTokenSource.cancel()
        }
    }

    /**
     * Three independent checks follow, so one run can send up to three broadcasts; the result is
     * success in every path.
     */
    override fun doWork(): Result {
        if (AppSettings.isNotificationEnabled()) {
            // The key defaults to true, so the first run after it is missing shows the
            // notification from cache only.
            if (PrefsHelper.getBoolean(mAppContext, "WorkManagerIsInMainAppRequest", true)) {
                mAppContext.sendBroadcast(
                    Intent(
                        mAppContext,
                        WeatherNotificationBroadcastReceiver::class.java
                    ).setAction("com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION_ONLY_CACHE")
                )
                // Clears the flag so later runs send the full ACTION_SHOW_NOTIFICATION action
                // instead.
                PrefsHelper.putBoolean(mAppContext, "WorkManagerIsInMainAppRequest", false)
            } else {
                mAppContext.sendBroadcast(
                    Intent(
                        mAppContext,
                        WeatherNotificationBroadcastReceiver::class.java
                    ).setAction("com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION")
                )
            }
        }

        if (AppSettings.isWidgetEnabled()) {
            // API levels below 26 get the plain refresh action; 26 and above get the JOBINTENT
            // variant of the same action.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                mAppContext.sendBroadcast(
                    Intent(mAppContext, WeatherWidgetBroadcastReceiver::class.java)
                        .setAction("com.jalreren.tool.apps.action.REFRESH_WIDGET")
                )
            } else {
                mAppContext.sendBroadcast(
                    Intent(mAppContext, WeatherWidgetBroadcastReceiver::class.java)
                        .setAction("com.jalreren.tool.apps.action.REFRESH_WIDGET.JOBINTENT")
                )
            }
        } else {
            Logger.info("doWork", "unenableWidget")
        }

        // Checked separately from the notification setting, so when both are on, a run can send
        // two notification broadcasts.
        if (AppSettings.CacheStatus.isOnlyCache()) {
            mAppContext.sendBroadcast(
                Intent(
                    mAppContext,
                    WeatherNotificationBroadcastReceiver::class.java
                ).setAction("com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION_ONLY_CACHE")
            )
        }

        return Result.success()
    }

    companion object {
        const val ACTION_UPDATE_WEATHER = "com.jalreren.tool.apps.action.UPDATE_WEATHER"
        const val ACTION_START_ALARM = "com.jalreren.tool.apps.action.START_ALARM"
        const val ACTION_CANCEL_ALARM = "com.jalreren.tool.apps.action.CANCEL_ALARM"
        const val ACTION_UPDATE_ALARM = "com.jalreren.tool.apps.action.UPDATE_ALARM"
        private const val TAG = "WeatherUpdaterWorker"

        /**
         * JvmStatic lets Java callers use this as a static method; any action string not matched
         * below is ignored.
         */
        @JvmStatic
        fun dispatchAction(context: Context, intentAction: String) {
            val appContext = context.applicationContext
            // Reschedules the job, which restarts its period, and refreshes the widget from cache
            // without waiting for a run.
            if (ACTION_UPDATE_ALARM == intentAction) {
                // 更新时间
                scheduleWork(appContext)
                if (AppSettings.isWidgetEnabled()) {
                    if (Build.VERSION.SDK_INT < 26) {
                        appContext.sendBroadcast(
                            Intent(appContext, WeatherWidgetBroadcastReceiver::class.java)
                                .setAction("com.jalreren.tool.apps.action.REFRESH_WIDGET_ONLEY_CACHE")
                        )
                    } else {
                        appContext.sendBroadcast(
                            Intent(appContext, WeatherWidgetBroadcastReceiver::class.java)
                                .setAction("com.jalreren.tool.apps.action.REFRESH_WIDGET.JOBINTENT_ONLEY_CACHE")
                        )
                    }
                }
            } else if (ACTION_UPDATE_WEATHER == intentAction) {
                requestStart(appContext)
            } else if (ACTION_START_ALARM == intentAction) {
                requestStart(appContext)
            } else if (ACTION_CANCEL_ALARM == intentAction) {
                // Cancels the job only if the notification, widget and cache-only settings are all
                // off.
                cancelWorkIfDisabled(appContext)
            }
        }

        /**
         * Returns true only when the unique job was cancelled; false means at least one feature
         * still needs it.
         */
        private fun cancelWorkIfDisabled(context: Context): Boolean {
            val appContext = context.applicationContext
            if (AppSettings.isWidgetEnabled() || AppSettings.CacheStatus.isOnlyCache() || AppSettings.isNotificationEnabled()) {
                return false
            }
            val workManager: WorkManager = WorkManager.getInstance(appContext)
            workManager.cancelUniqueWork(TAG)
            return true
        }

        private fun scheduleWork(context: Context) {
            val appContext = context.applicationContext
            // Stops here when the job was just cancelled, so no new request is made.
            if (cancelWorkIfDisabled(appContext)) return
            // A connected network is required, but low battery does not block a run.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false)
                .build()
            // The interval is taken in minutes, so a setting of 60 gives one run per hour;
            // WorkManager raises any period below 15 minutes to 15.
            val iterval = AppSettings.getUpdateInterval(appContext).toLong()
            // Linear backoff starting at 1 minute applies only if a run asks to retry.
            val request: PeriodicWorkRequest = PeriodicWorkRequest.Builder(
                WeatherUpdaterWorker::class.java, iterval, TimeUnit.MINUTES
            )
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
                .build()
            val workManager: WorkManager = WorkManager.getInstance(appContext)
            // REPLACE cancels any job already queued under TAG and enqueues this request, so each
            // call resets the schedule.
            workManager.enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
        }

        /**
         * Blocks the calling thread on get() until the work query finishes; ExecutionException and
         * InterruptedException are caught and ignored.
         */
        private fun isWorkEnqueued(context: Context): Boolean {
            val appContext = context.applicationContext
            val workManager: WorkManager = WorkManager.getInstance(appContext)
            var workInfos: List<WorkInfo>? = null
            try {
                workInfos = workManager.getWorkInfosForUniqueWork(TAG).get()
            } catch (e: ExecutionException) {
            } catch (e: InterruptedException) {
            }
            // The fetched list is not evaluated; this always reports false
            return false
        }

        private fun requestStart(context: Context) {
            val appContext = context.applicationContext
            Logger.debug("%s: Requesting to start work", TAG)
            // Ends early after cancelling when every feature is off, and otherwise schedules the
            // job again with REPLACE.
            if (cancelWorkIfDisabled(appContext)) return
            scheduleWork(appContext)
        }
    }
}
