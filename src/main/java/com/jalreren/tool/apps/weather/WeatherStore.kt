package com.jalreren.tool.apps.weather

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean
import com.jalreren.tool.apps.weather.api.locations.WFCityBean
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean
import com.jalreren.tool.apps.weather.model.Resource
import com.jalreren.tool.apps.weather.rx.EventCode
import app.rx.RxBus

/**
 * The latest weather of the home location (filled by the background refresh, read by the ongoing
 * notification and the widgets' redraw from the stored data), the current-location city and the
 * saved cities. A value set from any thread is readable at once and reaches the observers on the
 * main thread.
 */
object WeatherStore {
    private val currentCondition0 = MutableLiveData<Resource<WFCurrentConditionBean>>()
    private val hourlyForecasts0 = MutableLiveData<Resource<List<WFHourlyForecastBean>>>()
    private val dailyForecasts0 = MutableLiveData<Resource<WFDailyForecastsBean>>()
    private val homeLocation0 = MutableLiveData<WFLocationBean?>()
    private val currentLocation0 = MutableLiveData<WFLocationBean>()
    private val cities0 = MutableLiveData<List<WFCityBean>>()

    val currentConditionLiveData: LiveData<Resource<WFCurrentConditionBean>> get() = currentCondition0
    val hourlyForecastsLiveData: LiveData<Resource<List<WFHourlyForecastBean>>> get() = hourlyForecasts0
    val dailyForecastsLiveData: LiveData<Resource<WFDailyForecastsBean>> get() = dailyForecasts0
    val homeLocationLiveData: LiveData<WFLocationBean?> get() = homeLocation0
    val currentLocationLiveData: LiveData<WFLocationBean> get() = currentLocation0
    val citiesLiveData: LiveData<List<WFCityBean>> get() = cities0

    var currentCondition: Resource<WFCurrentConditionBean>? = null
        set(value) {
            field = value
            currentCondition0.postValue(value)
        }

    var hourlyForecasts: Resource<List<WFHourlyForecastBean>>? = null
        set(value) {
            field = value
            hourlyForecasts0.postValue(value)
        }

    var dailyForecasts: Resource<WFDailyForecastsBean>? = null
        set(value) {
            field = value
            dailyForecasts0.postValue(value)
        }

    var homeLocation: WFLocationBean? = null
        set(value) {
            field = value
            homeLocation0.postValue(value)
        }

    /** A device location found (settings, locations screen): a device page that had none loads it. */
    var currentLocation: WFLocationBean? = null
        set(value) {
            field = value
            currentLocation0.postValue(value)
            if (value != null) RxBus.INSTANCE.post(EventCode(EventCode.RefreshSource.locationReady()))
        }

    var cachedList: List<WFCityBean>? = null
        set(value) {
            field = value
            cities0.postValue(value)
        }
}
