/*
 * Exercises the legacy notification service. A show action posts a foreground weather notification
 * and a second notification, and a cancel-all broadcast then clears both. Close requests stop the
 * service only once the notification setting is off, and cache-only refreshes follow the page
 * selected in the pager manager. Every test shares set-up from LegacyTests, so Rx and WorkManager
 * run on the calling thread, and each test places Beijing as the location page before any service
 * starts.
 */
package com.jalreren.tool.apps.weather.fetures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.notification.WFNotificationService;
import com.jalreren.tool.apps.weather.fetures.notification.WeatherNotificationBroadcastReceiver;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The legacy persistent notification, the daily detail notification, and cancelling them. */
@RunWith(RobolectricTestRunner.class)
public class LegacyNotificationTest {
    private Context context;

    @Before
    public void setUp() {
        // Runs first, so the server and inline schedulers are in place before the pager manager is
        // used.
        LegacyTests.setUp();
        context = RuntimeEnvironment.getApplication();
        // Beijing becomes the location page, the first entry the last test relies on.
        WeatherApplication.getInstance().getAppComponent().getWeatherApiManager()
                .setLocationPager(new WFWeatherPager("Beijing", "China", 39.904f, 116.407f));
    }

    @After
    public void tearDown() {
        LegacyTests.tearDown();
    }

    @Test
    public void theServiceShowsTheWeatherAndTheDailyDetailThenTheyAreCancelled() {
        // Both switches are on before the first start command, so that command sees them.
        AppSettings.CacheStatus.setNotificationEnabled(true);
        AppSettings.setBriefingEnabled(true);
        // startCommand takes flags 0 and start id 1; later commands to the same service use start
        // ids 2 and 3.
        ServiceController<WFNotificationService> service = Robolectric.buildService(WFNotificationService.class,
                new Intent("com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION")).create().startCommand(0, 1);
        // The show command must have promoted the service to the foreground with a notification.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification weather = shadowOf(manager).getNotification(WFNotificationService.FOREGROUND_ID);
        // A title ending in the degree sign means a temperature was filled in.
        assertTrue(weather.extras.getString(Notification.EXTRA_TITLE).endsWith("°"));
        // a tap opens the legacy home as the daily detail notification does
        Intent tap = shadowOf(weather.contentIntent).getSavedIntent();
        assertEquals(WFHomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(WFHomeActivity.ACTION_FROM_NOTIFICATION, tap.getAction());
        // A second notification, posted under id 4, must exist as well.
        assertNotNull(shadowOf(manager).getNotification(4));

        // The receiver is called directly; it starts a cancel service rather than cancelling, so
        // the test takes the next started service's intent and runs that service itself.
        new WeatherNotificationBroadcastReceiver().onReceive(context,
                new Intent("WeatherAlertNotificationService.action.CANCEL_ALL_NOTIFICATIONS"));
        Intent cancel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(com.jalreren.tool.apps.weather.fetures.notification.CancelNotificationService.class, cancel)
                .create().startCommand(0, 1);
        // Zero means the foreground notification was removed as well.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void closingTheNotificationWaitsUntilTheNotificationSettingIsOff() {
        AppSettings.CacheStatus.setNotificationEnabled(true);
        ServiceController<WFNotificationService> service = Robolectric.buildService(WFNotificationService.class,
                new Intent("com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION")).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent close = new Intent("com.jalreren.tool.apps.weather.notification.ACTION_CLOSE_NOTIFICATION");

        // With the setting still on, a close at start id 2 leaves the foreground notification in
        // place.
        service.withIntent(close).startCommand(0, 2);
        assertNotNull(shadowOf(manager).getNotification(WFNotificationService.FOREGROUND_ID));
        AppSettings.CacheStatus.setNotificationEnabled(false);
        // Once the setting is off, the close at start id 3 makes the service stop itself.
        service.withIntent(close).startCommand(0, 3);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // a close that reaches a fresh service, with no notification shown yet, stops it as well
        ServiceController<WFNotificationService> fresh = Robolectric.buildService(WFNotificationService.class, close).create().startCommand(0, 1);
        assertTrue(shadowOf(fresh.get()).isStoppedBySelf());
        // and so does a show from the legacy drawer's switch (event 288) while the notification is off
        ServiceController<WFNotificationService> shown = Robolectric.buildService(WFNotificationService.class,
                new Intent("com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION_ONLY_CACHE")).create().startCommand(0, 1);
        assertTrue(shadowOf(shown.get()).isStoppedBySelf());
    }

    @Test
    public void theNotificationFollowsTheDefaultPageChosenInTheDrawer() {
        // Index 0 is the Beijing location page from setUp; Tokyo and Seoul follow at 1 and 2 in
        // the order added.
        WeatherApiManager pages = WeatherApplication.getInstance().getAppComponent().getWeatherApiManager();
        pages.addPager(new WFWeatherPager("Tokyo", "Japan", 35.690f, 139.692f));
        pages.addPager(new WFWeatherPager("Seoul", "Korea", 37.566f, 126.978f));
        // Tokyo is current when the service first starts, so later pages differ from the one it
        // began with.
        pages.setCurrentPager(pages.getPagers().get(1));
        AppSettings.CacheStatus.setNotificationEnabled(true);
        ServiceController<WFNotificationService> service = Robolectric.buildService(WFNotificationService.class,
                new Intent("com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION")).create().startCommand(0, 1);
        Intent onlyCache = new Intent("com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION_ONLY_CACHE");

        // another city, then the located page, as the drawer's default-location choices save them
        pages.setCurrentPager(pages.getPagers().get(2));
        // After Seoul is selected, a cache-only command makes the presenter's pager follow it.
        service.withIntent(onlyCache).startCommand(0, 2);
        assertEquals("Seoul", service.get().presenter.getWeatherPager().getCity());
        pages.setCurrentPager(pages.getPagers().get(0));
        // Switching back to index 0 returns the presenter to the Beijing location page.
        service.withIntent(onlyCache).startCommand(0, 3);
        assertEquals("Beijing", service.get().presenter.getWeatherPager().getCity());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The foreground notification still shows a temperature after the switches.
        assertTrue(shadowOf(manager).getNotification(WFNotificationService.FOREGROUND_ID).extras.getString(Notification.EXTRA_TITLE).endsWith("°"));
    }
}
