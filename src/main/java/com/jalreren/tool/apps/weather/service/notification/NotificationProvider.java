/*
 * Base for weather notifications: it holds the context, an id and a channel ID, and owns one
 * NotificationCompat.Builder that the constructor preconfigures and that subclasses fill in and
 * build on each buildNotification call. The builder and the package name are created lazily and
 * cached, so every call works on the same builder and sees its earlier settings. The temperature
 * unit is read from the app settings on each request rather than stored, and an icon mapper is
 * offered to subclasses for choosing the small icon.
 */
package com.jalreren.tool.apps.weather.service.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.settings.TempUnit;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public abstract class NotificationProvider {
    private final Context context;
    private final int id;
    private final String notificationChannelID;
    /**
     * One mapper per provider, used by subclasses to choose the small icon from a temperature.
     */
    private final WeatherIconMapper tempIconUtils = new WeatherIconMapper();
    /**
     * Created on the first getBuilder() call, which happens in the constructor after the fields
     * are assigned; the initializer reads the context and channel ID, so calling getBuilder()
     * before those assignments would pass nulls into the builder.
     */
    private final Lazy builder = LazyKt.lazy(new Function0<NotificationCompat.Builder>() {
        @Override
        public final NotificationCompat.Builder invoke() {
            return new NotificationCompat.Builder(getContext(), getNotificationChannelID());
        }
    });
    /**
     * Looked up once, on the first getPackageName() call, then cached.
     */
    private final Lazy packageName = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return getContext().getPackageName();
        }
    });


    protected NotificationProvider(@NotNull Context context, int id, @NotNull String notificationChannelID) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationChannelID, "notificationChannelID");
        this.context = context;
        this.id = id;
        this.notificationChannelID = notificationChannelID;
        // Tapping the notification opens the home activity with the notification action.
        Intent intent = WFHomeActivity.companion.getIntent(context, "ACTION_NOTIFICATION");
        // NEW_TASK | SINGLE_TOP | CLEAR_TOP
        intent.addFlags(872415232);
        // UPDATE_CURRENT | IMMUTABLE
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 201326592);
        // 2 is NotificationCompat's maximum priority, which ranks the notification high on Android
        // versions before channels, where per-notification priority applies.
        this.getBuilder().setPriority(2);
        this.getBuilder().setContentIntent(contentIntent);
        // Null sound, null vibration and no defaults keep repeated updates silent; with
        // auto-cancel off, a tap opens the app without dismissing the notification.
        this.getBuilder().setSound((Uri) null);
        this.getBuilder().setVibrate((long[]) null);
        this.getBuilder().setAutoCancel(false);
        this.getBuilder().setDefaults(0);
    }

    @NotNull
    public abstract Notification buildNotification(@NotNull WFCurrentConditionBean currentConditionModel,
                                                   @NotNull List<WFHourlyForecastBean> hourlyForecastModels,
                                                   @NotNull WFDailyForecastsBean dailyForecastModel,
                                                   @NotNull WFLocationBean locationModel);

    protected final Context getContext() {
        return this.context;
    }

    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getNotificationChannelID() {
        return this.notificationChannelID;
    }

    protected final WeatherIconMapper getTempIconUtils() {
        return this.tempIconUtils;
    }

    /**
     * Returns the same builder on every call, so anything one build sets stays for the next unless
     * overwritten.
     */
    protected final NotificationCompat.Builder getBuilder() {
        return (NotificationCompat.Builder) this.builder.getValue();
    }

    /**
     * Read from the app settings on every call, so a unit change applies at the next build without
     * recreating the provider; subclasses treat 0 as Celsius and any other value as Fahrenheit.
     */
    @TempUnit
    protected final int getTempUnit() {
        return AppSettings.INSTANCE.getTempUnitType();
    }

    /**
     * The cached name is null-checked on every access and throws if the context returned none.
     */
    protected final String getPackageName() {
        Object value = this.packageName.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-packageName>(...)");
        return (String) value;
    }
}
