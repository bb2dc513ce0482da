/*
 * Fetches weather, location, alert, minute and air-quality data by combining the network services
 * with a local database and disk caches. Most reads try the request in the device language,
 * resubscribe once on failure, and then fall back to English. Successful results are stamped with
 * key, language and option fields and then stored. Forecast and current-condition reads can serve
 * the stored row first and refetch only when a per-key KeyThrottle's tryAcquire returns true. The
 * network fetchers call tryAcquire again after storing, so a fresh fetch counts against the same
 * key. Results are wrapped in Resource values, and several paths turn failures into Resource.error
 * items instead of stream errors.
 */
package com.jalreren.tool.apps.weather.repository

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Single shared instance, so the four throttles below keep their per-key state across every caller
 * of the repository.
 */
@Singleton
class WeatherRepository @Inject constructor(
    private val apiService: com.jalreren.tool.apps.weather.api.WFWeatherApiService,
    private val aqiApi: com.jalreren.tool.apps.weather.api.AqiService,
    private val dao: com.jalreren.tool.apps.weather.dao.WeatherApiDao
) : WeatherApiRepository {

    /**
     * Throttles for current, daily and hourly reads are built with 10 minutes, and the air-quality
     * one with 30. Their tryAcquire result decides whether a cached read also goes to the network.
     */
    private val currentKeyCache = com.jalreren.tool.apps.weather.util.KeyThrottle<String>(10, TimeUnit.MINUTES)
    private val dailyKeyCache = com.jalreren.tool.apps.weather.util.KeyThrottle<String>(10, TimeUnit.MINUTES)
    private val hourlyKeyCache = com.jalreren.tool.apps.weather.util.KeyThrottle<String>(10, TimeUnit.MINUTES)
    private val aqiKeyCache = com.jalreren.tool.apps.weather.util.KeyThrottle<String>(30, TimeUnit.MINUTES)

    /**
     * Builds the language code sent to the API and stored with every row. Chinese locales keep the
     * country, so zh_TW gives "zh-TW", while fr_FR gives just "fr".
     */
    private fun getLanguageCode(): String {
        return if (Locale.getDefault().language.startsWith("zh")) {
            "" + Locale.getDefault().language + "-" + Locale.getDefault().country
        } else {
            Locale.getDefault().language
        }
    }


    /**
     * 根据经纬度搜索位置
     */
    @JvmOverloads
    fun searchLocationByGeo(
        latitude: Float,
        longitude: Float,
        details: Boolean = false,
        toplevel: Boolean = false
    ): Observable<com.jalreren.tool.apps.weather.api.locations.WFLocationBean> {
        // Coordinates are joined as "lat,lng", for example 31.2f and 121.5f give "31.2,121.5".
        val geoSearch = "$latitude,$longitude"
        // RETRY resubscribes once, and only after that failure is the English request used. The
        // result is stamped with the device language code, even when English answered, so dao
        // lookups keyed by getLanguageCode find it.
        return apiService.requestGeoPositionSearch(geoSearch, getLanguageCode(), details, toplevel)
            .retry(RETRY)
            .onErrorResumeNext(apiService.requestGeoPositionSearch(geoSearch, "en", details, toplevel))
            .doOnNext { bean: com.jalreren.tool.apps.weather.api.locations.WFLocationBean ->
                bean.language = getLanguageCode()
                dao.insertLocations(bean)
            }
    }

    /**
     * 获取热门城市
     */
    fun getTopCities(
        id: Int
    ): Observable<com.jalreren.tool.apps.weather.model.Resource<List<com.jalreren.tool.apps.weather.api.locations.WFLocationBean>>> {
        // Only the language is used here, not the country, so id 50 under a German locale gives
        // the key "topCity_50de".
        val countryId = Locale.getDefault().language
        val key = "topCity_$id$countryId"
        // A non-empty saved list is returned at once and no request is made. A null or empty list
        // falls through to the network.
        val cache = com.jalreren.tool.apps.weather.util.SaveUtils.loadList(key, Array<com.jalreren.tool.apps.weather.api.locations.WFLocationBean>::class.java)
        return if (null != cache && cache.isNotEmpty()) {
            Observable.just<com.jalreren.tool.apps.weather.model.Resource<List<com.jalreren.tool.apps.weather.api.locations.WFLocationBean>>>(com.jalreren.tool.apps.weather.model.Resource.success(cache))
        } else {
            // Whatever NonEmptyPredicate drops leaves the stream empty, so defaultIfEmpty emits
            // Resource.error(null, null). A list that passes is saved under the same key before
            // being wrapped as success.
            apiService.requestTopCityList(id, countryId, true)
                .retry(RETRY)
                .onErrorResumeNext(apiService.requestTopCityList(id, "en", true))
                .filter(com.jalreren.tool.apps.weather.rx.NonEmptyPredicate.INSTANCE)
                .doOnNext { list: List<com.jalreren.tool.apps.weather.api.locations.WFLocationBean> -> com.jalreren.tool.apps.weather.util.SaveUtils.saveList(key, list) }
                .map { list: List<com.jalreren.tool.apps.weather.api.locations.WFLocationBean> -> com.jalreren.tool.apps.weather.model.Resource.success(list) }
                .defaultIfEmpty(com.jalreren.tool.apps.weather.model.Resource.error(null, null))
        }
    }

    /**
     * 获取空气质量指数
     */
    fun getAqiFromCache(
        cacheKey: String
    ): Observable<com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.model.AqiModel>> {
        // The disk read happens on subscription, not when this method is called.
        return Observable.create<com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.model.AqiModel>> { emitter: ObservableEmitter<com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.model.AqiModel>> ->
            val cacheJson = com.jalreren.tool.apps.commonutil.CacheDiskUtils.getInstance().getString(cacheKey)
            // A missing entry completes the stream without any item, so callers see it as empty
            // rather than as an error.
            if (null != cacheJson) {
                val aqiModel = Gson().fromJson(cacheJson, com.jalreren.tool.apps.weather.model.AqiModel::class.java)
                emitter.onNext(com.jalreren.tool.apps.weather.model.Resource.success(aqiModel))
            }
            emitter.onComplete()
        }
    }

    /**
     * 获取空气质量指数
     */
    @JvmOverloads
    fun getAqi(
        cacheKey: String,
        latitude: Float,
        longitude: Float,
        useCache: Boolean = true
    ): Observable<com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.model.AqiModel>> {
        // tryAcquire runs when getAqi is called, not on subscription. When it returns true, or
        // useCache is false, the else branch goes straight to the network.
        val gson = Gson()
        if (useCache && !aqiKeyCache.tryAcquire(cacheKey)) {
            // This branch is cache-first: stored JSON is emitted and the network is skipped. The
            // request is made only when nothing is stored.
            val cacheObservable = Observable.create<com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.model.AqiModel>> { emitter: ObservableEmitter<com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.model.AqiModel>> ->
                val cacheJson = com.jalreren.tool.apps.commonutil.CacheDiskUtils.getInstance().getString(cacheKey)
                if (null != cacheJson) {
                    val aqiModel = gson.fromJson(cacheJson, com.jalreren.tool.apps.weather.model.AqiModel::class.java)
                    emitter.onNext(com.jalreren.tool.apps.weather.model.Resource.success(aqiModel))
                }
                emitter.onComplete()
            }
            // A body that is not successful becomes Resource.error(). A failure that outlasts the
            // single retry is also turned into Resource.error() by onErrorReturnItem, so this
            // stream does not end in an error.
            val netObservable = aqiApi.requestAqiBy(latitude, longitude, com.jalreren.tool.apps.weather.AppConstants.aqiKey)
                .retry(RETRY)
                .map { body ->
                    if (body.isSuccess) com.jalreren.tool.apps.weather.model.Resource.success(body.data!!) else com.jalreren.tool.apps.weather.model.Resource.error()
                }
                .doOnNext { res: com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.model.AqiModel> ->
                    // Error results, which map has already turned from a failed body into
                    // Resource.error(), carry no data and are not stored.
                    if (res.data != null) {
                        // Calling tryAcquire after a good response marks the key as just fetched.
                        // The JSON written next is what the cache observable and getAqiFromCache
                        // read back.
                        aqiKeyCache.tryAcquire(cacheKey)
                        com.jalreren.tool.apps.commonutil.CacheDiskUtils.getInstance().put(cacheKey, gson.toJson(res.data))
                    }
                }
                .onErrorReturnItem(com.jalreren.tool.apps.weather.model.Resource.error())
            // switchIfEmpty subscribes to the network only when the cache observable completed
            // without emitting.
            return cacheObservable.switchIfEmpty(netObservable)
        } else {
            // This is the same network pipeline as above: it is still stored on success, but
            // nothing is read from disk first.
            return aqiApi.requestAqiBy(latitude, longitude, com.jalreren.tool.apps.weather.AppConstants.aqiKey)
                .retry(RETRY)
                .map { body ->
                    if (body.isSuccess) com.jalreren.tool.apps.weather.model.Resource.success(body.data!!) else com.jalreren.tool.apps.weather.model.Resource.error()
                }
                .doOnNext { res: com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.model.AqiModel> ->
                    if (res.data != null) {
                        aqiKeyCache.tryAcquire(cacheKey)
                        com.jalreren.tool.apps.commonutil.CacheDiskUtils.getInstance().put(cacheKey, gson.toJson(res.data))
                    }
                }
                .onErrorReturnItem(com.jalreren.tool.apps.weather.model.Resource.error())
        }
    }

    /**
     * With defaults (useCache and dbOnly false) this always hits the network. Unlike
     * getCurrentCondition, network errors on that path reach the subscriber.
     */
    @JvmOverloads
    fun getDailyForecast(
        key: String,
        num: Int = 10,
        details: Boolean = true,
        useCache: Boolean = false,
        dbOnly: Boolean = false
    ): Observable<com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean>> {
        // the database is only queried on the paths that read it
        fun cache() = dao.getDailyForecasts(key, details, num, getLanguageCode())
        // In database-only mode, stored rows are labelled loading rather than success, and a
        // database error becomes Resource.error().
        if (dbOnly) {
            return cache()
                .map { t: com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean -> com.jalreren.tool.apps.weather.model.Resource.loading(t) }
                .onErrorReturnItem(com.jalreren.tool.apps.weather.model.Resource.error())
        }
        // Each stored row is emitted as success. If the throttle passes, the network result
        // follows it through startWith, so the subscriber sees stored data then fresh data. If the
        // database emits nothing, switchIfEmpty fetches from the network alone.
        return if (useCache) cache()
            .flatMap<com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean>> { it ->
                val detailTip = it.language + ":" + it.locationKey + ":" + it.isDetails + ":" + it.num
                return@flatMap if (dailyKeyCache.tryAcquire(detailTip)) {
                    requestDailyForecastByNetwork(num, key, details).startWith(it).map { t: com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean -> com.jalreren.tool.apps.weather.model.Resource.success(t) }
                } else Observable.just<com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean>>(
                    com.jalreren.tool.apps.weather.model.Resource.success(it)
                )
            }
            .switchIfEmpty(requestDailyForecastByNetwork(num, key, details).map { it -> com.jalreren.tool.apps.weather.model.Resource.success(it) })
        else
            requestDailyForecastByNetwork(num, key, details)
                .map { t: com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean -> com.jalreren.tool.apps.weather.model.Resource.success(t) }
    }

    /**
     * With defaults this always goes to the network, and any failure there is delivered as
     * Resource.error().
     */
    @JvmOverloads
    fun getCurrentCondition(
        key: String,
        details: Boolean = true,
        useCache: Boolean = false,
        dbOnly: Boolean = false
    ): Observable<com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean>> {
        // the database is only queried on the paths that read it
        fun cache() = dao.getCurrentCondition(key, getLanguageCode(), details)
        // In database-only mode, stored rows are labelled loading, and a database error becomes
        // Resource.error().
        if (dbOnly) {
            return cache()
                .map { t: com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean -> com.jalreren.tool.apps.weather.model.Resource.loading(t) }
                .onErrorReturnItem(com.jalreren.tool.apps.weather.model.Resource.error())
        }
        // On the cached path, network errors from the refetch are not caught and reach the
        // subscriber. Only the non-cache branch maps errors to Resource.error().
        return if (useCache) {
            cache()
                .flatMap<com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean>> { it ->
                    val currentTip = it.language + ":" + it.locationKey + ":" + it.isDetails
                    return@flatMap if (currentKeyCache.tryAcquire(currentTip)) {
                        requestCurrentConditionByNetwork(key, details).startWith(it).map { t: com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean -> com.jalreren.tool.apps.weather.model.Resource.success(t) }
                    } else Observable.just<com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean>>(
                        com.jalreren.tool.apps.weather.model.Resource.success(it)
                    )
                }
                .switchIfEmpty(requestCurrentConditionByNetwork(key, details).map { it -> com.jalreren.tool.apps.weather.model.Resource.success(it) })
        } else requestCurrentConditionByNetwork(key, details)
            .map { it -> com.jalreren.tool.apps.weather.model.Resource.success(it) }
            .doOnError { }
            .onErrorReturnItem(com.jalreren.tool.apps.weather.model.Resource.error())
    }

    /**
     * This is the same lookup with the English fallback as searchLocationByGeo, but the result is
     * not stamped or stored.
     */
    fun searchLocationByGeoNetwork(
        latitude: Float,
        longitude: Float,
        details: Boolean = false,
        toplevel: Boolean = false
    ): Observable<com.jalreren.tool.apps.weather.api.locations.WFLocationBean> {
        val geoSearch = "$latitude,$longitude"
        return apiService.requestGeoPositionSearch(geoSearch, getLanguageCode(), details, toplevel)
            .retry(RETRY)
            .onErrorResumeNext(apiService.requestGeoPositionSearch(geoSearch, "en", details, toplevel))
    }

    /**
     * latandlng is passed through unchanged, and no retry is made.
     */
    fun getMinutes(
        latandlng: String
    ): Observable<com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.api.minutecast.WFDataMinuteBean>> {
        // Any request error is swapped for an empty stream, which defaultIfEmpty turns into
        // Resource.error(null, null). The catch only covers exceptions thrown while building the
        // call.
        try {
            return apiService.requestMinutes(latandlng, getLanguageCode(), true)
                .onErrorResumeNext(Observable.empty())
                .map { t: com.jalreren.tool.apps.weather.api.minutecast.WFDataMinuteBean -> com.jalreren.tool.apps.weather.model.Resource.success(t) }
                .defaultIfEmpty(com.jalreren.tool.apps.weather.model.Resource.error(null, null))
        } catch (e: Exception) {
            // Only an exception raised synchronously while building the request reaches this
            // point, and it yields a stream with no items at all.
            return Observable.empty()
        }
    }

    /**
     * 获取小时预报
     */
    @JvmOverloads
    fun getHourlyForecast(
        key: String,
        num: Int = 24,
        details: Boolean = true,
        useCache: Boolean = false,
        dbOnly: Boolean = false
    ): Observable<com.jalreren.tool.apps.weather.model.Resource<List<com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean>>> {
        // the database is only queried on the paths that read it
        fun cache() = dao.getHourlyForecasts(key, num, getLanguageCode(), details)
        // In database-only mode, stored lists are labelled loading, and a database error becomes
        // Resource.error().
        if (dbOnly) {
            return cache()
                .map { t: List<com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean> -> com.jalreren.tool.apps.weather.model.Resource.loading(t) }
                .onErrorReturnItem(com.jalreren.tool.apps.weather.model.Resource.error())
        }
        // This has the same shape as getDailyForecast: stored list first, then a refetch when the
        // throttle allows, and the network alone when the database is empty.
        return if (useCache)
            cache()
                .flatMap<com.jalreren.tool.apps.weather.model.Resource<List<com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean>>> {
                    // The key is locationKey followed directly by language, matching weatherKey +
                    // getLanguageCode() in requestHourlyForecastByNetwork. An empty stored list
                    // makes first() throw, which errors the stream.
                    val hourTip = it.first().locationKey + it.first().language
                    return@flatMap if (hourlyKeyCache.tryAcquire(hourTip)) {
                        requestHourlyForecastByNetwork(num, key, details)
                            .startWith(it)
                            .map { t: List<com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean> -> com.jalreren.tool.apps.weather.model.Resource.success(t) }
                    } else Observable.just<com.jalreren.tool.apps.weather.model.Resource<List<com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean>>>(
                        com.jalreren.tool.apps.weather.model.Resource.success(it)
                    )
                }.switchIfEmpty(requestHourlyForecastByNetwork(num, key, details).map { it -> com.jalreren.tool.apps.weather.model.Resource.success(it) })
        else
            requestHourlyForecastByNetwork(num, key, details)
                .map { t: List<com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean> -> com.jalreren.tool.apps.weather.model.Resource.success(t) }
    }

    /**
     * 获取警告
     */
    override fun getAlert(
        key: String
    ): Observable<com.jalreren.tool.apps.weather.model.Resource<com.jalreren.tool.apps.weather.api.WFAlertBean>> {
        // Only the first alert of a non-empty list is returned. An empty list or a request error
        // ends in Resource.error(null, null).
        try {
            return apiService.requestAlert(key, getLanguageCode(), true)
                .onErrorResumeNext(Observable.empty())
                .filter(com.jalreren.tool.apps.weather.rx.NonEmptyPredicate.INSTANCE)
                .map { list: List<com.jalreren.tool.apps.weather.api.WFAlertBean> -> com.jalreren.tool.apps.weather.model.Resource.success(list[0]) }
                .defaultIfEmpty(com.jalreren.tool.apps.weather.model.Resource.error(null, null))
        } catch (e: Exception) {
            // Reached only for exceptions thrown while building the request, and it returns a
            // stream that emits nothing.
            return Observable.empty()
        }
    }

    /**
     * firstOrError takes the first stored location. If the database stream completes empty or
     * fails, the network path below is used instead. Its result is stamped and stored so the next
     * call is served locally.
     */
    override fun getLocationByKey(
        key: String
    ): Observable<com.jalreren.tool.apps.weather.api.locations.WFLocationBean> {
        // 先从数据库获取位置信息
        return dao.getLocation(key, getLanguageCode())
            .firstOrError().toObservable()
            .onErrorResumeNext(
                // 如果数据库中没有，则从网络获取数据
                apiService.requestLocationByLocationKey(key, getLanguageCode(), false)
                    .retry(RETRY)
                    .onErrorResumeNext(apiService.requestLocationByLocationKey(key, "en", false))
                    .doOnNext { bean: com.jalreren.tool.apps.weather.api.locations.WFLocationBean ->
                        bean.language = getLanguageCode()
                        dao.insertLocations(bean)
                    }
            )
    }

    /**
     * first() runs before retry, so an empty response list throws NoSuchElementException. That
     * triggers the retry and then the English request.
     */
    private fun requestCurrentConditionByNetwork(
        weatherKey: String,
        showDetail: Boolean
    ): Observable<com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean> {
        return apiService.requestCurrentCondition(weatherKey, getLanguageCode(), showDetail)
            .map { it: List<com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean> -> it.first() }
            .retry(RETRY)
            .onErrorResumeNext(
                apiService.requestCurrentCondition(weatherKey, "en", showDetail)
                    .map { it: List<com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean> -> it.first() }
            )
            .doOnNext { t: com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean ->
                val dao = dao
                // tryAcquire marks this key as fetched, using the same format getCurrentCondition
                // builds from the stored row.
                currentKeyCache.tryAcquire(getLanguageCode() + ":" + weatherKey + ":" + showDetail)
                // These three fields are the ones dao.getCurrentCondition filters on, so they must
                // be set before the insert.
                t.locationKey = weatherKey
                t.isDetails = showDetail
                t.language = getLanguageCode()
                dao.insertCurrentConditions(t)
            }
    }

    /**
     * Errors are not mapped here. The one retry and the English fallback are the only recovery,
     * and anything after that goes to the caller.
     */
    private fun requestDailyForecastByNetwork(
        num: Int,
        weatherKey: String,
        details: Boolean
    ): Observable<com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean> {
        // The last argument is true unless AppSettings.precipitationType is 2, and the same value
        // is passed to the English request.
        return apiService.requestDailyForecast(num, weatherKey, getLanguageCode(), details, com.jalreren.tool.apps.weather.settings.AppSettings.precipitationType != 2)
            .retry(RETRY)
            .onErrorResumeNext(apiService.requestDailyForecast(num, weatherKey, "en", details, com.jalreren.tool.apps.weather.settings.AppSettings.precipitationType != 2))
            .map { weather ->
                val dailyForecasts = weather.dailyForecasts.toMutableList()
                val dailyForecastsBean = dailyForecasts.firstOrNull()
                // Only the first day is checked, so at most one entry is dropped. For example, if
                // its zero-hour time was 25 hours ago, adding one day (24 hours) still lies in the
                // past, so it is removed.
                if (null != dailyForecastsBean && dailyForecastsBean.getDateTimeForZore() + TimeUnit.DAYS.toMillis(1L) < System.currentTimeMillis()) {
                    dailyForecasts.removeAt(0)
                    weather.dailyForecasts = dailyForecasts
                }
                return@map weather
            }
            .doOnNext { weather: com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean ->
                val dao = dao
                // The key order here must stay language:key:details:num to match getDailyForecast.
                dailyKeyCache.tryAcquire(getLanguageCode() + ":" + weatherKey + ":" + details + ":" + num)
                weather.locationKey = weatherKey
                // Stamping num and details lets dao.getDailyForecasts find this row again for the
                // same request options.
                weather.isDetails = details
                weather.num = num
                weather.language = getLanguageCode()
                dao.insertDailyForecasts(weather)
            }
    }

    /**
     * The whole list is stamped and then handed to replaceHourlyForecasts in one call.
     */
    private fun requestHourlyForecastByNetwork(
        num: Int,
        weatherKey: String,
        details: Boolean
    ): Observable<List<com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean>> {
        return apiService.requestHourlyForecast(num, weatherKey, getLanguageCode(), details, com.jalreren.tool.apps.weather.settings.AppSettings.precipitationType != 2)
            .retry(RETRY)
            .onErrorResumeNext(apiService.requestHourlyForecast(num, weatherKey, "en", details, com.jalreren.tool.apps.weather.settings.AppSettings.precipitationType != 2))
            .doOnNext { list: List<com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean> ->
                val dao = dao
                // hourlyPosition keeps the response order for each entry. groupNum records the
                // requested count, which the database query uses alongside key, language and
                // detail.
                list.forEachIndexed { index, bean: com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean ->
                    bean.locationKey = weatherKey
                    bean.groupNum = num
                    bean.language = getLanguageCode()
                    bean.isDetail = details
                    bean.hourlyPosition = index // 设置小时预报的位置索引
                }
                // The key format is weatherKey + language with no separator, and it must match the
                // one built in getHourlyForecast.
                hourlyKeyCache.tryAcquire(weatherKey + getLanguageCode())
                dao.replaceHourlyForecasts(list)
            }
    }

    // The calls under the names the workers, services and view models use.
    override fun getCurrentConditions(key: String, details: Boolean) = getCurrentCondition(key, details)

    /**
     * The defaults used here mean no cache read, so every call goes to the network and stores the
     * result.
     */
    override fun getDailyForecasts(key: String, num: Int, details: Boolean) = getDailyForecast(key, num, details)

    /**
     * As with daily forecasts, this always fetches from the network and stores the list.
     */
    override fun getHourlyForecasts(key: String, num: Int, details: Boolean) = getHourlyForecast(key, num, details)

    /**
     * The result is stored in the database as well as emitted.
     */
    override fun requestLocationInfoByGeo(latitude: Float, longitude: Float, details: Boolean, topLevel: Boolean) =
        searchLocationByGeo(latitude, longitude, details, topLevel)

    /**
     * This behaves the same as requestLocationInfoByGeo, under the name used elsewhere.
     */
    fun getLocationByGeoPosition(latitude: Float, longitude: Float, details: Boolean, toplevel: Boolean) =
        searchLocationByGeo(latitude, longitude, details, toplevel)

    /**
     * The database is checked first, then the network.
     */
    override fun requestLocationKey(key: String) = getLocationByKey(key)

    companion object {
        // Each retry(RETRY) allows one resubscription, which means up to two attempts in the
        // device language before any English fallback.
        private const val RETRY: Long = 1
    }
}
