/*
 * Creates a month calendar widget, gives it a 300 by 300 size and checks that its label shows the
 * current month in the "MMMM yyyy" format, then that the next button moves the label on one month.
 * The expected labels come from a Calendar built in the same run, so the test holds in any month.
 * The main looper is idled after each change so the widget's redraw has run before the label is
 * read.
 */
package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.jalreren.tool.apps.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;

/** The month calendar widget shows this month and its buttons page through the months. */
@RunWith(RobolectricTestRunner.class)
public class LegacyWidgetsTest {

    @Test
    public void theCalendarShowsThisMonthAndTheNextButtonTurnsThePage() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(WFMonthCalendarWidget.class, R.layout.widget_calendar);
        Bundle size = new Bundle();
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 300);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 300);
        // Setting the options sends the new size to the provider, whose redraw the idle below lets
        // finish.
        AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()).updateAppWidgetOptions(id, size);
        shadowOf(Looper.getMainLooper()).idle();
        Calendar month = Calendar.getInstance();
        View widget = widgets.getViewFor(id);
        assertEquals(DateFormat.format("MMMM yyyy", month).toString(),
                ((TextView) widget.findViewById(R.id.month_label)).getText().toString());

        widget.findViewById(R.id.next_month_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Setting day 1 before adding a month makes the expected date the start of the next month,
        // for example 1 January becomes 1 February.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, 1);
        // The widget's view is fetched again after the click, not read from the earlier reference.
        assertEquals(DateFormat.format("MMMM yyyy", month).toString(),
                ((TextView) widgets.getViewFor(id).findViewById(R.id.month_label)).getText().toString());
    }
}
