/*
 * Context extensions that resolve a theme color with a resource fallback, check whether an
 * accessibility service is enabled, and open an app's store page. The three store helpers each
 * build a market details URI from the shared prefix. They return true once startActivity returns,
 * and false if starting the activity throws any Exception.
 */
package com.jalreren.tool.apps.weather.helpers

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat

private const val marketUrlPrefix = "market://details?id="

/**
 * Returns the resolved attribute's data when the theme defines attr, following references.
 * Otherwise it falls back to the color resource resId.
 */
fun Context.resolveThemeColor(attr: Int, resId: Int): Int {
    val typedValue = TypedValue()
    return if (theme.resolveAttribute(attr, typedValue, true)) {
        typedValue.data
    } else {
        ContextCompat.getColor(this, resId)
    }
}

fun Context.isAccessibilityServiceEnabled(serivceId: String): Boolean {
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Only enabled services whose feedback types include generic feedback are listed, so a service
    // without that type is never matched. Ids are compared exactly.
    val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC)
    for (service in enabledServices) {
        if (service.id == serivceId) {
            return true
        }
    }
    return false
}

fun Context.openStorePageWithReferrer(pkg: String, utm: String): Boolean {
    return try {
        val marketIntent = Intent(Intent.ACTION_VIEW).apply {
            setPackage("com.android.vending")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse("$marketUrlPrefix$pkg&referrer=utm_source%3D$utm")
        }
        startActivity(marketIntent)
        true
    } catch (ignored: Exception) {
        false
    }
}

/**
 * Same as openStorePageWithReferrer, but the URI has no referrer parameter.
 */
fun Context.openStorePage(pkg: String): Boolean {
    return try {
        val marketIntent = Intent(Intent.ACTION_VIEW).apply {
            setPackage("com.android.vending")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse("$marketUrlPrefix$pkg")
        }
        startActivity(marketIntent)
        true
    } catch (ignored: Exception) {
        false
    }
}

fun Context.openStorePageNewTask(pkg: String): Boolean {
    return try {
        // No target package is set, so any app that handles market URIs may open the page.
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("$marketUrlPrefix$pkg"))
        // NEW_DOCUMENT exists only from Lollipop on, so earlier versions get just NO_HISTORY and
        // MULTIPLE_TASK. The page opens in a separate task and leaves no history entry.
        marketIntent.addFlags(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            else
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        startActivity(marketIntent)
        true
    } catch (ignored: Exception) {
        false
    }
}
