/*
 * Serves the legacy screens, widget and notification with weather pages and their weather. Pages
 * are WFWeatherPager objects kept as Gson JSON under three preference keys and read back on every
 * call, so nothing is held in memory; getPagers joins the location page to the saved list, and
 * getCurrentPager falls back to the location page. requestLocation turns the device's newest fix
 * into the location page and stores it. requestWeatherSet picks one of three back ends by version
 * number and merges its current, hourly and daily answers into one WFWeatherSetModel; the other
 * request methods pass straight through to the version 3 API or the air quality service.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalreren.tool.apps.weather.ServerUrls;
import com.jalreren.tool.apps.weather.api.AqiService;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.accuweather.AccuWeatherApi;
import com.jalreren.tool.apps.weather.fetures.audience.model.FireRemoteConfigBean;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;
import com.jalreren.tool.apps.weather.fetures.config.ConfigManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WAqiInfoBean;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherSetModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.AccuAlertModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.IndicesModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.NewWeatherApi;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.current.WFCountryCondition;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFDailyCastModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFHourlyModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFMinuteCastPrem;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFLocationModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFSearchCityBean;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.proxy.WeatherDailyModelV3Proxy;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.proxy.WeatherHoursModelV3Proxy;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.proxy.WeatherModelV3Proxy;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.proxy.WeatherDailyModelProxy;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.proxy.WeatherHoursModelProxy;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.proxy.WeatherModelProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The legacy back end's weather gateway and page store. Pages: the device's location page
 * ("key_lastest_location"), the saved cities ("SP_KEY_WEATHER_PAGER_LIST") and the page shown now
 * ("key_current_city"), all JSON in the app's preferences file. Weather: a page's current,
 * hourly and daily weather from API version 1 (OpenWeatherMap), 2 (the widget XML) or 3
 * (AccuWeather JSON), turned into the legacy models.
 */
public class WeatherApiManager {
    /**
     * Preference keys shared with other code; their values are stored JSON, so renaming a key
     * leaves pages saved under the old name unread.
     */
    public static final String KEY_PAGER_LIST = "SP_KEY_WEATHER_PAGER_LIST";
    public static final String KEY_CURRENT_PAGER = "key_current_city";
    public static final String KEY_LOCATION_PAGER = "key_lastest_location";
    private static final String KEY_AQI_TOKEN = "aqi_key";
    /**
     * Days asked of both daily forecasts (OpenWeatherMap cnt and AccuWeather days), and below it
     * the hours of the version 3 hourly forecast.
     */
    private static final int DAILY_DAYS = 10;
    private static final int HOURLY_HOURS = 24;

    private final OpenWeatherApi openWeatherApi;
    private final AccuWeatherApi accuWeatherApi;
    private final NewWeatherApi newWeatherApi;
    private final LocationWeatherApi locationWeatherApi;
    private final Gson gson = new Gson();
    /**
     * Built on first use by requestAqi and reused after that.
     */
    private AqiApi aqiApi;

    /** The air quality service (WAQI), which the legacy graph has no module for. */
    interface AqiApi {
        /**
         * The coordinates go into the path, e.g. lat 52.5 and lng 13.4 give feed/geo:52.5;13.4/.
         */
        @GET("feed/geo:{lat};{lng}/")
        Observable<WAqiInfoBean> getAqi(@Path("lat") float lat, @Path("lng") float lng, @Query("token") String token);
    }

    public WeatherApiManager(OpenWeatherApi openWeatherApi, AccuWeatherApi accuWeatherApi,
                             NewWeatherApi newWeatherApi, LocationWeatherApi locationWeatherApi) {
        this.openWeatherApi = openWeatherApi;
        this.accuWeatherApi = accuWeatherApi;
        this.newWeatherApi = newWeatherApi;
        this.locationWeatherApi = locationWeatherApi;
    }

    /**
     * All preference reads and writes and the location service go through the application
     * instance, so no caller passes a Context.
     */
    private static Context context() {
        return WeatherApplication.getInstance();
    }

