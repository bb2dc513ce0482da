/*
 * Shows the AM/PM marker for the current time, refreshed on each whole second while attached. In
 * 12-hour mode the pattern is "aa"; in 24-hour mode updateFormat switches to EMPTY_FORMAT. The
 * pattern is chosen at construction, on attach and on every settings change the observer reports.
 * The tick started in onAttachedToWindow keeps rescheduling itself until onDetachedFromWindow sets
 * detached.
 */
package com.jalreren.tool.apps.weather.fetures.view.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;

import java.util.Calendar;

public class DigitalClockAm extends android.widget.DigitalClock {
    private static final String AM_FORMAT = "aa";
    private static final String EMPTY_FORMAT = "";

    Calendar calendar;
    /**
     * Read on every tick, so a pattern change shows within one second.
     */
    String format;
    private boolean detached = false;
    private Handler handler;
    private Runnable tickRunnable;
    private SettingsObserver settingsObserver;
    public DigitalClockAm(Context context) {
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

        // Registered with descendants included, so changes anywhere under the system settings URI
        // reach onChange.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI,
                true, settingsObserver);
        // The observer was unregistered while detached, so the preference is checked again here.
        updateFormat();

        // Created on the attaching thread's Looper; postAtTime below is measured against
        // SystemClock.uptimeMillis.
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
                // Next whole second of uptime: now = 4200 gives 4200 + 800 = 5000, and an exact
                // 5000 gives 6000.
                long next = now + (1000L - now % 1000L);
                handler.postAtTime(tickRunnable, next);
            }
        };
        // First tick runs synchronously to fill the text immediately.
        tickRunnable.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the loop at the next tick, which runs once and returns without reposting.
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

        updateFormat();
    }

    public DigitalClockAm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void updateFormat() {
        if (get24HourMode()) {
            format = EMPTY_FORMAT;
        } else {
            format = AM_FORMAT;
        }
    }

    private class SettingsObserver extends ContentObserver {

        public SettingsObserver() {
            // The no-argument Handler binds to the constructing thread's Looper, where onChange is
            // delivered.
            super(new Handler());
        }

        @Override
        public void onChange(boolean ignore) {
            updateFormat();
        }
    }

}
