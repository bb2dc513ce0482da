/*
 * Checks that CustomTabHelper.openUrl starts an activity whose intent carries the given URL and
 * the app's primary colour as the custom-tab toolbar colour.
 */
package com.jalreren.tool.apps.weather.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalreren.tool.apps.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabHelperTest {

    @Test
    public void openUrlStartsACustomTabInTheAppColour() {
        // setup() takes the activity through its lifecycle so it can start activities, which its
        // shadow records rather than launches.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CustomTabHelper.openUrl(activity, "https://legal.example/notice");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://legal.example/notice", started.getDataString());
        // The extra defaults to 0, so a missing toolbar colour fails unless the primary colour is
        // itself 0.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary),
                started.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    }
}
