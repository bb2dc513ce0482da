/*
 * Blurs a bitmap for an RxJava map step and recycles the input afterwards, so upstream must not
 * reuse the bitmap it emitted.
 */
package com.jalreren.tool.apps.weather.fetures.service

import android.content.Context
import android.graphics.Bitmap

import com.jalreren.tool.apps.weather.fetures.base.utils.BitmapBlurrer

import io.reactivex.functions.Function

class BitmapBlurMapper constructor(private val context: Context) : Function<Bitmap, Bitmap> {
    override fun apply(target: Bitmap): Bitmap {
        val bitmap = BitmapBlurrer.blur(context, target, 19)
        if (null != target && !target.isRecycled) {
            target.recycle()
        }
        return bitmap
    }
}
