/*
 * Runs WeatherUpdaterWorker once through WorkManager and inspects the broadcasts sent by the
 * application. The notification setting and a placed widget are set up first, so the worker has
 * both to refresh. The first broadcast must be the cache-only notification refresh, and the widget
 * refresh may come at any later place in the list.
 */
package com.jalreren.tool.apps.weather.fetures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidget;
import com.jalreren.tool.apps.weather.fetures.workmanager.WeatherUpdaterWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The periodic refresh asks the notification and the widgets to refresh. */
@RunWith(RobolectricTestRunner.class)
public class WeatherUpdaterWorkerTest {

    @Before
    public void setUp() {
        LegacyTests.setUp();
    }

    @After
    public void tearDown() {
        LegacyTests.tearDown();
    }

    @Test
    public void aRunRefreshesTheNotificationFromCacheFirstAndTheWidgets() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.CacheStatus.setNotificationEnabled(true);
        // The widget is placed before the work is enqueued.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WFWeatherWidget.class, R.layout.widget_weather);
        // With the inline executors from LegacyTests, the work runs during enqueue; idling the
        // main looper then runs anything it posted.
        WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(WeatherUpdaterWorker.class).build());
        shadowOf(Looper.getMainLooper()).idle();

        List<String> actions = new ArrayList<>();
        // Actions are collected in the order the broadcasts were sent, so index 0 is the first.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        // Position 0 fixes the notification refresh as first; the widget action is only required
        // to be present.
        assertEquals("com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION_ONLY_CACHE", actions.get(0));
        assertTrue(actions.contains("com.jalreren.tool.apps.action.REFRESH_WIDGET.JOBINTENT"));
    }
}
