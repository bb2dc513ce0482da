/*
 * Covers legacy home-screen widgets. A pin callback from WFWeatherPinAppWidgetReceiver stores the
 * chosen transparency and location key under the new widget's id. Each listed provider declares no
 * configure activity, and a widget created for each shows "Tokyo" once its queued work settles. In
 * the legacy widget, the city, description, temperatures and daily grid are laid out without
 * overlapping. Set-up shares LegacyTests and keeps a shadow AppWidgetManager through which widgets
 * are created and their views read.
 */
package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.LegacyTests;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.service.ShadowWidgetHost;
import com.jalreren.tool.apps.weather.fetures.service.WeatherWidgetService;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.work.WorkManagerTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * A widget pinned through WFWeatherPinAppWidgetReceiver keeps its transparency and place; one
 * added from the launcher is kept and drawn; the legacy widget's texts sit apart.
 */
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
        // The same config object is asked below for the alpha stored under the new id.
        WFAppWidgetConfig.ClassicWidgetConfig config = WFAppWidgetConfig.instance.getClassicConfig21();
        // The alpha 0.3 and the location key go into the pending intent before any widget id
        // exists.
        PendingIntent callback = WFWeatherPinAppWidgetReceiver.Companion.createPendingIntent(context, 0.3f, config, "101924");
        int id = widgets.createWidget(WFCWeatherWidget21.class, R.layout.widget_classic_21);
        // The launcher reports the pinned widget through the callback, adding its id.
        callback.send(context, 0, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // Idling lets main-thread work from the callback finish before the stored values are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.3f, config.getBackgroundAlpha(id), 0.001f);
        assertEquals("101924", AppSettings.INSTANCE.getWidgetLocationKey(id));
    }

    // The launcher opens the configure screen its provider info names and keeps the widget only if
    // that screen answers OK; with none named, it binds the widget and the provider draws it.
    @Test
    public void aWidgetAddedFromTheLauncherIsKeptAndShowsTheHomeLocation() throws Exception {
        // The selected key is set before any widget is created, so every first draw runs with it.
        AppSettings.INSTANCE.setSelectedLocalKey("226396");
        PackageManager pm = context.getPackageManager();
        String android = "http://schemas.android.com/apk/res/android";
        StringBuilder failed = new StringBuilder();
        // Failing provider names are collected rather than asserted one by one, so a single run
        // reports every failure.
        for (Class<? extends android.appwidget.AppWidgetProvider> provider : java.util.Arrays.asList(WFCWeatherWidget21.class,
                WFCWeatherWidget42.class, WFWeatherWidget.class, WFWeatherWidgetChristmas.class, WFWeatherWidgetSmall.class, WFWeatherWidgetTransparent.class)) {
            XmlResourceParser info = pm.getReceiverInfo(new ComponentName(context, provider), PackageManager.GET_META_DATA)
                    .loadXmlMetaData(pm, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
            // Advances to the first start tag, the root element that carries the provider's
            // attributes.
            while (info.next() != XmlResourceParser.START_TAG) { }
            // getAttributeValue returns null when the attribute is absent, so this asserts no
            // configure activity is named.
            assertNull(info.getAttributeValue(android, "configure"));
            // each widget added as on a fresh start: the scheduler drops a second update within a second
            WorkManagerTestSupport work = new WorkManagerTestSupport(context);
            // The initial layout resource is read from the provider info, or 0 if it is absent.
            int id = widgets.createWidget(provider, info.getAttributeResourceValue(android, "initialLayout", 0));
            work.settle();
            work.close();
            // The check passes only when the concatenated view texts contain "Tokyo"; failing
            // names are joined with spaces.
            if (!texts(widgets.getViewFor(id)).contains("Tokyo")) failed.append(provider.getSimpleName()).append(' ');
        }
        // An empty string means every provider passed; otherwise the message lists the ones that
        // failed.
        assertEquals("", failed.toString());
    }

    @Test
    @Config(shadows = ShadowWidgetHost.class)
    public void theLegacyWidgetsCityDescriptionTemperatureAndDaysSitApart() {
        int id = widgets.createWidget(WFWeatherWidget.class, R.layout.widget_weather);
        WeatherApplication.getInstance().getAppComponent().getWeatherApiManager()
                .setLocationPager(new WFWeatherPager("Beijing", "China", 39.904f, 116.407f));
        // The refresh service is started directly with the refresh action, and it redraws the
        // widget created above.
        Robolectric.buildService(WeatherWidgetService.class, new Intent("com.jalreren.tool.apps.action.REFRESH_WIDGET")).create().startCommand(0, 1);
        ViewGroup widget = (ViewGroup) widgets.getViewFor(id);
        // An exact 1000 by 480 layout gives every part a real size and position.
        widget.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 1000, 480);
        int[] parts = {R.id.tv_city, R.id.tv_weather_desc, R.id.tv_temp_max_min, R.id.tv_temp_value, R.id.grid_daily_weather};
        Rect[] boxes = new Rect[parts.length];
        // Each part's box is moved into the widget's coordinates and compared with every earlier
        // box, 10 pairs for 5 parts; Rect.intersects compares strictly, so boxes that only share
        // an edge pass.
        for (int i = 0; i < parts.length; i++) {
            View part = widget.findViewById(parts[i]);
            boxes[i] = new Rect(0, 0, part.getWidth(), part.getHeight());
            widget.offsetDescendantRectToMyCoords(part, boxes[i]);
            for (int j = 0; j < i; j++) assertTrue(i + " overlaps " + j, !Rect.intersects(boxes[i], boxes[j]));
        }
    }

    /**
     * Walks the view tree depth first: a TextView gives its text followed by "|", a group joins
     * its children's results in order, and any other view gives an empty string; a group holding
     * "Tokyo" and "21°" yields "Tokyo|21°|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