    /**
     * Only the language code, e.g. "de" for German in Germany, without the region.
     */
    private static String language() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Null while ConfigManager has no config yet; the key is read on each call, so a config
     * fetched later applies without rebuilding anything.
     */
    private static String newApiKey() {
        FireRemoteConfigBean config = ConfigManager.getInstance().getConfig();
        return config != null ? config.NEW_WEATHER_API_KEY : null;
    }

    /**
     * The version 1 key, read the same way.
     */
    private static String oldApiKey() {
        FireRemoteConfigBean config = ConfigManager.getInstance().getConfig();
        return config != null ? config.WEATHER_API_KEY : null;
    }

    // ---- pages ----

    private WFWeatherPager readPager(String key) {
        // No value or an empty string reads as no page.
        String json = PrefsHelper.getString(context(), key, null);
        return json == null || json.isEmpty() ? null : gson.fromJson(json, WFWeatherPager.class);
    }

    private List<WFWeatherPager> savedPagers() {
        // Never returns null: a missing, empty or JSON-null list becomes a new empty list, which
        // callers may change and save back.
        String json = PrefsHelper.getString(context(), KEY_PAGER_LIST, null);
        List<WFWeatherPager> list = json == null || json.isEmpty() ? null
                : gson.fromJson(json, new TypeToken<List<WFWeatherPager>>() { }.getType());
        return list != null ? list : new ArrayList<>();
    }

    private void savePagers(List<WFWeatherPager> pagers) {
        // Rewrites the whole list each time.
        PrefsHelper.putString(context(), KEY_PAGER_LIST, gson.toJson(pagers));
    }

    /** The location page first, then the saved cities. */
    public List<WFWeatherPager> getPagers() {
        // Reads preferences twice; the result is a fresh list, so changing it changes nothing
        // stored.
        List<WFWeatherPager> pagers = new ArrayList<>();
        WFWeatherPager location = getLocationPager();
        if (location != null) {
            pagers.add(location);
        }
        pagers.addAll(savedPagers());
        return pagers;
    }

    public WFWeatherPager getLocationPager() {
        return readPager(KEY_LOCATION_PAGER);
    }

    public void setLocationPager(WFWeatherPager pager) {
        // A null pager is written as the JSON text "null", which readPager parses back to null.
        PrefsHelper.putString(context(), KEY_LOCATION_PAGER, gson.toJson(pager));
    }

    /** The page chosen to show, else the location page. */
    public WFWeatherPager getCurrentPager() {
        WFWeatherPager current = readPager(KEY_CURRENT_PAGER);
        return current != null ? current : getLocationPager();
    }

    /**
     * The location page is kept as no choice: the notification and widget services look a chosen
     * page up among the saved cities, and fall back to the location page when none is chosen.
     */
    public void setCurrentPager(WFWeatherPager pager) {
        // Example: a page of type TYPE_USER_LOCATION stores null, so getCurrentPager returns the
        // location page; any other page is stored as its JSON.
        PrefsHelper.putString(context(), KEY_CURRENT_PAGER,
                pager != null && pager.getType() == WFWeatherPager.TYPE_USER_LOCATION ? null : gson.toJson(pager));
    }

    /** Shows the location page again instead of a chosen city. */
    public void clearAutoLocation() {
        // Leaves the same stored state as setCurrentPager with a location page.
        PrefsHelper.putString(context(), KEY_CURRENT_PAGER, null);
    }

    public void addPager(WFWeatherPager pager) {
        List<WFWeatherPager> pagers = savedPagers();
        // contains relies on WFWeatherPager.equals; a page already saved is left as it is, and
        // only a new one is marked TYPE_USER_SEARCH_CITY, on the caller's object, before it is
        // saved.
        if (!pagers.contains(pager)) {
            pager.setType(WFWeatherPager.TYPE_USER_SEARCH_CITY);
            pagers.add(pager);
            savePagers(pagers);
        }
    }

    public void removePager(WFWeatherPager pager) {
        List<WFWeatherPager> pagers = savedPagers();
        // Nothing is written when the page was not in the list.
        if (pagers.remove(pager)) {
            savePagers(pagers);
        }
    }

