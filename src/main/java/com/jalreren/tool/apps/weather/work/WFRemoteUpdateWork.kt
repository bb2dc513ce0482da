package com.jalreren.tool.apps.weather.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.rx.RxErrorTransformers
import com.jalreren.tool.apps.weather.App
import com.jalreren.tool.apps.weather.model.WeatherDataSet
import com.jalreren.tool.apps.weather.repository.CityRepository
import com.jalreren.tool.apps.weather.repository.WeatherRepository
import com.jalreren.tool.apps.weather.settings.AppSettings
import com.jalreren.tool.apps.weather.util.ClickUtilsKt
import io.reactivex.Observable
import io.reactivex.functions.Function4
import javax.inject.Inject

/**
 * The background refresh of the home location (enqueued once on demand and every 30 minutes by
 * WeatherWorkScheduler.enqueueRemoteUpdate). Input "data" is true when cached answers may serve.
 * The home location is the selected one, else the device position's, else the last one; its
 * weather goes to WeatherWorkScheduler.onWeatherDataUpdated (store, widgets, notification).
 */
class WFRemoteUpdateWork(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject
    lateinit var weatherRepository: WeatherRepository

    @Inject
    lateinit var locationRepository: CityRepository

    override fun doWork(): Result {
        App.instance.appComponent?.inject(this)
        val isCache = inputData.getBoolean("data", false)

        var key = AppSettings.selectedLocalKey
        if (key.isNullOrEmpty()) {
            key = locationRepository.getLocation(applicationContext)
                .flatMap { location ->
                    weatherRepository.searchLocationByGeo(
                        location.latitude.toFloat(), location.longitude.toFloat(),
                        false, !ClickUtilsKt.hasLocationPermission(applicationContext)
                    )
                }
                .map { it.key ?: "" }
                .onErrorResumeNext(Observable.empty())
                .blockingFirst("")
            if (!key.isNullOrEmpty()) AppSettings.lastLocalKey = key
        }
        if (key.isNullOrEmpty()) key = AppSettings.lastLocalKey
        if (key.isNullOrEmpty()) return Result.success()

        Observable.zip(
            weatherRepository.getCurrentCondition(key, true, isCache, false).filter { it.data != null }.map { it.data!! },
            weatherRepository.getHourlyForecast(key, 24, true, isCache, false).filter { it.data != null }.map { it.data!! },
            weatherRepository.getDailyForecast(key, 10, true, isCache, false).filter { it.data != null }.map { it.data!! },
            weatherRepository.getLocationByKey(key),
            Function4 { current, hourly, daily, location -> WeatherDataSet(current, hourly, daily, location) }
        )
            .compose(RxErrorTransformers.INSTANCE.ignoreErrors())
            .blockingSubscribe { set ->
                WeatherWorkScheduler.instance.onWeatherDataUpdated(
                    applicationContext, set.current!!, set.hourly!!, set.daily!!, set.locationBean!!
                )
            }
        return Result.success()
    }
}
