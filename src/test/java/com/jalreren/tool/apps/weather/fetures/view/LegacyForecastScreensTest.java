/*
 * Opens the legacy forecast screens one by one from a bare host activity and checks how many rows
 * each lists, with data served by TestServer. Each screen's static start or launch helper is
 * called on host; opened then reads the intent host started, checks its target class and builds
 * that activity from it. A test moves down a chain of screens by pointing host at the screen just
 * opened. RxJava io work runs on trampoline so lists are filled before the looper is idled and
 * rows counted, and laidOut gives a list a tall exact size so the wanted child rows exist before
 * they are clicked.
 */
package com.jalreren.tool.apps.weather.fetures.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.AccuAlertModel;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WeatherAlertDetailActivity;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.AqiAboutActivity;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFDailyDetailActivity;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFWeatherDailyListActivity;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFWeatherHourListActivity;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WeatherIndicesDetailActivity;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WeatherOutDoorsDetailActivity;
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

import java.util.ArrayList;
import java.util.List;

/** The forecast screens the weather cards open: hours, days, a day's detail, indices and the AQI scale. */
@RunWith(RobolectricTestRunner.class)
public class LegacyForecastScreensTest {
    /**
     * Location keys sent to TestServer; the tests expect 15 days for BEIJING and at least one
     * alert for HARBIN.
     */
    private static final String BEIJING = "101924";
    private static final String HARBIN = "102669";
    /**
     * Timezone handed to every screen along with the location.
     */
    private final WFTimeZoneModel shanghai = new WFTimeZoneModel("Asia/Shanghai");
    private Activity host;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A plain activity that only starts the screens; opened reads back the intents it started.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Builds the screen the host just started, as Android would. */
    private <T extends Activity> T opened(Class<T> screen) {
        // Each opened call consumes the next started intent from host, in the order the starts
        // happened.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        // Idles the main looper so work posted during setup, such as list updates, runs before
        // rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int rows(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** The list laid out tall enough to hold all its rows. */
    private static RecyclerView laidOut(Activity activity, int list) {
        RecyclerView view = activity.findViewById(list);
        // An exact 1080 by 20000 size makes the list lay out every row rather than only those that
        // fit a screen; getChildAt on a later row relies on this.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    @Test
    public void hourlyListDailyListAndADaysDetail() {
        WFWeatherPager beijing = new WFWeatherPager("Beijing", "China", 39.904f, 116.407f);
        beijing.setLocationKey(BEIJING);
        WFWeatherHourListActivity.start(host, beijing, shanghai);
        assertTrue(rows(opened(WFWeatherHourListActivity.class), R.id.recycler_view) >= 1);

        WFWeatherDailyListActivity.launch(host, null, BEIJING, true, shanghai);
        WFWeatherDailyListActivity daily = opened(WFWeatherDailyListActivity.class);
        // BEIJING's daily list is expected to hold 15 days.
        assertEquals(15, rows(daily, R.id.recycler_view));

        // the daily list's rows open the detail of their day
        host = daily;
        // Clicking the third row, index 2, must open the detail paged over the same 15 days and
        // positioned on page 2.
        laidOut(daily, R.id.recycler_view).getChildAt(2).performClick();
        WFDailyDetailActivity detail = opened(WFDailyDetailActivity.class);
        ViewPager2 pages = detail.findViewById(R.id.viewPager);
        assertEquals(15, pages.getAdapter().getItemCount());
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void dailyListOfAnUnknownCityOffersRetry() {
        // Location key "0" has no forecast to serve, so the screen must show its retry view and
        // hide the spinner.
        WFWeatherDailyListActivity.launch(host, null, "0", true, shanghai);
        WFWeatherDailyListActivity daily = opened(WFWeatherDailyListActivity.class);
        assertEquals(View.VISIBLE, daily.findViewById(R.id.view_fail).getVisibility());
        assertEquals(View.GONE, daily.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void indicesOpenTheOutdoorDaysOfOneIndex() {
        WeatherIndicesDetailActivity.start(host, BEIJING, shanghai);
        WeatherIndicesDetailActivity indices = opened(WeatherIndicesDetailActivity.class);
        assertTrue(rows(indices, R.id.recycler_view) > 1);

        // The first index's row starts the outdoor screen from indices, so host is moved there
        // before opened reads the next intent.
        laidOut(indices, R.id.recycler_view).getChildAt(0).performClick();
        host = indices;
        WeatherOutDoorsDetailActivity outdoor = opened(WeatherOutDoorsDetailActivity.class);
        // Five outdoor days are expected for the chosen index.
        assertEquals(5, rows(outdoor, R.id.recycler_view));
    }

    @Test
    public void alertsListOneRowPerAlertUnderTheCity() {
        // Alerts are fetched through the app's API manager first, so the expected count comes from
        // the same data the screen is given.
        List<AccuAlertModel> alerts = WeatherApplication.getInstance().getAppComponent().getWeatherApiManager()
                .requestAlerts(HARBIN).blockingFirst();
        WeatherAlertDetailActivity.start(host, new ArrayList<>(alerts), shanghai, "Harbin", "China");
        WeatherAlertDetailActivity screen = opened(WeatherAlertDetailActivity.class);
        // One row above the alerts holds the city, so two alerts give a list of 3 rows.
        assertEquals(1 + alerts.size(), rows(screen, R.id.rv_alert_container));
        // Guards against passing trivially with an empty alert list.
        assertTrue(alerts.size() > 0);
    }

    @Test
    public void aqiScaleListsSixLevels() {
        AqiAboutActivity.launch(host);
        assertEquals(6, rows(opened(AqiAboutActivity.class), R.id.recycler_view));
    }
}
