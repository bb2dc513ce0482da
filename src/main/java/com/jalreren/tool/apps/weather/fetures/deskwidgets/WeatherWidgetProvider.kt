/*
 * Routes home-screen weather widget broadcasts: a refresh tap swaps the refresh icon for a spinner
 * and then asks other components to refresh, and a tap on the widget body opens WFHomeActivity.
 * Subclasses supply the widget type, layout, component and class name, and onLegacyClick wraps
 * these in a throwaway subclass so that clicks forwarded by other services reach the same
 * onReceive. No weather data is fetched here; the work goes to WeatherWidgetBroadcastReceiver,
 * WeatherUpdaterWorker and WeatherWidgetService. Cache-refresh broadcasts are sent only while
 * AppSettings.isWidgetRefreshEnabled() is true.
 */
package com.jalreren.tool.apps.weather.fetures.deskwidgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.common.AppSettings
import com.jalreren.tool.apps.weather.common.LeveledLogger
import com.jalreren.tool.apps.weather.common.Logger
import com.jalreren.tool.apps.weather.fetures.WeatherApplication
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper
import com.jalreren.tool.apps.weather.fetures.notification.WFNotificationService
import com.jalreren.tool.apps.weather.fetures.service.WeatherWidgetService
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFHomeActivity
import com.jalreren.tool.apps.weather.fetures.workmanager.WeatherUpdaterWorker

/**
 * One concrete subclass exists per WidgetType, and every subclass shares this onReceive dispatch.
 */
abstract class WeatherWidgetProvider : AppWidgetProvider() {

    companion object{
        private const val TAG = "WeatherWidgetProvider"
        /**
         * These action strings are compared against intent.action in onReceive. The EXTRA_CLICK_*
         * constants below are also matched as actions, not read as extras, despite their prefix.
         */
        const val ACTION_SHOW_REFRESH = "com.jalreren.tool.apps.action.SHOWREFRESH"
        const val ACTION_UPDATE_WIDGETS = "com.jalreren.tool.apps.action.UPDATEWIDGETS"
        const val ACTION_SHOW_PREVIOUS_FORECAST =
            "com.jalreren.tool.apps.action.SHOW_PREVIOUS_FORECAST"
        const val ACTION_SHOW_NEXT_FORECAST = "com.jalreren.tool.apps.action.SHOW_NEXT_FORECAST"

        const val EXTRA_WIDGET_ID = "com.jalreren.tool.apps.extra.WIDGET_ID"
        /**
         * Key for the int array of widget ids that both the refresh-click branch and
         * ACTION_SHOW_REFRESH read.
         */
        const val EXTRA_WIDGET_IDS = "com.jalreren.tool.apps.extra.WIDGET_IDS"
        const val EXTRA_WIDGET_OPTIONS = "com.jalreren.tool.apps.extra.WIDGET_OPTIONS"

        const val EXTRA_WIDGET_TYPE = "com.jalreren.tool.apps.extra.WIDGET_TYPE"
        const val EXTRA_CLICK_REFRESH_BUTTON_WIDGET_TYPE = "com.jalreren.tool.apps.extra.CLICK_REFRESH_BUTTON_WIDGET_TYPE"
        const val EXTRA_CLICK_CLICK_BUTTON_WIDGET_TYPE = "com.jalreren.tool.apps.extra.CLICK_CLICK_BUTTON_WIDGET_TYPE"

        /**
         * The legacy widget services send the refresh and body taps to the provider of each
         * WidgetType (the intent's component), which hands them here to be handled as onReceive does.
         */
        @JvmStatic
        fun onLegacyClick(context: Context, intent: Intent, type: WidgetType, layoutId: Int) {
            // The method returns early when the intent has no explicit component or carries
            // neither click action, so the wrapper never handles system broadcasts.
            val provider = intent.component
            if (provider == null || (intent.action != EXTRA_CLICK_REFRESH_BUTTON_WIDGET_TYPE && intent.action != EXTRA_CLICK_CLICK_BUTTON_WIDGET_TYPE)) return
            object : WeatherWidgetProvider() {
                override fun getWidgetType() = type
                override fun getComponentName() = provider
                override fun getWidgetLayoutId() = layoutId
                override fun getClassName(): String = provider.className
                /**
                 * This checks the outer context and ignores paramContext. It is true when the host
                 * has at least one widget id bound to this provider.
                 */
                override fun hasInstances(paramContext: Context?) = AppWidgetManager.getInstance(context).getAppWidgetIds(provider).isNotEmpty()
            }.onReceive(context, intent)
        }
    }

