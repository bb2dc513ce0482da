/*
 * Calls the legacy WeatherApiManager from the application's component against the test server,
 * blocking on each stream's first item. It checks that API versions 1 to 3 each produce a complete
 * weather set for a city, that an unknown location key surfaces the server's 404, and that a
 * location lookup yields a user-location page the current page falls back to.
 */
package com.jalreren.tool.apps.weather.fetures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherSetModel;
import com.jalreren.tool.apps.weather.testing.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

/** The three legacy API versions turned into the weather models the legacy screens show. */
@RunWith(RobolectricTestRunner.class)
public class LegacyWeatherApiTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * The manager is fetched from the component on each call rather than kept in a field.
     */
    private static WeatherApiManager api() {
        return WeatherApplication.getInstance().getAppComponent().getWeatherApiManager();
    }

    @Test
    public void eachApiVersionGivesTheCitysCurrentHourlyAndDailyWeather() {
        WFWeatherPager beijing = new WFWeatherPager("Beijing", "China", 39.904f, 116.407f);
        // Versions 1 to 3 inclusive; every assertion message names the version, so a failure shows
        // which one broke.
        for (int version = 1; version <= 3; version++) {
            WFWeatherSetModel set = api().requestWeatherSet(beijing, version).blockingFirst();
            WFWeatherModel current = set.getWeatherModel();
            assertEquals(version, set.getVersion());
            assertEquals("version " + version, "Beijing", current.getCity());
            // Equal maximum and minimum temperatures also pass.
            assertTrue("version " + version, current.getTempMax() >= current.getTempMin());
            assertFalse("version " + version, current.getWeatherDesc().isEmpty());
            assertTrue("version " + version, current.getWeatherNewIcon().startsWith("file:///android_asset/"));
            assertFalse("version " + version, set.getDailyModel().getWeathers().isEmpty());
            assertFalse("version " + version, set.getHoursModel().getHourWeatherList().isEmpty());
        }
    }

    @Test
    public void anUnknownLocationKeyFailsWithTheServersNotFound() {
        // Zero coordinates with an explicit location key, so the lookup depends on the key.
        WFWeatherPager unknown = new WFWeatherPager("Nowhere", "", 0f, 0f);
        unknown.setLocationKey("999999");
        try {
            // blockingFirst rethrows the stream's error; Retrofit's HttpException carries the
            // status code, and fail() runs only if no error came.
            api().requestWeatherSet(unknown).blockingFirst();
            fail();
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
    }

    @Test
    public void theLocationPageIsTheDevicesCityAndTheCurrentPageFallsBackToIt() {
        TestServer.placeDevice(39.904, 116.407);
        // A null argument, with the device placed at the coordinates set just above.
        WFWeatherPager location = api().requestLocation(null).blockingFirst();
        assertEquals("101924", location.getLocationKey());
        assertEquals(WFWeatherPager.TYPE_USER_LOCATION, location.getType());
        // After the auto location is cleared, the current page must still be Beijing.
        api().clearAutoLocation();
        assertEquals("Beijing", api().getCurrentPager().getCity());
        assertNotNull(api().getPagers().get(0));
    }
}
