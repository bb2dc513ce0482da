/*
 * Sets each received bitmap on the img_blur image of the RemoteViews given at construction; it
 * does not push those views to any widget.
 */
package com.jalreren.tool.apps.weather.fetures.service

import android.graphics.Bitmap
import android.widget.RemoteViews

import com.jalreren.tool.apps.weather.R

import io.reactivex.functions.Consumer

class BlurViewConsumer : Consumer<Bitmap> {
    private var views: RemoteViews


    constructor(views: RemoteViews) {
        this.views = views
    }

    override fun accept(bitmap: Bitmap) {
        views.setImageViewBitmap(R.id.img_blur, bitmap)
    }
}