    abstract fun getWidgetType(): WidgetType

    /**
     * Nullable, unlike getClassName, which showRefresh uses with the package name to rebuild a
     * component.
     */
    abstract fun getComponentName(): ComponentName?

    abstract fun getWidgetLayoutId(): Int

    /**
     * Must name a provider class registered in this app's own package, because showRefresh pairs
     * it with paramContext.packageName.
     */
    protected abstract fun getClassName(): String

    abstract fun hasInstances(paramContext: Context?): Boolean


    protected fun showRefresh(paramContext: Context, widgetIds: IntArray?) {
        val appWidgetMgr = AppWidgetManager.getInstance(paramContext)
        val cName = ComponentName(paramContext.packageName, getClassName())
        // A null or empty array falls back to every id of this provider. For example, null gives
        // all placed instances, and [5, 7] touches only widgets 5 and 7.
        val realIds: IntArray? = if (widgetIds == null || widgetIds.isEmpty()) {
            appWidgetMgr.getAppWidgetIds(cName)
        } else {
            widgetIds
        }
        val remoteViews = RemoteViews(paramContext.packageName, getWidgetLayoutId())
        remoteViews.setViewVisibility(R.id.iv_refresh, View.GONE)
        remoteViews.setViewVisibility(R.id.progressbar, View.VISIBLE)
        // A partial update merges only the two visibility changes into each widget's current
        // views. The rest of the layout stays as last drawn.
        appWidgetMgr.partiallyUpdateAppWidget(realIds, remoteViews)
    }

    override fun onAppWidgetOptionsChanged(
        paramContext: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
    }

    override fun onDeleted(paramContext: Context, appWidgetIds: IntArray) {
        super.onDeleted(paramContext, appWidgetIds)
    }

    override fun onDisabled(paramContext: Context) {
        // The key is the enum name plus "_enable". A type named FOO, for example, writes
        // FOO_enable=false when its last instance is removed.
        PrefsHelper.putBoolean(paramContext, getWidgetType().name + "_enable", false)
    }

