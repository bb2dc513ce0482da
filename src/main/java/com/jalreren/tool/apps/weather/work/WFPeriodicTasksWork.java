/*
 * A background worker that checks for a weather alert at one location and posts it as a
 * notification. doWork injects the repository, then requestAlert picks a location key, fetches the
 * location and the alert for that key, and pairs them in a DataHolder. showAlertNotification posts
 * the pair unless its alert ID equals the one stored in preferences by the previous post. Every
 * failure is printed or dropped, so the worker always reports success.
 */
package com.jalreren.tool.apps.weather.work;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.WorkerThread;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.WFAlertBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.component.AppComponent;
import com.jalreren.tool.apps.weather.location.WFAndroidLocateObservable;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.ClickUtilsKt;

import io.reactivex.Observable;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WFPeriodicTasksWork extends Worker {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private static final String CHANNEL_ID = "WEATHER ALERT";

    /**
     * All alerts use this single ID, so a new alert replaces the one already on screen instead of
     * stacking beside it.
     */
    private static final int NOTIFICATION_ID = 0x33;
    @Inject
    public WeatherRepository repository;

    /**
     * A null holder returns at once. The alert is read without a null check, relying on the
     * holder's non-null contract for it.
     */
    private final void showAlertNotification(DataHolder it) {
        if (it == null) {
            return;
        }

        WFAlertBean alert = it.getAlert();
        WFLocationBean location = it.getLocation();

        // Skip alerts that were already shown
        int lastId = App.Companion.getInstance().getPreferences().getInt("last_alert_id", -1);
        if (lastId == alert.getAlertID()) {
            return;
        }

        AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "显示alert通知", null, null, 6, null);
        // The ID is stored before the notification is built, so if a later step throws, the same
        // alert is still skipped on the next run.
        App.Companion.getInstance().getPreferences().edit().putInt("last_alert_id", alert.getAlertID()).apply();


        // setNumber appears twice with the same value, so the second call changes nothing.
        // Priority 2 is the builder's maximum level, and defaults of 0 turn off the default sound,
        // vibration and lights.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)

                .setNumber(1).setOnlyAlertOnce(true)
                .setDefaults(0)
                .setNumber(1)
                .setVisibility(1).setAutoCancel(true).setTicker(alert.getDescriptionString())

                .setContentText(alert.getDescriptionString())

                .setPriority(2);
        // The default icon is set before the colour check, so a colour that matches none of the
        // keywords keeps it. "red" is tested first, so a colour string that contains both "red"
        // and "yellow" gets the red icon.
        mBuilder.setSmallIcon(R.drawable.ja);
        try {
            // A missing color falls through to the default icon
            if (alert.getColor() != null && alert.getColor().contains("red")) {
                mBuilder.setSmallIcon(R.drawable.jb);
            } else if (alert.getColor() != null && alert.getColor().contains("orange")) {
                mBuilder.setSmallIcon(R.drawable.ja);
            } else if (alert.getColor() != null && alert.getColor().contains("yellow")) {
                mBuilder.setSmallIcon(R.drawable.jc);
            }
        } catch (Throwable e) {
            mBuilder.setSmallIcon(R.drawable.ja);
        }
        // Without a location, the notification has only text and no title.
        if (location != null) {
            mBuilder.setContentTitle(location.getLocationName() + ", " + location.getCountryName());
        }
        mBuilder.setContentIntent(WFHomeActivity.companion.getPendingIntent(getApplicationContext(), "ACTION_ALERT_NOTIFCATION"));

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        // The alert channel is created like the push and ongoing channels, or nothing shows on O+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Weather Alert", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // On Android O and later, the channel is created before this post, because the post names
        // CHANNEL_ID.
        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * The key is chosen in order: the selected key, then one found from the device position, then
     * the last stored key. If all three are null, nothing is fetched and no notification appears.
     */
    private void requestAlert() {
        String localKey = AppSettings.INSTANCE.getSelectedLocalKey();
        if (localKey == null) {
            try {
                WFAndroidLocateObservable instance = new WFAndroidLocateObservable(getApplicationContext());
                // Blocks until the first position resolves; any failure here is swallowed and
                // falls through to the last key. The top-level city is asked for when location
                // permission is missing.
                localKey = instance.flatMap(it -> getRepository().searchLocationByGeo(
                        (float) it.getLatitude(), (float) it.getLongitude(), false,
                        !ClickUtilsKt.hasLocationPermission(getApplicationContext())))
                        .blockingFirst().getKey();
            } catch (Exception e) {
            }
        }
        if (localKey == null) {
            localKey = AppSettings.INSTANCE.getLastLocalKey();
        }

        if (localKey != null) {
            // zip pairs the first item of each stream. If the location lookup fails, it becomes an
            // empty stream. If the alert has no data, it is filtered out. In either case zip emits
            // nothing, so no notification is shown. blockingSubscribe keeps the worker thread busy
            // until both streams end.
            Observable.zip(getRepository().getLocationByKey(localKey).onErrorResumeNext(Observable.empty()),
                    getRepository().getAlert(localKey)
                            .filter(it -> it.getData() != null)
                            .map(it -> it.getData()),
                    (location, alert) -> new DataHolder(alert, location))
                    .blockingSubscribe(it -> showAlertNotification(it), e -> e.printStackTrace());

        }
    }

    public WFPeriodicTasksWork(@NotNull Context context, @NotNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Throws if the field is still unset, which happens when doWork found no app component and
     * skipped injection.
     */
    @NotNull
    public final WeatherRepository getRepository() {
        WeatherRepository weatherRepository = this.repository;
        if (weatherRepository != null) {
            return weatherRepository;
        }

        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    public final void setRepository(@NotNull WeatherRepository weatherRepository) {

        this.repository = weatherRepository;

    }

    @Override
    @WorkerThread
    @NotNull
    public Result doWork() {
        AppComponent appComponent = App.Companion.getInstance().getAppComponent();
        if (appComponent != null) {
            // Injection must come before requestAlert, which reads the repository through
            // getRepository.
            appComponent.inject(this);
        }

        // Any error, including a missing repository, is printed here and does not turn into a
        // failure or retry result.
        try {

            requestAlert();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Result result = Result.success();
        Intrinsics.checkNotNullExpressionValue(result, "success()");
        return result;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    /**
     * Holds one alert and its location for the length of a single notification post. The location
     * may be null, and the notification code must handle that case.
     */
    public static final class DataHolder {
        @NotNull
        private final WFAlertBean alert;
        @Nullable
        private final WFLocationBean location;

        @NotNull
        public final WFAlertBean getAlert() {
            return this.alert;
        }

        @Nullable
        public final WFLocationBean getLocation() {
            return this.location;
        }

        public DataHolder(@NotNull WFAlertBean alertModel, @Nullable WFLocationBean location) {
            super();
            this.alert = alertModel;
            this.location = location;
        }


    }
}
