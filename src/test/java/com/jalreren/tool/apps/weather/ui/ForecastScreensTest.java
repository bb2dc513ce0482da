/*
 * Opens the daily and hourly screens through their start methods from a bare host Activity, using
 * Beijing's forecasts fetched from the stub server. It checks the page count, the starting page,
 * and the longer range loaded when the filter strip is scrolled to its end. It also checks the
 * premium dialog that follows that load, hour rows grouped under day headers, the wind icon
 * rotation and tap in HourlyForecastAdapter, and an unknown location's empty list. Each test
 * resets UiTestSupport first and closes every opened activity after. openStarted opens the
 * activity the last start call launched, and await waits until its condition holds.
 */
package com.jalreren.tool.apps.weather.ui;

import static com.jalreren.tool.apps.weather.ui.UiTestSupport.await;
import static com.jalreren.tool.apps.weather.ui.UiTestSupport.fetch;
import static com.jalreren.tool.apps.weather.ui.UiTestSupport.openStarted;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.reflect.TypeToken;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.testing.TestServer;
import com.jalreren.tool.apps.weather.ui.daily.WFDailyForecastActivity;
import com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity;
import com.jalreren.tool.apps.weather.ui.hourly.HourlyForecastAdapter;
import com.jalreren.tool.apps.weather.ui.hourly.WFHourlyDetailActivity;
import com.jalreren.tool.apps.weather.ui.hourlyforecast.WFHourlyForecastActivity;
import com.jalreren.tool.apps.weather.ui.setting.VipFeatureDialogFragment;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

