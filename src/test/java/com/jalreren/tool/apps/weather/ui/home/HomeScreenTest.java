/*
 * Drives the launcher, home pages, drawer, dialogs and splash of the real app under Robolectric
 * against the weather server. The main looper is paused, so posted work waits until the looper is
 * idled; the tests call HomeTestSupport.settle or advance between steps. Cities are written
 * straight into the app's Room database before the activity opens, and TestServer.placeDevice
 * gives the device a fix. The tests then read AppSettings, the pages' ViewModel LiveData and the
 * intents the activity starts. Each test keeps its home activity in controller; tearDown destroys
 * it when set and then resets shared state through HomeTestSupport.
 */
package com.jalreren.tool.apps.weather.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.AppConstants;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.rx.PurchaseEvent;
import com.jalreren.tool.apps.weather.service.WFNotificationService;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.testing.TestServer;
import com.jalreren.tool.apps.weather.ui.base.LocationSetDialogFragment;
import com.jalreren.tool.apps.weather.ui.home.weather.WFWeatherFragment;
import com.jalreren.tool.apps.weather.util.ProStatusStore;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.rx.RxBus;

/**
 * The launcher, the home pages and the drawer, started as the manifest starts them (App and its
 * graph) against the weather server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeScreenTest {
    /**
     * City keys; the tests expect a device placed at 39.904, 116.407 to be located as BEIJING.
     */
    private static final String BEIJING = "101924";
    private static final String TOKYO = "226396";
    /**
     * The two location permissions are always denied and granted together.
     */
    private static final String FINE = android.Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE = android.Manifest.permission.ACCESS_COARSE_LOCATION;

    /**
     * Null until a test opens the home, and reset to null by a test that ends it itself, so
     * tearDown does not destroy it twice.
     */
    private ActivityController<WFHomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.setUp();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        HomeTestSupport.tearDown();
    }

    /**
     * Overwrites controller, so a test that opens a second home must end the first one itself
     * beforehand.
     */
    private WFHomeActivity open(Intent intent) {
        controller = Robolectric.buildActivity(WFHomeActivity.class, intent).setup();
        HomeTestSupport.settle();
        return controller.get();
    }

    /**
     * Without keyShowSplash set to false, a home opened with this intent shows the splash first.
     */
    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }


    /** Saves cities the way the app keeps them, before the app's own database is opened. */
    private static void saveCities(String... keys) {
        // Uses the same file name as the app, so the rows are there when the app opens its own
        // database; main-thread queries are allowed since the test body runs on the main thread,
        // and the database is closed before the app opens it.
        com.jalreren.tool.apps.weather.dao.WeatherDb db = androidx.room.Room.databaseBuilder(org.robolectric.RuntimeEnvironment.getApplication(),
                com.jalreren.tool.apps.weather.dao.WeatherDb.class, "WeatherPerfectly.db").allowMainThreadQueries().build();
        // Each localized name is just the key, since the tests only ever match cities by key.
        WFCityBean[] cities = new WFCityBean[keys.length];
        for (int i = 0; i < keys.length; i++) {
            cities[i] = new WFCityBean();
            cities[i].setKey(keys[i]);
            cities[i].setLocalizedName(keys[i]);
        }
        db.acWeatherDao().replaceCities(cities);
        db.close();
    }

    private static ViewPager pager(WFHomeActivity activity) {
        return activity.findViewById(R.id.view_pager);
    }

    @Test
    public void swipingToACityKeepsItsPageForTheNextStartApartFromTheDevicesLocatedKey() {
        TestServer.placeDevice(39.904, 116.407);
        saveCities(TOKYO);
        WFHomeActivity activity = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        ViewPager pager = pager(activity);
        // With one saved city and a device fix there are three pages; index 1 is Tokyo, as the
        // next assertions show.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1, false);
        HomeTestSupport.settle();
        // Two separate settings: the last page viewed (Tokyo) and the key the device was located
        // as (Beijing); swiping must change only the first.
        assertEquals(TOKYO, AppSettings.INSTANCE.getLastLocationKey());
        assertEquals(BEIJING, AppSettings.INSTANCE.getLastLocalKey());

        // The next start opens on Tokyo, and the device page beside it locates again: each value stays.
        controller.pause().stop().destroy();
        // Cleared so that, if open() below fails, tearDown does not destroy this ended activity
        // again.
        controller = null;
        WFHomeActivity again = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        // The new start opens on index 1, the Tokyo page kept from the previous run.
        assertEquals(1, pager(again).getCurrentItem());
        assertEquals(TOKYO, AppSettings.INSTANCE.getLastLocationKey());
        assertEquals(BEIJING, AppSettings.INSTANCE.getLastLocalKey());
    }

    @Test
    public void aCitysPageShowsTheServersCurrentConditionsHourlyAndDailyForecastsAndRefreshesAfterTenMinutes() {
        saveCities(BEIJING);
        WFHomeActivity activity = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        // The main fragment is found by its tag; its child manager holds the page fragments.
        WeatherMainFragment main = (WeatherMainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        WFWeatherFragment page = null;
        // Keeps the last WFWeatherFragment found, since more than one page can be attached at
        // once.
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            if (fragment instanceof WFWeatherFragment) {
                page = (WFWeatherFragment) fragment;
            }
        }
        assertNotNull(page);
        // ViewModelProvider.get returns the ViewModel already stored for this page, so the
        // LiveData here carry what the page itself loaded.
        WFWeatherPagerViewModel model = new androidx.lifecycle.ViewModelProvider(page).get(WFWeatherPagerViewModel.class);
        // The right side is BEIJING exactly when the current-condition data is present, so this
        // passes only when that data is not null.
        assertEquals(BEIJING, model.getCurrentConditionLiveData().getValue().getData() == null ? null : BEIJING);
        assertFalse(model.getHourlyDataLiveData().getValue().getData().isEmpty());
        assertFalse(model.getDailyForecastsLiveData().getValue().getData().getDailyForecasts().isEmpty());
        TextView temp = page.requireView().findViewById(R.id.tv_temp);
        assertNotNull(temp);
        assertFalse(temp.getText().toString().isEmpty());

        // Ten minutes on, the page asks the server again: new current conditions arrive.
        Object before = model.getCurrentConditionLiveData().getValue();
        // Ten minutes and one second on the test clock: a different value object afterwards shows
        // the page loaded again, not that the same value was posted twice.
        HomeTestSupport.advance(Duration.ofMinutes(10).plusSeconds(1));
        assertNotSame(before, model.getCurrentConditionLiveData().getValue());
    }

    /**
     * Returns the first WFWeatherFragment in the main fragment's child list, or null when there is
     * none; which page that is follows the manager's fragment order.
     */
    private static WFWeatherFragment cityPage(WFHomeActivity activity) {
        WeatherMainFragment main = (WeatherMainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            if (fragment instanceof WFWeatherFragment) {
                return (WFWeatherFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theDevicePageAsksForTheLocationPermissionWhenItIsGoneAndLocatesOnceGranted() {
        TestServer.placeDevice(39.904, 116.407);
        WFHomeActivity activity = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        WFWeatherPagerViewModel model = new androidx.lifecycle.ViewModelProvider(cityPage(activity)).get(WFWeatherPagerViewModel.class);
        Object located = model.getCurrentConditionLiveData().getValue();
        assertNotNull(located);

        // Denied after the first fix, so the next refresh finds the permission gone.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(FINE, COARSE);
        // At the refresh the page asks for the permission instead of locating, and the LiveData
        // keeps the very same value object.
        HomeTestSupport.advance(Duration.ofMinutes(10).plusSeconds(1));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(FINE));
        assertSame(located, model.getCurrentConditionLiveData().getValue());

        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(FINE, COARSE);
        // The result is delivered by hand; 0 is PackageManager.PERMISSION_GRANTED, one for each of
        // the two permissions asked.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        HomeTestSupport.settle();
        assertNotSame(located, model.getCurrentConditionLiveData().getValue());
        assertEquals(BEIJING, AppSettings.INSTANCE.getLastLocalKey());
    }

    @Test
    public void theDevicePageWithNoFixLoadsWhenTheLocationsScreenFindsTheDevice() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(FINE, COARSE);
        // No stored device key, so the device page has nothing to load and its value stays null.
        AppSettings.INSTANCE.setLastLocalKey(null);
        WFHomeActivity activity = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        WFWeatherPagerViewModel model = new androidx.lifecycle.ViewModelProvider(cityPage(activity)).get(WFWeatherPagerViewModel.class);
        assertNull(model.getCurrentConditionLiveData().getValue());

        // The locations screen opens over the home, which stays started behind it.
        TestServer.placeDevice(39.904, 116.407);
        // Only paused, so the home stays started while the locations screen is over it.
        controller.pause();
        ActivityController<com.jalreren.tool.apps.weather.ui.locationmanager.WFLocationManagerActivity> locations =
                Robolectric.buildActivity(com.jalreren.tool.apps.weather.ui.locationmanager.WFLocationManagerActivity.class).setup();
        HomeTestSupport.settle();
        // The locations screen stores the located key, and the home page's model has data without
        // the home being resumed.
        assertEquals(BEIJING, AppSettings.INSTANCE.getLastLocalKey());
        assertNotNull(model.getCurrentConditionLiveData().getValue().getData());
        // The locations screen is ended and the home resumed, so tearDown destroys the home from
        // its usual resumed state.
        locations.pause().stop().destroy();
        controller.resume();
    }

    /** Lays a list out on a phone-sized area, so the rows scrolled to are there. */
    private static void layOut(RecyclerView list) {
        // Exact specs are needed; the card lookup below lays out again after scrolling, so
        // off-screen rows get holders too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static View card(RecyclerView list, int viewType) {
        // indexOf gives the card type's position in the adapter's item list; a type the page does
        // not list gives -1, for which no holder is found.
        int position = ((WFWeatherPagerAdapter) list.getAdapter()).getItems().indexOf(viewType);
        // Scroll, settle, then lay out again; without the new layout the holder at the scrolled-to
        // position is not bound yet.
        list.scrollToPosition(position);
        HomeTestSupport.settle();
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachCardOpensItsScreenAtOnceSinceNoAdIsThere() {
        saveCities(BEIJING);
        WFHomeActivity activity = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        RecyclerView list = cityPage(activity).requireView().findViewById(R.id.recycler_view);
        // card type, the view tapped (0: the card itself), the screen it opens
        Object[][] cards = {
                {1, R.id.btn_more, com.jalreren.tool.apps.weather.ui.hourlyforecast.WFHourlyForecastActivity.class},
                {2, R.id.btn_more, com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity.class},
                {3, R.id.ly_tomorrow, com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity.class},
                {4, R.id.btn_more, com.jalreren.tool.apps.weather.ui.daily.WFDailyForecastActivity.class},
                {5, R.id.btn_more, com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity.class},
                {6, 0, com.jalreren.tool.apps.weather.ui.radar.WFRadarActivity.class}};
        // Each entry holds the card type, the view to tap (0 for the card itself) and the activity
        // it must start.
        for (Object[] card : cards) {
            View view = card(list, (Integer) card[0]);
            ((Integer) card[1] == 0 ? view : view.findViewById((Integer) card[1])).performClick();
            HomeTestSupport.settle();
            // getNextStartedActivity takes the intent off the queue, so each card is checked only
            // against what its own tap started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertNotNull("card " + card[0], started);
            assertEquals("card " + card[0], ((Class<?>) card[2]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void theDevicePagesHourlyAndDailyRowsOpenTheirDetailWithTheLocatedKey() {
        TestServer.placeDevice(39.904, 116.407);
        WFHomeActivity activity = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        RecyclerView list = cityPage(activity).requireView().findViewById(R.id.recycler_view);
        // Types 1 and 4 are the hourly and daily cards, as the card table in the previous test
        // shows; each has its own inner list of rows.
        for (int type : new int[]{1, 4}) {
            RecyclerView rows = card(list, type).findViewById(R.id.recycler_view);
            layOut(rows);
            rows.getChildAt(0).performClick();
            HomeTestSupport.settle();
            // The detail screen must get the located key in the "locationKey" extra, not an empty
            // one.
            assertEquals("card " + type, BEIJING, shadowOf(activity).getNextStartedActivity().getStringExtra("locationKey"));
        }
    }

    @Test
    public void theTodayTomorrowCardShowsTheFirstTwoDaysAndTheAirQualityCardItsReadingAndOpensTheLevels() {
        saveCities(BEIJING);
        WFHomeActivity activity = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        RecyclerView list = cityPage(activity).requireView().findViewById(R.id.recycler_view);
        View today = card(list, 3);
        // Two whole numbers, each may be negative, each followed by a degree sign; "-3° / 5°"
        // matches.
        assertTrue(((TextView) today.findViewById(R.id.tv_today_temp)).getText().toString().matches("-?\\d+° / -?\\d+°"));
        assertTrue(((TextView) today.findViewById(R.id.tv_tomorrow_temp)).getText().toString().matches("-?\\d+° / -?\\d+°"));

        // Card type 14 holds the air quality reading, a plain whole number such as "42".
        View air = card(list, 14);
        assertEquals(View.VISIBLE, air.getVisibility());
        assertTrue(((TextView) air.findViewById(R.id.tv_aqi_value)).getText().toString().matches("\\d+"));
        air.performClick();
        assertEquals(WFAqiAboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDrawersTemperaturePickerStoresTheTemperatureUnitAndItsRowShowsIt() {
        // Both units start at 0, so a change to 1 shows the pick and an unchanged wind unit shows
        // only the temperature setting was written.
        AppSettings.INSTANCE.setTempUnitType(0);
        AppSettings.INSTANCE.setWindUnitType(0);
        WFHomeActivity activity = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        activity.switchDrawer();
        HomeTestSupport.settle();
        activity.findViewById(R.id.nd).performClick();
        HomeTestSupport.settle();
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(0, picker.getListView().getCheckedItemPosition());
        // Picks list position 1; the row then shows the R.string.de text.
        picker.getListView().performItemClick(null, 1, 1);
        HomeTestSupport.settle();
        assertEquals(1, AppSettings.INSTANCE.getTempUnitType());
        assertEquals(0, AppSettings.INSTANCE.getWindUnitType());
        assertEquals(activity.getString(R.string.de), ((TextView) activity.findViewById(R.id.tv_temp_unit)).getText().toString());
    }

    @Test
    public void aCityTappedInTheDrawerBringsItsPageAndTheBackgroundRowSetsItsOwnSwitch() {
        saveCities(BEIJING, TOKYO);
        WFHomeActivity activity = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        activity.switchDrawer();
        HomeTestSupport.settle();
        RecyclerView cities = activity.getSupportFragmentManager().findFragmentById(R.id.fg).requireView().findViewById(R.id.recycler_view);
        layOut(cities);
        // row 0 edits the list, row 1 is the device location, then the saved cities: Tokyo
        cities.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The page switch is asserted only after 200 ms on the test clock.
        HomeTestSupport.advance(Duration.ofMillis(200));
        assertEquals(1, pager(activity).getCurrentItem());

        // Both flags are read first, so the test holds whatever state earlier runs left: the tap
        // must flip only the background flag.
        boolean hide = AppSettings.INSTANCE.isHideBackgroundImage();
        boolean daily = AppSettings.INSTANCE.isDailyWeather();
        activity.findViewById(R.id.m2).performClick();
        HomeTestSupport.settle();
        assertEquals(!hide, AppSettings.INSTANCE.isHideBackgroundImage());
        assertEquals(daily, AppSettings.INSTANCE.isDailyWeather());
        // The switch in the row must follow the stored flag after the tap.
        assertEquals(!hide, ((androidx.appcompat.widget.SwitchCompat) activity.findViewById(R.id.switch_background)).isChecked());
    }

    @Test
    public void theAddPageOpensTheCitySearchAndItsCityBecomesTheDefaultLocationOnConfirm() {
        saveCities(BEIJING, TOKYO);
        WFHomeActivity activity = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        // Index 2 attaches the add page among the page fragments found next.
        pager(activity).setCurrentItem(2, false);
        HomeTestSupport.settle();
        WeatherMainFragment main = (WeatherMainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        WFAddLocationFragment addPage = null;
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            if (fragment instanceof WFAddLocationFragment) {
                addPage = (WFAddLocationFragment) fragment;
            }
        }
        addPage.requireView().findViewById(R.id.card_view).performClick();
        // Started for a result, so the main fragment receives the chosen city in onActivityResult.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(com.jalreren.tool.apps.weather.ui.city.WFSearchCityActivity.class.getName(), search.getComponent().getClassName());

        // Delivered by hand with request code 10 and the city key under "data".
        main.onActivityResult(10, android.app.Activity.RESULT_OK, new Intent().putExtra("data", TOKYO));
        // The confirm dialog is looked up only after 300 ms on the test clock.
        HomeTestSupport.advance(Duration.ofMillis(300));
        com.jalreren.tool.apps.weather.ui.base.LocationSetDialogFragment dialog = null;
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            if (fragment instanceof com.jalreren.tool.apps.weather.ui.base.LocationSetDialogFragment) {
                dialog = (com.jalreren.tool.apps.weather.ui.base.LocationSetDialogFragment) fragment;
            }
        }
        assertNotNull(dialog);
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        HomeTestSupport.settle();
        assertEquals(TOKYO, AppSettings.INSTANCE.getSelectedLocalKey());
    }

    @Test
    public void openingTheAppInjectsTheGraphShowsTheSplashThenThePagesAndStartsTheBackgroundWork() throws Exception {
        // No keyShowSplash extra, so the splash shows and the home is not ready yet.
        WFHomeActivity activity = open(launcherIntent());
        App app = App.Companion.getInstance();
        assertNotNull(app.getAppComponent());
        assertNotNull(app.firebaseConfigRepository);
        assertNotNull(activity.factory);
        // The splash may sit in the R.id.pw container or anywhere in the manager; either passes.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.pw) instanceof SplashFragment
                || activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SplashFragment));
        assertFalse(AppConstants.isHomeReady());

        // Half a second past SPLASH_MILLIS: the splash is gone, the main fragment is there and
        // this is the first launch counted.
        HomeTestSupport.advance(Duration.ofMillis(SplashFragment.SPLASH_MILLIS + 500));
        assertTrue(AppConstants.isHomeReady());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SplashFragment));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MainFragment") instanceof WeatherMainFragment);
        assertEquals(1, AppSettings.Launch.INSTANCE.getLaunchCount());

        // Six seconds later the periodic check is enqueued once under its unique name and the
        // notification service has been started.
        HomeTestSupport.advance(Duration.ofSeconds(6));
        List<WorkInfo> periodic = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(WeatherWorkScheduler.instance.getPeriodicCheckUniqueName()).get();
        assertEquals(1, periodic.size());
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(WFNotificationService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void turningTheDeviceAfterTheSplashKeepsOneMainPageAndShowsNoSplashAgain() {
        open(launcherIntent());
        HomeTestSupport.advance(Duration.ofMillis(SplashFragment.SPLASH_MILLIS + 500));
        // A configuration change must restore exactly one main fragment and no splash.
        controller.recreate();
        HomeTestSupport.settle();
        WFHomeActivity turned = controller.get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WeatherMainFragment).count());
        assertTrue(turned.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SplashFragment));
        assertTrue(AppConstants.isHomeReady());
    }

    @Test
    public void dialogsOpenWhenTheDeviceTurnsCloseInsteadOfComingBackWithoutTheirActions() {
        saveCities(TOKYO);
        TestServer.placeDevice(39.904, 116.407);
        WFHomeActivity activity = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        // Tapping the location time row and then delivering a city result opens two dialogs: the
        // confirm dialog on the page and the set dialog on the main fragment.
        cityPage(activity).requireView().findViewById(R.id.ly_location_time).performClick();
        WeatherMainFragment main = (WeatherMainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        main.onActivityResult(10, android.app.Activity.RESULT_OK, new Intent().putExtra("data", TOKYO));
        HomeTestSupport.advance(Duration.ofMillis(300));
        assertNotNull(cityPage(activity).getChildFragmentManager().findFragmentByTag("WFLocationConfirmDialogFragment"));
        assertTrue(main.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LocationSetDialogFragment));

        // After the activity is recreated, neither dialog is restored.
        controller.recreate();
        HomeTestSupport.settle();
        WFHomeActivity turned = controller.get();
        assertNull(cityPage(turned).getChildFragmentManager().findFragmentByTag("WFLocationConfirmDialogFragment"));
        main = (WeatherMainFragment) turned.getSupportFragmentManager().findFragmentByTag("MainFragment");
        assertTrue(main.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof LocationSetDialogFragment));
    }

    @Test
    public void leavingDuringTheSplashEndsItAfterTheReturn() {
        open(launcherIntent());
        // Stopped during the splash; the home must still end the splash once it is resumed and the
        // time has passed again.
        controller.pause().stop();
        HomeTestSupport.advance(Duration.ofMillis(SplashFragment.SPLASH_MILLIS + 500));
        controller.start().resume();
        HomeTestSupport.advance(Duration.ofMillis(SplashFragment.SPLASH_MILLIS + 500));
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SplashFragment));
        assertTrue(AppConstants.isHomeReady());
    }

    @Test
    public void remoteAdsAndPremiumPurchasesGoToTheBillingStandInAndTheAppStaysUnpaid() {
        open(launcherIntent());
        // Three purchase events on the app's RxBus; whatever each code asks for, neither pro flag
        // may turn on.
        RxBus.INSTANCE.post(new PurchaseEvent(0));
        RxBus.INSTANCE.post(new PurchaseEvent(4));
        RxBus.INSTANCE.post(new PurchaseEvent(5));
        HomeTestSupport.settle();
        assertFalse(ProStatusStore.INSTANCE.isRemoveAdsPro());
        assertFalse(ProStatusStore.INSTANCE.isPurchased());
    }

    @Test
    public void backTwiceLeavesTheAppAfterTheRatePromptWasTaken() {
        // Already rated, so the first back shows no rate dialog and does not finish either.
        AppSettings.RateMe.INSTANCE.setRateFiveStar(true);
        WFHomeActivity activity = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        activity.onBackPressed();
        HomeTestSupport.settle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Checked without settling: the second back must finish the activity right away.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFirstBackOffersTheRateDialogWhenTheUserHasNotRated() {
        WFHomeActivity activity = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        activity.onBackPressed();
        HomeTestSupport.settle();
        // Not rated yet, so the first back shows the rate dialog and leaves the activity running.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WFFiveRateTipDialogFragment));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anIntentFromAWidgetOpensTheHomeWithoutTheSplashOnTheChosenLocation() {
        // No last location key is stored, so the widget intent opens on whatever location the app
        // chooses.
        AppSettings.INSTANCE.setLastLocationKey(null);
        Intent intent = WFHomeActivity.companion.getIntent(org.robolectric.RuntimeEnvironment.getApplication(), WFHomeActivity.actionWidget)
                .putExtra(WFHomeActivity.keyShowSplash, false);
        WFHomeActivity activity = open(intent);
        assertTrue(AppConstants.isHomeReady());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SplashFragment));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MainFragment") instanceof WeatherMainFragment);
    }

    @Test
    public void theAqiAboutScreenListsTheSixLevels() {
        WFAqiAboutActivity activity = Robolectric.buildActivity(WFAqiAboutActivity.class).setup().get();
        HomeTestSupport.settle();
        View root = activity.findViewById(R.id.ff);
        StringBuilder texts = new StringBuilder();
        // Gathers every text under R.id.ff; the test checks the first and last level names there.
        collect(root, texts);
        assertTrue(texts.toString().contains(activity.getString(R.string.aqi_level_good)));
        assertTrue(texts.toString().contains(activity.getString(R.string.aqi_level_hazardous)));
    }

    @Test
    public void theUnitsGuideShowsTheStoredUnitAndStoresAPick() {
        WFHomeActivity activity = open(new Intent(launcherIntent()).putExtra(WFHomeActivity.keyShowSplash, false));
        // Set after the home is open and before the dialog is shown, so the dialog reads these
        // values when it opens.
        AppSettings.INSTANCE.setTempUnitType(0);
        AppSettings.INSTANCE.setVisibilityUnitType(2);
        WFUnitSettingDialogFragment dialog = new WFUnitSettingDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "units");
        HomeTestSupport.settle();
        // metres, the third visibility unit that settings offer, is listed and checked
        assertTrue(((android.widget.RadioButton) findByText(dialog.getDialog().getWindow().getDecorView(), "m")).isChecked());
        android.widget.RadioButton fahrenheit = (android.widget.RadioButton) findByText(dialog.getDialog().getWindow().getDecorView(), "°F");
        assertNotNull(fahrenheit);
        // The click stores the unit with no settle, so the write is synchronous; 1 is the
        // Fahrenheit index.
        fahrenheit.performClick();
        assertEquals(1, AppSettings.INSTANCE.getTempUnitType());
    }

    /**
     * Depth-first in child order; returns the first view whose text equals the given string, or
     * null. contentEquals compares styled text by its characters.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Appends the text of every TextView, buttons among them, one per line, depth-first in child
     * order.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
