/*
 * Exercises CityRepository against the data layer that DataGraph builds: saved cities in the Room
 * database, city search and autocomplete calls to the stub server, and the device location from
 * the fused sources. setUp points the io scheduler at the single scheduler before the repository
 * exists, so a save and the next savedKeys read run one after another on one thread. tearDown
 * closes the database and resets the RxJava hooks, so later tests get the real io scheduler.
 * savedKeys is the read-back after every write, and locate drives the location call by idling the
 * main looper.
 */
package com.jalreren.tool.apps.weather.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.os.Looper;

import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CityRepositoryTest {
    private DataGraph graph;
    private CityRepository repository;

    @Before
    public void setUp() {
        // The repository writes on the io scheduler: one thread keeps the writes and the reads below in order.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        graph = new DataGraph();
        // The graph is built first: it starts the stub server and opens the database the
        // repository writes to.
        repository = new CityRepository(graph.api, graph.dao, graph.db);
    }

    @After
    public void tearDown() {
        graph.db.close();
        // Undoes the io handler set in setUp; without it, other test classes would keep running io
        // work on a single thread.
        RxJavaPlugins.reset();
    }

    /**
     * Only the key and localized name are set. deleteCity later gets a fresh bean built the same
     * way, not the saved instance.
     */
    private static WFCityBean city(String key, String name) {
        WFCityBean city = new WFCityBean();
        city.setKey(key);
        city.setLocalizedName(name);
        return city;
    }

    private List<String> savedKeys() {
        List<String> keys = new ArrayList<>();
        // blockingFirst takes only the list emitted on subscription, so it shows the table as it
        // stands after the writes queued before it on the single thread.
        for (WFCityBean city : repository.getCities().subscribeOn(Schedulers.io()).blockingFirst()) {
            keys.add(city.getKey());
        }
        return keys;
    }

    @Test
    public void savedCitiesAndSearch() {
        // Subscribed before any save, so the test can check that a later write reaches a
        // subscriber that is already listening; awaitCount(1) waits for the first list, which may
        // be empty.
        TestObserver<List<WFCityBean>> live = repository.getCities().subscribeOn(Schedulers.io()).test();
        live.awaitCount(1);
        repository.saveCity(city("101924", "Beijing"));
        assertEquals(Arrays.asList("101924"), savedKeys());
        // The list stays open: the saved city reaches a subscriber that came before it.
        live.awaitCount(2);
        // Checks the first city of the most recent list emitted.
        assertEquals("101924", live.values().get(live.valueCount() - 1).get(0).getKey());
        live.dispose();

        repository.saveCities(Arrays.asList(city("106577", "Shanghai"), city("102255", "Guangzhou")));
        List<String> keys = savedKeys();
        // Sorted because the test does not assert the order of rows from saveCities.
        Collections.sort(keys);
        assertEquals(Arrays.asList("102255", "106577"), keys);

        // Of the two saved cities, only Guangzhou's key should remain.
        repository.deleteCity(city("106577", "Shanghai"));
        assertEquals(Arrays.asList("102255"), savedKeys());

        List<WFCityBean> found = repository.autocompleteCities("Shang").subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals("106577", found.get(0).getKey());
        List<WFCityBean> searched = repository.searchCities("Chengdu").subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals("Chengdu", searched.get(0).getLocalizedName());
        // graph.sent records URLs in the network interceptor, which runs after
        // ApiHeaderInterceptor. An apikey on the first recorded request, the autocomplete call,
        // shows that the key was added on the way out.
        assertTrue(graph.sent.get(0).queryParameterNames().contains("apikey"));
    }

    private TestObserver<Location> locate() {
        TestObserver<Location> located = repository.getLocation(RuntimeEnvironment.getApplication()).test();
        // The fused sources answer on the main looper, as the play services client does.
        shadowOf(Looper.getMainLooper()).idle();
        // Both cases must complete within two seconds: with permission it emits one Location, and
        // without it it completes with no value instead of an error.
        return located.awaitDone(2, TimeUnit.SECONDS).assertComplete();
    }

    @Test
    public void deviceLocationComesFromTheFusedSourcesAndEndsEmptyWithoutPermission() {
        // Grants both location permissions and sets the same fix as the last known location of the
        // gps and network providers.
        TestServer.placeDevice(39.904, 116.407);
        Location location = locate().values().get(0);
        assertEquals(39.904, location.getLatitude(), 1e-6);
        // The provider is neither of the two names placeDevice used, so the fix reached the caller
        // through the fused path.
        assertEquals("ANDROID_GMS_KNOW_LOCATION", location.getProvider());

        // With both permissions denied, the same call is repeated and must end empty.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locate().assertNoValues();
    }
}
