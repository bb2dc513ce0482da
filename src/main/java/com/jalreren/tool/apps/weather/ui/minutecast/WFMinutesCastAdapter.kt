/*
 * Holds the interval list that the minute-cast fragment passes in and binds each row from it. The
 * fragment also reads the same list back through getIntervals to fill its header while the list
 * scrolls.
 */
package com.jalreren.tool.apps.weather.ui.minutecast

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.api.minutecast.WFDataMinuteBean
import com.jalreren.tool.apps.weather.util.TimeUtils
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2

/**
 * The minute-cast intervals, one row each: start time, icon and short phrase.
 */
class WFMinutesCastAdapter : RecyclerView.Adapter<WFMinutesCastAdapter.Holder>() {
    /**
     * Stored by reference, not copied; null means the list has no rows.
     */
    private var intervals: List<WFDataMinuteBean.Interval>? = null

    fun getIntervals(): List<WFDataMinuteBean.Interval>? = intervals

    fun setIntervals(intervals: List<WFDataMinuteBean.Interval>?) {
        this.intervals = intervals
        // Every row is rebound because the whole list is replaced.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_minute_cast, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The !! cannot fail during binding, because getItemCount returns 0 when the list is null.
        val interval = intervals!![position]
        // startEpochDateTime is multiplied by 1000, so it is treated as seconds and turned into
        // milliseconds; for example, 1,700,000,000 becomes 1,700,000,000,000.
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = TimeUtils.dateFormateHour24(interval.startEpochDateTime * 1000, null)
        // The icon call takes the same arguments as the fragment header, so a row and the header
        // show the same icon for the same interval.
        holder.itemView.findViewById<ImageView>(R.id.img_icon).setImageResource(WeatherIconMapper2.getStyledIconMipmap(interval.iconCode.toString(), true))
        holder.itemView.findViewById<TextView>(R.id.tv_desc).text = interval.shortPhrase
    }

    override fun getItemCount(): Int = intervals?.size ?: 0

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
