package com.jalreren.tool.apps.commonutil

import android.content.res.Resources

class ScreenInfo {
    companion object {
        @JvmField
        val INSTANCE = this

        /** Width of the display in pixels. */
        @JvmStatic
        fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
    }
}
