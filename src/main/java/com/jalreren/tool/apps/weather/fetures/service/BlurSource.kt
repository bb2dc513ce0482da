/*
 * Crops the bottom strip of a bitmap and emits it as an RxJava source, then completes. The strip
 * covers 40dp out of 117.6dp of the height: if those convert to 80 and 240 px and the bitmap is
 * 600 px high, the strip starts at round(160*600/240) = 400, is round(80*600/240) = 200 px tall,
 * and spans the full width.
 */
package com.jalreren.tool.apps.weather.fetures.service

import android.content.Context
import android.graphics.Bitmap

import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class BlurSource constructor(private val context: Context, private val bitmap: Bitmap) : ObservableOnSubscribe<Bitmap> {

    override fun subscribe(observableEmitter: ObservableEmitter<Bitmap>) {
        val requiredHeight = DensityUtils.dp2px(context, 117.6f)

        val originalWidth = bitmap.width
        val originalHeight = bitmap.height

        val requiredHeight2 = DensityUtils.dp2px(context, 40f)

        val finalBitmap = Bitmap.createBitmap(
                bitmap, 0, Math.round((requiredHeight - requiredHeight2) * originalHeight.toFloat() / requiredHeight.toFloat()),
                originalWidth, Math.round(requiredHeight2 * originalHeight.toFloat() / requiredHeight.toFloat()))
        if (null != finalBitmap && !finalBitmap.isRecycled) {
            observableEmitter.onNext(finalBitmap)
        }
        observableEmitter.onComplete()
    }

}
