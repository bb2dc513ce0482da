/*
 * Converts dp and sp to pixels with TypedValue.applyDimension on the display metrics from
 * Resources.getSystem(). The Int variants all forward to dp2px or sp2px, which round, while
 * dpToPxFloat keeps the fraction.
 */
package com.jalreren.tool.apps.commonutil

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp/sp to pixel conversions on the display metrics of the system resources.
 */
class DensityUtil {
    companion object {
        @JvmField
        val INSTANCE = this

        private fun apply(unit: Int, value: Float): Float =
            TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)

        @JvmStatic
        fun dp2px(dp: Float): Int = (apply(TypedValue.COMPLEX_UNIT_DIP, dp) + 0.5f).toInt()

        @JvmStatic
        fun dpToPx(dp: Int): Int = dp2px(dp.toFloat())

        @JvmStatic
        fun dip2pxInt(dp: Int): Int = dp2px(dp.toFloat())

        @JvmStatic
        fun dpToPxFloat(dp: Float): Float = apply(TypedValue.COMPLEX_UNIT_DIP, dp)

        @JvmStatic
        fun sp2px(sp: Float): Int = (apply(TypedValue.COMPLEX_UNIT_SP, sp) + 0.5f).toInt()

        @JvmStatic
        fun spToPx(sp: Float): Int = sp2px(sp)
    }
}