/**
 * The daily and hourly screens, opened with the launchers the home cards call, on Beijing's
 * forecast from the weather server (unpaid user: 25 days, 72 hours).
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastScreensTest {
    private static final String KEY = "101924";

    /** The screen the launchers are called from (they start activities from an activity context). */
    private static Activity host() {
        // A plain Activity with no intent, used only as the context for the start methods.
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

    private static WFLocationBean beijing() throws IOException {
        // The location supplies the time zone the detail screens are started with.
        return fetch("locations/v1/" + KEY + "?language=en&details=false", WFLocationBean.class);
    }

    private static int pages(Activity activity) {
        // Pages are counted from the view_pager adapter, one per day or hour passed in.
        return ((ViewPager2) activity.findViewById(R.id.view_pager)).getAdapter().getItemCount();
    }

    /** Opens the strip and scrolls it to its end, which asks for the longer range. */
    private static void scrollStripToEnd(Activity activity, int stripId) {
        // The strip's children must exist before scrolling, since a list with no children has
        // nothing to scroll. The 10000 px horizontal scroll then overshoots to the end.
        activity.findViewById(R.id.iv_men_button).performClick();
        await(() -> ((RecyclerView) activity.findViewById(stripId)).getChildCount() > 0);
        ((RecyclerView) activity.findViewById(stripId)).scrollBy(10000, 0);
    }

    @Test
    public void dailyDetailOpensAtTheDayAndLoadsMoreDaysAtTheEnd() throws Exception {
        Activity app = host();
        WFLocationBean location = beijing();
        List<WFDailyForecastItemBean> days = fetch("forecasts/v1/daily/10day/" + KEY + "?language=en&details=true&metric=true",
                WFDailyForecastsBean.class).getDailyForecasts();
        // Ten days starting at index 3, so the pager must hold 10 pages and open on page 3.
        WFDailyDetailActivity.Companion.start(app, location.getTimeZone(), 3, days, KEY);
        Activity detail = openStarted();
        assertEquals(10, pages(detail));
        assertEquals(3, ((ViewPager2) detail.findViewById(R.id.view_pager)).getCurrentItem());
        scrollStripToEnd(detail, R.id.rv_day_filter_recycler_view);
        // Reaching the strip's end swaps in the unpaid 25-day range.
        await(() -> pages(detail) == 25);
        // an unpaid user's first longer load is followed by the premium offer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The offer is found as a fragment in the detail screen's fragment manager.
        assertEquals(true, ((androidx.fragment.app.FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VipFeatureDialogFragment));
    }

    @Test
    public void hourlyDetailOpensAtTheHourAndLoadsMoreHoursAtTheEnd() throws Exception {
        Activity app = host();
        WFLocationBean location = beijing();
        // The anonymous TypeToken keeps the generic list type, which fetch needs in order to parse
        // a JSON array.
        List<WFHourlyForecastBean> hours = fetch("forecasts/v1/hourly/24hour/" + KEY + "?language=en&details=true&metric=true",
                new TypeToken<List<WFHourlyForecastBean>>() { }.getType());
        WFHourlyDetailActivity.Companion.start(app, location.getTimeZone(), 5, hours, KEY);
        Activity detail = openStarted();
        assertEquals(24, pages(detail));
        assertEquals(5, ((ViewPager2) detail.findViewById(R.id.view_pager)).getCurrentItem());
        scrollStripToEnd(detail, R.id.rv_filter_line_layout);
        // Hourly works the same way: 24 hours, opening on page 5, then 72 after the strip reaches
        // its end.
        await(() -> pages(detail) == 72);
    }

    @Test
    public void moreDaysListsTheLocationsDays() throws Exception {
        Activity home = UiTestSupport.open(Activity.class, null);
        WFDailyForecastActivity.start(home, beijing());
        Activity list = openStarted();
        RecyclerView days = list.findViewById(R.id.recycler_view);
        await(() -> days.getAdapter().getItemCount() == 25);
    }

    @Test
    public void moreHoursListsTheHoursUnderTheirDays() throws Exception {
        WFHourlyForecastActivity.start(host(), beijing());
        Activity list = openStarted();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        await(() -> rows.getAdapter() != null);
        RecyclerView.Adapter<?> adapter = rows.getAdapter();
        // 72 hours span three or four days: one header before each day's hours
        int headers = adapter.getItemCount() - 72;
        assertEquals(true, headers >= 3 && headers <= 4);
        // Position 0 is a day header (g5), and the first hour row (fe) follows it.
        assertEquals(R.layout.g5, adapter.getItemViewType(0));
        assertEquals(R.layout.fe, adapter.getItemViewType(1));
    }

    @Test
    public void windRowsTurnTheIconToTheDirectionAndOpenTheTappedHour() throws Exception {
        List<WFHourlyForecastBean> hours = fetch("forecasts/v1/hourly/12hour/" + KEY + "?language=en&details=true&metric=true",
                new TypeToken<List<WFHourlyForecastBean>>() { }.getType());
        // Fixing the direction makes the expected angle independent of the server's wind data.
        hours.get(0).getWind().getDirection().setEnglish("WNW");
        Activity card = host();
        RecyclerView rows = new RecyclerView(card);
        rows.setLayoutManager(new LinearLayoutManager(card, LinearLayoutManager.HORIZONTAL, false));
        HourlyForecastAdapter adapter = new HourlyForecastAdapter();
        // A one-element array, so the listener lambda can record the tapped position; -1 means no
        // tap yet.
        int[] opened = {-1};
        adapter.setListener((position, hour) -> {
            opened[0] = position;
            return Unit.INSTANCE;
        });
        adapter.setData(hours);
        rows.setAdapter(adapter);
        card.setContentView(rows);
        await(() -> rows.getChildCount() > 1);
        // The looper clock advances 2 s before the rotation is read. Example: WNW is the midpoint
        // of 45 and 90, which is 67.5, plus 720 for two turns, giving 787.5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // WNW lies between W (45 + 2 turns) and NW (90 + 2 turns)
        assertEquals(67.5f + 720f, rows.getChildAt(0).findViewById(R.id.iv_type_icon).getRotation(), 0.01f);
        rows.getChildAt(1).performClick();
        // Tapping the second row reports position 1 to the listener.
        assertEquals(1, opened[0]);
    }

    @Test
    public void moreDaysOfAnUnknownLocationStayEmpty() throws Exception {
        WFLocationBean unknown = beijing();
        // Only the key changes, so the screen asks the server for a key it does not know, while
        // the rest stays Beijing's.
        unknown.setKey("999999");
        WFDailyForecastActivity.start(host(), unknown);
        Activity list = openStarted();
        RecyclerView days = list.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, days.getAdapter().getItemCount());
        // The list stays empty, and the failed load does not finish the screen.
        assertEquals(false, list.isFinishing());
    }
}
