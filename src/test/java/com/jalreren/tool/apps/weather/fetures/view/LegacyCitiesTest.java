/*
 * Exercises the legacy city search and saved-city screens against TestServer, which is started
 * once for the class. Every test swaps RxJava's io scheduler for trampoline so that network calls
 * finish on the calling thread, and tearDown resets the plugins. One test types a query, picks the
 * single suggestion, checks the new pager at the end of the WeatherApiManager list, then deletes
 * it from the edit screen. The other opens search for a result and checks that the chosen hot city
 * comes back in the result intent.
 */
package com.jalreren.tool.apps.weather.fetures.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.SearchLocationActivity;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFEditLocationsActivity;
import com.jalreren.tool.apps.weather.testing.TestServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Saved cities: search a city by name and add it, then see it in the saved list and delete it. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCitiesTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; both tests read their search results from it.
        TestServer.start();
    }

    @Before
    public void setUp() {
        // Trampoline runs each io subscription inline, so results land before the next assertion
        // without waiting.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * The shared list of saved location pages both tests inspect.
     */
    private static WeatherApiManager pagers() {
        return WeatherApplication.getInstance().getAppComponent().getWeatherApiManager();
    }

    @Test
    public void searchAddsACityThatTheSavedListShowsAndDeletes() {
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_bar_text)).setText("Par");
        // Advancing the looper clock 300 ms lets any delayed search posted after typing run and
        // fill the suggestions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView suggestions = search.findViewById(R.id.search_suggestions_list);
        // The query "Par" must yield exactly one suggestion.
        assertEquals(1, suggestions.getAdapter().getItemCount());

        suggestions.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
        // The newly added city is expected at the end of the pager list.
        WFWeatherPager paris = pagers().getPagers().get(pagers().getPagers().size() - 1);
        assertEquals("Paris", paris.getCity());
        assertEquals("623", paris.getLocationKey());

        WFEditLocationsActivity saved = Robolectric.buildActivity(WFEditLocationsActivity.class).setup().get();
        RecyclerView cities = saved.findViewById(R.id.recycler_view);
        // One row is expected, and deleting it must empty the pager list, so Paris must be the
        // only saved page in this test.
        assertEquals(1, cities.getAdapter().getItemCount());
        cities.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        assertTrue(pagers().getPagers().isEmpty());
    }

    @Test
    public void aHotCityOpenedForAResultKeepsItsNameAndIsHandedBack() {
        ActivityController<SearchLocationActivity> controller = Robolectric.buildActivity(SearchLocationActivity.class);
        // A calling activity is set before setup so the search screen is opened for a result and
        // can hand the chosen city back.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(controller.get(), WFEditLocationsActivity.class));
        SearchLocationActivity search = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView hot = search.findViewById(R.id.recyclerview);
        // the first row whose area ("Guangdong/China") is not named like its city
        View row = hot.getChildAt(0);
        // Walks forward from row 1 while the area text begins with the row's own city name plus
        // "/"; a row with city X and area "X/China" is skipped, and the loop stops at the first
        // row whose area names another place.
        for (int i = 1; text(row, R.id.tv_city_timezone).startsWith(text(row, R.id.tv_city_name) + "/"); i++) {
            row = hot.getChildAt(i);
        }
        row.findViewById(R.id.ll_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The chosen pager comes back parcelled under INTENT_KEY_DATA; its city must equal the
        // row's shown name, not its area.
        WFWeatherPager chosen = shadowOf(search).getResultIntent().getParcelableExtra("INTENT_KEY_DATA");
        assertEquals(text(row, R.id.tv_city_name), chosen.getCity());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
