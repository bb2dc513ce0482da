/*
 * Drives the legacy widget paths under Robolectric and checks the city the widget ends up showing.
 * setUp calls LegacyTests.setUp first, then creates one weather widget through the shadow widget
 * manager and gives the weather API manager a Beijing location page. Each test then fires the
 * refresh broadcast, the job-intent service or the widget service, and reads back the drawn city
 * through cityShown. ShadowWidgetHost is registered in @Config so that provider-wide updates reach
 * the created widget id. tearDown undoes the shared setup through LegacyTests.tearDown.
 */
package com.jalreren.tool.apps.weather.fetures.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.LegacyTests;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidget;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.receivers.CommonActionsBroadcastReceiver;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFHomeActivity;

import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The widget reset/refresh broadcasts and the two legacy widget services draw the
 * location page's weather into the widgets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetHost.class)
public class LegacyWidgetServicesTest {
    private Context context;
    /**
     * Shadow of the application's widget manager; it creates the widget and hands back the views
     * last drawn into it.
     */
    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void setUp() {
        LegacyTests.setUp();
        context = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Creates one widget of the WFWeatherWidget provider, inflated from widget_weather;
        // ShadowWidgetHost resolves provider-wide updates to this id.
        widgetId = widgets.createWidget(WFWeatherWidget.class, R.layout.widget_weather);
        // The location page the services read; the tests expect its city, Beijing, to appear in
        // the widget.
        WeatherApplication.getInstance().getAppComponent().getWeatherApiManager()
                .setLocationPager(new WFWeatherPager("Beijing", "China", 39.904f, 116.407f));
    }

    @After
    public void tearDown() {
        LegacyTests.tearDown();
    }

    /**
     * Reads the city text from the views currently drawn into the widget, so it reflects only the
     * latest update and must be called after a service has run.
     */
    private String cityShown() {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.tv_city)).getText().toString();
    }

    @Test
    public void theWidgetRefreshBroadcastQueuesTheJobThatRedrawsTheWidgets() {
        // As the app's LocalBroadcastManager hands it to the receiver WeatherApplication registers.
        new CommonActionsBroadcastReceiver().onReceive(context,
                new Intent("com.jalreren.tool.apps.action.WIDGET_REFRESHWIDGETS"));
        // The broadcast only schedules work; the test checks that job 1009 is pending rather than
        // running it through the scheduler.
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(scheduler.getPendingJob(1009));

        // Runs the job's work directly on a created service instead of waiting on the scheduler,
        // passing the reset action as the work intent.
        Robolectric.buildService(WeatherWidgetJobIntentService.class).create().get()
                .onHandleWork(new Intent("com.jalreren.tool.apps.action.RESET_GPSWIDGETS"));
        assertEquals("Beijing", cityShown());
    }

    @Test
    public void theWidgetServiceDrawsTheLocationPagesWeather() {
        // startCommand(0, 1) delivers the REFRESH_WIDGET intent given to buildService with flags 0
        // and start id 1, as a system start would.
        Robolectric.buildService(WeatherWidgetService.class,
                new Intent("com.jalreren.tool.apps.action.REFRESH_WIDGET")).create().startCommand(0, 1);
        assertEquals("Beijing", cityShown());
    }

    // The taps the services set: the refresh button (handled by the provider as
    // WeatherWidgetProvider names it) queues the job that redraws the widgets and sets the update
    // alarm; the widget's body opens the legacy home screen.
    @Test
    public void theDrawnWidgetsRefreshTapQueuesItsRedrawAndItsBodyOpensTheHomeScreen() throws Exception {
        Robolectric.buildService(WeatherWidgetService.class,
                new Intent("com.jalreren.tool.apps.action.REFRESH_WIDGET")).create().startCommand(0, 1);
        // Clicking the drawn refresh view fires the pending intent the service attached; idling
        // the main looper lets the resulting broadcast be handled before the checks.
        widgets.getViewFor(widgetId).findViewById(R.id.iv_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(scheduler.getPendingJob(1009));
        // Exactly one unique work named WeatherUpdaterWorker must exist after the tap.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("WeatherUpdaterWorker").get().size());

        // re_backgroud is the widget's body; its click must start WFHomeActivity, read as the next
        // activity started on the application.
        widgets.getViewFor(widgetId).findViewById(R.id.re_backgroud).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WFHomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
