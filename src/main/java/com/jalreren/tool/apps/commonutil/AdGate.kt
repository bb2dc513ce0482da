package com.jalreren.tool.apps.commonutil

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager

/**
 * The checks run before an ad is loaded: the screen that would show it is still alive, and the
 * device has a connection to load it over. Also the app's version name.
 */
class AdGate {
    companion object {
        @JvmField
        val INSTANCE = this

        @JvmStatic
        fun canShowAd(activity: Activity?): Boolean =
            activity != null && !activity.isFinishing && !activity.isDestroyed

        @JvmStatic
        fun isAdAllowed(activity: Activity?): Boolean = canShowAd(activity)

        @JvmStatic
        fun canShow(activity: Activity?): Boolean = canShowAd(activity)

        /** True while the device has no connection. */
        @JvmStatic
        fun isAdBlocked(): Boolean {
            val cm = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetworkInfo?.isConnected != true
        }

        @JvmStatic
        fun isBlocked(): Boolean = isAdBlocked()

        @JvmStatic
        fun isAdLimited(): Boolean = isAdBlocked()

        @JvmStatic
        fun isLimited(): Boolean = isAdBlocked()

        @JvmStatic
        fun shouldSkip(): Boolean = isAdBlocked()

        @JvmStatic
        fun getVersionName(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
