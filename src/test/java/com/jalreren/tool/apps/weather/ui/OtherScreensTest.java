/*
 * Opens the remaining screens through the launchers their callers use: minute cast, radar,
 * settings, theme, widget setup, alert, brief, and the home's sun and moon card. Each test then
 * checks what the screen shows or what it stores in AppSettings. Expected values are mostly
 * fetched from the same test server the app reads, so assertions compare the screen with live
 * server data. Fragments nested in pagers and sheets are found by simple class name through child
 * fragment managers, and RecyclerViews are laid out by hand so their rows exist. Where background
 * work or delayed tasks run, WorkManagerTestSupport is settled and closed, or the main looper is
 * idled past the delay, before asserting.
 */
package com.jalreren.tool.apps.weather.ui;

import static com.jalreren.tool.apps.weather.ui.UiTestSupport.await;
import static com.jalreren.tool.apps.weather.ui.UiTestSupport.fetch;
import static com.jalreren.tool.apps.weather.ui.UiTestSupport.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.WFAlertBean;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.api.minutecast.WFDataMinuteBean;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetTransparent;
import com.jalreren.tool.apps.weather.model.WeatherDataSet;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.testing.TestServer;
import com.jalreren.tool.apps.weather.ui.alert.WFAlertActivity;
import com.jalreren.tool.apps.weather.ui.brief.WFBriefActivity;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerAdapter;
import com.jalreren.tool.apps.weather.ui.minutecast.WFMinutesCastActivity;
import com.jalreren.tool.apps.weather.ui.radar.WFRadarActivity;
import com.jalreren.tool.apps.weather.ui.setting.VipFeatureDialogFragment;
import com.jalreren.tool.apps.weather.ui.setting.WFSettingActivity;
import com.jalreren.tool.apps.weather.ui.theme.StyleActivity;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WFClassicWidget41ConfigActivity;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;
import com.jalreren.tool.apps.weather.work.WorkManagerTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Minute cast, radar, settings, theme, widget setup, alert, daily brief and the home's sun and moon
 * card, each opened with the launcher its caller uses, on the weather server's data (unpaid user).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /** The screen the launchers are called from (they start activities from an activity context). */
    private static Activity host() {
        return UiTestSupport.open(Activity.class, null);
    }

    @BeforeClass
    public static void startServer() {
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

    private static WFLocationBean location(String key) throws Exception {
        // Fetches a location's details by key in English, the language of the names asserted; for
        // example, 101924 is the key the brief test expects to show as Beijing.
        return fetch("locations/v1/" + key + "?language=en&details=false", WFLocationBean.class);
    }

    @Test
    public void minuteCastShowsTheSummaryAndIntervals() throws Exception {
        // The same minute data is passed to the screen and used for the expected summary and row
        // count, so both sides always agree.
        WFDataMinuteBean minutes = fetch("forecasts/v1/minute?q=39.904,116.407&language=en&details=true", WFDataMinuteBean.class);
        WFMinutesCastActivity.Companion.start(host(), minutes);
        Activity activity = openStarted();
        assertEquals(minutes.getSummary().getShortPhrase(), ((TextView) activity.findViewById(R.id.tv_minute_temp)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view_minute);
        assertEquals(minutes.getIntervals().size(), list.getAdapter().getItemCount());
        // each row shows its own minute
        list.measure(0, 0);
        // Rows exist only after layout. Different times on the first two rows show that each row
        // binds its own interval instead of repeating one.
        list.layout(0, 0, 1080, 2000);
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString();
        assertFalse(first.equals(((TextView) list.getChildAt(1).findViewById(R.id.tv_time)).getText().toString()));
    }

    @Test
    public void radarKeepsTheOverlayAndThePremiumTabStopsAtTheOffer() throws Exception {
        WFRadarActivity.COMPANION.launch(host(), location("101924"));
        FragmentActivity activity = openStarted();
        RadioGroup overlays = activity.findViewById(R.id.radio_group);
        // Checks the third overlay button; its index, 2, is the value the overlay setting must
        // store.
        overlays.check(overlays.getChildAt(2).getId());
        assertEquals(2, AppSettings.INSTANCE.getDarkSkyOverlay());
        // For an unpaid user the premium map tab does not open the feature. It adds a
        // VipFeatureDialogFragment to the child manager of the fragment in container ff, and that
        // add is polled because it is not immediate.
        activity.findViewById(R.id.tv_map_feature_child_two).performClick();
        Fragment parent = activity.getSupportFragmentManager().findFragmentById(R.id.ff);
        await(() -> parent.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VipFeatureDialogFragment));
    }

    @Test
    public void settingsChangeTheUnitTheDailyBriefAndTheNotification() throws Exception {
        WFSettingActivity.companion.start(host());
        Activity activity = openStarted();
        ((android.view.View) activity.findViewById(R.id.tv_temp_unit).getParent()).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking the unit row's parent opens a single-choice AlertDialog; performItemClick at
        // position 1 picks the second entry, which sets the unit type to 1.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals(1, AppSettings.INSTANCE.getTempUnitType());
        // the time format row offers the 12/24-hour clock
        ((android.view.View) activity.findViewById(R.id.tv_time_format).getParent()).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Entry 1 of the time format dialog is the 24-hour clock, and the row's label shows the
        // choice.
        assertEquals("24h", ((TextView) activity.findViewById(R.id.tv_time_format)).getText().toString());
        // The daily brief switch is flipped from whatever state it starts in. When it turns on, a
        // job is pending; when it turns off, none is, so the pending jobs follow the switch.
        boolean before = AppSettings.INSTANCE.isDailyWeather();
        activity.findViewById(R.id.switch_daily_weather).performClick();
        assertEquals(!before, AppSettings.INSTANCE.isDailyWeather());
        android.app.job.JobScheduler jobs = activity.getSystemService(android.app.job.JobScheduler.class);
        assertEquals(!before, !jobs.getAllPendingJobs().isEmpty());
        // the notification switch, when on, stops the ongoing notification's service
        if (!AppSettings.INSTANCE.isNotificationOpen()) {
            // Turns the notification on first if needed, so the next click is always an on-to-off
            // change.
            activity.findViewById(R.id.switch_notification).performClick();
        }
        activity.findViewById(R.id.switch_notification).performClick();
        assertFalse(AppSettings.INSTANCE.isNotificationOpen());
        // Robolectric records the stop request, so the next stopped service must be the
        // notification service.
        assertEquals(com.jalreren.tool.apps.weather.service.WFNotificationService.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void settingsLocationSheetSetsTheNotificationLocation() throws Exception {
        // One saved city gives the location sheet a second row after "my location".
        UiTestSupport.saveThroughSearch("Tokyo");
        WFSettingActivity.companion.start(host());
        FragmentActivity activity = openStarted();
        activity.findViewById(R.id.ly_notification_location).performClick();
        // the sheet lists "my location", then the saved cities
        await(() -> sheetRows(activity) != null && sheetRows(activity).getChildCount() == 2);
        sheetRows(activity).getChildAt(1).performClick();
        // Row 1 is Tokyo; picking it sets the selected key that the notification location row then
        // shows.
        assertEquals("226396", AppSettings.INSTANCE.getSelectedLocalKey());
        TextView row = activity.findViewById(R.id.tv_notification_location);
        await(() -> row.getText().toString().equals("Tokyo"));
    }

    /**
     * Looks through every top-level fragment's child fragments for the location sheet by simple
     * class name. It returns the sheet's city container, or null while the sheet has no view.
     */
    private static android.view.ViewGroup sheetRows(FragmentActivity activity) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                if (child.getView() != null && child.getClass().getSimpleName().equals("LocationSelectDialogFragment")) {
                    return child.getView().findViewById(R.id.ly_cities);
                }
            }
        }
        return null;
    }

    @Test
    public void homeSunAndMoonCardShowsTheDaysMoonPhase() throws Exception {
        // Places the device so that home resolves its current location to the city whose daily
        // forecast, key 226396, is fetched below for the expected moon phase.
        TestServer.placeDevice(35.690, 139.692);
        // the home's background work runs, and ends, within this test
        WorkManagerTestSupport work = new WorkManagerTestSupport(RuntimeEnvironment.getApplication());
        try {
            // Opens home with keyShowSplash set to false, under the background work helper created
            // above.
            WFHomeActivity home = UiTestSupport.open(WFHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WFHomeActivity.class)
                    .putExtra(WFHomeActivity.keyShowSplash, false));
            Fragment main = home.getSupportFragmentManager().findFragmentByTag("MainFragment");
            RecyclerView cards = main.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recycler_view);
            // The card list is looked up for item 5, the card this test reads, because its
            // position depends on which cards the adapter lists.
            int position = ((WFWeatherPagerAdapter) cards.getAdapter()).getItems().indexOf(5);
            cards.scrollToPosition(position);
            cards.measure(0, 0);
            // Scrolling and then laying out binds a holder at that position, so
            // findViewHolderForAdapterPosition has a view to return.
            cards.layout(0, 0, 1080, 1920);
            TextView phase = cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_moon_phase);
            WFDailyForecastsBean daily = fetch("forecasts/v1/daily/5day/226396?language=en&details=true&metric=true", WFDailyForecastsBean.class);
            // The expected text is today's moon phase turned into words by WeatherIconMapper2,
            // with home as the context.
            String expected = WeatherIconMapper2.getMoonPhaseDescription(home, daily.getDailyForecasts().get(0).getMoon().getMoonPhase());
            await(() -> expected.contentEquals(phase.getText()));
            // Lets the remaining background work finish inside the try; close runs in finally even
            // if the wait fails.
            work.settle();
        } finally {
            work.close();
        }
    }

    @Test
    public void themeListsTheWidgetsAndOpensTheirSetup() throws Exception {
        StyleActivity.launcher.start(host());
        FragmentActivity activity = openStarted();
        androidx.viewpager2.widget.ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // Page 1 holds the widget list; passing false switches the page without animation.
        pager.setCurrentItem(1, false);
        await(() -> activity.getSupportFragmentManager().getFragments().size() > 0
                && pagerList(activity, 1) != null && pagerList(activity, 1).getChildCount() > 0);
        RecyclerView widgets = pagerList(activity, 1);
        // Nine widget styles are listed. Clicking the first must start the classic widget setup
        // for the transparent provider.
        assertEquals(9, widgets.getAdapter().getItemCount());
        widgets.getChildAt(0).performClick();
        // The setup is read from the application's shadow, because that is where the started
        // activity is recorded.
        Intent setup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WFClassicWidget41ConfigActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals(WFWeatherWidgetTransparent.class.getName(), setup.getStringExtra("provider"));
    }

    @Test
    public void themeAppliesAnIconStyleAndANotificationStyleAfterTheRating() throws Exception {
        StyleActivity.launcher.start(host());
        FragmentActivity activity = openStarted();
        int icon = confirmAnotherIconStyle(activity);
        // The icon style is applied after a delay, so the main looper is run three seconds forward
        // before checking the setting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(icon, AppSettings.INSTANCE.getIconType());

        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // The notification style page lists five rows once laid out.
        await(() -> pagerList(activity, 2) != null && pagerList(activity, 2).getChildCount() == 5);
        int current = AppSettings.INSTANCE.getSelectStyle();
        // the styles are listed as ids 5, 0, 1, 2, 3: pick one that is not in use
        int index = current == 5 ? 1 : 0;
        // Rows list ids 5, 0, 1, 2, 3. If style 5 is in use, row 1 (id 0) is clicked; otherwise
        // row 0 (id 5) is clicked, so the chosen id always differs from the current one.
        int chosen = index == 0 ? 5 : 0;
        pagerList(activity, 2).getChildAt(index).performClick();
        // ra confirms the choice in the rating dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.ra).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(chosen, AppSettings.INSTANCE.getSelectStyle());
        // Applying a notification style also turns the notification on.
        assertTrue(AppSettings.INSTANCE.isNotificationOpen());
    }

    @Test
    public void anIconStyleConfirmedJustBeforeLeavingTheThemeIsStillApplied() throws Exception {
        StyleActivity.launcher.start(host());
        FragmentActivity activity = openStarted();
        int icon = confirmAnotherIconStyle(activity);
        // the user leaves the theme screen before the choice is applied two seconds later
        UiTestSupport.closeAll();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // The delayed apply still runs after every screen has been closed.
        assertEquals(icon, AppSettings.INSTANCE.getIconType());
    }

    /** Picks an icon style other than the one in use and confirms it in the rating dialog; returns its id. */
    private static int confirmAnotherIconStyle(FragmentActivity activity) throws Exception {
        await(() -> pagerList(activity, 0) != null && pagerList(activity, 0).getChildCount() > 1);
        java.util.List<com.jalreren.tool.apps.weather.model.IconTheme> icons =
                ((com.jalreren.tool.apps.weather.ui.theme.icon.IconStyleAdapter) pagerList(activity, 0).getAdapter()).getCurrentList();
        // Takes row 1 if row 0 is the style in use, else row 0, so the id always differs from the
        // current one. This needs at least two rows, which the wait above ensures.
        int icon = icons.get(0).getId() == AppSettings.INSTANCE.getIconType() ? 1 : 0;
        pagerList(activity, 0).getChildAt(icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ra).performClick();
        // The id is read from the adapter's list at the clicked position, not from the view.
        return icons.get(icon).getId();
    }

    private static RecyclerView pagerList(FragmentActivity activity, int page) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                // The page index chooses the fragment's simple name: 0 for icon styles, 1 for
                // widget styles, 2 for notification styles. The fragment must also have a view, so
                // the method returns null while the page is not yet created.
                if (child.getClass().getSimpleName().equals(new String[]{"IconStyleFragment", "WidgetStyleFragment", "NotificationStyleFragment"}[page]) && child.getView() != null) {
                    RecyclerView list = child.getView().findViewById(R.id.recycler_view);
                    list.measure(0, 0);
                    list.layout(0, 0, 1080, 2000);
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void widgetSetupPinsTheWidgetWithItsLocationAndTransparency() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Pinning is enabled in the shadow widget manager so the add button can pin a widget.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        Intent open = new Intent(app, WFClassicWidget41ConfigActivity.class).putExtra("provider", WFWeatherWidgetTransparent.class.getName());
        Activity setup = UiTestSupport.open(WFClassicWidget41ConfigActivity.class, open);
        ((android.widget.SeekBar) setup.findViewById(R.id.sb_alpha)).setProgress(80);
        // The location row starts a picker. The reply with key 106577 and name Shanghai is
        // delivered the way the search screen returns a pick.
        setup.findViewById(R.id.tv_location).performClick();
        Intent pick = shadowOf(setup).getNextStartedActivity();
        shadowOf(setup).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "106577").putExtra("name", "Shanghai"));
        assertEquals("Shanghai", ((TextView) setup.findViewById(R.id.tv_location)).getText().toString());
        // the launcher pins the widget and sends the pin callback with its id; the callback's refresh draws it
        List<WFCurrentConditionBean> before = fetch("currentconditions/v1/106577?language=en&details=true",
                new TypeToken<List<WFCurrentConditionBean>>() { }.getType());
        // Collects the work the pin callback schedules, so settle can run it through before the
        // widget is read.
        WorkManagerTestSupport work = new WorkManagerTestSupport(app);
        try {
            setup.findViewById(R.id.btn_add).performClick();
            assertTrue(setup.isFinishing());
            work.settle();
        } finally {
            work.close();
        }
        // The pinned widget is the first id registered for the transparent provider.
        int id = AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, WFWeatherWidgetTransparent.class))[0];
        View drawn = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        // The location name is drawn after a " | " prefix.
        assertEquals(" | Shanghai", ((TextView) drawn.findViewById(R.id.tvLocationName)).getText().toString());
        List<WFCurrentConditionBean> now = fetch("currentconditions/v1/106577?language=en&details=true",
                new TypeToken<List<WFCurrentConditionBean>>() { }.getType());
        // the server's weather follows the clock: an hour may have turned since the widget's fetch
        String shown = ((TextView) drawn.findViewById(R.id.tvWeatherDesc)).getText().toString();
        // Conditions are fetched before and after the widget's own fetch, so either hour's
        // description passes.
        assertTrue(shown, shown.equals(now.get(0).getWeatherDesc()) || shown.equals(before.get(0).getWeatherDesc()));
        // Progress 80 gives 80 percent opacity on black: 0.8 times 255 is 204 alpha.
        assertEquals(Color.argb(204, 0, 0, 0), ((ColorDrawable) drawn.findViewById(R.id.ll_widget_container).getBackground()).getColor());
    }

    @Test
    public void alertShowsItsTextFromTheCurrentConditionsCard() throws Exception {
        List<WFAlertBean> alerts = fetch("alerts/v1/102669?language=en&details=true", new TypeToken<List<WFAlertBean>>() { }.getType());
        // When the location has no alerts, an empty bean is used, so the expected title and the
        // screen both come from the same object.
        WFAlertBean alert = alerts.isEmpty() ? new WFAlertBean() : alerts.get(0);
        WFAlertActivity.start(host(), location("102669"), alert);
        Activity activity = openStarted();
        assertEquals(alert.getDescriptionString(), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void briefShowsTheDaysWeather() throws Exception {
        List<WFCurrentConditionBean> current = fetch("currentconditions/v1/101924?language=en&details=true",
                new TypeToken<List<WFCurrentConditionBean>>() { }.getType());
        WFDailyForecastsBean daily = fetch("forecasts/v1/daily/5day/101924?language=en&details=true&metric=true", WFDailyForecastsBean.class);
        // Starts the brief from the application context with today's conditions, null in the
        // second slot, the daily forecast and the location for 101924.
        WFBriefActivity.Companion.start(RuntimeEnvironment.getApplication(), new WeatherDataSet(current.get(0), null, daily, location("101924")));
        Activity activity = openStarted();
        assertEquals("Beijing", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        String temps = ((TextView) activity.findViewById(R.id.tv_temp)).getText().toString();
        boolean celsius = AppSettings.INSTANCE.getTempUnitType() == 0;
        WFDailyForecastItemBean today = daily.getDailyForecasts().get(0);
        // Builds today's max°/min° in the unit the setting chooses, 0 meaning Celsius, for example
        // 30°/20°; the temperature text only has to end with it.
        String range = (celsius ? today.getTempMaxC() : today.getTempMaxF()) + "\u00b0/" + (celsius ? today.getTempMinC() : today.getTempMinF()) + "\u00b0";
        assertTrue(temps, temps.endsWith(range));
    }
}
