package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.LegacyTests;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

/** Jobs 1 and 2: a weather widget on the home screen shows its place's weather and refreshes; a pinned widget keeps its settings. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPinAndWeatherWidgetsTest {
    private Context context;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        LegacyTests.setUp();
        TestServer.placeDevice(39.904, 116.407);
        context = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(context));
    }

    @After
    public void tearDown() {
        LegacyTests.tearDown();
    }

    @Test
    public void anAddedWidgetShowsTheWeatherAndItsRefreshButtonShowsProgress() {
        int id = widgets.createWidget(WFCWeatherWidget21.class, R.layout.widget_classic_21);
        shadowOf(Looper.getMainLooper()).idle();
        View widget = widgets.getViewFor(id);
        assertEquals(" | Beijing", ((TextView) widget.findViewById(R.id.tv_location)).getText().toString());
        assertTrue(((TextView) widget.findViewById(R.id.tv_temp)).getText().toString().endsWith("\u00b0"));

        widget.findViewById(R.id.iv_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.refresh_progress).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.iv_refresh).getVisibility());
    }

    @Test
    public void aPinnedWidgetKeepsItsTransparencyAndLocation() throws Exception {
        WFAppWidgetConfig.ClassicWidgetConfig config = WFAppWidgetConfig.instance.getClassicConfig21();
        PendingIntent callback = WFWeatherPinAppWidgetReceiver.Companion.createPendingIntent(context, 0.3f, config, "101924");
        int id = widgets.createWidget(WFCWeatherWidget21.class, R.layout.widget_classic_21);
        // The launcher reports the pinned widget through the callback, adding its id.
        callback.send(context, 0, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.3f, config.getBackgroundAlpha(id), 0.001f);
        assertEquals("101924", AppSettings.INSTANCE.getWidgetLocationKey(id));
    }
}
