/*
 * Shows only the minutes of the current time, rewritten on every whole second while attached.
 * updateFormat uses "mm" in 24-hour mode and "mm " with a trailing space in 12-hour mode, based on
 * the system preference. It runs at construction, on each attach and when the settings observer
 * fires. The tick started in onAttachedToWindow reposts itself until onDetachedFromWindow sets
 * detached and unregisters the observer.
 */
package com.jalreren.tool.apps.weather.fetures.view.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;

import java.util.Calendar;

public class DigitalClockMinite extends android.widget.DigitalClock {
    /**
     * Same as MINUTE_FORMAT plus one trailing space, used in 12-hour mode.
     */
    private static final String MINUTE_SPACED_FORMAT = "mm ";
    private static final String MINUTE_FORMAT = "mm";

    Calendar calendar;
    String format;
    /**
     * Each tick checks this first; once true, no further tick is posted.
     */
    private boolean detached = false;
    private Handler handler;
    private Runnable tickRunnable;
    private SettingsObserver settingsObserver;
    public DigitalClockMinite(Context context) {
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

        // notifyForDescendants is true, so every change under system settings reaches the
        // observer.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI,
                true, settingsObserver);
        // Catches a preference change made while the observer was unregistered.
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
                // Rounds uptime up to a whole second: now = 3001 gives 3001 + 999 = 4000; now =
                // 4000 gives 5000.
                long next = now + (1000L - now % 1000L);
                handler.postAtTime(tickRunnable, next);
            }
        };
        // First tick runs inline so the minutes are filled in at attach.
        tickRunnable.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The queued tick is not cancelled; it fires once more and exits on the flag.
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

    public DigitalClockMinite(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void updateFormat() {
        if (get24HourMode()) {
            format = MINUTE_FORMAT;
        } else {
            format = MINUTE_SPACED_FORMAT;
        }
    }

    private class SettingsObserver extends ContentObserver {

        public SettingsObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean ignore) {
            // Swaps the pattern only; the next tick redraws the text.
            updateFormat();
        }
    }

}