    override fun onEnabled(paramContext: Context) {
        PrefsHelper.putBoolean(paramContext, getWidgetType().name + "_enable", true)
        // This alarm update is dispatched even when widget refresh is disabled; only the cache
        // broadcast below depends on the setting.
        WeatherUpdaterWorker.dispatchAction(paramContext, "com.jalreren.tool.apps.action.UPDATE_ALARM")
        if (AppSettings.isWidgetRefreshEnabled()){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                paramContext.sendBroadcast(Intent(paramContext, WeatherWidgetBroadcastReceiver::class.java)
                    .setAction("com.jalreren.tool.apps.action.REFRESH_WIDGET_ONLEY_CACHE"))
            } else {
                paramContext.sendBroadcast(Intent(paramContext, WeatherWidgetBroadcastReceiver::class.java)
                    .setAction("com.jalreren.tool.apps.action.REFRESH_WIDGET.JOBINTENT_ONLEY_CACHE"))
            }
        }
    }

    /**
     * Only the final else branch calls super. For this reason onUpdate, onEnabled, onDisabled and
     * onDeleted run only for actions not matched here. The system ACTION_APPWIDGET_UPDATE is
     * caught below, so it never reaches onUpdate by this path.
     */
    override fun onReceive(paramContext: Context, intent: Intent) {
        val action = intent.action
        if (EXTRA_CLICK_REFRESH_BUTTON_WIDGET_TYPE == action){
            // The ids are taken from the intent as given, with no fallback to all ids as in
            // showRefresh.
            val widgetIds = intent.getIntArrayExtra(EXTRA_WIDGET_IDS)
            val appWidgetMgr = AppWidgetManager.getInstance(paramContext)
            val remoteViews = RemoteViews(paramContext.packageName, getWidgetLayoutId())
            remoteViews.setViewVisibility(R.id.iv_refresh, View.GONE)
            remoteViews.setViewVisibility(R.id.progressbar, View.VISIBLE)
            appWidgetMgr.partiallyUpdateAppWidget(widgetIds, remoteViews)
            if (AppSettings.isWidgetRefreshEnabled()){
                Logger.log("测试widget", "测试widget>>>>>>1")
                // Each step has its own try block, so a failure while starting a service or
                // sending a broadcast does not stop the alarm or notification steps that follow.
                try {
                    // Below O the service is started directly as well as the broadcast. On O and
                    // later, where background service starts are restricted, only the JOBINTENT
                    // broadcast is sent.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        paramContext.startService(Intent(paramContext, WeatherWidgetService::class.java))
                        paramContext.sendBroadcast(Intent(paramContext, WeatherWidgetBroadcastReceiver::class.java).setAction("com.jalreren.tool.apps.action.REFRESH_WIDGET_ONLEY_CACHE"))
                    } else {
                        paramContext.sendBroadcast(Intent(paramContext, WeatherWidgetBroadcastReceiver::class.java).setAction("com.jalreren.tool.apps.action.REFRESH_WIDGET.JOBINTENT_ONLEY_CACHE"))
                    }
                } catch (localThrowable1: Throwable) {
                    localThrowable1.printStackTrace()
                }
                try {
                    WeatherUpdaterWorker.dispatchAction(paramContext, "com.jalreren.tool.apps.action.UPDATE_ALARM")
                } catch (localThrowable: Throwable) {
                    localThrowable.printStackTrace()
                }
                try {
                    // The notification refresh runs only when notifications are enabled in the
                    // cached settings. Its intent targets WFNotificationService and uses the
                    // application context, not paramContext.
                    if (com.jalreren.tool.apps.weather.common.AppSettings.CacheStatus.isNotificationEnabled()) {
                        Logger.log("测试widget", "测试widget>>>>>>2")
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            paramContext.startService(Intent(paramContext, WeatherWidgetService::class.java))
                        }
                        WeatherWidgetService.start(WeatherApplication.getInstance(), Intent(WeatherApplication.getInstance(), WFNotificationService::class.java).setAction("com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION_ONLY_CACHE"))
                    }
                } catch (localThrowable2: Throwable) {
                    localThrowable2.printStackTrace()
                }
            }
        }else if (EXTRA_CLICK_CLICK_BUTTON_WIDGET_TYPE == action){
            // This local intent shadows the received one. The flags let a start from a
            // non-activity context reuse an existing home activity instead of stacking a new one.
            val intent = Intent(paramContext, WFHomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            paramContext.startActivity(intent)
        }else if (Intent.ACTION_BOOT_COMPLETED == action) {
            // After a reboot only the update alarm is dispatched; no widget is redrawn in this
            // branch.
            WeatherUpdaterWorker.dispatchAction(paramContext, "com.jalreren.tool.apps.action.UPDATE_ALARM")
        }else if (Intent.ACTION_LOCALE_CHANGED == action) {
        }else if (ACTION_SHOW_REFRESH == action) {
            showRefresh(paramContext, intent.getIntArrayExtra(EXTRA_WIDGET_IDS))
        }else if (ACTION_UPDATE_WIDGETS == action) {
            intent.getIntArrayExtra(EXTRA_WIDGET_IDS)
        }else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == action) {
            if (AppSettings.isWidgetRefreshEnabled()){
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    paramContext.sendBroadcast(Intent(paramContext, WeatherWidgetBroadcastReceiver::class.java)
                        .setAction("com.jalreren.tool.apps.action.REFRESH_WIDGET_ONLEY_CACHE"))
                } else {
                    paramContext.sendBroadcast(Intent(paramContext, WeatherWidgetBroadcastReceiver::class.java)
                        .setAction("com.jalreren.tool.apps.action.REFRESH_WIDGET.JOBINTENT_ONLEY_CACHE"))
                }
            }
        }else{
            super.onReceive(paramContext, intent)
        }

        // Logged after every branch, including the super path, with the subclass's widget type and
        // the received action.
        LeveledLogger.log(4, "%s: WidgetType: %s; onReceive: %s", "WeatherWidgetProvider", getWidgetType().name, intent.action)
    }

    override fun onRestored(paramContext: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(paramContext, oldWidgetIds, newWidgetIds)
        val oldWid = oldWidgetIds.size
        for (i in 0 until oldWid) {
        }
    }

    /**
     * Same refresh as the ACTION_APPWIDGET_UPDATE branch in onReceive. appWidgetIds is not passed
     * on, so the broadcast names no particular widgets.
     */
    override fun onUpdate(paramContext: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        if (AppSettings.isWidgetRefreshEnabled()){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                paramContext.sendBroadcast(Intent(paramContext, WeatherWidgetBroadcastReceiver::class.java)
                    .setAction("com.jalreren.tool.apps.action.REFRESH_WIDGET_ONLEY_CACHE"))
            } else {
                paramContext.sendBroadcast(Intent(paramContext, WeatherWidgetBroadcastReceiver::class.java)
                    .setAction("com.jalreren.tool.apps.action.REFRESH_WIDGET.JOBINTENT_ONLEY_CACHE"))
            }
        }
    }
}
