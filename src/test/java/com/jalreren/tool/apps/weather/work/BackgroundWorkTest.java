/*
 * Drives the weather app's background work end to end under Robolectric: remote updates filling
 * WeatherStore and starting the notification service, widget drawing for bound and unbound
 * widgets, widget taps for refresh, home screen and alarms, locating the home city from the device
 * position, the severe-weather alert and the daily location push. Each test gets a fresh
 * WorkManagerTestSupport, whose single-thread executor runs the workers while settle() and fire()
 * pump the main looper. Settings are written through AppSettings before work is enqueued, and
 * results are read back from WeatherStore, the shadow widget host, the notification manager and
 * started intents.
 */
package com.jalreren.tool.apps.weather.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.WeatherStore;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.*;
import com.jalreren.tool.apps.weather.service.WFNotificationService;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.testing.TestServer;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The background work as the system runs it: WorkManager starts the workers on its background executor
 * (periodic ones when their job fires), against the weather server.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {
    /**
     * Location keys the test server answers for; widgets and settings refer to a city by these
     * keys.
     */
    private static final String TOKYO = "226396";
    private static final String HARBIN = "102669";
    private Application app;
    private WorkManagerTestSupport work;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The support object installs its own WorkManager on a new single-thread executor and
        // resets the scheduler's one-second guard, so no work or timing leaks in from an earlier
        // test.
        work = new WorkManagerTestSupport(app);
    }

    @After
    public void tearDown() {
        // Clears the WorkManager delegate and stops the executor so the next test starts with none
        // of this test's workers.
        work.close();
    }

    /**
     * Joins the text of every TextView under the view depth-first, each followed by "|"; a group
     * holding "Tokyo" and "21°" gives "Tokyo|21°|", and a view that is neither adds nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void remoteUpdateFillsTheStoreAndStartsTheNotification() throws Exception {
        // The selected key and the open notification setting must be saved before the update is
        // enqueued, because the worker reads them when it runs.
        AppSettings.INSTANCE.setSelectedLocalKey(TOKYO);
        AppSettings.INSTANCE.setNotificationOpen(true);
        WeatherWorkScheduler.instance.enqueueRemoteUpdate(false, false);
        work.settle();

        assertEquals(TOKYO, WeatherStore.INSTANCE.getHomeLocation().getKey());
        assertNotNull(WeatherStore.INSTANCE.getCurrentCondition().getData());
        // The server's hourly forecast for Tokyo holds 24 entries, and all of them must reach the
        // store.
        assertEquals(24, WeatherStore.INSTANCE.getHourlyForecasts().getData().size());
        assertEquals(WFNotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The remote update must also leave the periodic work enqueued under its unique name.
        List<WorkInfo> periodic = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WORK_UNIQUE_PERIODIC_PERDIC_TAST").get();
        assertEquals(WorkInfo.State.ENQUEUED, periodic.get(0).getState());

        // After a setting change the widgets with no location of their own are redrawn from the stored weather.
        int unbound = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WFCWeatherWidget21.class, R.layout.widget_classic_21);
        // The widget created above has no location key saved, so its redraw must fall back to the
        // stored home weather, which is Tokyo.
        WeatherWorkScheduler.instance.refreshWidgetsFromCache(app);
        work.settle();
        assertTrue(texts(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(unbound)).contains("Tokyo"));
    }

    @Test
    public void boundWidgetIsDrawnWithItsLocation() {
        AppSettings.INSTANCE.setSelectedLocalKey(TOKYO);
        // The home location is Tokyo but this widget is bound to Harbin; seeing Harbin shows the
        // widget's own key wins over the home location.
        int bound = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WFCWeatherWidget21.class, R.layout.widget_classic_21);
        AppSettings.INSTANCE.saveWidgetLocationKey(bound, HARBIN);
        WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeLocation(), bound);
        work.settle();
        assertTrue(texts(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(bound)).contains("Harbin"));
    }

    // Each weather widget added to the home screen is drawn with its location's weather.
    @Test
    public void eachWeatherWidgetShowsItsLocationsWeather() {
        // Each row pairs a widget provider with the layout the host inflates for it.
        Object[][] widgets = {
                {WFCWeatherWidget42.class, R.layout.gb}, {WFWeatherWidget.class, R.layout.g8},
                {WFWeatherWidgetChristmas.class, R.layout.ga}, {WFWeatherWidgetChristmasHouse.class, R.layout.gc},
                {WFWeatherWidgetSense.class, R.layout.ge}, {WFWeatherWidgetSmall.class, R.layout.g7},
                {WFWeatherWidgetTransparent.class, R.layout.widget_view_classic41}, {WFWeatherWidgetTransport.class, R.layout.gf}};
        // Failing widgets are collected by name so one run reports all of them; the empty-string
        // assert lists them on failure.
        StringBuilder missing = new StringBuilder();
        for (Object[] widget : widgets) {
            @SuppressWarnings("unchecked")
            int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(
                    (Class<? extends android.appwidget.AppWidgetProvider>) widget[0], (Integer) widget[1]);
            AppSettings.INSTANCE.saveWidgetLocationKey(id, HARBIN);
            WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeLocation(), id);
            work.settle();
            String shown = texts(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id));
            // A widget passes only if it shows both the city name and a degree sign, which proves
            // weather was drawn and not only the place.
            if (!shown.contains("Harbin") || !shown.contains("\u00b0")) missing.append(((Class<?>) widget[0]).getSimpleName()).append(' ');
        }
        assertEquals("", missing.toString());
    }

    /**
     * Each row holds a provider, its layout, its refresh-button id and its body id; two rows carry
     * a fifth id, the clock view that opens alarms.
     */
    private static final Object[][] TAPPED = {
            {WFCWeatherWidget21.class, R.layout.widget_classic_21, R.id.iv_refresh, R.id.widget_root},
            {WFCWeatherWidget42.class, R.layout.gb, R.id.ee, R.id.a2b}, {WFWeatherWidget.class, R.layout.g8, R.id.ee, R.id.a1w},
            {WFWeatherWidgetChristmas.class, R.layout.ga, R.id.ee, R.id.a2b}, {WFWeatherWidgetChristmasHouse.class, R.layout.gc, R.id.ee, R.id.a1s, R.id.a2a},
            {WFWeatherWidgetSense.class, R.layout.ge, R.id.ee, R.id.a1x, R.id.a2d}, {WFWeatherWidgetSmall.class, R.layout.g7, R.id.ee, R.id.a1s},
            {WFWeatherWidgetTransparent.class, R.layout.widget_view_classic41, R.id.imgRefresh, R.id.ll_widget_container},
            {WFWeatherWidgetTransport.class, R.layout.gf, R.id.ee, R.id.m5}};

    /** Adds the widget, bound to Tokyo, and lets its worker draw it. */
    @SuppressWarnings("unchecked")
    private View drawnWidget(Object[] widget) {
        // Every call adds a new widget on the shared host, so each test calls this once per
        // provider class.
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
        int id = host.createWidget((Class<? extends android.appwidget.AppWidgetProvider>) widget[0], (Integer) widget[1]);
        AppSettings.INSTANCE.saveWidgetLocationKey(id, TOKYO);
        WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeLocation(), id);
        work.settle();
        return host.getViewFor(id);
    }

    // A widget's refresh button has its weather fetched again (here for the location it is
    // now bound to) and the widget redrawn.
    @Test
    public void eachWeatherWidgetsRefreshButtonFetchesAndRedrawsItsWeather() {
        StringBuilder missing = new StringBuilder();
        for (Object[] widget : TAPPED) {
            View drawn = drawnWidget(widget);
            // The providers in TAPPED are all different, so the provider's first id is the widget
            // just added.
            int id = AppWidgetManager.getInstance(app).getAppWidgetIds(new android.content.ComponentName(app, (Class<?>) widget[0]))[0];
            // Rebinding to Harbin after it was drawn with Tokyo means Harbin only appears if the
            // refresh fetched weather for the current binding.
            AppSettings.INSTANCE.saveWidgetLocationKey(id, HARBIN);
            // Lets the main looper run three seconds of delayed work from the first draw before
            // the tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // performClick on the host's inflated view fires the click intent the widget attached
            // to its refresh button.
            drawn.findViewById((Integer) widget[2]).performClick();
            work.settle();
            if (!texts(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)).contains("Harbin")) {
                missing.append(((Class<?>) widget[0]).getSimpleName()).append(' ');
            }
        }
        assertEquals("", missing.toString());
    }

    // The refresh tap and the restore after it switch only the refresh button; the
    // home screen redraws a widget from the views last sent in full, so the weather stays shown.
    @Test
    public void eachWeatherWidgetKeepsItsWeatherAfterARefreshTap() {
        // The host rebuilds a widget's views on every update, so a refresh-button update sent as a
        // full update would replace the drawn weather and the Tokyo check below would fail.
        shadowOf(AppWidgetManager.getInstance(app)).setAlwaysRecreateViewsDuringUpdate(true);
        StringBuilder blank = new StringBuilder();
        for (Object[] widget : TAPPED) {
            drawnWidget(widget).findViewById((Integer) widget[2]).performClick();
            work.settle();
            // Five seconds of main-looper time lets the button restore scheduled after the tap run
            // before the widget is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            int id = AppWidgetManager.getInstance(app).getAppWidgetIds(new android.content.ComponentName(app, (Class<?>) widget[0]))[0];
            if (!texts(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)).contains("Tokyo")) {
                blank.append(((Class<?>) widget[0]).getSimpleName()).append(' ');
            }
        }
        assertEquals("", blank.toString());
    }

    // A tap on a widget's body opens the app's home screen; one on a widget's clock, the clock's alarms.
    @Test
    public void aTapOnEachWeatherWidgetOpensTheHomeScreen() {
        StringBuilder missing = new StringBuilder();
        for (Object[] widget : TAPPED) {
            View drawn = drawnWidget(widget);
            // A tap on the body must start the home activity with the action "ACTION_WIDGET"; a
            // null intent means the tap started nothing.
            drawn.findViewById((Integer) widget[3]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started == null || !WFHomeActivity.class.getName().equals(started.getComponent().getClassName())
                    || !"ACTION_WIDGET".equals(started.getAction())) {
                missing.append(((Class<?>) widget[0]).getSimpleName()).append(' ');
            }
            // Only rows with a fifth id have a clock view; its tap must start an activity that
            // shows the alarms.
            if (widget.length > 4) {
                drawn.findViewById((Integer) widget[4]).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(app).getNextStartedActivity();
                if (started == null || !AlarmClock.ACTION_SHOW_ALARMS.equals(started.getAction())) missing.append("clock ");
            }
        }
        assertEquals("", missing.toString());
    }

    @Test
    public void homeLocationIsFoundFromTheDevicePosition() {
        // With no city chosen, the device position (Tokyo) gives the current-location city.
        AppSettings.INSTANCE.setSelectedLocalKey(null);
        AppSettings.INSTANCE.setNotificationOpen(true);
        // With no selected key, the worker must use this device position to find the city, and the
        // server maps it to Tokyo.
        TestServer.placeDevice(35.690, 139.692);
        WeatherWorkScheduler.instance.enqueueRemoteUpdate(false, false);
        work.settle();
        // The found key is saved as the last location key as well as being the home location in
        // the store.
        assertEquals(TOKYO, AppSettings.INSTANCE.getLastLocalKey());
        assertEquals(TOKYO, WeatherStore.INSTANCE.getHomeLocation().getKey());
    }

    @Test
    public void severeWeatherAlertIsNotifiedOnce() throws Exception {
        AppSettings.INSTANCE.setSelectedLocalKey(HARBIN);
        // Scheduling first creates the unique periodic work that fire() looks up and runs once.
        WeatherWorkScheduler.instance.schedulePeriodicTasks();
        work.fire("WORK_UNIQUE_PERIODIC_CHECK_TAST");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The alert is read back by the notification id it is posted under; its title must begin
        // with the location name.
        Notification alert = shadowOf(manager).getNotification(0x33);
        assertNotNull(alert);
        assertTrue(alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith("Harbin"));
        // Posted on a channel that exists, or Android 8+ drops it.
        assertNotNull(manager.getNotificationChannel(alert.getChannelId()));

        // The same alert id again: nothing is posted.
        manager.cancelAll();
        // The notifications were cancelled, so anything posted now would show; null proves the
        // same alert is not notified twice.
        WeatherWorkScheduler.instance.schedulePeriodicTasks();
        work.fire("WORK_UNIQUE_PERIODIC_CHECK_TAST");
        assertNull(shadowOf(manager).getNotification(0x33));
    }

    @Test
    public void locationPushShowsTheDayOnceADay() throws Exception {
        AppSettings.INSTANCE.setSelectedLocalKey(TOKYO);
        // Schedules the location push so fire() finds exactly one periodic work under its name.
        WeatherWorkScheduler.instance.scheduleLocationPush();
        work.fire("WORK_UNIQUE_PERIODIC_LOCATION_PUSH");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(34));
        // After a push the preference holds today's date in the yyyy/M/dd pattern, which is what
        // marks the day as done.
        assertEquals(new SimpleDateFormat("yyyy/M/dd", Locale.getDefault()).format(new Date()),
                App.Companion.getInstance().getPreferences().getString("location_push_time", null));
    }

    @Test
    public void locationPushAlreadyShownTodayStaysQuiet() throws Exception {
        // commit() writes synchronously, so the date is saved before the worker reads it.
        App.Companion.getInstance().getPreferences().edit().putString("location_push_time",
                new SimpleDateFormat("yyyy/M/dd", Locale.getDefault()).format(new Date())).commit();
        AppSettings.INSTANCE.setSelectedLocalKey(TOKYO);
        WeatherWorkScheduler.instance.scheduleLocationPush();
        work.fire("WORK_UNIQUE_PERIODIC_LOCATION_PUSH");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With today already saved, the push work posts nothing under its notification id.
        assertNull(shadowOf(manager).getNotification(34));
    }
}
