/*
 * Runs the legacy home screen as a notification intent opens it, against TestServer with the
 * device placed in Beijing. It checks the pages, the cards on each page, and how the activity
 * answers bus events, drawer choices, purchases and the back key. openHome builds the activity and
 * keeps its controller in home, which tearDown uses to close the activity after each test. idle
 * drains the main looper several times, layOut gives lists a phone-sized area so RecyclerViews
 * create child views to inspect, and addCities adds cities through the real search screen.
 */
package com.jalreren.tool.apps.weather.fetures.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.fetures.config.ConfigManager;
import com.jalreren.iab.android.iab.v3.BillingProcessor;
import com.jalreren.tool.apps.weather.common.PagerStateStore;
import com.jalreren.tool.apps.weather.fetures.base.event.BusEvent;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherSetModel;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.SearchLocationActivity;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFEditLocationsActivity;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFHomeActivity;
import com.jalreren.tool.apps.weather.fetures.view.adapter.WeatherPagerAdapter;
import com.jalreren.tool.apps.weather.fetures.view.fragment.WeatherFragment;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The legacy home as a notification opens it: splash, location, one weather page per city, and
 * what the pages and the main screen do with their events.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyHomeTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Every test starts located at Beijing's coordinates, which is why the first page is
        // Beijing.
        TestServer.placeDevice(39.904, 116.407);
    }

    @After
    public void tearDown() {
        // the bus outlives a test: a closed home no longer answers the next test's events
        home.pause().stop().destroy();
        RxJavaPlugins.reset();
    }

    /**
     * Set by openHome; every test must call openHome, because tearDown closes this controller.
     */
    private ActivityController<WFHomeActivity> home;

    private WFHomeActivity openHome() {
        // Builds the launch intent through the activity's own createIntent with the notification
        // action.
        Intent intent = WFHomeActivity.createIntent(RuntimeEnvironment.getApplication(), WFHomeActivity.ACTION_FROM_NOTIFICATION);
        home = Robolectric.buildActivity(WFHomeActivity.class, intent).setup();
        idle();
        return home.get();
    }

    /**
     * Each idle runs what is queued now; repeating it five times also runs work posted by that
     * work, a few rounds deep.
     */
    static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void notificationOpensTheLocatedCityWithItsWeather() {
        WFHomeActivity activity = openHome();

        ViewPager pages = activity.findViewById(R.id.viewPager);
        WeatherPagerAdapter adapter = (WeatherPagerAdapter) pages.getAdapter();
        // the located city's page, then the "add city" page
        assertEquals(2, adapter.getCount());
        WFWeatherPager located = adapter.getPager(0);
        assertEquals(WFWeatherPager.TYPE_USER_LOCATION, located.getType());
        assertEquals("Beijing", located.getCity());
        // PagerStateStore holds the loaded weather per pager; a non-null weather model shows the
        // load completed.
        WFWeatherSetModel weather = PagerStateStore.getInstance().getWeatherSet(located);
        assertNotNull(weather.getWeatherModel());
        RecyclerView cards = activity.findViewById(R.id.recyclerview);
        // The located page is expected to list at least seven cards.
        assertTrue(cards.getAdapter().getItemCount() >= 7);
    }

    @Test
    public void pullingThePageReloadsItsWeather() {
        WFHomeActivity activity = openHome();
        ViewPager pages = activity.findViewById(R.id.viewPager);
        WFWeatherPager located = ((WeatherPagerAdapter) pages.getAdapter()).getPager(0);
        // The object reference is kept so a reload can be detected by identity rather than by
        // content.
        WFWeatherSetModel before = PagerStateStore.getInstance().getWeatherSet(located);

        // After event 521 the store must hold a different WFWeatherSetModel instance for the same
        // pager.
        EventBus.getInstance().post(new BusEvent(521));
        idle();

        assertNotSame(before, PagerStateStore.getInstance().getWeatherSet(located));
    }

    @Test
    public void radarCardOpensTheRadarScreenWhenTheConfigAllowsIt() {
        WFHomeActivity activity = openHome();
        // Radar is enabled after the home has opened, so the config must be read when the event
        // arrives.
        ConfigManager.getInstance().getConfig().enableRadar = 1;

        EventBus.getInstance().post(new BusEvent(106));
        idle();

        Intent radar = shadowOf(activity).getNextStartedActivity();
        // The radar screen is named by string, since the test does not import that class.
        assertEquals("com.jalreren.tool.apps.weather.ui.radar.WFRadarActivity", radar.getComponent().getClassName());
    }

    @Test
    public void drawerTemperatureUnitRedrawsThePages() {
        WFHomeActivity activity = openHome();
        RecyclerView cards = activity.findViewById(R.id.recyclerview);
        // Lays the cards out before the unit change so view holders exist at positions 0 and 1 to
        // be rebound.
        layOut(cards);

        activity.findViewById(R.id.item_temp).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second item of the unit dialog; AppSettings must then report unit 1 and the
        // card show F.
        shadowOf(dialog.getListView()).performItemClick(1);
        idle();

        assertEquals(1, AppSettings.getTempUnit());
        // event 19 redraws the open page in the new unit
        TextView cardUnit = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_temp_unit);
        assertEquals("F", cardUnit.getText().toString());
        // the recycled hours card is bound again and draws its hours
        assertTrue(hoursCardDraws(cards));
    }

    @Test
    public void everyPageDrawsAfterTwoCitiesAreAdded() {
        WFHomeActivity activity = openHome();
        ViewPager pages = activity.findViewById(R.id.viewPager);
        // Two added cities give four pages: Beijing, Paris, Tokyo and the add-city page.
        addCities("Par", "Tok");

        assertEquals(4, pages.getAdapter().getCount());
        // to the "add city" page, which drops the first page, and back: the first page is made
        // again from the cards the other pages left in the shared pool
        layOut(pages);
        // Jumps to page 3 without animation, far enough that the adapter drops page 0.
        pages.setCurrentItem(3, false);
        idle();
        // Walks back through pages 2, 1 and 0, laying each out and checking that its hours card
        // draws rows.
        for (int page = 2; page >= 0; page--) {
            pages.setCurrentItem(page, false);
            idle();
            layOut(pages);
            RecyclerView cards = ((Fragment) pages.getAdapter().instantiateItem(pages, page)).getView().findViewById(R.id.recyclerview);
            assertTrue(hoursCardDraws(cards));
        }
    }

    @Test
    public void afterACityIsDeletedEveryPageDrawsItsOwnCity() {
        WFHomeActivity activity = openHome();
        ViewPager pages = activity.findViewById(R.id.viewPager);
        // Three added cities give Beijing, Paris, Tokyo, London and the add-city page.
        addCities("Par", "Tok", "Lon");
        layOut(pages);

        // Edit cities covers the home while Paris is deleted
        home.pause().saveInstanceState(new Bundle()).stop();
        WFEditLocationsActivity saved = Robolectric.buildActivity(WFEditLocationsActivity.class).setup().get();
        RecyclerView cities = saved.findViewById(R.id.recycler_view);
        // Row 0 of the edit list is Paris, the first added city, as the expected pages afterwards
        // show.
        cities.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        idle();
        home.restart().resume();
        idle();
        // Moving to page 2 and back to 0 makes the pager drop and rebuild the first page after the
        // deletion.
        pages.setCurrentItem(2, false);
        idle();
        pages.setCurrentItem(0, false);
        idle();

        String[] expected = {"Beijing", "Tokyo", "London"};
        for (int page = 0; page < expected.length; page++) {
            pages.setCurrentItem(page, false);
            idle();
            layOut(pages);
            WeatherFragment fragment = (WeatherFragment) pages.getAdapter().instantiateItem(pages, page);
            // Each fragment keeps its city in its arguments under INTENT_KEY_DATA; it must match
            // its position after Paris is gone.
            WFWeatherPager city = fragment.getArguments().getParcelable("INTENT_KEY_DATA");
            assertEquals(expected[page], city.getCity());
            RecyclerView cards = fragment.getView().findViewById(R.id.recyclerview);
            assertTrue(cards.isShown());
            layOut(cards);
            // A page whose list has laid out any card draws at least one child.
            assertTrue(cards.getChildCount() > 0);
        }
    }

    /** Adds each city by its first search suggestion. */
    private static void addCities(String... queries) {
        // Each query opens a new search screen, waits 300 ms for suggestions, clicks the first,
        // then gives the add one second to finish.
        for (String query : queries) {
            SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class).setup().get();
            ((EditText) search.findViewById(R.id.search_bar_text)).setText(query);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            ((RecyclerView) search.findViewById(R.id.search_suggestions_list)).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Lays the page's cards out, then its hours card: true when that draws rows. */
    private static boolean hoursCardDraws(RecyclerView cards) {
        layOut(cards);
        // Position 1 of the cards is the hours card; its own inner list is laid out and its rows
        // counted.
        RecyclerView hours = cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view);
        layOut(hours);
        return hours.getChildCount() > 0;
    }

    /** Lays a list out on a phone-sized area. */
    private static void layOut(View list) {
        // A 1080 by 1920 exact size makes the list lay out what fits a phone screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void removeAdsStaysUnpaidUntilAPurchaseIsOnRecord() throws Exception {
        WFHomeActivity activity = openHome();

        // Before any purchase, event 74 leaves ads on and shows a toast.
        EventBus.getInstance().post(new BusEvent(74));
        idle();
        assertFalse(AppSettings.isAdRemoved());
        assertNotNull(ShadowToast.getLatestToast());

        // Puts removeads into the billing processor's static purchased set, which event 90 then
        // finds and marks ads removed.
        BillingProcessor.recordPurchase("removeads");
        try {
            EventBus.getInstance().post(new BusEvent(90));
            idle();
            assertTrue(AppSettings.isAdRemoved());
        } finally {
            // the stand-in keeps a purchase for the process: later tests start unpaid
            java.lang.reflect.Field purchased = BillingProcessor.class.getDeclaredField("purchased");
            // The private static field is reached by reflection and emptied in finally, so it is
            // cleared even when an assertion fails.
            purchased.setAccessible(true);
            ((java.util.Set<?>) purchased.get(null)).clear();
        }
    }

    @Test
    public void backAsksForARatingOnTheFirstLaunchThenWarnsBeforeExit() {
        WFHomeActivity activity = openHome();

        // The first back press on a first launch shows the rating dialog fragment; three seconds
        // of looper time let a delayed show happen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FiveRateTipDialogFragment"));

        // The second press only toasts the exit warning, and the activity stays open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.press_again_exit_application), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
