/*
 * Draws a day arc as a dashed semicircle clipped by a horizon line, with a filled wedge and a sun
 * or moon bitmap that advance along it from the rise time toward the set time. onMeasure derives
 * the radius, horizon height and the clipping angle startDegree, then stores the target sweep for
 * the stored times. setTimeInformation stores the times and the formatted labels. A 0..100
 * progress animator scales that sweep on every frame, so callers typically run startAnim after the
 * view is measured. Every draw helper reuses one shared Paint, and each helper resets the
 * attributes it relies on.
 */
package com.jalreren.tool.apps.weather.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import com.jalreren.tool.apps.commonutil.DensityUtil
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.settings.TimeFormat
import com.jalreren.tool.apps.weather.util.TimeUtils
import java.lang.ref.WeakReference
import java.util.TimeZone
import kotlin.jvm.JvmOverloads
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

class SunRiseSetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * Infinite spin animator created by startSunRotate. Its only effect is to feed sunRotate.
     */
    private var rotateAnimator: ValueAnimator? = null
    private var width = 0f
    private var height = 0f
    private var radius = 0f
    private var textSize = 0f
    /**
     * Target angular distance from the rise marker along the arc, from 0 to 180 - 2 * startDegree.
     * The drawn position is this value scaled by progress / 100.
     */
    private var degree = 0f
    private var sunSize = 0f
    /**
     * Intro animation progress, from 0 to 100. The cancel and end listeners force it to 100, so an
     * interrupted intro still shows the final position.
     */
    private var progress = 0
    /**
     * Y of the horizon line. The arc is cut where it crosses this line, and the labels and markers
     * sit on it.
     */
    private var horizonY = 0f
    /**
     * Angle above the horizontal at which the circle crosses horizonY. The visible arc therefore
     * runs from startDegree to 180 - startDegree.
     */
    private var startDegree = 0f
    private var sunRotate = 0f
    private var valueAnimator: ValueAnimator? = null
    private var referenceSunBitmap: WeakReference<Bitmap>? = null
    private var referenceMoonBitmap: WeakReference<Bitmap>? = null
    private lateinit var paint: Paint
    private var minCircleRadius = 0f
    private var lgRiseTime: Long = 0
    private var lgSetTime: Long = 0
    val ANIMATION_DURATION: Long = 1500
    private var strStartTime: String = "06:00"
    private var strStopTime: String = "18:00"
    /**
     * Bounding box of the full circle as left, top, right and bottom. The top is sunSize / 2 so
     * the bitmap is not clipped at the apex, and the bottom is top + 2 * radius.
     */
    private val extremityInCircle = FloatArray(4)

    init {
        init(context)
    }

    private fun init(context: Context) {
        minCircleRadius = DensityUtil.dpToPxFloat(5f)
        initPaint()

        // Makes the view render through a software layer instead of hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // Linear 0..100 over ANIMATION_DURATION. Each update stores progress and posts a redraw.
        valueAnimator = ValueAnimator.ofInt(0, 100)
        valueAnimator?.run {
            duration = ANIMATION_DURATION
            interpolator = LinearInterpolator()
            addUpdateListener { animation: ValueAnimator ->
                progress = animation.animatedValue as Int
                postInvalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    progress = 100
                    invalidate()
                }

                override fun onAnimationEnd(animation: Animator) {
                    progress = 100
                    invalidate()
                }
            })
        }

    }


    private fun initPaint() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.typeface = ResourcesCompat.getFont(context!!, R.font.a)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawContent(canvas)
    }

    private fun drawContent(canvas: Canvas) {
        // Shadows the field with the animated sweep. For example, a target of 85 at progress 40
        // gives 34.
        val degree = degree * progress / 100f
        val colorArcOutline = Color.parseColor("#a3fceb5f")
        val colorText = Color.parseColor("#fffdfeff")
        val colorBaseline = Color.parseColor("#cefdfeff")
        val colorShape = Color.parseColor("#a3fceb5f")
        drawArcOutline(canvas, colorArcOutline)
        drawArcPadding(canvas, colorArcOutline)

        drawDetails(canvas, colorText)
        drawBaseLine(canvas, colorBaseline)
        var startCircle = true
        val endCircle: Boolean
        // The sun is drawn only strictly inside the arc, with 0.5 degree of slack before the end.
        // At 0 degrees, or at or past the end, the moon is drawn instead.
        if (degree > 0 && degree < 180 - 2 * startDegree - 0.5f) {
            drawLittleSun(canvas)
            endCircle = true
        } else {
            // The moon covers the marker on the side it stands on
            if (degree <= 0) {
                // Before or at sunrise the moon sits on the left crossing, so only the right
                // marker is drawn. At or after sunset the moon is on the right, so only the left
                // marker is drawn.
                startCircle = false
                endCircle = true
            } else {
                endCircle = false
            }
            drawLittleMoon(canvas)
        }
        drawRiseSetSun(canvas, colorShape, startCircle, endCircle)
    }

    private fun drawRiseSetSun(canvas: Canvas, color: Int, startCircle: Boolean, endCircle: Boolean) {
        // The marker radius is radius / 35, but never smaller than 5 dp.
        val radiusShape = max(radius / 35, minCircleRadius)
        paint.color = color
        paint.pathEffect = null
        if (startCircle) {
            // cos(360 - s) equals cos(s), so this lands on the left horizon crossing. The 180 + s
            // below gives -cos(s), which is the mirrored right crossing.
            canvas.drawCircle(
                getSunCoordinateX((360 - startDegree).toDouble()).toFloat(),
                horizonY,
                radiusShape,
                paint
            )
        }
        if (endCircle) {
            canvas.drawCircle(
                getSunCoordinateX((180 + startDegree).toDouble()).toFloat(),
                horizonY,
                radiusShape,
                paint
            )
        }
    }

    /**
     * Does nothing if the intro is already started or running, so repeated calls do not restart it
     * from 0.
     */
    fun startAnim() {
        valueAnimator?.let {
            if (!it.isStarted && !it.isRunning) it.start()
        }
    }

    private fun drawDetails(canvas: Canvas, color: Int) {
        paint.let { p ->
            p.color = color
            p.textSize = DensityUtil.dpToPxFloat(13f)
            p.pathEffect = null
            // Left-aligned under the left end of the circle. It is shifted left by 0.1 * textSize
            // per character and lowered by half the sun size plus 0.6 * textSize.
            canvas.drawText(
                strStartTime,
                (extremityInCircle[0] - textSize * 0.1 * strStartTime.length).toFloat(),
                (horizonY.toDouble() + sunSize / 2 + textSize * 0.6).toFloat(),
                p
            )
            // Shifted left from the circle's right edge by 0.4 * textSize per character, so longer
            // labels such as "6:45 PM" still stay inside the view.
            canvas.drawText(
                strStopTime,
                (extremityInCircle[2] - textSize * 0.4 * strStopTime.length).toFloat(),
                (horizonY.toDouble() + sunSize / 2 + textSize * 0.6).toFloat(),
                p
            )
        }
    }

    private fun drawBaseLine(canvas: Canvas, color: Int) {
        paint.let { p ->
            p.color = color
            p.pathEffect = null
            p.strokeWidth = DensityUtil.dpToPxFloat(0.5f)
            canvas.drawLine(0f, horizonY.toInt().toFloat(), width, horizonY.toInt().toFloat(), p)
        }
    }

    private fun drawArcOutline(canvas: Canvas, color: Int) {
        paint.let { p ->
            p.color = color
            p.strokeWidth = DensityUtil.dpToPxFloat(0.5f)
            val gap = DensityUtil.dpToPxFloat(2f)
            // Dash and gap of 2 dp each, with phase 1.
            p.pathEffect = DashPathEffect(floatArrayOf(gap, gap, gap, gap), 1f)
            p.style = Paint.Style.STROKE
            val oval = RectF()
            oval.set(
                extremityInCircle[0].toInt().toFloat(),
                extremityInCircle[1].toInt().toFloat(),
                extremityInCircle[2].toInt().toFloat(),
                extremityInCircle[3].toInt().toFloat()
            )
            // Canvas angles run clockwise from 3 o'clock, so 180 + s is the left crossing. The
            // sweep of 180 - 2s ends at 360 - s, the right crossing.
            canvas.drawArc(
                oval, 180 + startDegree, 180 - 2 * startDegree, false, p
            )
            p.pathEffect = null
        }
    }

    /**
     * Must run after drawArcOutline. It sets FILL, which drawDetails then relies on for its text,
     * because that method sets no style of its own.
     */
    private fun drawArcPadding(canvas: Canvas, color: Int) {
        paint.let { p ->
            p.color = color
            p.isAntiAlias = true
            p.style = Paint.Style.FILL
            p.pathEffect = null
            val oval = RectF()
            oval.set(
                extremityInCircle[0].toInt().toFloat(),
                extremityInCircle[1].toInt().toFloat(),
                extremityInCircle[2].toInt().toFloat(),
                extremityInCircle[3].toInt().toFloat()
            )
            val path = Path()
            // Traces the arc from the left crossing up to the current position. It uses the same
            // scaled sweep as the sun.
            path.addArc(oval, 180 + startDegree, degree * progress / 100f)
            // Drops straight down from the sun's x to the horizon. close() then returns along the
            // horizon to the left crossing, which fills the area under the travelled arc.
            path.lineTo(
                getSunCoordinateX((startDegree + degree * progress / 100f).toDouble()).toFloat(),
                horizonY.toInt().toFloat()
            )
            path.close()
            canvas.drawPath(path, p)
        }
    }

    internal var matrix: Matrix = Matrix()

    private fun drawLittleSun(canvas: Canvas) {
        val littleBitmap = sunBitmap
        // The steps run in this order: scale the bitmap to a sunSize square, spin it about that
        // square's centre, then translate so that centre lies on the arc point.
        matrix.reset()
        matrix.postScale(
            sunSize / littleBitmap.width, sunSize / littleBitmap.height
        )
        matrix.postRotate(
            sunRotate, sunSize / 2, sunSize / 2
        )
        val sunDegree: Double =
            (startDegree + degree * progress / 100f).toDouble()
        matrix.postTranslate(
            (getSunCoordinateX(sunDegree) - sunSize / 2).toFloat(),
            (getSunCoordinateY(sunDegree) - sunSize / 2).toFloat()
        )
        paint.pathEffect = null
        canvas.drawBitmap(littleBitmap, matrix, paint)
    }


    private fun drawLittleMoon(canvas: Canvas) {
        val littleBitmap = moonBitmap
        matrix.reset()
        matrix.postScale(
            sunSize / littleBitmap.width, sunSize / littleBitmap.height
        )
        // Same placement as the sun, but without the rotation step.
        val sunDegree: Double = (startDegree + degree * progress / 100f).toDouble()
        matrix.postTranslate(
            (getSunCoordinateX(sunDegree) - sunSize / 2).toFloat(),
            (getSunCoordinateY(sunDegree) - sunSize / 2).toFloat()
        )
        paint.pathEffect = null
        canvas.drawBitmap(littleBitmap, matrix, paint)

    }


    /**
     * The angle is measured from the circle's left point, counter-clockwise on screen, so 0 maps
     * to the left edge, 90 to the centre x and 180 to the right edge.
     */
    fun getSunCoordinateX(degree: Double): Int {
        return (extremityInCircle[0] + radius * (1 - cos(PI * 2 * degree / 360))).toInt()
    }

    /**
     * With screen y growing downward, 90 gives the top (sunSize / 2), while 0 and 180 give the
     * centre row, top + radius.
     */
    fun getSunCoordinateY(degree: Double): Int {
        return (extremityInCircle[1] + radius * (1 - sin(PI * 2 * degree / 360))).toInt()
    }

    private val moonBitmap: Bitmap
        get() {
            // The weak reference lets the bitmap be collected. If get() returns null, or release()
            // has cleared it, the resource is decoded again on the next draw.
            if (referenceMoonBitmap == null) {
                referenceMoonBitmap =
                    WeakReference(BitmapFactory.decodeResource(resources, R.drawable.jj))
            }
            var bitmap = referenceMoonBitmap!!.get()
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.jj)
                referenceMoonBitmap = WeakReference(bitmap)
            }
            return bitmap!!
        }

    private val sunBitmap: Bitmap
        get() {
            if (referenceSunBitmap == null) {
                referenceSunBitmap =
                    WeakReference(BitmapFactory.decodeResource(resources, R.drawable.jk))
            }
            var bitmap = referenceSunBitmap!!.get()
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.jk)
                referenceSunBitmap = WeakReference(bitmap)
            }
            return bitmap!!
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        textSize = DensityUtil.dpToPxFloat(14f)

        // AT_MOST uses a fixed 300 dp width. For UNSPECIFIED the previous value is kept, which is
        // 0 on the first pass. The height works the same way with 150 dp plus the label band.
        when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.AT_MOST -> width = DensityUtil.dpToPxFloat(300f)
            MeasureSpec.EXACTLY -> width = MeasureSpec.getSize(widthMeasureSpec).toFloat()
            else -> {}
        }
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST -> height = DensityUtil.dpToPxFloat(150f) + (textSize * 1.2).toFloat()
            MeasureSpec.EXACTLY -> height = MeasureSpec.getSize(heightMeasureSpec).toFloat()
            else -> {}
        }
        setMeasuredDimension(width.toInt(), height.toInt())
        sunSize = DensityUtil.dpToPxFloat(24.57f)

        // A wide view takes 40% of the width as the radius. Otherwise the radius comes from the
        // height minus the label band. For example, with width 1000, height 500 and textSize 42,
        // 1000 > 449.6 * 1.8 ≈ 809, so radius = 400.
        radius = if (width > (height - textSize * 1.2) * 1.8) {
            width * 0.4
        } else {
            height * 0.8 - textSize * 1.2
        }.toFloat()
        // Continuing the example, horizonY = 450 - 50.4 = 399.6.
        horizonY = (height * 0.9 - textSize * 1.2).toFloat()
        // Solves top + r(1 - sin θ) = horizonY for sin θ. With sunSize 74, (400 - 399.6 + 37) /
        // 400 ≈ 0.0935, so startDegree ≈ 5.4 and the sweep is about 169.
        val sin = (radius - horizonY + sunSize / 2) / radius

        extremityInCircle[0] = width / 2 - radius
        extremityInCircle[1] = sunSize / 2
        extremityInCircle[2] = width / 2 + radius
        extremityInCircle[3] = radius * 2 + sunSize / 2
        startDegree = Math.toDegrees(asin(sin.toDouble())).toFloat()

        // Recomputed here because the full sweep depends on startDegree, which is only known after
        // measuring.
        degree = getDegree(lgRiseTime, lgSetTime, System.currentTimeMillis())

    }

    /**
     * Maps the current time linearly onto the sweep, clamped to the range 0..180 - 2s. For
     * example, a rise at 6:00, a set at 18:00 and a time of 12:00 with s = 5 give 170 * 0.5 = 85,
     * which puts the sun at the top. If set is not after rise, the result is 0 or the full sweep.
     */
    fun getDegree(risTime: Long, setTime: Long, currentTime: Long): Float {
        return if (currentTime <= risTime) {
            0f
        } else if (currentTime >= setTime) {
            180 - 2 * startDegree
        } else if (currentTime in (risTime + 1)..setTime && setTime > risTime) {
            (180 - 2 * startDegree) * (currentTime - risTime).toFloat() / (setTime - risTime).toFloat()
        } else {
            0f
        }
    }

    fun setTimeInformation(
        @TimeFormat type: Int, lgRiseTime: Long, lgSetTime: Long, timeZone: TimeZone
    ) {
        // Type 0 gives 12-hour labels with a day-half marker. Any other value gives 24-hour
        // labels.
        val dateFormat: String = if (type == 0) {
            "h:mm a"  //a.m. p.m. 0 上下午
        } else {
            "HH:mm" //24小时制 1
        }
        strStartTime = TimeUtils.getFormatDate(lgRiseTime, dateFormat, timeZone)
        strStopTime = TimeUtils.getFormatDate(lgSetTime, dateFormat, timeZone)
        this.lgRiseTime = lgRiseTime
        this.lgSetTime = lgSetTime
        degree =
            getDegree(lgRiseTime, lgSetTime, System.currentTimeMillis())

        invalidate()
    }

    /**
     * Only reformats the labels, for example after a time format change. The stored times and
     * degree are left as they are.
     */
    fun refreshTime(
        @TimeFormat type: Int, lgRiseTime: Long, lgSetTime: Long, timeZone: TimeZone
    ) {
        val dateFormat: String = if (type == 0) {
            "h:mm a"
        } else {
            "HH:mm"
        }
        strStartTime = TimeUtils.getFormatDate(lgRiseTime, dateFormat, timeZone)
        strStopTime = TimeUtils.getFormatDate(lgSetTime, dateFormat, timeZone)
        invalidate()
    }

    /**
     * While the intro animator runs, it already redraws every frame. A second redraw is posted
     * only when that animator is idle.
     */
    private fun updateSunRotation(animator: ValueAnimator) {
        sunRotate = animator.animatedValue as Float

        if (valueAnimator?.isRunning != true) {
            postInvalidate()
        }
    }

    fun startSunRotate() {
        stopSunRotate()
        // Uses the unscaled target degree with a 1 degree margin. While the sun is not on the arc,
        // this method only stops the current spin.
        if (degree > 0 && degree < 180 - 2 * startDegree - 1) {
            val animator = ObjectAnimator.ofFloat(0.0f, 360.0f)
            animator.duration = 2500L
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART //无缝衔接
            animator.interpolator = LinearInterpolator()
            animator.startDelay = 300 //延迟一下
            animator.addUpdateListener { animation: ValueAnimator -> updateSunRotation(animation) }
            rotateAnimator = animator
            rotateAnimator!!.start()
        }
    }

    fun stopAnim() {
        valueAnimator?.cancel()
    }

    /**
     * Removes the listeners before cancel, so no further update reaches updateSunRotation.
     */
    fun stopSunRotate() {
        rotateAnimator?.run {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
    }

    /**
     * Recycles both bitmaps and clears their references, then stops and detaches both animators. A
     * later draw would decode fresh bitmaps through the getters.
     */
    fun release() {
        if (referenceMoonBitmap != null) {
            val bitmap = referenceMoonBitmap!!.get()
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        referenceMoonBitmap?.clear()
        if (referenceSunBitmap != null) {
            val bitmap = referenceSunBitmap!!.get()
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }

        referenceSunBitmap?.clear()

        stopAnim()
        valueAnimator?.run {
            removeAllUpdateListeners()
            removeAllListeners()
        }
        stopSunRotate()

        rotateAnimator?.run {
            removeAllUpdateListeners()
            removeAllListeners()
        }
    }

    fun onReset() {
    }
}
