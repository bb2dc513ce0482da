/*
 * Launches the home activity the way the launcher does, with the splash turned off, and checks
 * what the drawer sets in motion. The first test grants location from the drawer, then shows that
 * background refresh work is enqueued only on the next start, not on the return from settings. The
 * second reads the version in the drawer and in the subject of the feedback mail. Each test gets
 * fresh home state from HomeTestSupport and its own WorkManagerTestSupport, and both are closed
 * after it. start() may run more than once; controller holds the latest activity.
 */
package com.jalreren.tool.apps.weather.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.WeatherStore;
import com.jalreren.tool.apps.weather.testing.TestServer;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;
import com.jalreren.tool.apps.weather.work.WorkManagerTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** A new user starts the app from its launcher, with no location permission and no saved city. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Built per test on the application; the first test calls its settle() before counting the
     * update work, and tearDown closes it.
     */
    private WorkManagerTestSupport work;
    private ActivityController<WFHomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.setUp();
        work = new WorkManagerTestSupport(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // controller must have been set by start() before this runs; both tests call it, and only
        // the latest activity is still alive here.
        controller.pause().stop().destroy();
        work.close();
        HomeTestSupport.tearDown();
    }

    /**
     * Ends any home activity from an earlier start in the same test, so the second start behaves
     * as a fresh app start on the same stored settings.
     */
    private WFHomeActivity start() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).putExtra(WFHomeActivity.keyShowSplash, false);
        controller = Robolectric.buildActivity(WFHomeActivity.class, launcher).setup();
        HomeTestSupport.settle();
        return controller.get();
    }

    /**
     * get() blocks on the WorkManager future, so the list is what is recorded under the update
     * name at that moment; an empty list means nothing was enqueued under it.
     */
    private static List<WorkInfo> remoteUpdates() throws Exception {
        return WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork(WeatherWorkScheduler.instance.getUpdateUniqueName()).get();
    }

    @Test
    public void locationGrantedFromTheDrawerLetsTheNextStartRefreshTheWeatherInTheBackground() throws Exception {
        WFHomeActivity activity = start();
        activity.switchDrawer();
        HomeTestSupport.settle();
        RecyclerView rows = activity.getSupportFragmentManager().findFragmentById(R.id.fg).requireView().findViewById(R.id.recycler_view);
        // Exact 1080 by 1920 specs give the drawer list a real size, so its rows get holders that
        // can be found by adapter position.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Row 1 is the device location; never asked before, the app offers its system settings.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The snackbar action is tapped only after 200 ms on the test clock, which the row click
        // needs before that view exists.
        HomeTestSupport.advance(Duration.ofMillis(200));
        activity.findViewById(R.id.snackbar_action).performClick();
        TestServer.placeDevice(39.904, 116.407);
        // The return from system settings is played as stop, restart, start and resume of the same
        // activity; the check after it shows that this return alone enqueues no update.
        controller.pause().stop().restart().start().resume();
        HomeTestSupport.settle();
        assertTrue(remoteUpdates().isEmpty());

        start();
        work.settle();
        // After the new start the update work is enqueued exactly once, and once it has run the
        // shared store holds current conditions.
        assertEquals(1, remoteUpdates().size());
        assertNotNull(WeatherStore.INSTANCE.getCurrentCondition().getData());
    }

    @Test
    public void theDrawerAndTheFeedbackMailNameTheVersion() {
        WFHomeActivity activity = start();
        activity.switchDrawer();
        HomeTestSupport.settle();
        assertEquals("version:1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        activity.findViewById(R.id.mg).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, and its subject must name
        // the same version as the drawer.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Weather feedback-v1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
