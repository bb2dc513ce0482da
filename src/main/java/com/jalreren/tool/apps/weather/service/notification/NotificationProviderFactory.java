/*
 * Picks the notification style: createProvider turns a numeric layout id into the matching
 * NotificationProvider subclass, handing it the context, the id and the channel id.
 */
package com.jalreren.tool.apps.weather.service.notification;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NotificationProviderFactory {
    @NotNull
    public static final NotificationProviderFactory INSTANCE = new NotificationProviderFactory();

    @NotNull
    public static NotificationProvider createProvider(@NotNull Context context, int layoutId, @NotNull String channelID) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelID, "channelID");
        NotificationProvider provider;
        // Ids 1 to 5 each select a style, and any other value, including 0 or negatives, gets
        // DetailedNotificationProvider. The id is also passed on as the provider's id, so 3
        // creates a DailyListNotificationProvider with id 3.
        switch(layoutId) {
            case 1:
                provider = new DailyNotification(context, layoutId, channelID);
                break;
            case 2:
                provider = new HourlyChartNotificationProvider(context, layoutId, channelID);
                break;
            case 3:
                provider = new DailyListNotificationProvider(context, layoutId, channelID);
                break;
            case 4:
                provider = new HourlyNotification(context, layoutId, channelID);
                break;
            case 5:
                provider = new SimpleNotificationProvider(context, layoutId, channelID);
                break;
            default:
                provider = new DetailedNotificationProvider(context, layoutId, channelID);
        }

        return provider;
    }

    private NotificationProviderFactory() {
    }
}
