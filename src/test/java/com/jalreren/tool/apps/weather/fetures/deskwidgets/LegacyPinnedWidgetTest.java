package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.LegacyTests;
import com.jalreren.tool.apps.weather.settings.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Job 2: a widget pinned through WFWeatherPinAppWidgetReceiver keeps its transparency and place. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPinnedWidgetTest {
    private Context context;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        LegacyTests.setUp();
        context = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(context));
    }

    @After
    public void tearDown() {
        LegacyTests.tearDown();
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
