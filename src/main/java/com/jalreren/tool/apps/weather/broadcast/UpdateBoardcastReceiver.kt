package com.jalreren.tool.apps.weather.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler

/**
 * Registered at runtime by the notification service for screen on and off. When the screen comes
 * on, the weather is brought up to date: a redraw from the stored data within 30 minutes of the
 * last remote update, a remote update after that.
 */
class UpdateBoardcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_SCREEN_ON) {
            WeatherWorkScheduler.instance.enqueueRemoteUpdate(true, true)
        }
    }
}
