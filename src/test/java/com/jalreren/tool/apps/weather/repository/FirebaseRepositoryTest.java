/*
 * Checks that FirebaseRepository.fetchConfig fills AppConstants, SpUtils and the apikey of each
 * weather request. Before the main looper runs, these hold the earlier values; after idling, they
 * hold the remote config values. setUp installs the map as remote config defaults and only then
 * builds DataGraph, whose FirebaseRepository reads them. apikeySent makes one real request and
 * reads the key from the last URL recorded.
 */
package com.jalreren.tool.apps.weather.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalreren.tool.apps.commonutil.SpUtils;
import com.jalreren.tool.apps.weather.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class FirebaseRepositoryTest {
    private DataGraph graph;

    @Before
    public void setUp() {
        Map<String, Object> remote = new HashMap<>();
        remote.put("weather_api_key", "remote-key");
        remote.put("newAdidAdmoInter", "inter-remote");
        remote.put("aqi_key", "tokA,tokB");
        remote.put("key_max_inter_enable", true);
        // Must come before new DataGraph(), which builds the FirebaseRepository that reads these
        // values.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
        graph = new DataGraph();
    }

    private String apikeySent() {
        // blockingFirst waits for the response, so the request has been recorded before the last
        // entry is read.
        graph.api.requestLocationByLocationKey("101924", "en", false).subscribeOn(Schedulers.io()).blockingFirst();
        return graph.sent.get(graph.sent.size() - 1).queryParameter("apikey");
    }

    @Test
    public void defaultsFirstThenFetchedValuesReachSpUtilsAppConstantsAndEachRequest() {
        graph.firebase.fetchConfig();
        // Nothing is applied until the main looper idles, so the values seen here are still
        // placeholders.
        assertEquals("YOUR_ADMOB_INTERSTITIAL_UNIT_ID", AppConstants.getHomeCityKey());
        assertTrue(AppConstants.getAqiKey().startsWith("YOUR_AQI_TOKEN_"));
        assertEquals(graph.firebase.getWeatherApiKey(), apikeySent());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("inter-remote", AppConstants.getHomeCityKey());
        // aqi_key is a comma list, so either token may be picked; the one picked is also stored in
        // SpUtils under aqi_key.
        assertTrue(AppConstants.getAqiKey().equals("tokA") || AppConstants.getAqiKey().equals("tokB"));
        assertEquals(AppConstants.getAqiKey(), SpUtils.getInstance().getString("aqi_key", null));
        assertTrue(SpUtils.getInstance().getBoolean("key_max_inter_enable", false));
        assertEquals("remote-key", apikeySent());
    }

    @Test
    public void theStoredAqiTokenIsKeptWhileRemoteConfigStillOffersIt() {
        // Stores tokB as if it had been picked earlier. Five fetch-and-idle rounds must each keep
        // it, because tokB is still in the remote list.
        SpUtils.put$default(SpUtils.getInstance(), "aqi_key", "tokB", false, 4, null);
        for (int i = 0; i < 5; i++) {
            graph.firebase.fetchConfig();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("tokB", AppConstants.getAqiKey());
        }
    }
}
