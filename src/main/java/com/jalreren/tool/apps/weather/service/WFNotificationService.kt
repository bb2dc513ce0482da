/*
 * Runs a foreground service that keeps one weather notification in step with the app's shared
 * weather data and display settings. onCreate subscribes to the current-condition, hourly, daily
 * and home-location live data and to three settings streams, and every change funnels into
 * updateNotification. updateNotification builds only once all four weather values are cached and
 * the notification setting is on. On Android O and later, onStartCommand first promotes the
 * service with a placeholder under the same NOTIFICATION_ID, so later weather builds replace it in
 * place. The companion holds the live instance and offers helpers to start, stop, refresh or query
 * the service.
 */
package com.jalreren.tool.apps.weather.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.jalreren.tool.apps.weather.App
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.WeatherStore
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean
import com.jalreren.tool.apps.weather.broadcast.UpdateBoardcastReceiver
import com.jalreren.tool.apps.weather.service.notification.NotificationProvider
import com.jalreren.tool.apps.weather.service.notification.NotificationProviderFactory
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.util.AnalyticsHelper
import dagger.android.AndroidInjection

class WFNotificationService : WFMyLifecycleService() {

  /**
   * Latest values from the live-data streams; each stays null until its first non-null data
   * arrives, and no notification is built while any of the four is null.
   */
  private var currentCondition: WFCurrentConditionBean? = null
  private var hourlyForecasts: List<WFHourlyForecastBean>? = null
  private var dailyForecast: WFDailyForecastsBean? = null
  private var location: WFLocationBean? = null
  private var receiver: BroadcastReceiver? = null
  private var isForeground = false
  private var notificationProvider: NotificationProvider? = null
  /**
   * Style id of the last build, checked against the cached provider's id to decide whether it can
   * be reused; -1 before any build.
   */
  private var lastNotificationId:Int = -1
  /**
   * Together with lastLocationKey this throttles rebuilds; starting at 0 means the first call
   * always passes the one-second check.
   */
  private var lastUpdateTime:Long = 0
  private var lastLocationKey:String? = null

  override fun onCreate() {
    // Injection runs before super.onCreate so injected members are ready before any lifecycle
    // work.
    AndroidInjection.inject(this)
    super.onCreate()
    // Published so requestUpdateIfRunning can reach this running service.
    instance = this
    registerScreenReceiver()

    isForeground = false
    // Results whose data is null are ignored, so the previously cached value is kept and still
    // used.
    WeatherStore.currentConditionLiveData.observe(this) { r->
      r.data?.let {
        this@WFNotificationService.currentCondition = it
        updateNotification()
      }
    }
    WeatherStore.hourlyForecastsLiveData.observe(this) { r->
      r.data?.let {
        hourlyForecasts = it
        updateNotification()
      }
    }
    WeatherStore.dailyForecastsLiveData.observe(this) { r->
      r.data?.let {
        dailyForecast = it
        updateNotification()
      }
    }
    // Home location is stored as-is, so a null value clears it and blocks builds until a new
    // location arrives.
    WeatherStore.homeLocationLiveData.observe(this) { r->
      location = r
      updateNotification()
    }
    // Settings changes carry no data of their own; they only rebuild from the cached values, and a
    // change within one second of the last build for the same location is skipped.
    AppSettings.iconLiveData.observe(this) {
      updateNotification()
    }
    AppSettings.tempUnitLiveData.observe(this) {
      updateNotification()
    }
    AppSettings.timeFormatLiveData.observe(this) {
      updateNotification()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cleared here so requestUpdateIfRunning does nothing once the service is gone.
    instance = null
    isForeground = false
    // unregisterReceiver throws if the receiver is not registered; the catch lets the rest of
    // teardown still run.
    try {
      receiver?.let {
        unregisterReceiver(it)
        receiver = null
      }
    } catch (t: Throwable) {
      t.printStackTrace()
    }

    AnalyticsHelper.onStop(this)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    super.onStartCommand(intent, flags, startId)
    // A null intent means the system restarted the sticky service; before O it just returns, while
    // on O and later it falls through to go foreground.
    if(intent==null){
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return START_STICKY
      }
    }else{
      // A stop request ends the service without promoting it to the foreground.
      if (intent.action == ACTION_STOP) {
        stopSelf()
        return super.onStartCommand(intent, flags, startId)
      }
    }

    // On O and later a service started through startForegroundService must call startForeground
    // promptly, so every other start goes through here.
    createChannelAndForeground()

    return START_STICKY
  }


