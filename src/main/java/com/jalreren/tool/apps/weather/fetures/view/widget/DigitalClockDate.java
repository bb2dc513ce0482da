/*
 * Shows the month, day and abbreviated weekday, rewritten on every whole second while attached.
 * DATE_FORMAT_12 and DATE_FORMAT_24 hold the same pattern, so the 12/24-hour choice made by
 * updateFormat does not change the text. Attaching registers a settings observer and starts a
 * self-reposting tick on a new Handler. Detaching sets detached, which stops the tick, and
 * unregisters the observer.
 */
package com.jalreren.tool.apps.weather.fetures.view.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;

import java.util.Calendar;

public class DigitalClockDate extends android.widget.DigitalClock {
    /**
     * Identical to DATE_FORMAT_24: MM/dd, three spaces, then the short weekday name.
     */
    private static final String DATE_FORMAT_12 = "MM/dd   EE";
    private static final String DATE_FORMAT_24 = "MM/dd   EE";

    Calendar calendar;
    String format;
    /**
     * True between detach and the next attach; each tick checks it before doing anything.
     */
    private boolean detached = false;
    private Handler handler;
    private Runnable tickRunnable;
    private SettingsObserver settingsObserver;
    public DigitalClockDate(Context context) {
        super(context);
        init(context);
    }

    private boolean get24HourMode() {
        return android.text.format.DateFormat.is24HourFormat(getContext());
    }
    @Override
    protected void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();

        // Watches the whole system settings tree, since notifyForDescendants is true.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI,
                true, settingsObserver);
        // Needed because changes made while detached were not observed.
        updateFormat();

        handler = new Handler();

        /**
         * requests a tick on the next hard-second boundary
         */
        tickRunnable = new Runnable() {
            public void run() {
                if (detached) return; // escape!

                calendar.setTimeInMillis(System.currentTimeMillis());
                CharSequence newTime = android.text.format.DateFormat.format(format, calendar);
                setText(newTime);
                invalidate();

                long now = SystemClock.uptimeMillis();
                // Aligns to the next uptime second boundary: now = 987 gives 987 + 13 = 1000; now
                // = 1000 gives 2000.
                long next = now + (1000L - now % 1000L);
                handler.postAtTime(tickRunnable, next);
            }
        };
        // Runs the first tick inline so the date is shown at attach.
        tickRunnable.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The tick already queued is left in place; it runs, sees the flag and stops the chain.
        detached = true;
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
    }

    private void init(Context context) {
        context.getResources();

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        /* monitor 12/24-hour display preference */
        settingsObserver = new SettingsObserver();

        // Gives format a value before the first attach or tick.
        updateFormat();
    }

    public DigitalClockDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void updateFormat() {
        if (get24HourMode()) {
            format = DATE_FORMAT_24;
        } else {
            format = DATE_FORMAT_12;
        }
    }

    private class SettingsObserver extends ContentObserver {

        public SettingsObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean ignore) {
            // The new pattern is picked up by the next tick.
            updateFormat();
        }
    }

}
