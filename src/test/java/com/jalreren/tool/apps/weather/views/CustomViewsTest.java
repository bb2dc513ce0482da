/*
 * Draws the app's custom views into bitmaps and checks pixels or measured sizes: the hourly
 * temperature chart from the test server's forecast, the wind and sun views with and without data,
 * a flat curve for equal temperatures, and the sun arcs' free size. Each test builds its views on
 * the Robolectric application, and every bitmap check goes through draw(), which measures, lays
 * out and paints a view at a fixed size, then paintedPixels(), which counts sampled non-zero
 * pixels. The hourly fetch needs the server started once in startServer().
 */
package com.jalreren.tool.apps.weather.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.Gson;
import com.jalreren.tool.apps.commonutil.Utils;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.view.ScaleImageView;
import com.jalreren.tool.apps.weather.fetures.view.widget.RatioImageView;
import com.jalreren.tool.apps.weather.fetures.view.widget.SunMoonRiseSetView;
import com.jalreren.tool.apps.weather.fetures.view.widget.WeatherHoursChartView;
import com.jalreren.tool.apps.weather.testing.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The custom views and the notification chart draw the data they are given. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewsTest {
    /**
     * Base URL returned by TestServer.start(); the hourly chart test builds its request from it.
     */
    private static String server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Samples every second column and row, so a 600x300 bitmap is checked at 300 x 150 = 45,000
     * points; a pixel counts when its ARGB value is not 0, that is anything but fully transparent
     * black.
     */
    private static int paintedPixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (bitmap.getPixel(x, y) != 0) count++;
            }
        }
        return count;
    }

    /**
     * EXACTLY specs force the view to the given size whatever it would choose, and a new ARGB_8888
     * bitmap starts all zero, so any non-zero pixel was painted by the view.
     */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void viewsDrawTheirData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        try (InputStreamReader reader = new InputStreamReader(
                new URL(server + "/forecasts/v1/hourly/12hour/101924?metric=true").openStream())) {
            List<WFHourlyForecastBean> hours = Arrays.asList(new Gson().fromJson(reader, WFHourlyForecastBean[].class));
            assertTrue(paintedPixels(new TemperatureChart().createChart(hours)) > 0);
        }

        WindDetailChartView wind = new WindDetailChartView(app);
        // With no wind data the view must leave the bitmap untouched; the same view drawn again
        // after setData must paint something.
        assertTrue(paintedPixels(draw(wind, 600, 300)) == 0);
        wind.setData(Arrays.asList(3, 12, 7, 20, 9));
        assertTrue(paintedPixels(draw(wind, 600, 300)) > 0);

        SunRiseSetView sun = new SunRiseSetView(app);
        long now = System.currentTimeMillis();
        // Rise one hour ago and set one hour ahead put the current time inside the arc.
        sun.setTimeInformation(1, now - 3_600_000L, now + 3_600_000L, TimeZone.getDefault());
        assertTrue(paintedPixels(draw(sun, 600, 300)) > 0);
    }

    /** Hours that all show 21° (20.6° each) draw their curve as a flat line through the middle. */
    @Test
    public void hoursThatRoundAlikeDrawAFlatLine() {
        List<WFWeatherModel> hours = new ArrayList<>();
        // Twelve hours, each overriding only the current temperature so every point has the same
        // value.
        for (int i = 0; i < 12; i++) {
            hours.add(new WFWeatherModel() {
                @Override
                public float getCurrentTemp() {
                    return 20.6f;
                }
            });
        }
        WeatherHoursChartView chart = new WeatherHoursChartView(RuntimeEnvironment.getApplication());
        chart.setData(hours);
        Bitmap bitmap = draw(chart, 1080, 600);
        int painted = 0;
        for (int x = 0; x < 1080; x++) {
            // Height 600 puts the middle between rows 299 and 300, so a pixel in either row counts
            // for that column; more than 500 of 1080 columns is about half the width.
            if (bitmap.getPixel(x, 299) != 0 || bitmap.getPixel(x, 300) != 0) painted++;
        }
        assertTrue(painted > 500);
    }

    /** Left to choose their size, both sun arcs take the 300dp width that their drawing assumes. */
    @Test
    public void sunArcsWithAFreeSizeMeasureToTheirDrawing() {
        Application app = RuntimeEnvironment.getApplication();
        // AT_MOST lets each view pick its own size up to 2000 px in both directions.
        int atMost = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST);
        // 300dp in pixels: at density 2 this gives 600 px.
        float arcWidth = 300 * app.getResources().getDisplayMetrics().density;
        for (View sun : new View[]{new SunRiseSetView(app), new SunMoonRiseSetView(app)}) {
            sun.measure(atMost, atMost);
            // A tolerance of one pixel allows for rounding the dp width to whole pixels.
            assertEquals(arcWidth, sun.getMeasuredWidth(), 1f);
            assertTrue(sun.getMeasuredHeight() < 2000);
        }
    }

    /** Before the rise, the legacy sun arc has not started, as on the home card's arc. */
    @Test
    public void beforeTheRiseTheArcHasNotStarted() {
        SunMoonRiseSetView sun = new SunMoonRiseSetView(RuntimeEnvironment.getApplication());
        // Drawing first gives the view a size and layout before its angle is asked for.
        draw(sun, 1080, 120);
        long now = System.currentTimeMillis();
        // Rise one hour ahead and set two hours ahead leave the current time before the rise, so
        // the progress angle must be 0.
        assertEquals(0, sun.progressAngle(now + 3_600_000L, now + 7_200_000L, now));
    }

    /** A new ratio or scale mode on a laid-out image asks for a new measure. */
    @Test
    public void imagesMeasureAgainWhenTheirRatioChanges() {
        Application app = RuntimeEnvironment.getApplication();
        RatioImageView ratio = new RatioImageView(app);
        // After measure and layout the view has no pending layout request, so the check below only
        // passes if setAspectRatio asks for one; 382 by 200 is far from the ratio 1 set next.
        draw(ratio, 382, 200);
        ratio.setAspectRatio(1f);
        assertTrue(ratio.isLayoutRequested());

        ScaleImageView scale = new ScaleImageView(app);
        draw(scale, 300, 200);
        scale.setScaleRadio(1.5f);
        assertTrue(scale.isLayoutRequested());
        // Drawing again clears the request left by setScaleRadio, so the next check is about
        // setScaleType alone.
        draw(scale, 300, 200);
        scale.setScaleType(ScaleImageView.ScaleMode.WIDTH);
        assertTrue(scale.isLayoutRequested());
    }
}
