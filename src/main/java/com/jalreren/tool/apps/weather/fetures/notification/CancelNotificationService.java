/*
 * Runs as a started service that cancels weather notifications on request and stops itself after
 * each command. The intent action decides the scope. The cancel-all action clears every
 * notification of the app; the cancel-one action reads the id extra and falls back to 4 when it is
 * absent. Any other action, or a null intent, cancels nothing.
 */
package com.jalreren.tool.apps.weather.fetures.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationManagerCompat;

/**
 * Removes the legacy weather notifications: CANCEL_NOTIFICATION the one whose id the intent
 * carries ("notification_id", the daily detail notification by default), CANCEL_ALL_NOTIFICATIONS
 * all of them.
 */
public class CancelNotificationService extends Service {
    public static final String ACTION_CANCEL_NOTIFICATION = "WeatherAlertNotificationService.action.CANCEL_NOTIFICATION";
    public static final String ACTION_CANCEL_ALL_NOTIFICATIONS = "WeatherAlertNotificationService.action.CANCEL_ALL_NOTIFICATIONS";
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";
    private static final int DAILY_NOTIFICATION_ID = 4;

    public static void startService(Context context, Intent intent) {
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // The null check comes first because a started service can receive a null intent; in that
        // case neither branch runs and the service only stops.
        if (intent != null && ACTION_CANCEL_ALL_NOTIFICATIONS.equals(intent.getAction())) {
            manager.cancelAll();
        } else if (intent != null && ACTION_CANCEL_NOTIFICATION.equals(intent.getAction())) {
            manager.cancel(intent.getIntExtra(EXTRA_NOTIFICATION_ID, DAILY_NOTIFICATION_ID));
        }
        // stopSelf(startId) stops the service only if no later start request has arrived.
        // START_NOT_STICKY keeps the system from restarting it after a kill, so a command lost
        // that way is not redelivered.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
