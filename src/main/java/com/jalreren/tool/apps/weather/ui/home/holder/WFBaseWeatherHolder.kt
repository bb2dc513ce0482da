package com.jalreren.tool.apps.weather.ui.home.holder

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.ui.base.WFLifecycleViewHolder
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel

/**
 * A weather card of a page: draws itself from the page's view model (refresh runs the updateUI
 * and onRefresh hooks) and, when shouldObserveTempUnit, redraws when the temperature unit changes.
 */
abstract class WFBaseWeatherHolder(view: View, val viewModel: WFWeatherPagerViewModel) : WFLifecycleViewHolder(view) {
    open var shouldObserveTempUnit: Boolean = false
    private var observingTempUnit = false

    /** True while temperatures show in °C. */
    fun isCelsius(): Boolean = AppSettings.tempUnitType == 0

    fun isAtStart(): Boolean = isCelsius()

    fun refresh() {
        updateUI()
        onRefresh()
    }

    fun refreshUI() = refresh()

    protected open fun updateUI() {}

    protected open fun onRefresh() {}

    override fun onResume() {
        super.onResume()
        if (shouldObserveTempUnit && !observingTempUnit) {
            observingTempUnit = true
            viewModel.tempUnitLiveData.observe(this, Observer { refresh() })
        }
    }

    /** Hides the card (it takes no room in the list). */
    fun hideChildViews() {
        setShown(itemView, false)
    }

    fun showChildViews() {
        setShown(itemView, true)
    }

    companion object {
        internal fun setShown(itemView: View, shown: Boolean) {
            itemView.visibility = if (shown) View.VISIBLE else View.GONE
            itemView.layoutParams?.let {
                it.height = if (shown) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                itemView.layoutParams = it
            }
        }
    }
}
