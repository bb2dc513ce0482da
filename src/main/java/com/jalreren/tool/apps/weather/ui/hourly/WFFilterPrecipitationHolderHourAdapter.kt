/*
 * Binds hourly precipitation rows for a RecyclerView: each row shows a precipitation-type icon, an
 * hour label, an AM/PM label shown only in 12-hour mode, a percentage, and a progress bar that
 * animates up to the chance of precipitation. Items arrive through the data setter, which hands a
 * copy to ListAdapter. Setting a non-null timeZone redraws every row with new time labels. The
 * progress bar's drawable depends on the probability band, and the running animator is kept in the
 * bar's tag so a recycled row can cancel it. Row clicks go to listener with the bound position and
 * item.
 */
package com.jalreren.tool.apps.weather.ui.hourly

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.ResourceIds
import com.jalreren.tool.apps.weather.api.WFUnitValueBean
import com.jalreren.tool.apps.weather.api.WFUnits
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean
import com.jalreren.tool.apps.weather.helpers.inflate2
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.util.EmptyDiffCallback
import com.jalreren.tool.apps.weather.util.TimeUtils
import java.math.BigDecimal
import java.util.Locale
import java.util.TimeZone

class WFFilterPrecipitationHolderHourAdapter : ListAdapter<WFHourlyForecastBean, WFFilterPrecipitationHolderHourAdapter.HourViewHolder>(
    EmptyDiffCallback()
) {
    /**
     * Holds no view references, so onBindViewHolder looks each view up by id on every bind.
     */
    class HourViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Used by the hour and AM/PM formatters at bind time. Setting null skips the refresh, so
     * visible rows keep their old labels until they are rebound.
     */
    var timeZone: TimeZone? = null
        set(value) {
            field = value
            if (value != null) {
                notifyDataSetChanged()
            }
        }

    var data: List<WFHourlyForecastBean>? = emptyList<WFHourlyForecastBean>()
        set(value) {
            field = value
            // Submits a mutable copy of the list; a null value passes null to submitList, which
            // clears the list.
            submitList(data?.toMutableList())
        }

    /**
     * Receives the adapter position captured at bind time, plus that row's item.
     */
    var listener: ((Int, WFHourlyForecastBean) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int, WFHourlyForecastBean) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourViewHolder {
        return HourViewHolder(parent.inflate2(R.layout.e9))
    }

    /**
     * Snow wins over rain when its value parses to a positive number. With snow and type 0 the raw
     * snow string is returned, type 2 converts snow×10 with mm2in at 2 decimals, and other types
     * except 3 give snow×10 at 1 decimal, so "1.25" becomes "12.5". Type 3 leaves the snow branch
     * and returns the probability text below.
     */
    private fun formatPrecipitation(bean: WFDailyForecastItemBean.DayBean): String {
        var unitString = ""
        val rain: WFUnitValueBean? = bean.totalLiquid
        val snow: WFUnitValueBean? = bean.snow
        val precipitationType = AppSettings.precipitationType
        // A snow value that does not parse counts as 0, so the rain branch handles it.
        if (snow != null && (snow.value.toFloatOrNull() ?: 0f) * 10 > 0) {
            when (precipitationType) {
                0 -> return snow.value
                2 -> return BigDecimal(WFUnits.mm2in(((snow.value.toFloat() * 10)))).setScale(
                    2,
                    BigDecimal.ROUND_HALF_UP
                ).toString()

                3 -> {
                    unitString = String.format(Locale.getDefault(), "%d%%", bean.precipitationProbability)
                }

                else -> return BigDecimal((snow.value.toFloat() * 10).toDouble()).setScale(
                    1,
                    BigDecimal.ROUND_HALF_UP
                ).toString()
            }
        }

        // Rain formatting: type 0 uses mm2cm and type 2 uses mm2in, both rounded half-up to 2
        // decimals; type 1 returns the raw string. Missing rain gives "0.00" or "0.0". Any other
        // type returns unitString.
        return when (precipitationType) {
            0 -> {
                rain?.let {
                    BigDecimal(WFUnits.mm2cm(rain.value.toFloat())).setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                    ).toString()
                } ?: "0.00"
            }

            1 -> {
                rain?.let {
                    rain.value?.let {
                        it
                    } ?: "0.0"
                } ?: "0.0"
            }

            2 -> {
                rain?.let {
                    BigDecimal(WFUnits.mm2in(rain.value.toFloat())).setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                    ).toString()
                } ?: "0.00"
            }

            3 -> {
                String.format(Locale.getDefault(), "%d%%", bean.precipitationProbability)
            }

            else -> unitString
        }
    }

    private fun animateProgress(progressBar: ProgressBar, progress: Int) {
        (progressBar.tag as? ValueAnimator)?.cancel()
        val animator = ValueAnimator.ofInt(0, progress).apply {
            // Duration scales with the target: 1500 ms at 1000, so a target of 450 runs for 675
            // ms, and a target of 0 takes no time.
            duration = (1500 * (progress / 1000f)).toLong()
            addUpdateListener {
                updateProgress(progressBar, it)
            }
        }
        progressBar.tag = animator
        animator.start()
    }

    private fun updateProgress(progressBar: ProgressBar, animator: ValueAnimator) {
        // The cast holds because the animator is built with ofInt.
        progressBar.progress = animator.animatedValue as Int
    }

    override fun onBindViewHolder(holder: HourViewHolder, position: Int) {

        val bean: WFHourlyForecastBean = getItem(position)
        holder.itemView.apply {
            // Icon priority is rain, then snow, then ice. When no probability is positive, the
            // rain icon is used.
            when {
                bean.rainProbability > 0 -> {
                    findViewById<ImageView?>(ResourceIds.ViewIds.iv_type_icon)?.setImageResource(R.mipmap.a1)
                }

                bean.snowProbability > 0 -> {
                    findViewById<ImageView?>(ResourceIds.ViewIds.iv_type_icon)?.setImageResource(R.mipmap.a2)
                }

                bean.iceProbability > 0 -> {
                    findViewById<ImageView?>(ResourceIds.ViewIds.iv_type_icon)?.setImageResource(R.mipmap.a0)
                }

                else -> {
                    findViewById<ImageView?>(ResourceIds.ViewIds.iv_type_icon)?.setImageResource(R.mipmap.a1)
                }
            }
            findViewById<TextView?>(ResourceIds.ViewIds.tv_time)?.text =
                TimeUtils.dateFormateHour(bean.epochDateMillies, timeZone)
            findViewById<TextView?>(ResourceIds.ViewIds.tv_a)?.text =
                TimeUtils.dateFormateA(bean.epochDateMillies, timeZone)

            // Hidden in 24-hour mode, so the hour label stands alone.
            findViewById<View?>(ResourceIds.ViewIds.tv_a)?.visibility =
                if (TimeUtils.isTimeFormat12()) View.VISIBLE else View.GONE
            findViewById<TextView?>(ResourceIds.ViewIds.tv_percent)?.text =
                String.format(Locale.getDefault(), "%d%%", bean.precipitationProbability)

            // Bands are 20 points wide with inclusive upper bounds, so 35 picks hd. A value of 0
            // or above 100 sets nothing, and the bar keeps the drawable from its recycled view.
            val prob = bean.precipitationProbability.toFloat()
            if (prob > 0 && prob <= 20) {
                holder.itemView.findViewById<ProgressBar>(ResourceIds.ViewIds.progressBar).progressDrawable =
                    context.resources.getDrawable(R.drawable.hc)
            } else if (prob > 20 && prob <= 40) {
                holder.itemView.findViewById<ProgressBar>(ResourceIds.ViewIds.progressBar).progressDrawable =
                    context.resources.getDrawable(R.drawable.hd)
            } else if (prob > 40 && prob <= 60) {
                holder.itemView.findViewById<ProgressBar>(ResourceIds.ViewIds.progressBar).progressDrawable =
                    context.resources.getDrawable(R.drawable.he)
            } else if (prob > 60 && prob <= 80) {
                holder.itemView.findViewById<ProgressBar>(ResourceIds.ViewIds.progressBar).progressDrawable =
                    context.resources.getDrawable(R.drawable.hf)
            } else if (prob > 80 && prob <= 100) {
                holder.itemView.findViewById<ProgressBar>(ResourceIds.ViewIds.progressBar).progressDrawable =
                    context.resources.getDrawable(R.drawable.hg)
            }

            // Maps 0–100 percent to a target of 0–1000, so 35% animates to 350 over 525 ms.
            animateProgress(
                findViewById<ProgressBar>(ResourceIds.ViewIds.progressBar),
                bean.precipitationProbability * 10
            )

            setOnClickListener {
                // Uses the position from this bind, not a fresh lookup at click time.
                listener?.invoke(position, bean)
            }
        }
    }
}