  private fun stopForegroundService() {
    try {
      isForeground = false
      stopForeground(true)
      stopSelf()
    } catch (t: Exception) {
      t.printStackTrace()
    }
  }

  private fun createChannelAndForeground() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      // The channel is created only when absent, so later starts leave an existing channel
      // unchanged.
      if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
        val notificationChannel = NotificationChannel(CHANNEL_ID, "Weather", NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.enableLights(false)
        notificationChannel.lightColor = Color.GREEN
        notificationChannel.setShowBadge(false)
        notificationChannel.setSound(null, null)
        notificationChannel.vibrationPattern = null
        notificationChannel.enableVibration(false)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationChannel.enableLights(false)
        notificationManager.createNotificationChannel(notificationChannel)
      }
      try {
        // Placeholder shown until all weather data is cached; it shares NOTIFICATION_ID, so the
        // weather notification replaces it.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.jf)
            .setContentText(getText(R.string.bp))
            .setSound(null as Uri?)
            .setVibrate(null as LongArray?)
            .setDefaults(NotificationCompat.PRIORITY_DEFAULT)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()

        startForeground(NOTIFICATION_ID, notification)
      } catch (t: Throwable) {
        t.printStackTrace()
      }
      isForeground = true
    }
  }

  /**
   * Screen on and off broadcasts are delivered only to receivers registered at runtime, so this
   * receiver is registered from the service; the null check prevents a second registration.
   */
  private fun registerScreenReceiver() {
    if (receiver == null) {
      receiver = UpdateBoardcastReceiver()
      val filter = IntentFilter()
      filter.priority = 1000
      filter.addAction(Intent.ACTION_SCREEN_ON)
      filter.addAction(Intent.ACTION_SCREEN_OFF)
      registerReceiver(receiver, filter)
    }
  }

  /**
   * Rebuilds the notification from the cached data through a style-specific provider and reposts
   * it with startForeground; every exception is caught and logged.
   */
  private fun updateNotification() {
    try {
      if (!AppSettings.isNotificationOpen) {
        return
      }

      currentCondition?.let { condition ->
        hourlyForecasts?.let { hourly ->
          dailyForecast?.let { daily ->
            location?.let { loc ->
              // Skip a rebuild within one second for the same location
              val nowTime = System.currentTimeMillis()
              // Example: the current condition and hourly data arriving 300 ms apart for one
              // location key means the second call returns here, and the notification keeps the
              // earlier build until a later trigger.
              if(nowTime-lastUpdateTime<1000 && lastLocationKey==loc.key)return
              lastLocationKey = loc.key
              lastUpdateTime = nowTime

              // The cached provider is used only if its id equals the style of the last build;
              // otherwise the factory makes one for the currently selected style.
              val provider = notificationProvider?.takeIf {
                it.id == lastNotificationId
              } ?: NotificationProviderFactory.createProvider(this, AppSettings.selectStyle, CHANNEL_ID)
              lastNotificationId = AppSettings.selectStyle
              val notification = provider.buildNotification(condition, hourly, daily, loc)
              AnalyticsHelper.onStop(this)
              // Calling startForeground again with the same id updates the visible notification
              // and keeps the service in the foreground.
              startForeground(NOTIFICATION_ID, notification)
              isForeground = true
            }
          }
        }
      }
    } catch (t: Throwable) {
      t.printStackTrace()
    }
  }


  companion object {
    /**
     * Single id shared by the placeholder and the weather notification.
     */
    const val NOTIFICATION_ID = 0x13
    private const val CHANNEL_ID = "WEATHER"
    private const val PACKAGE_NAME = "com.jalreren.tool.apps.weather.service"
    private const val ACTION_SWITCH_OPEN = "${PACKAGE_NAME}.ACTION_SWITCH_OPEN_NOTIFICATION"
    private const val ACTION_SWITCH_CLOSE = "${PACKAGE_NAME}.ACTION_SWITCH_CLOSE_NOTIFICATION"
    private const val ACTION_SHOW = "${PACKAGE_NAME}.ACTION_SHOW_NOTIFICATION"
    private const val ACTION_SWITCH_THEME = "${PACKAGE_NAME}.ACTION_SWITCH_THEME"
    private const val ACTION_STOP = "stopNotificationService"

    var instance: WFNotificationService? = null

    /**
     * The context argument is unused; this works only while a service instance exists in this
     * process.
     */
    fun requestUpdateIfRunning(context: Context) {
      try {
        instance?.run {
          updateNotification()
        }
      } catch (t: Throwable) {
        t.printStackTrace()
      }
    }

    fun stopService(context: Context) {
      try {
        val stopIntent = Intent(context, WFNotificationService::class.java)
        stopIntent.action = ACTION_STOP
        context.stopService(stopIntent)
      } catch (t: Throwable) {
        t.printStackTrace()
      }
    }


    /**
     * 0x7FFFFFFF asks for every entry; the match is on the exact fully qualified class name.
     */
    fun isServiceRunning(context: Context, className: String): Boolean {
      var isRunning = false
      val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      val serviceList = activityManager.getRunningServices(0x7FFFFFFF)
      if (serviceList.size <= 0) {
        return false
      }
      for (i in serviceList.indices) {
        if (serviceList[i].service.className == className) {
          isRunning = true
          break
        }
      }
      return isRunning
    }

    /**
     * Returns true when app notifications are on and the channel either does not exist yet or has
     * importance above NONE; a null or empty id gives false on O and later.
     */
    fun isChannelEnabled(context: Context, channelId: String?): Boolean {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val manager = NotificationManagerCompat.from(context)
        val enabled = manager.areNotificationsEnabled()
        if (enabled) {
          if (channelId.isNullOrEmpty()) return false
          val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
          val channel = notificationManager.getNotificationChannel(channelId)
          return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
        }
        return false
      } else {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
      }
    }


    /**
     * Checks run in order: the setting must be on, and on O and later a running instance ends the
     * call. In the foreground a plain startService is allowed. From the background,
     * startForegroundService is used only if the channel is enabled, so the required notification
     * can be shown.
     */
    fun startNotificationService(context: Context) {
      if (!AppSettings.isNotificationOpen) return
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isServiceRunning(context, WFNotificationService::class.java.name)) return

      if (App.instance.isAppForeground) {
        context.startService(Intent(context, WFNotificationService::class.java))
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isChannelEnabled(context, CHANNEL_ID)) return
        try {
          ContextCompat.startForegroundService(context, Intent(context, WFNotificationService::class.java))
        } catch (t: Throwable) {
          t.printStackTrace()
        }
      }
    }


    fun sendSwitchOpen(context: Context) {
      sendAction(context, ACTION_SWITCH_OPEN)
    }


    fun sendShowNotification(context: Context) {
      sendAction(context, ACTION_SHOW)
    }

    /**
     * startService can throw when the app is in the background on newer Android; such failures are
     * caught and logged.
     */
    fun sendAction(context: Context, action: String) {
      try {
        val actionIntent = Intent(context, WFNotificationService::class.java)
        actionIntent.action = action
        context.startService(actionIntent)
      } catch (t: Throwable) {
        t.printStackTrace()
      }
    }
  }

}
