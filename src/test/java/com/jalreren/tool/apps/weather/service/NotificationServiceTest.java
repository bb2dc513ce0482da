/*
 * Runs the remote-update work with the notification switched on and checks that it starts
 * WFNotificationService. It then starts that service under Robolectric and follows the layout of
 * its foreground notification as the theme and home location change. Finally it checks the stop
 * request. The stub server starts once per class. Each test gets its own WorkManagerTestSupport,
 * which tearDown closes.
 */
package com.jalreren.tool.apps.weather.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.WeatherStore;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.testing.TestServer;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;
import com.jalreren.tool.apps.weather.work.WorkManagerTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The ongoing notification shows the home location's weather in the chosen style. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private Application app;
    private WorkManagerTestSupport work;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        work = new WorkManagerTestSupport(app);
    }

    @After
    public void tearDown() {
        work.close();
    }

    @Test
    public void ongoingNotificationFollowsTheDataTheStyleAndTheSwitch() {
        AppSettings.INSTANCE.setSelectedLocalKey("226396");
        AppSettings.INSTANCE.setNotificationOpen(true);
        AppSettings.INSTANCE.setNotificationTheme(5);
        // settle runs the queued work, which fetches the home location's weather and starts the
        // service.
        WeatherWorkScheduler.instance.enqueueRemoteUpdate(false, false);
        work.settle();

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(WFNotificationService.class.getName(), start.getComponent().getClassName());
        // Started with the intent the work sent, using flags 0 and start id 1.
        ServiceController<WFNotificationService> service = Robolectric.buildService(WFNotificationService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        // With theme 5 set before the start, the first notification uses g3.
        assertEquals(R.layout.g3, shown.contentView.getLayoutId());

        // Each style; the home location alternates so that each change is a new update for the service.
        WFLocationBean tokyo = WeatherStore.INSTANCE.getHomeLocation();
        // A JSON round trip gives an independent copy, so changing its key leaves tokyo as it was.
        WFLocationBean other = new Gson().fromJson(new Gson().toJson(tokyo), WFLocationBean.class);
        other.setKey("226396-copy");
        // Indexed by theme number: themes 1 and 4 both use ft, and theme 5 ends back on g3.
        int[] layouts = {R.layout.g2, R.layout.ft, R.layout.fy, R.layout.fw, R.layout.ft, R.layout.g3};
        for (int style = 0; style < layouts.length; style++) {
            AppSettings.INSTANCE.setNotificationTheme(style);
            // Theme 0 gets the copy, because tokyo is already the home location after the work
            // ran; alternating after that makes every change a new location.
            WeatherStore.INSTANCE.setHomeLocation(style % 2 == 0 ? other : tokyo);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("style " + style, layouts[style], shadowOf(service.get()).getLastForegroundNotification().contentView.getLayoutId());
        }

        AppSettings.INSTANCE.setNotificationOpen(false);
        WFNotificationService.Companion.stopService(app);
        // The stop request is recorded by the shadow application as a stopped service for this
        // class.
        assertEquals(WFNotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
