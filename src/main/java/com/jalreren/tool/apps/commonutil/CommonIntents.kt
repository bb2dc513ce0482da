package com.jalreren.tool.apps.commonutil

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.AlarmClock
import android.provider.Settings

/**
 * Intents that leave the app: the clock, this app's system settings, its store page.
 */
class CommonIntents {
    companion object {
        @JvmField
        val INSTANCE = this

        @JvmStatic
        fun getClockIntent(): Intent = Intent(AlarmClock.ACTION_SHOW_ALARMS)

        @JvmStatic
        fun openAppSettings(context: Context?) {
            context ?: return
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /** The store app's page for this app, or the store's web page when no store app is there. */
        @JvmStatic
        fun openAppRating(context: Context) {
            val id = context.packageName
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }
}
