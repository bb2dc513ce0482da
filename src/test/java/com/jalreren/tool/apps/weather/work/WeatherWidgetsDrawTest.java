package com.jalreren.tool.apps.weather.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.WeatherStore;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.*;
import com.jalreren.tool.apps.weather.service.WFNotificationService;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Backend job 1: each weather widget added to the home screen is drawn with its location's weather by its worker. */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetsDrawTest {
    private static final String HARBIN = "102669";
    private Application app;
    private WorkManagerTestSupport work;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        work = new WorkManagerTestSupport(app);
    }

    @After
    public void tearDown() {
        work.close();
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void eachWeatherWidgetShowsItsLocationsWeather() {
        Object[][] widgets = {
                {WFCWeatherWidget42.class, R.layout.gb}, {WFWeatherWidget.class, R.layout.g8},
                {WFWeatherWidgetChristmas.class, R.layout.ga}, {WFWeatherWidgetChristmasHouse.class, R.layout.gc},
                {WFWeatherWidgetSense.class, R.layout.ge}, {WFWeatherWidgetSmall.class, R.layout.g7},
                {WFWeatherWidgetTransparent.class, R.layout.widget_view_classic41}, {WFWeatherWidgetTransport.class, R.layout.gf}};
        StringBuilder missing = new StringBuilder();
        for (Object[] widget : widgets) {
            @SuppressWarnings("unchecked")
            int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(
                    (Class<? extends android.appwidget.AppWidgetProvider>) widget[0], (Integer) widget[1]);
            AppSettings.INSTANCE.saveWidgetLocationKey(id, HARBIN);
            WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeLocation(), id);
            work.settle();
            String shown = texts(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id));
            if (!shown.contains("Harbin") || !shown.contains("\u00b0")) missing.append(((Class<?>) widget[0]).getSimpleName()).append(' ');
        }
        assertEquals("", missing.toString());
    }
}
