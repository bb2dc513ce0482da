/*
 * Each postDelayed overload wraps the lambda in a Runnable and calls ThreadExtKt.postDelayed2 with
 * a null last argument. inflate2 hands its receiver group to AndroidExtKt.inflate.
 */
package com.jalreren.tool.apps.weather.helpers

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

// The Kotlin call forms of ThreadExtKt and AndroidExtKt (top-level functions and extensions).

fun postDelayed2(block: () -> Unit, delay: Long) = ThreadExtKt.postDelayed2(Runnable(block), delay, null)

/**
 * Lambda-last form, so callers can write postDelayed2(500) { ... }.
 */
fun postDelayed2(delay: Long, block: () -> Unit) = ThreadExtKt.postDelayed2(Runnable(block), delay, null)

fun postDelayed(block: () -> Unit, delay: Long) = ThreadExtKt.postDelayed2(Runnable(block), delay, null)

fun ViewGroup.inflate2(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    AndroidExtKt.inflate(this, layout, attachToRoot)
