/*
 * Shows hours and minutes as text, refreshed on each whole second while attached. updateFormat
 * sets "hh:mm" in 12-hour mode and "kk:mm" in 24-hour mode, following the system preference at
 * construction, on attach and after every reported settings change. onAttachedToWindow registers
 * the observer and starts a tick that reposts itself on a new Handler. onDetachedFromWindow sets
 * detached to end that chain and unregisters the observer.
 */
package com.jalreren.tool.apps.weather.fetures.view.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;

import java.util.Calendar;

public class DigitalClockHourMinite extends android.widget.DigitalClock {
    private static final String HOUR_MINUTE_12_FORMAT = "hh:mm";
    private static final String HOUR_MINUTE_24_FORMAT = "kk:mm";

    Calendar calendar;
    /**
     * Current DateFormat pattern, read on every tick and replaced only by updateFormat.
     */
    String format;
    /**
     * Cleared on attach and set on detach; the tick stops rescheduling once it is true.
     */
    private boolean detached = false;
    private Handler handler;
    private Runnable tickRunnable;
    private SettingsObserver settingsObserver;
    public DigitalClockHourMinite(Context context) {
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

        // Descendants are included, so any system setting change calls onChange, not only the
        // clock format.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI,
                true, settingsObserver);
        // Refreshed on attach because no change was observed while detached.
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
                long next = now + (1000L - now % 1000L);
                // postAtTime is in uptime milliseconds: now = 59950 gives 59950 + 50 = 60000; an
                // exact 60000 gives 61000.
                handler.postAtTime(tickRunnable, next);
            }
        };
        // Immediate first run so the time shows without waiting for a boundary.
        tickRunnable.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending tick still runs once, returns early and does not repost.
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

    public DigitalClockHourMinite(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void updateFormat() {
        if (get24HourMode()) {
            format = HOUR_MINUTE_24_FORMAT;
        } else {
            format = HOUR_MINUTE_12_FORMAT;
        }
    }

    private class SettingsObserver extends ContentObserver {

        public SettingsObserver() {
            // Bound to the constructing thread's Looper, so onChange runs on that thread.
            super(new Handler());
        }

        @Override
        public void onChange(boolean ignore) {
            // Text updates at the following tick, not here.
            updateFormat();
        }
    }

}
