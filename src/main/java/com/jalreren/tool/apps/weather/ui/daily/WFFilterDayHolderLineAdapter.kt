/*
 * Binds a list of WFDailyForecastItemBean to item_day_filter cells; subclasses change only
 * valueText. setData and setTimeZone both trigger a full rebind. Dates are formatted in the set
 * zone, or in the device zone when none is set. Unit and date order are read from AppSettings at
 * bind time, so a settings change appears on the next rebind.
 */
package com.jalreren.tool.apps.weather.ui.daily

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.util.TimeUtils
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2
import java.util.TimeZone

/**
 * A strip of day cells, one 58dp cell per day: weekday, date, the day's icon and a value line
 * (here the highest and lowest temperature). A tap hands the position and the day to the listener.
 */
open class WFFilterDayHolderLineAdapter : RecyclerView.Adapter<WFFilterDayHolderLineAdapter.Holder>() {
    private var items: List<WFDailyForecastItemBean> = emptyList()
    private var timeZone: TimeZone? = null
    /**
     * A single listener slot: setListener and setOnItemClickListener both write it, so whichever
     * was called last handles taps.
     */
    private var listener: ((Int, WFDailyForecastItemBean) -> Unit)? = null

    fun setData(data: List<WFDailyForecastItemBean>?) {
        // A null list counts as empty, so getItemCount returns 0.
        items = data ?: emptyList()
        notifyDataSetChanged()
    }

    fun setTimeZone(zone: TimeZone?) {
        timeZone = zone
        notifyDataSetChanged()
    }

    fun setListener(listener: (Int, WFDailyForecastItemBean) -> Unit) {
        this.listener = listener
    }

    fun setOnItemClickListener(listener: (Int, WFDailyForecastItemBean) -> Unit) {
        this.listener = listener
    }

    /** The cell's value line. */
    open fun valueText(item: WFDailyForecastItemBean): String =
        if (AppSettings.tempUnitType == 0) "${item.getTempMaxC()}°/${item.getTempMinC()}°"
        else "${item.getTempMaxF()}°/${item.getTempMinF()}°"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_day_filter, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Without a set zone, dates use the device's default zone.
        val zone = timeZone ?: TimeZone.getDefault()
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_week).text = TimeUtils.getFormatDate(item.getEpochDateMillis(), "EE", zone)
        // Date format type 0 puts the day first, e.g. 5 March shows as "05/03"; any other value
        // shows "03/05".
        view.findViewById<TextView>(R.id.tv_date).text = TimeUtils.getFormatDate(item.getEpochDateMillis(), if (AppSettings.dateFormatType == 0) "dd/MM" else "MM/dd", zone)
        // The day icon is always drawn with daytime styling.
        view.findViewById<ImageView>(R.id.img_day_icon).setImageResource(WeatherIconMapper2.getStyledIconMipmap(item.getDayIcon(), true))
        view.findViewById<TextView>(R.id.tv_day_temp).text = valueText(item)
        // adapterPosition is read at click time, so it reflects moves since binding. It is
        // RecyclerView.NO_POSITION (-1) if the holder has been removed.
        view.setOnClickListener { listener?.invoke(holder.adapterPosition, item) }
    }

    override fun getItemCount(): Int = items.size

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
