/*
 * Serves one weather page. The page registers itself with attachFragment and gets a WFLocationBean
 * from loadLocation, getCachedLocation or locate. Those three return Observables that the caller
 * subscribes to and disposes. The page then passes the location key to the request and load
 * methods, which fetch on the io scheduler and set the matching LiveData on the main thread.
 * Streams started inside this class go into disposables and end in onCleared, while unit and
 * display settings are not copied but served as AppSettings' own LiveData.
 */
package com.jalreren.tool.apps.weather.ui.home

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jalreren.tool.apps.weather.api.WFAlertBean
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean
import com.jalreren.tool.apps.weather.api.minutecast.WFDataMinuteBean
import com.jalreren.tool.apps.weather.model.AqiModel
import com.jalreren.tool.apps.weather.model.Resource
import com.jalreren.tool.apps.weather.repository.CityRepository
import com.jalreren.tool.apps.weather.repository.WeatherRepository
import com.jalreren.tool.apps.weather.settings.AppSettings
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * The weather of one page (a saved city, or the device location): its location, current
 * conditions, hourly and daily forecasts, alert and minute cast, loaded through the repositories
 * and handed to the page and its cards as LiveData, plus the unit settings the cards follow.
 * The cards observe with the page's view as lifecycle owner (attachFragment).
 */
