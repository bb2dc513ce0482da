/*
 * Shows a rating prompt with a later button and a rate button, built through create(). create()
 * stores the title in a companion field, sets up the window, inflates layout ds, attaches the
 * callback and then calls initViews to bind the views. That order matters because the views can
 * only be found after the content is set. Tapping rate reports 1 to the callback, swaps the rating
 * layout for the success layout and plays a Lottie animation. Tapping later disables that button
 * and reports onCancel.
 */
package com.jalreren.tool.apps.weather.ui.theme

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import com.airbnb.lottie.LottieAnimationView
import com.jalreren.tool.apps.weather.R

/**
 * ApplyWidgetDialog
 *
 */
class ApplyWidgetDialog : Dialog {
    /**
     * 当前对话框的标题视图
     */
    private var titleView: TextView? = null

    /**
     * successLayout : 评论成功的布局页
     * ratingLayout: 评论状态布局页
     */
    private var successLayout: RelativeLayout? = null
    /**
     * These view references stay null until initViews runs; the click handlers assume it has.
     */
    private var ratingLayout: RelativeLayout? = null
    private var laterView: TextView? = null
    private var rateView: TextView? = null
    private var lottieView: LottieAnimationView? = null
    var callback: Callback? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, @StyleRes themeResId: Int) : super(
        context,
        themeResId
    ) {
    }

    /**
     * 返回给外部的对话框回调
     */
    interface Callback {
        /**
         * 稍后回调函数
         */
        fun onLater()

        /**
         * Rate回调
         *
         * @param rate 评论星级表
         */
        fun onRate(rate: Int)


        /**
         * 取消回调
         */
        fun onCancel()


    }

    /**
     * 稍后点击回调处理
     *
     * @param v 当前视图
     */
    private fun onApplyClick(v: View) {
        // Disabled on the first tap so repeated taps do not fire the callback again; this path
        // reports onCancel, and nothing here calls onLater.
        v.isEnabled = false
        callback?.onCancel()
    }

    /**
     * 响应评论点击回调
     *
     * @param v 当前视图
     */
    //评论回调
    private fun onRateClick(v: View) {
        v.isEnabled = false
        // The rating passed is always 1, whatever the user taps.
        callback?.onRate(1)
        // Hides the rating layout and shows the success layout in its place inside the same
        // dialog.
        successLayout!!.visibility = View.VISIBLE
        ratingLayout!!.visibility = View.GONE
        lottieView!!.setVisibility(View.VISIBLE)
        //动画效果
        lottieView!!.setAnimation("anim/ratesuccess.json")
        lottieView!!.playAnimation()
    }

    /**
     * 初始化所有视图，并设置点击事件
     */
    fun initViews() {
        titleView = findViewById<View>(R.id.yu) as TextView
        // Reads the companion title, so it shows whatever the most recent create() call stored.
        titleView!!.text = title

        //布局内按钮事件处理
        ratingLayout = findViewById<View>(R.id.sa) as RelativeLayout
        successLayout = findViewById<View>(R.id.sb) as RelativeLayout
        laterView = findViewById<View>(R.id.r_) as TextView
        rateView = findViewById<View>(R.id.ra) as TextView
        lottieView = findViewById<View>(R.id.ly) as LottieAnimationView
        laterView!!.setOnClickListener { v: View -> onApplyClick(v) }
        rateView!!.setOnClickListener { v: View -> onRateClick(v) }
    }


    /**
     * title lives here, so all instances share one value, and a later create() overwrites it.
     */
    companion object {
        /**
         * 对话框标题
         */
        private var title: String? = null

        /**
         * 创建标题和主题色
         *
         * @param title            标题
         * @param context          上下文环境
         * @param requestDialogLis 回调监听事件处理
         * @return {@link ApplyWidgetDialog}
         */
        fun create(
            title: String,
            context: Context,
            requestDialogLis: Callback?
        ): ApplyWidgetDialog {
            // Stored before initViews, which reads it.
            Companion.title = title
            //参数组装对象
            val inflater = LayoutInflater.from(context)
            val dialog = ApplyWidgetDialog(
                context,
                R.style.mg
            )
            // Must come before setContentView, because Android throws if window features are
            // requested after content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            //设置
            dialog.setContentView(
                inflater.inflate(R.layout.ds, null),
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )

            //回调接口获取
            dialog.callback = requestDialogLis

            //初始化所有对象
            dialog.initViews()
            // Returned without being shown; the caller must call show().
            return dialog
        }
    }
}