    /** A page of a location answer of API version 3. */
    private static WFWeatherPager toPager(WFLocationModel location, float lat, float lon, int type) {
        // The country name falls back to an empty string and the state stays unset when the answer
        // lacks them; lat and lon are the caller's coordinates, not the answer's.
        WFWeatherPager pager = new WFWeatherPager(location.getLocalizedName(),
                location.getCountry() != null ? location.getCountry().getLocalizedName() : "", lat, lon);
        if (location.getAdministrativeArea() != null) {
            pager.setState(location.getAdministrativeArea().getLocalizedName());
        }
        pager.setLocationKey(location.getKey());
        pager.setType(type);
        return pager;
    }

    /**
     * The device's last known location as the location page: it is looked up by coordinates,
     * stored as "key_lastest_location" and handed on. Errors without a location permission or fix.
     */
    @SuppressLint("MissingPermission")
    public Observable<WFWeatherPager> requestLocation(Activity activity) {
        // Deferred, so the providers are read when the Observable is subscribed rather than when
        // it is made, and each subscription reads them again.
        return Observable.defer(() -> {
            LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            // Only enabled providers count, and the fix with the newest time wins, e.g. GPS at
            // time 1000 loses to network at time 2000.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best == null) {
                return Observable.error(new IllegalStateException("no device location"));
            }
            float lat = (float) best.getLatitude();
            float lon = (float) best.getLongitude();
            // The query is "lat,lon", e.g. "52.5,13.4"; the page is stored inside map, so it is
            // saved only when the lookup succeeds.
            return newWeatherApi.getLocationByGeo(lat + "," + lon, newApiKey(), language(), true)
                    .map(location -> {
                        WFWeatherPager pager = toPager(location, lat, lon, WFWeatherPager.TYPE_USER_LOCATION);
                        setLocationPager(pager);
                        return pager;
                    });
        });
    }

    // ---- weather ----

    /** A page's weather from API version 3. */
    public Observable<WFWeatherSetModel> requestWeatherSet(WFWeatherPager pager) {
        // Callers that give no version get AccuWeather.
        return requestWeatherSet(pager, 3);
    }

    /** A page's weather from API version 1, 2 or 3. */
    public Observable<WFWeatherSetModel> requestWeatherSet(WFWeatherPager pager, int version) {
        // Example: version 1 goes to OpenWeatherMap, 2 to the widget feed, and 3 or any other
        // number, such as 0, to AccuWeather JSON.
        switch (version) {
            case 1:
                return requestOpenWeather(pager);
            case 2:
                return requestWidgetWeather(pager);
            default:
                return requestAccuWeather(pager);
        }
    }

    private Observable<WFWeatherSetModel> requestOpenWeather(WFWeatherPager pager) {
        // All three calls use metric units; zip emits one set once each call has answered, and an
        // error from any of them ends the stream with that error.
        String units = "metric";
        return Observable.zip(
                openWeatherApi.getCurrentWeather(pager.getLat(), pager.getLon(), units, language(), oldApiKey()),
                openWeatherApi.getHoursWeather(pager.getLat(), pager.getLon(), units, language(), oldApiKey()),
                openWeatherApi.getDailyWeather(pager.getLat(), pager.getLon(), DAILY_DAYS, units, language(), oldApiKey()),
                (current, hours, daily) -> {
                    WFWeatherSetModel set = new WFWeatherSetModel();
                    set.setWeatherModel(current);
                    set.setHoursModel(hours);
                    set.setDailyModel(daily);
                    return set;
                });
    }

    private Observable<WFWeatherSetModel> requestWidgetWeather(WFWeatherPager pager) {
        // A stored location key is preferred; without one the "lat,lon" text is sent instead.
        String location = pager.getLocationKey() != null ? pager.getLocationKey() : pager.getLat() + "," + pager.getLon();
        return accuWeatherApi.getWeatherData(location, 1, 1).map(dataSet -> {
            WFWeatherSetModel set = new WFWeatherSetModel();
            // The three proxies each read the same answer into one of the legacy models.
            set.setWeatherModel(WeatherModelProxy.getInstance(dataSet));
            set.setHoursModel(WeatherHoursModelProxy.getInstance(dataSet));
            set.setDailyModel(WeatherDailyModelProxy.getInstance(dataSet));
            return set;
        });
    }

    private Observable<WFWeatherSetModel> requestAccuWeather(WFWeatherPager pager) {
        // A page without a location key costs one geo lookup first; both paths yield a location
        // model whose key drives the three forecast calls.
        Observable<WFLocationModel> location = pager.getLocationKey() != null
                ? requestLocationByKey(pager.getLocationKey())
                : newWeatherApi.getLocationByGeo(pager.getLat() + "," + pager.getLon(), newApiKey(), language(), true);
        return location.flatMap(locationModel -> {
            String key = locationModel.getKey();
            return Observable.zip(
                    newWeatherApi.getCurrentConditions(key, newApiKey(), language(), true),
                    requestDaily(key, DAILY_DAYS),
                    requestHourly(key, HOURLY_HOURS),
                    (current, daily, hourly) -> {
                        WFWeatherSetModel set = new WFWeatherSetModel();
                        // Only the first current-conditions entry is used, so an empty list throws
                        // IndexOutOfBoundsException, which zip passes on as an error; the daily
                        // forecast also feeds the current model.
                        WFWeatherModel weatherModel = WeatherModelV3Proxy.getInstance(current.get(0), daily, locationModel);
                        set.setWeatherModel(weatherModel);
                        set.setDailyModel(WeatherDailyModelV3Proxy.getIntance(daily, locationModel));
                        set.setHoursModel(WeatherHoursModelV3Proxy.getInstance(hourly, locationModel));
                        // The raw hourly list is kept beside its legacy form.
                        set.setWFHourlyModel(hourly);
                        return set;
                    });
        });
    }

    /**
     * This and the version 3 requests after it read the key and language at call time, so they
     * follow config and locale changes.
     */
    public Observable<WFLocationModel> requestLocationByKey(String key) {
        return newWeatherApi.getLocation(key, newApiKey(), language(), true);
    }

    public Observable<WFDailyCastModel> requestDaily(String key, int days) {
        return newWeatherApi.getDailyForecasts(days, key, newApiKey(), language(), true, true);
    }

    public Observable<List<WFHourlyModel>> requestHourly(String key, int hours) {
        return newWeatherApi.getHourlyForecasts(hours, key, newApiKey(), language(), true, true);
    }

    public Observable<List<AccuAlertModel>> requestAlerts(String key) {
        return newWeatherApi.getAlerts(key, newApiKey(), language(), true);
    }

    public Observable<List<IndicesModel>> requestIndices(String key, int days, int groupId) {
        return newWeatherApi.getIndices(days, key, groupId, newApiKey(), language(), true);
    }

    public Observable<List<WFSearchCityBean>> searchCity(String query) {
        return newWeatherApi.searchCity(query, newApiKey(), language());
    }

    public Observable<List<WFCountryCondition>> requestTopCities(int group) {
        return newWeatherApi.getTopCities(group, newApiKey(), language());
    }

    /** The locations of the most-visited cities (50, 100 or 150). */
    public Observable<List<WFLocationModel>> requestTopCityList(int group) {
        return newWeatherApi.getTopCityLocations(group, newApiKey(), language(), true);
    }

    /** The air quality at the station nearest a place. */
    public Observable<WAqiInfoBean> requestAqi(float lat, float lon) {
        // The service is created once per manager, and its base URL is fixed at that point.
        if (aqiApi == null) {
            aqiApi = new Retrofit.Builder()
                    .baseUrl(ServerUrls.rebase(AqiService.Companion.getBASE_API_URL()))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AqiApi.class);
        }
        // The token is read from Firebase Remote Config under "aqi_key" on every call.
        return aqiApi.getAqi(lat, lon, FirebaseRemoteConfig.getInstance().getString(KEY_AQI_TOKEN));
    }

    public Observable<WFMinuteCastPrem> requestMinuteCast(float lat, float lon) {
        // The point goes out as "lat,lon" text, as in requestLocation.
        return newWeatherApi.getMinuteCast(lat + "," + lon, newApiKey(), language());
    }
}
