package com.jalreren.tool.apps.weather.util

import android.view.View

// Kotlin forms of ClickUtilsKt.clickDelay: a repeated click on the same view within the interval
// is ignored.

fun View.debounceClick(action: () -> Unit) = ClickUtilsKt.clickDelay(this, 200L, action)

fun View.setDebouncedClick(action: () -> Unit) = ClickUtilsKt.clickDelay(this, 200L, action)

fun View.setOnClick(action: () -> Unit) = ClickUtilsKt.clickDelay(this, 200L, action)

fun View.setOnDebouncedClick(action: () -> Unit) = ClickUtilsKt.clickDelay(this, 200L, action)

fun View.setSafeClickListener(interval: Long = 200L, action: () -> Unit) = ClickUtilsKt.clickDelay(this, interval, action)
