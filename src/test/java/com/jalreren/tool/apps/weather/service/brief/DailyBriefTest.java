/*
 * Covers the daily brief. DailyBriefScheduler leaves one JobScheduler job whose delay lands on
 * 8:00 or 20:00. Firing WFDailyWeatherJobService runs the work that opens WFBriefActivity with the
 * selected location's data, and one job is still pending afterwards. cancelDailyBrief removes it.
 * A second test checks that WFDailyBriefWeatherService stops itself when the server does not know
 * the selected key. The stub server starts once per class, and each test gets its own
 * WorkManagerTestSupport, closed after it.
 */
package com.jalreren.tool.apps.weather.service.brief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalreren.tool.apps.weather.model.WeatherDataSet;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.testing.TestServer;
import com.jalreren.tool.apps.weather.ui.brief.WFBriefActivity;
import com.jalreren.tool.apps.weather.work.WorkManagerTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

/** The daily brief at 08:00 and 20:00 opens the brief screen; switched off, it is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class DailyBriefTest {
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
    public void briefOpensTheBriefScreenAtItsHourAndIsCancelledWhenOff() {
        AppSettings.INSTANCE.setSelectedLocalKey("226396");
        DailyBriefScheduler.INSTANCE.schedule(app);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> pending = jobs.getAllPendingJobs();
        assertEquals(1, pending.size());
        Calendar due = Calendar.getInstance();
        // The delay was computed a moment before now, so now plus delay can fall just short of the
        // hour. Example: a target of 08:00:00 read at 07:59:59.990 plus 30 s gives 08:00:29.990,
        // which is hour 8, minute 0.
        due.setTimeInMillis(System.currentTimeMillis() + pending.get(0).getMinLatencyMillis() + 30_000L);
        assertTrue(due.get(Calendar.HOUR_OF_DAY) == 8 || due.get(Calendar.HOUR_OF_DAY) == 20);
        assertEquals(0, due.get(Calendar.MINUTE));

        // The job fires.
        Robolectric.buildService(WFDailyWeatherJobService.class).create().get().onStartJob(null);
        work.settle();
        Intent brief = shadowOf(app).getNextStartedActivity();
        assertEquals(WFBriefActivity.class.getName(), brief.getComponent().getClassName());
        // The brief screen receives a WeatherDataSet under the "data" extra; its location must be
        // the selected key.
        WeatherDataSet set = brief.getParcelableExtra("data");
        assertEquals("226396", set.getLocationBean().getKey());
        // Still one job after firing, so the next brief remains scheduled.
        assertEquals(1, jobs.getAllPendingJobs().size());

        DailyBriefScheduler.INSTANCE.cancelDailyBrief(app);
        assertTrue(jobs.getAllPendingJobs().isEmpty());
    }

    @Test
    public void briefServiceStopsWhenItsWeatherRequestFails() throws Exception {
        AppSettings.INSTANCE.setDailyWeather(true);
        // A key the stub server does not know, so the weather request fails.
        AppSettings.INSTANCE.setSelectedLocalKey("999999");
        Intent show = new Intent(app, WFDailyBriefWeatherService.class).setAction(WFDailyBriefWeatherService.ACTION_SHOW_BRIEFING);
        WFDailyBriefWeatherService service = Robolectric.buildService(WFDailyBriefWeatherService.class, show).create().startCommand(0, 1).get();
        // Polls up to 200 times at 25 ms, about five seconds. Sleeping lets the request thread
        // answer, and idling runs the callbacks it posted to the main looper.
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
