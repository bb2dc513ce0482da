/*
 * Checks connectivity and the Wi-Fi state and opens the matching system settings screen.
 * openNetworkSettings chooses the screen from the Wi-Fi state, and both openers catch and log
 * failures instead of crashing the caller.
 */
package com.jalreren.tool.apps.weather.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.provider.Settings

object NetworkHelper {
  fun isNetworkAvailable(context: Context): Boolean {
    return try {
      val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      // A missing active network gives null and so false; any exception also yields false.
      connectivityManager.activeNetworkInfo?.isAvailable == true
    } catch (t: Throwable) {
      t.printStackTrace()
      false
    }
  }

  @Suppress("DEPRECATION")
  fun isWifiEnabled2(context: Context?): Boolean {
    if (context == null) {
      return false
    }
    // WifiManager is taken from the application context rather than the caller's context.
    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    return wifiManager.isWifiEnabled
  }

  fun openNetworkSettings(context: Context) {
    val isWifiEnabled = isWifiEnabled2(context)
    // With Wi-Fi off the user goes to the Wi-Fi screen to turn it on; otherwise to the wider
    // wireless screen.
    if (!isWifiEnabled) {
      openWifiSettings(context)
    }else{
      openWirelessSettings(context)
    }
  }


  fun openWirelessSettings(context: Context) {
    try {
      context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    } catch (t: Throwable) {
      t.printStackTrace()
    }
  }

  fun openWifiSettings(context: Context) {
    try {
      context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    } catch (t: Throwable) {
      t.printStackTrace()
    }
  }
}
