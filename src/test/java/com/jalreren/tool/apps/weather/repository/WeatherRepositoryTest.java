/*
 * Runs WeatherRepository against the stub server through DataGraph. It tells cache hits from
 * network fetches by counting recorded URLs by path prefix. The helper all subscribes on io and
 * collects every Resource a call emits until it completes. setUp saves the default locale and
 * tearDown restores it, because one test switches the device language to French. The three tests
 * cover caching with a time throttle, retry with an English fallback, and an unknown key.
 */
package com.jalreren.tool.apps.weather.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.api.minutecast.WFDataMinuteBean;
import com.jalreren.tool.apps.weather.model.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class WeatherRepositoryTest {
    private static final String BEIJING = "101924";
    private DataGraph graph;
    private WeatherRepository repository;
    private Locale locale;

    @Before
    public void setUp() {
        // Saved before anything runs, because a test changes the default and tearDown puts it
        // back.
        locale = Locale.getDefault();
        graph = new DataGraph();
        repository = new WeatherRepository(graph.api, graph.aqi, graph.dao);
    }

    @After
    public void tearDown() {
        graph.db.close();
        Locale.setDefault(locale);
    }

    /** Every item the call emits, run off the main thread as Room asks. */
    private static <T> List<T> all(Observable<T> call) {
        // toList waits for completion, so the helper returns only after the call ends. An error
        // would be rethrown by blockingGet instead of returned as an item.
        return call.subscribeOn(Schedulers.io()).toList().blockingGet();
    }

    private int sent(String pathStart) {
        int n = 0;
        for (HttpUrl url : graph.sent) {
            // Counts by prefix: two recorded /currentconditions/v1/ URLs give 2 for that prefix.
            n += url.encodedPath().startsWith(pathStart) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void weatherForAKeyIsStoredServedWithinTheThrottleAndFetchedAfterIt() {
        // On an empty database: one item, and one request to the server.
        List<Resource<WFCurrentConditionBean>> first = all(repository.getCurrentCondition(BEIJING, true, true, false));
        assertEquals(1, first.size());
        assertTrue(first.get(0).getData().getWeatherDesc().length() > 0);
        assertEquals(1, sent("/currentconditions/v1/"));

        // Within the throttle, the value comes from the database: same temperature, and the
        // request count stays at 1.
        List<Resource<WFCurrentConditionBean>> cached = all(repository.getCurrentCondition(BEIJING, true, true, false));
        assertEquals(1, cached.size());
        assertEquals(first.get(0).getData().getTempC(), cached.get(0).getData().getTempC(), 0f);
        assertEquals(1, sent("/currentconditions/v1/"));

        // Eleven minutes on the looper clock is past the throttle, so the next call emits two
        // items and makes a second request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertEquals(2, all(repository.getCurrentCondition(BEIJING, true, true, false)).size());
        assertEquals(2, sent("/currentconditions/v1/"));

        List<WFHourlyForecastBean> hours = all(repository.getHourlyForecast(BEIJING, 12)).get(0).getData();
        assertEquals(12, hours.size());
        assertEquals(12, all(repository.getHourlyForecast(BEIJING, 12, true, false, true)).get(0).getData().size());
        WFDailyForecastsBean days = all(repository.getDailyForecast(BEIJING, 5)).get(0).getData();
        assertTrue(days.getDailyForecasts().size() >= 4);
        // With these flags, the first item of the daily forecast is a LOADING status rather than
        // data.
        assertEquals(Resource.Status.LOADING, all(repository.getDailyForecast(BEIJING, 5, true, false, true)).get(0).getStatus());

        assertEquals(1, all(repository.getAlert(BEIJING)).size());
        WFDataMinuteBean minutes = all(repository.getMinutes("39.904,116.407")).get(0).getData();
        assertEquals(120, minutes.getIntervals().size());

        assertEquals("Beijing", all(repository.getLocationByKey(BEIJING)).get(0).getLocationName());
        WFLocationBean shanghai = all(repository.searchLocationByGeo(31.23f, 121.47f)).get(0);
        assertEquals("106577", shanghai.getKey());
        // The geo search has just stored Shanghai's location, so looking it up by key next must
        // add no /locations/v1/ request.
        int locationRequests = sent("/locations/v1/");
        assertEquals("Shanghai", all(repository.getLocationByKey("106577")).get(0).getLocationName());
        assertEquals(locationRequests, sent("/locations/v1/"));
    }

    @Test
    public void aFailedRequestIsRetriedOnceThenAskedInEnglishAndStoredUnderTheDeviceLanguage() {
        Locale.setDefault(Locale.FRANCE);
        // Every request in French is answered 503, while the English one reaches the server.
        graph.failLanguage = "fr";
        List<Resource<WFCurrentConditionBean>> result = all(repository.getCurrentCondition(BEIJING, true, false, false));
        assertEquals(Resource.Status.SUCCESS, result.get(0).getStatus());
        List<String> languages = new ArrayList<>();
        for (HttpUrl url : graph.sent) {
            languages.add(url.queryParameter("language"));
        }
        // Trace: the first French attempt and one retry are both recorded by the failing
        // interceptor, then the English request is recorded by the network interceptor, giving fr,
        // fr, en.
        assertEquals("[fr, fr, en]", languages.toString());
        // Read back with the language field "fr" even though the body was fetched in English.
        assertEquals("fr", all(repository.getCurrentCondition(BEIJING, true, false, true)).get(0).getData().getLanguage());
    }

    @Test
    public void anUnknownKeyEndsAsAnErrorItem() {
        // The server does not know "000000"; the failure arrives as an ERROR item, since an
        // onError would have made blockingGet throw.
        assertEquals(Resource.Status.ERROR, all(repository.getCurrentCondition("000000")).get(0).getStatus());
    }
}
