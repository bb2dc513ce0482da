/*
 * Checks that the legacy application object exists once the app has started and that its component
 * hands back one shared WeatherApiManager. It also checks that the unit and language settings hold
 * stored values instead of the -1 default passed in, and that a unit-change broadcast sent while
 * the notification is enabled enqueues the unique updater work. LegacyTests makes WorkManager run
 * inline, so the work info can be read at once.
 */
package com.jalreren.tool.apps.weather.fetures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.jalreren.tool.apps.weather.common.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** WeatherApplication starts inside App's start: its graph, unit defaults and its receiver. */
@RunWith(RobolectricTestRunner.class)
public class WeatherApplicationStartTest {

    @Before
    public void setUp() {
        LegacyTests.setUp();
    }

    @After
    public void tearDown() {
        LegacyTests.tearDown();
    }

    @Test
    public void theLegacyApplicationStartsWithItsGraphDefaultsAndReceiver() throws Exception {
        WeatherApplication legacy = WeatherApplication.getInstance();
        assertNotNull(legacy);
        // Two calls must return the very same instance.
        assertSame(legacy.getAppComponent().getWeatherApiManager(), legacy.getAppComponent().getWeatherApiManager());
        // -1 is passed as the default, so any other result shows a value was already stored.
        assertNotEquals(-1, AppSettings.getUnits(-1));
        assertNotEquals(-1, AppSettings.getLanguage(-1));

        AppSettings.CacheStatus.setNotificationEnabled(true);
        // sendBroadcastSync delivers to the registered local receivers before it returns, so any
        // work they enqueue exists when queried below.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcastSync(new Intent("com.jalreren.tool.apps.action.SETTINGS_UPDATEUNIT"));
        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("WeatherUpdaterWorker").get();
        // Exactly one entry under the unique name.
        assertEquals(1, work.size());
    }
}
