/*
 * Checks that formatted texts in a home-screen widget, the home list's daily card and the drawer
 * hold the values the app fills in. The app runs under Robolectric against a test server started
 * once for the class. Each test drives a real component from start to end: the widget test
 * requests a refresh and waits for the queued work to settle, the card test lays out the home list
 * and scans its holders, and the drawer test reads a unit label after startup. Finally blocks
 * close the work support, reset the Rx hook and end activity lifecycles, so later tests are not
 * left with them.
 */
package com.jalreren.tool.apps.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetTransparent;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFHomeActivity;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.DailyWeatherHolder;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.testing.TestServer;
import com.jalreren.tool.apps.weather.work.WFWidgetUpdateWork;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;
import com.jalreren.tool.apps.weather.work.WorkManagerTestSupport;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Format strings keep the values their callers pass. */
@RunWith(RobolectricTestRunner.class)
public class StringsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once, before any test in this class.
        TestServer.start();
    }

    @Test
    public void transparentWidgetShowsTheFeelsLikeTemperature() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The support object is closed in the finally block whatever the assertions do.
        WorkManagerTestSupport work = new WorkManagerTestSupport(app);
        try {
            ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
            // The returned id keys both the saved location and the refresh request below.
            int id = host.createWidget(WFWeatherWidgetTransparent.class, R.layout.widget_view_classic41);
            // The location key is stored for this id before the refresh for the same id is
            // requested.
            AppSettings.INSTANCE.saveWidgetLocationKey(id, "226396");
            WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeLocation(), id);
            // Settling comes before the view is read, so the text checked is the one written by
            // the queued refresh.
            work.settle();
            String shown = ((TextView) host.getViewFor(id).findViewById(R.id.tvFeelsLike)).getText().toString();
            // The pattern takes an optional minus sign, one or more digits and the degree sign, so
            // "Feels like -3°" and "Feels like 21°" pass but "Feels like 21.5°" does not; the text
            // itself is the failure message.
            assertTrue(shown, shown.matches("Feels like -?\\d+\u00b0"));
        } finally {
            work.close();
        }
    }

    @Test
    public void legacyDailyCardLinkCountsTheDays() {
        // Work scheduled on the io scheduler runs on the calling thread, so results arrive before
        // the looper is idled; the hook is reset in the finally block.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        TestServer.placeDevice(39.904, 116.407);
        ActivityController<WFHomeActivity> home = Robolectric.buildActivity(WFHomeActivity.class,
                WFHomeActivity.createIntent(RuntimeEnvironment.getApplication(), WFHomeActivity.ACTION_FROM_NOTIFICATION)).setup();
        try {
            // Idling five times also runs tasks that earlier idles posted.
            for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();
            RecyclerView cards = home.get().findViewById(R.id.recyclerview);
            // An exact 1080 by 20000 pixel size gives the list room to lay out enough children to
            // reach the daily card.
            cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            cards.layout(0, 0, 1080, 20000);
            String link = null;
            View days = null;
            // The loop keeps the last DailyWeatherHolder it finds; if none is laid out, link stays
            // null and the matches call below throws, failing the test.
            for (int i = 0; i < cards.getChildCount(); i++) {
                if (cards.getChildViewHolder(cards.getChildAt(i)) instanceof DailyWeatherHolder) {
                    link = ((TextView) cards.getChildAt(i).findViewById(R.id.tv_16d)).getText().toString();
                    days = cards.getChildAt(i).findViewById(R.id.daily_recycler_view);
                }
            }
            // A count followed by "-day forecast" passes, for example "5-day forecast"; "forecast"
            // alone does not.
            assertTrue(link, link.matches("\\d+-day forecast"));
            // and the card shows its days above the link
            assertEquals(View.VISIBLE, days.getVisibility());
        } finally {
            // Pausing, stopping and destroying ends the activity's lifecycle before the Rx hook is
            // reset.
            home.pause().stop().destroy();
            RxJavaPlugins.reset();
        }
    }

    // The drawer names the precipitation unit the forecasts are shown in (type 1: the server's millimetres).
    @Test
    public void drawerNamesThePrecipitationUnitInUse() {
        // The type is set before the activity is built, so the drawer's label is read with it in
        // place.
        AppSettings.INSTANCE.setPrecipitationType(1);
        // This WFHomeActivity is the one in the ui.home package, not the fetures one used above,
        // so it is written out in full; the intent passes false for its keyShowSplash extra.
        ActivityController<com.jalreren.tool.apps.weather.ui.home.WFHomeActivity> home = Robolectric.buildActivity(
                com.jalreren.tool.apps.weather.ui.home.WFHomeActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra(com.jalreren.tool.apps.weather.ui.home.WFHomeActivity.keyShowSplash, false)).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("mm", ((TextView) home.get().findViewById(R.id.tv_precip_unit)).getText().toString());
        } finally {
            home.pause().stop().destroy();
        }
    }
}
