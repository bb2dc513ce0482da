/*
 * Shows a minute-by-minute forecast from a WFDataMinuteBean passed in the "data" argument.
 * onCreateView inflates the layout, then onViewCreated sets the toolbar as the action bar, reads
 * the bean, gives its intervals to the list adapter and fills the summary texts. A scroll listener
 * keeps three header slots in step with the visible rows. Each of the two setup stages has its own
 * try block, so a failure in the first still lets the second run, and errors are only printed.
 */
package com.jalreren.tool.apps.weather.ui.minutecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalreren.tool.apps.weather.R
import com.jalreren.tool.apps.weather.api.minutecast.WFDataMinuteBean
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment
import com.jalreren.tool.apps.weather.util.TimeUtils
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2

class MinuteCastFragment : WFBaseFragment() {

    /**
     * Overwritten from arguments in onViewCreated, so a value set earlier is replaced, with null
     * if there is no "data" parcelable.
     */
    var dataMinutes: WFDataMinuteBean? = null
    var latandlon: String? = null

    /**
     * One adapter per fragment; the scroll listener reads its intervals directly, so both must
     * refer to the same list.
     */
    private var minuteListAdapter = WFMinutesCastAdapter()

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        try {
            getAppCompatActivity()?.setSupportActionBar(requireView().findViewById(R.id.toolbar))
            getAppCompatActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

            dataMinutes = arguments?.getParcelable("data")

            requireView().findViewById<RecyclerView>(R.id.recycler_view_minute).adapter = minuteListAdapter
            requireView().findViewById<RecyclerView>(R.id.recycler_view_minute).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Shows the first, middle and last visible intervals in the header
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val childCount =
                        requireView().findViewById<RecyclerView>(R.id.recycler_view_minute).layoutManager?.childCount
                    val lastPosition =
                        (requireView().findViewById<RecyclerView>(R.id.recycler_view_minute).layoutManager as LinearLayoutManager)
                            .findLastVisibleItemPosition()
                    val item1 = minuteListAdapter.getIntervals()!![lastPosition]
                    // For example, with lastPosition 10 and childCount 5, the middle index is 10 -
                    // 2 = 8 and the first index is 10 - 4 = 6.
                    val item2 = minuteListAdapter.getIntervals()!![lastPosition - (childCount!! - 1) / 2]
                    val item3 = minuteListAdapter.getIntervals()!![lastPosition - (childCount - 1)]
                    // Each start time is multiplied by 1000 before formatting.
                    val time1 = TimeUtils.dateFormateHour24(item1.startEpochDateTime * 1000, null)
                    val time2 = TimeUtils.dateFormateHour24(item2.startEpochDateTime * 1000, null)
                    val time3 = TimeUtils.dateFormateHour24(item3.startEpochDateTime * 1000, null)
                    // The earliest row (item3) fills slot one and the latest (item1) fills slot
                    // three, so the slots run left to right in time.
                    requireView().findViewById<TextView>(R.id.tv_time_one).text = time3
                    requireView().findViewById<TextView>(R.id.tv_time_two).text = time2
                    requireView().findViewById<TextView>(R.id.tv_time_three).text = time1
                    requireView().findViewById<TextView>(R.id.tv_title_one).text = item3.shortPhrase
                    requireView().findViewById<ImageView>(R.id.iv_icon_one)?.setImageResource(
                        WeatherIconMapper2.getStyledIconMipmap(item3.iconCode.toString(), true)
                    )
                    requireView().findViewById<TextView>(R.id.tv_title_two).text = item2.shortPhrase
                    requireView().findViewById<ImageView>(R.id.iv_icon_two)?.setImageResource(
                        WeatherIconMapper2.getStyledIconMipmap(item2.iconCode.toString(), true)
                    )
                    requireView().findViewById<TextView>(R.id.tv_title_three).text = item1.shortPhrase
                    requireView().findViewById<ImageView>(R.id.iv_icon_three).setImageResource(
                        WeatherIconMapper2.getStyledIconMipmap(item1.iconCode.toString(), true)
                    )
                }
            })
        } catch (e: Throwable) {
            // The error is swallowed so that the data binding in the next block still runs.
            e.printStackTrace()
        }
        try {
            // A null bean or interval list reaches the adapter as null.
            minuteListAdapter.setIntervals(dataMinutes?.intervals)
            requireView().findViewById<AppCompatTextView>(R.id.tv_minute_temp).text =
                dataMinutes?.summary?.shortPhrase
            requireView().findViewById<AppCompatTextView>(R.id.tv_minute_short).text =
                dataMinutes?.summary?.longPhrase

            // Scroll to the first interval with precipitation
            val scrollPosition = dataMinutes?.intervals?.indexOfFirst { it.dbz > 0 }
            // A null interval list gives a null position and no scroll. If no interval has dbz
            // above zero, indexOfFirst returns -1 and that value is passed on unchanged.
            scrollPosition?.apply {
                requireView().findViewById<RecyclerView>(R.id.recycler_view_minute).scrollToPosition(this)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here; the container only supplies layout parameters, and the
        // fragment adds the view itself.
        return inflater.inflate(R.layout.en, container, false)
    }


    /**
     * Empty; all view setup happens in onViewCreated.
     */
    override fun onInitialize() {

    }
}