class WFWeatherPagerViewModel(
    application: Application,
    private val weatherRepository: WeatherRepository,
    private val cityRepository: CityRepository
) : AndroidViewModel(application) {
    /**
     * Holds only the streams subscribed inside this class; the Observables returned to callers are
     * not added here.
     */
    private val disposables = CompositeDisposable()
    /**
     * Held weakly, so the view model, which outlives the page's view, does not keep the fragment
     * alive. It is null until attachFragment is called.
     */
    private var fragment: WeakReference<Fragment>? = null
    private var locationKey: String? = null

    private val location = MutableLiveData<WFLocationBean>()
    private val currentCondition = MutableLiveData<Resource<WFCurrentConditionBean>>()
    private val dailyForecastsData = MutableLiveData<Resource<WFDailyForecastsBean>>()
    private val todayForecast = MutableLiveData<WFDailyForecastItemBean>()
    private val hourlyData = MutableLiveData<Resource<List<WFHourlyForecastBean>>>()
    private val alert = MutableLiveData<Resource<WFAlertBean>>()
    private val minutes = MutableLiveData<Resource<WFDataMinuteBean>>()
    private val aqi = MutableLiveData<Resource<AqiModel>>()
    private val loadFinished = MutableLiveData<Boolean>()
    private val daylight = MutableLiveData<Boolean>()
    private val precipitationHolderType = MutableLiveData<Boolean>()
    private val windDetailType = MutableLiveData<Boolean>()
    /**
     * Emits the new value of whichever of the temperature, wind or precipitation settings changed,
     * so the value alone does not say which one. The sources are followed only while something
     * observes this.
     */
    private val unitChange = MediatorLiveData<Int>().apply {
        addSource(AppSettings.tempUnitLiveData) { value = it }
        addSource(AppSettings.windUnitLiveData) { value = it }
        addSource(AppSettings.precipitationUnitLiveData) { value = it }
    }

    /** The card filter of the daily card (0 list, 1 line, 2 bar). */
    val filterHolderType = MutableLiveData<Int>()
    val filterHolderTypeLiveData: LiveData<Int> get() = filterHolderType
    /** The hour picked in the hourly card. */
    val selectedIndexLiveData = MutableLiveData<Int>()

    /** The owner the cards observe with: the page's view while it exists. */
    val lifecycleOwner: LifecycleOwner?
        get() {
            val page = fragment?.get() ?: return null
            // Falls back to the fragment itself before its view exists or after it is destroyed.
            // Returns null once the weak reference has been cleared.
            return if (page.view != null) page.viewLifecycleOwner else page
        }

    fun lifecycleOwner(): LifecycleOwner? = lifecycleOwner

    /**
     * Must be called before the cards ask for lifecycleOwner; until then that property returns
     * null.
     */
    fun attachFragment(fragment: Fragment) {
        this.fragment = WeakReference(fragment)
    }

    fun setLocationKey(key: String?) {
        locationKey = key
    }

    val locationLiveData: LiveData<WFLocationBean> get() = location
    val currentLocation: WFLocationBean? get() = location.value
    val locationBean: WFLocationBean? get() = location.value
    fun getLocation(): WFLocationBean? = location.value
    fun currentLocation(): WFLocationBean? = location.value

    val timeZoneBean: WFTimeZoneBean? get() = location.value?.timeZone
    val currentTimeZone: WFTimeZoneBean? get() = timeZoneBean
    fun getTimeZone(): WFTimeZoneBean? = timeZoneBean
    fun locationTimeZone(): WFTimeZoneBean? = timeZoneBean

    val currentConditionLiveData: LiveData<Resource<WFCurrentConditionBean>> get() = currentCondition
    fun getCurrentConditionData(): LiveData<Resource<WFCurrentConditionBean>> = currentCondition

    val dailyForecastsLiveData: LiveData<Resource<WFDailyForecastsBean>> get() = dailyForecastsData
    fun getForecastLiveData(): LiveData<Resource<WFDailyForecastsBean>> = dailyForecastsData
    fun getDailyForecastsData(): LiveData<Resource<WFDailyForecastsBean>> = dailyForecastsData
    fun getDailyForecasts(): LiveData<Resource<WFDailyForecastsBean>> = dailyForecastsData
    fun dailyForecasts(): LiveData<Resource<WFDailyForecastsBean>> = dailyForecastsData
    val todayForecastLiveData: LiveData<WFDailyForecastItemBean> get() = todayForecast
    fun getDayForecastLiveData(): LiveData<WFDailyForecastItemBean> = todayForecast

    val hourlyDataLiveData: LiveData<Resource<List<WFHourlyForecastBean>>> get() = hourlyData
    fun getHourlyForecasts(): LiveData<Resource<List<WFHourlyForecastBean>>> = hourlyData
    fun hourlyForecasts(): LiveData<Resource<List<WFHourlyForecastBean>>> = hourlyData

    val alertLiveData: LiveData<Resource<WFAlertBean>> get() = alert
    val minutesLiveData: LiveData<Resource<WFDataMinuteBean>> get() = minutes
    val aqiLiveData: LiveData<Resource<AqiModel>> get() = aqi
    fun getLoadFinishedLiveData(): LiveData<Boolean> = loadFinished
    val daylightLiveData: LiveData<Boolean> get() = daylight

    val timeFormatLiveData: LiveData<Int> get() = AppSettings.timeFormatLiveData
    fun getTimeFormat(): LiveData<Int> = AppSettings.timeFormatLiveData
    fun timeFormat(): LiveData<Int> = AppSettings.timeFormatLiveData
    val tempUnitLiveData: LiveData<Int> get() = AppSettings.tempUnitLiveData
    fun getTempUnit(): LiveData<Int> = AppSettings.tempUnitLiveData
    fun tempUnit(): LiveData<Int> = AppSettings.tempUnitLiveData
    val precipUnitLiveData: LiveData<Int> get() = AppSettings.precipitationUnitLiveData
    fun getPrecipUnit(): LiveData<Int> = AppSettings.precipitationUnitLiveData
    fun precipUnit(): LiveData<Int> = AppSettings.precipitationUnitLiveData
    fun windUnit(): LiveData<Int> = AppSettings.windUnitLiveData
    fun getVisibilityUnitData(): LiveData<Int> = AppSettings.visibiltyUnitLiveData
    val unitChangeLiveData: LiveData<Int> get() = unitChange
    fun getHideBackgroundImageLiveData(): LiveData<Boolean> = AppSettings.hideBackgroundLiveData
    fun isHideBackgroundImage(): Boolean = AppSettings.isHideBackgroundImage

    fun getMutablePrecipitationHolderType(): MutableLiveData<Boolean> = precipitationHolderType
    fun getPrecipitationHolderType(): LiveData<Boolean> = precipitationHolderType
    fun windDetailType(): MutableLiveData<Boolean> = windDetailType
    fun windDetailTypeChanged(): LiveData<Boolean> = windDetailType

    fun setWindUnit(unit: Int) {
        AppSettings.windUnitType = unit
    }

    /**
     * Subscribes on the io scheduler and delivers items on the main thread, which setValue on the
     * LiveData fields below requires.
     */
    private fun <T> Observable<T>.onMain(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun requestCurrentConditions(key: String, useCache: Boolean, onlyCache: Boolean) {
        disposables.add(weatherRepository.getCurrentCondition(key, true, useCache, onlyCache).onMain()
            .doFinally { loadFinished.value = true }
            .subscribe({
                currentCondition.value = it
                // daylight changes only when the resource carries data; a resource without data
                // leaves the previous value in place.
                it.data?.let { condition -> daylight.value = condition.isDayTime }
            }, { it.printStackTrace() }))
    }

    fun requestHourlyForecast(key: String, useCache: Boolean, onlyCache: Boolean) {
        disposables.add(weatherRepository.getHourlyForecast(key, 24, true, useCache, onlyCache).onMain()
            .subscribe({ hourlyData.value = it }, { it.printStackTrace() }))
    }

    fun requestDailyForecast(key: String, useCache: Boolean, onlyCache: Boolean) {
        disposables.add(weatherRepository.getDailyForecast(key, 10, true, useCache, onlyCache).onMain()
            .subscribe({
                dailyForecastsData.value = it
                // Today is taken to be the first daily item. An empty or missing list leaves
                // todayForecast unchanged.
                it.data?.dailyForecasts?.firstOrNull()?.let { today -> todayForecast.value = today }
            }, { it.printStackTrace() }))
    }

    /** The saved city's location; the page subscribes. */
    fun loadLocation(key: String): Observable<WFLocationBean> =
        weatherRepository.getLocationByKey(key).onMain().doOnNext { location.value = it }

    /** The alert of the location (the minute cast follows its coordinates, see loadWeatherByCoords). */
    fun loadExtraData(key: String) {
        // Failures here, as in the other loads, are only printed, so the LiveData keeps its last
        // value.
        disposables.add(weatherRepository.getAlert(key).onMain()
            .subscribe({ alert.value = it }, { it.printStackTrace() }))
    }

    /** The air quality at the location's position (the AQI card), kept per location key. */
    fun loadAqi(location: WFLocationBean) {
        // Without a geo position, no request is made and aqi keeps its last value.
        val geo = location.geoPosition ?: return
        // The first argument is the location key with aqi_ in front, so key 123 becomes aqi_123.
        // The coordinates are passed as Float values.
        disposables.add(weatherRepository.getAqi("aqi_" + location.key, geo.latitude.toFloat(), geo.longitude.toFloat()).onMain()
            .subscribe({ aqi.value = it }, { it.printStackTrace() }))
    }

    /**
     * Passes the combined coordinate string to the repository unchanged; each result replaces
     * minutes.
     */
    fun loadWeatherByCoords(latAndLng: String) {
        disposables.add(weatherRepository.getMinutes(latAndLng).onMain()
            .subscribe({ minutes.value = it }, { it.printStackTrace() }))
    }

    /** The last device location found, from the cache; empty when there is none. */
    fun getCachedLocation(): Observable<WFLocationBean> {
        // This is the key that locate stores after a successful lookup.
        val key = AppSettings.lastLocalKey
        // If the key is null or empty, the returned Observable completes at once without emitting,
        // so location keeps its value.
        if (key.isNullOrEmpty()) return Observable.empty()
        // doOnNext comes after observeOn, so location is set on the main thread for every emitted
        // item.
        return weatherRepository.getLocationByKey(key).onMain().doOnNext { location.value = it }
    }

    /** Finds the device's location and the server's location for it, and keeps its key. */
    fun locate(context: Context): Observable<WFLocationBean> =
        cityRepository.getLocation(context)
            .flatMap { weatherRepository.searchLocationByGeo(it.latitude.toFloat(), it.longitude.toFloat()) }
            .onMain()
            .doOnNext {
                // The key is stored before the LiveData is updated, so an observer of location
                // already sees the new lastLocalKey. If the position or the geo search fails,
                // neither value is written and the error goes to the subscriber.
                AppSettings.lastLocalKey = it.key
                location.value = it
            }

    override fun onCleared() {
        // Disposes every stream added to disposables above. Observables returned to callers are
        // theirs to dispose.
        disposables.clear()
        super.onCleared()
    }
}
