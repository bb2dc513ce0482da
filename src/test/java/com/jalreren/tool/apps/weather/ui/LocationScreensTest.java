/*
 * Drives the city search and the saved-locations manager under Robolectric against a local weather
 * server. It checks what the screens hand back and what they leave in the shared city store and
 * settings. Each test opens screens through UiTestSupport, then polls with await until the
 * asynchronous list or dialog is ready, and only then clicks rows or buttons. Cities are usually
 * saved through the search screen first, so the manager has rows to show. The server starts once
 * for the class, and reset and closeAll run around every test.
 */
package com.jalreren.tool.apps.weather.ui;

import static com.jalreren.tool.apps.weather.ui.UiTestSupport.await;
import static com.jalreren.tool.apps.weather.ui.UiTestSupport.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.WeatherStore;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.testing.TestServer;
import com.jalreren.tool.apps.weather.ui.city.WFSearchCityActivity;
import com.jalreren.tool.apps.weather.ui.locationmanager.LocationInfoAdapter;
import com.jalreren.tool.apps.weather.ui.locationmanager.WFLocationManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Saved locations and city search, opened as the drawer and the locations screen open them,
 * with the device in Beijing.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationScreensTest {

    /** The screen the launchers are called from (they start activities from an activity context). */
    private static Activity host() {
        return UiTestSupport.open(Activity.class, null);
    }

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class, so every test in it talks to the same server instance.
        TestServer.start();
    }

    @Before
    public void setUp() {
        UiTestSupport.reset();
    }

    @After
    public void tearDown() {
        UiTestSupport.closeAll();
    }

    private static RecyclerView listOf(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView creates its child rows only after a measure and layout pass, so it is
        // laid out by hand into a 1080 by 2000 box. This runs on every call, which makes rows
        // bound since the last poll show up in getChildCount and getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void searchSavesThePickedCityAndReturnsItsKey() {
        Activity search = UiTestSupport.open(WFSearchCityActivity.class, null);
        ((EditText) search.findViewById(R.id.et_search)).setText("Shangh");
        // Waits until the adapter holds exactly one match for the typed prefix and that row is
        // laid out; clicking before both hold would find no child.
        await(() -> listOf(search).getAdapter().getItemCount() == 1 && listOf(search).getChildCount() == 1);
        listOf(search).getChildAt(0).performClick();
        await(search::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The picked city's key comes back under the "data" extra; 106577 is the key of the single
        // match for "Shangh".
        assertEquals("106577", shadowOf(search).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void managerShowsTheCurrentLocationAndAddsThroughCitySearch() throws Exception {
        // Puts the device at the coordinates the current-location row must resolve to Shanghai,
        // instead of the default position.
        TestServer.placeDevice(31.230, 121.474);
        WFLocationManagerActivity.launcher.start(host());
        Activity manager = openStarted();
        await(() -> "Shanghai".contentEquals(((TextView) manager.findViewById(R.id.tv_current_location)).getText()));
        manager.findViewById(R.id.btn_add_city).performClick();
        ShadowActivity.IntentForResult search = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(WFSearchCityActivity.class.getName(), search.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, because the framework may pack extra bits above the
        // caller's request code; 2 is the code the manager uses for city search.
        assertEquals(2, search.requestCode & 0xffff);
    }


    /**
     * Joins the stored cities' keys in stored order, one space apart, and trims the trailing
     * space, so Tokyo then Seoul gives "226396 226081". It reads the live data's current value
     * directly, so a list must already be posted.
     */
    private static String keys() {
        StringBuilder keys = new StringBuilder();
        for (WFCityBean city : WeatherStore.INSTANCE.getCitiesLiveData().getValue()) {
            keys.append(city.getKey()).append(' ');
        }
        return keys.toString().trim();
    }

    @Test
    public void managerChoosesTheHomeCityAndKeepsTheNewOrder() throws Exception {
        UiTestSupport.saveThroughSearch("Tokyo");
        UiTestSupport.saveThroughSearch("Seoul");
        WFLocationManagerActivity.launcher.start(host());
        Activity manager = openStarted();
        await(() -> listOf(manager).getChildCount() == 2);
        // Saved cities keep the order they were saved in.
        assertEquals("226396 226081", keys());
        listOf(manager).getChildAt(1).performClick();
        // Outside edit mode, clicking a row asks for confirmation in a dialog; button1 is its
        // positive button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Confirming makes row 1, Seoul, the selected home key.
        await(() -> "226081".equals(AppSettings.INSTANCE.getSelectedLocalKey()));

        // edit mode: a drag moves Seoul up (the touch helper's move), leaving edit mode saves the order
        manager.findViewById(R.id.btn_edit).performClick();
        ((LocationInfoAdapter) listOf(manager).getAdapter()).moveItem(1, 0);
        // The second edit-button click leaves edit mode, and this is what writes the adapter's
        // order back to the store.
        manager.findViewById(R.id.btn_edit).performClick();
        await(() -> "226081 226396".equals(keys()));
    }

    @Test
    public void aDragOverSeveralRowsSavesTheOrderShown() throws Exception {
        UiTestSupport.saveThroughSearch("Tokyo");
        UiTestSupport.saveThroughSearch("Seoul");
        UiTestSupport.saveThroughSearch("Shangh");
        WFLocationManagerActivity.launcher.start(host());
        Activity manager = openStarted();
        await(() -> listOf(manager).getChildCount() == 3);
        manager.findViewById(R.id.btn_edit).performClick();
        ((LocationInfoAdapter) listOf(manager).getAdapter()).moveItem(2, 0);
        // moveItem(2, 0) takes the third row, Shanghai, to the top in one step and shifts Tokyo
        // and Seoul down by one, so the saved order must be 106577, 226396, 226081.
        manager.findViewById(R.id.btn_edit).performClick();
        await(() -> "106577 226396 226081".equals(keys()));
    }

    @Test
    public void managerDeletesTheSelectedCityInEditMode() throws Exception {
        UiTestSupport.saveThroughSearch("Tokyo");
        UiTestSupport.saveThroughSearch("Seoul");
        // Selecting Seoul first shows that deleting the selected city also clears the selection.
        AppSettings.INSTANCE.setSelectedLocalKey("226081");
        WFLocationManagerActivity.launcher.start(host());
        Activity manager = openStarted();
        await(() -> listOf(manager).getChildCount() == 2);
        manager.findViewById(R.id.btn_edit).performClick();
        // The delete button is used only in edit mode; row 1 is Seoul.
        listOf(manager).getChildAt(1).findViewById(R.id.btn_delete).performClick();
        // Both the store and the list must drop to one city, Tokyo, before the selection is
        // checked.
        await(() -> "226396".equals(keys()) && listOf(manager).getChildCount() == 1);
        assertNull(AppSettings.INSTANCE.getSelectedLocalKey());
    }
}
