/*
 * Boots the app's main process. Dagger builds the component and injects fields. Then onCreate,
 * only when running in the main process, publishes the instance and starts Firebase, the shared
 * utilities, settings, analytics, the remote config fetch and WorkManager. It also runs the legacy
 * application's start-up, schedules the notification service and the location work on delays, and
 * starts the ad SDKs. The other members answer process, foreground and permission questions from
 * shared preferences and system services, and pass memory pressure on to Glide's caches.
 */
package com.jalreren.tool.apps.weather

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.jalreren.tool.apps.commonutil.SpUtils
import com.jalreren.tool.apps.commonutil.Utils
import com.jalreren.tool.apps.weather.component.AppComponent
import com.jalreren.tool.apps.weather.component.AppComponentImpl
import com.jalreren.tool.apps.weather.fetures.WeatherApplication
import com.jalreren.tool.apps.weather.helpers.ThreadExtKt
import com.jalreren.tool.apps.weather.repository.FirebaseRepository
import com.jalreren.tool.apps.weather.service.WFNotificationService
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.util.AnalyticsHelper
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import javax.inject.Inject

class App : DaggerApplication() {
    companion object {
        /**
         * Assigned only in onCreate of the main process. In any other process it stays unset, and
         * reading it throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
            private set

        private fun startNotificationService(app: App) {
            WFNotificationService.startNotificationService(app)
        }

        private fun refreshLocationWork(app: App) {
            // The remote update is enqueued only while isRecordLocationPermission is true, but the
            // periodic tasks are scheduled on every call.
            if (app.isRecordLocationPermission) {//如果用户同意过
                WeatherWorkScheduler.instance.enqueueRemoteUpdate(false, false)
            }
            WeatherWorkScheduler.instance.schedulePeriodicTasks()
        }

        // Set once the main process has finished its start-up work
        var isInitialized: Boolean = false
    }

    /**
     * Filled by the Dagger injection that runs inside DaggerApplication.onCreate, so it can be
     * used only after super.onCreate has returned.
     */
    @Inject
    lateinit var firebaseConfigRepository: FirebaseRepository

    /**
     * Opened on the first access to preferences, so a process that never reads preferences never
     * loads this file.
     */
    private val preferencesDelegate by lazy { getSharedPreferences("com.weather.channel.shared.preferences", Context.MODE_PRIVATE) }

    val preferences: SharedPreferences
        get() = preferencesDelegate

    var appComponent: AppComponent? = null
        private set

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        // The built injector is kept as appComponent only if it also implements AppComponent;
        // otherwise appComponent stays null.
        val injector = AppComponentImpl.builder().create(this)
        appComponent = injector as? AppComponent
        return injector
    }

    override fun onCreate() {
        super.onCreate()
        // Outside the main process all of the start-up work below is skipped, and instance and
        // isInitialized are left untouched.
        if (isMainProcess) {
            instance = this
            //三方依赖
            FirebaseApp.initializeApp(this)
            //基础依赖
            Utils.init(this)
            AppSettings.settingInit()
            AnalyticsHelper.init(this)
            try {
                // Runs after FirebaseApp.initializeApp. Any failure is printed and start-up
                // continues.
                firebaseConfigRepository.fetchConfig()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                // WorkManager.initialize throws if WorkManager was already initialized. In that
                // case pruneWork in the same try is also skipped, and start-up goes on after the
                // catch.
                WorkManager.initialize(this, Configuration.Builder().setMinimumLoggingLevel(99).build())
                WorkManager.getInstance(this).pruneWork()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The legacy generation (fetures/*) reaches its objects through its own application.
            WeatherApplication().apply { attachBaseContext(this@App.baseContext); onCreate() }
            // The service start and the location refresh run after 3 and 5 seconds, so
            // isInitialized becomes true before either of them has run.
            ThreadExtKt.postDelayed2({
                startNotificationService(this)
            }, 3_000L, null)
            ThreadExtKt.postDelayed2({
                refreshLocationWork(this)//刷新
            }, 5_000L, null)
            initAd()
            isInitialized = true
        }
    }

    fun initAd() {
        try {
            // Both ad SDKs start only while the stored flag is false or missing. Each SDK has its
            // own catch, so one failing does not stop the other.
            if (!SpUtils.getInstance().getBoolean("key_curent_initad_pos", false)) {
                try {
                    MobileAds.initialize(this)
                    MobileAds.setAppMuted(true)
                } catch (ti: Throwable) {
                    ti.printStackTrace()
                }
                try {
                    if (!AudienceNetworkAds.isInitialized(this)) {
                        AudienceNetworkAds.initialize(this)
                    }
                    AdSettings.setVideoAutoplay(false)
                } catch (ti: Throwable) {
                    ti.printStackTrace()
                }
            }
        } catch (tb: Throwable) {
            tb.printStackTrace()
        }
    }

    val isAppForeground: Boolean
        get() {
            // Returns the verdict for the first process found at foreground importance: true only
            // if that process has this package's name. If another foreground process is listed
            // first, the result is false.
            val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            val runningApps = am.runningAppProcesses ?: return false
            for (processInfo in runningApps) {//前台进程
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return processInfo.processName == packageName
                }
            }
            return false
        }

    val isMainProcess: Boolean
        get() {
            // Matches this pid against the hard-coded main process name. Any exception during the
            // scan, including one from a null process list, results in false.
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processInfos = am.runningAppProcesses
            val mainProcessName = "com.jalreren.tool.apps.weather"
            val myPid = android.os.Process.myPid()
            try {
                for (info in processInfos) {
                    if (info.pid == myPid && mainProcessName == info.processName) {
                        return true
                    }
                }
            } catch (rex: Exception) {
                rex.printStackTrace()
            }
            return false
        }

    /**
     * The JvmName lets Java callers use hasLocationPermission() instead of
     * getHasLocationPermission().
     */
    @get:JvmName("hasLocationPermission")
    val hasLocationPermission: Boolean
        get() = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** A device location was found before (its key is kept), so its page can start from the cache. */
    fun hasLocationCache(): Boolean = !AppSettings.lastLocalKey.isNullOrEmpty()

    val isRecordLocationPermission: Boolean
        get() {
            // Gives false when nothing was ever recorded, but a reading error counts as consent
            // and gives true.
            return try {
                preferences.getBoolean("record_location_permisson", false)
            } catch (e: Exception) {
                true
            }
        }

    /**
     * apply writes to disk asynchronously, but the in-memory value that isRecordLocationPermission
     * reads changes at once.
     */
    fun recordLocationPermission() {
        try {
            preferences.edit().putBoolean("record_location_permisson", true).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            // Drops Glide's whole in-memory image cache. Exceptions are ignored here and in
            // onTrimMemory.
            Glide.get(this).clearMemory()
        } catch (e: Exception) {
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        try {
            // When the UI is hidden the memory cache is cleared outright. trimMemory is still
            // applied afterwards for every level, including that one.
            if (level == TRIM_MEMORY_UI_HIDDEN) {
                Glide.get(this).clearMemory()
            }
            Glide.get(this).trimMemory(level)
        } catch (e: Exception) {
        }
    }
}
