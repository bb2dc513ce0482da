/*
 * Renders a home-screen widget showing a grid of calendar days, with a month label, previous and
 * next buttons, and a label tap that returns to the current month. The month being shown lives in
 * default SharedPreferences under "month" and "year", so one value is shared by every instance.
 * onReceive moves or clears that value when a button broadcast arrives, then refreshAllWidgets
 * redraws every instance through updateWidget. updateWidget reads each instance's size options to
 * pick a full view (six week rows of the stored month) or a mini view (one or two rows starting
 * from the current week), builds nested RemoteViews and pushes them to AppWidgetManager.
 */
package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFHomeActivity;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Implementation of an appwidget that shows a month of calendar days.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class WFMonthCalendarWidget extends AppWidgetProvider {

    /**
     * Prefix of the three actions below; updateWidget puts them into explicit broadcasts aimed at
     * this class, and onReceive matches them.
     */
    private static final String BASE_ACTION
            = "com.tools.weather.calendarwidget.action";
    private static final String PREVIOUS_MONTH_ACTION
            = BASE_ACTION + ".PREVIOUS_MONTH";
    private static final String NEXT_MONTH_ACTION
            = BASE_ACTION + ".NEXT_MONTH";
    private static final String RESET_MONTH_ACTION
            = BASE_ACTION + ".RESET_MONTH";

    /**
     * Month is the zero-based Calendar.MONTH value (0 is January). When either key is absent, the
     * current month or year is used instead.
     */
    private static final String MONTH_PREF_KEY = "month";
    private static final String YEAR_PREF_KEY = "year";

    /**
     * Updates all appWidgets associated with this AppWidgetProvider.
     *
     * @param context The current context.
     */
    private void refreshAllWidgets(Context context) {
        // The stored month is global, so after it changes every instance of this provider is
        // looked up and redrawn, not just the one that was tapped.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, WFMonthCalendarWidget.class);
        int[] appWidgetIds = widgetManager.getAppWidgetIds(componentName);
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetId);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        // Redrawing on resize lets the mini/full choice, the row count and the label length follow
        // the new size.
        updateWidget(context, appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Analytics.sendEvent("日历widget","使用情况","移除小部件");

    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // The analytics event is sent from onEnabled, which Android calls only when the first
        // instance is added, while onDeleted above fires for each removal.
        Analytics.sendEvent("日历widget","使用情况","添加小部件");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The super call lets AppWidgetProvider route the standard widget broadcasts to onUpdate,
        // onDeleted and the other callbacks; the custom actions are handled by the branches below.
        super.onReceive(context, intent);

        String action = intent.getAction();
        if (PREVIOUS_MONTH_ACTION.equals(action)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            Calendar cal = Calendar.getInstance();
            int month = sp.getInt(MONTH_PREF_KEY, cal.get(Calendar.MONTH));
            int year = sp.getInt(YEAR_PREF_KEY, cal.get(Calendar.YEAR));
            // Day 1 is set before the stored month so the date always exists; from the 31st,
            // setting a 30-day month would otherwise roll into the next month. add() then carries
            // the year, so month 0 of year Y becomes month 11 of Y-1.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.YEAR, year);
            cal.add(Calendar.MONTH, -1);
            sp.edit()
                    .putInt(MONTH_PREF_KEY, cal.get(Calendar.MONTH))
                    .putInt(YEAR_PREF_KEY, cal.get(Calendar.YEAR))
                    .apply();

            refreshAllWidgets(context);
        } else if (NEXT_MONTH_ACTION.equals(action)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            Calendar cal = Calendar.getInstance();
            int month = sp.getInt(MONTH_PREF_KEY, cal.get(Calendar.MONTH));
            int year = sp.getInt(YEAR_PREF_KEY, cal.get(Calendar.YEAR));
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.YEAR, year);
            // Same steps going forward: month 11 of year Y becomes month 0 of Y+1.
            cal.add(Calendar.MONTH, 1);
            sp.edit()
                    .putInt(MONTH_PREF_KEY, cal.get(Calendar.MONTH))
                    .putInt(YEAR_PREF_KEY, cal.get(Calendar.YEAR))
                    .apply();

            refreshAllWidgets(context);
        } else if (RESET_MONTH_ACTION.equals(action)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // With both keys removed, later reads fall back to the current month and year.
            sp.edit()
                    .remove(MONTH_PREF_KEY)
                    .remove(YEAR_PREF_KEY)
                    .apply();

            refreshAllWidgets(context);
        }else if ("com.jalreren.tool.apps.weather.appwidget.action.ACTION_SHOW_PUSH_WEATHER_IMMEDIATELY".equals(action)) {
            Intent testIntent=new Intent(context, WFHomeActivity.class);
            testIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(testIntent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Only the ids passed in are redrawn here, unlike refreshAllWidgets.
            updateWidget(context, appWidgetId);
        }
    }

    private void updateWidget(Context context, int appWidgetId) {

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        Resources resources = context.getResources();

        // These defaults (full view, long label, six rows) apply when no options bundle is
        // returned.
        boolean showShortMonthLabel = false;
        boolean isMiniView = false;
        int numberOfWeeks = 6;
        Bundle options = widgetManager.getAppWidgetOptions(appWidgetId);
        if (options != null) {
            int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
            int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
            // Widths and heights are in dp and are compared with thresholds from integer
            // resources; a value equal to the threshold counts as small.
            showShortMonthLabel = minWidth <= resources.getInteger(R.integer.max_width_short_month_label_dp);
            isMiniView = minHeight <= resources.getInteger(R.integer.max_height_mini_view_dp);
            if (isMiniView) {
                // A height at or below the one-row limit gets 1 week row, and any other mini
                // height gets 2.
                numberOfWeeks = minHeight <= resources.getInteger(R.integer.max_height_mini_view_1_row_dp) ? 1 : 2;
            }
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        RemoteViews calendar = new RemoteViews(context.getPackageName(), R.layout.widget_calendar);
        Calendar rightNow = Calendar.getInstance();
        // Today's day-of-year and year are captured before rightNow is moved to the month being
        // shown.
        int currentDay = rightNow.get(Calendar.DAY_OF_YEAR);
        int currentYear = rightNow.get(Calendar.YEAR);
        int month;
        // Mini view ignores the stored month and always shows the present. Full view moves
        // rightNow to the 1st of the stored month and year.
        if (isMiniView) {
            month = rightNow.get(Calendar.MONTH);
        } else {
            month = sp.getInt(MONTH_PREF_KEY, rightNow.get(Calendar.MONTH));
            int year = sp.getInt(YEAR_PREF_KEY, rightNow.get(Calendar.YEAR));
            rightNow.set(Calendar.DAY_OF_MONTH, 1);
            rightNow.set(Calendar.MONTH, month);
            rightNow.set(Calendar.YEAR, year);
        }
        // The label is taken from rightNow before it is moved back to the start of the grid, so it
        // names the month being shown.
        calendar.setTextViewText(R.id.month_label, DateFormat.format(showShortMonthLabel ? "MMM yy" : "MMMM yyyy", rightNow));

        // Adjust to the first day of the week.
        if (isMiniView) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so stepping back DAY_OF_WEEK-1
            // days lands on Sunday; for a Wednesday (4) that is 3 days back. Every grid starts on
            // Sunday.
            rightNow.add(Calendar.DAY_OF_MONTH, 1 - rightNow.get(Calendar.DAY_OF_WEEK));
        } else {
            rightNow.set(Calendar.DAY_OF_MONTH, 1);
            // From the 1st it steps back to the Sunday on or before it; if the 1st is a Friday
            // (6), the grid starts 5 days earlier, and those leading cells belong to the previous
            // month.
            rightNow.add(Calendar.DAY_OF_MONTH, 1 - rightNow.get(Calendar.DAY_OF_WEEK));
        }
        calendar.removeAllViews(R.id.calendar);
        // Add the header row.
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_row_header);
        DateFormatSymbols symbols = DateFormatSymbols.getInstance();
        String[] weekdays = symbols.getShortWeekdays();
        for (int i = 1; i <= 7; ++i) {
            RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget_cell_header);
            // getShortWeekdays is indexed from 1 (Sunday) to 7, with index 0 empty, so this loop
            // lists headers Sunday first, matching the grid.
            view.setTextViewText(android.R.id.text1, weekdays[i]);
            row.addView(R.id.row_container, view);
        }
        calendar.addView(R.id.calendar, row);
        // Add the week rows.
        for (int w = 0; w < numberOfWeeks; ++w) {
            row = new RemoteViews(context.getPackageName(), R.layout.widget_row_week);
            for (int d = 0; d < 7; ++d) {
                // isCurrentMonth compares only the month field with the month shown. isToday also
                // requires today's year and day-of-year.
                boolean isCurrentMonth = rightNow.get(Calendar.MONTH) == month;
                boolean isCurrentYear = rightNow.get(Calendar.YEAR) == currentYear;
                boolean isToday = isCurrentYear && isCurrentMonth && rightNow.get(Calendar.DAY_OF_YEAR) == currentDay;
                boolean isFirstOfMonth = rightNow.get(Calendar.DAY_OF_MONTH) == 1;
                // Layout choice goes in order: today's cell, then other days of the shown month,
                // then the plain cell for days outside it.
                int layoutId = R.layout.widget_cell_day;
                if (isToday) {
                    layoutId = R.layout.widget_cell_today;
                } else if (isCurrentMonth) {
                    layoutId = R.layout.widget_cell_day_this_month;
                }
                RemoteViews view = new RemoteViews(context.getPackageName(), layoutId);

                view.setTextViewText(android.R.id.text1, Integer.toString(rightNow.get(Calendar.DAY_OF_MONTH)));
                // A cell on the 1st of a month also gets the short month name, which marks where
                // months change among the leading and trailing days.
                if (isFirstOfMonth) {
                    view.setTextViewText(R.id.month_label, DateFormat.format("MMM", rightNow));
                }

                row.addView(R.id.row_container, view);
                // rightNow moves one day per cell. Six rows give 42 cells, which covers the
                // longest case of 6 leading days plus 31 days.
                rightNow.add(Calendar.DAY_OF_MONTH, 1);
            }
            calendar.addView(R.id.calendar, row);
        }

        // The previous and next buttons only exists in the non-mini view.
        calendar.setViewVisibility(R.id.prev_month_button, isMiniView ? View.GONE : View.VISIBLE);
        // All three PendingIntents use request code 0 but have different actions, so the system
        // keeps them as separate intents.
        calendar.setOnClickPendingIntent(R.id.prev_month_button,
                PendingIntent.getBroadcast(
                        context,
                        0,
                        new Intent(context, WFMonthCalendarWidget.class).setAction(PREVIOUS_MONTH_ACTION),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        calendar.setViewVisibility(R.id.next_month_button, isMiniView ? View.GONE : View.VISIBLE);
        calendar.setOnClickPendingIntent(R.id.next_month_button,
                PendingIntent.getBroadcast(
                        context,
                        0,
                        new Intent(context, WFMonthCalendarWidget.class).setAction(NEXT_MONTH_ACTION),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // Tapping the label sends the reset action in both views, even though mini view never
        // reads the stored month.
        calendar.setOnClickPendingIntent(R.id.month_label,
                PendingIntent.getBroadcast(
                        context,
                        0,
                        new Intent(context, WFMonthCalendarWidget.class).setAction(RESET_MONTH_ACTION),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The month bar is hidden only when a single week row is shown.
        calendar.setViewVisibility(R.id.month_bar, numberOfWeeks <= 1 ? View.GONE : View.VISIBLE);
        widgetManager.updateAppWidget(appWidgetId, calendar);
    }
}
