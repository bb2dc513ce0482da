/*
 * Holds one eagerly created, shared instance. start() sends the notification service one fixed
 * action through the application instance, but only while AppSettings reports the notification as
 * enabled; otherwise it does nothing.
 */
package com.jalreren.tool.apps.weather.fetures.service;

import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.notification.WFNotificationService;

/** What the legacy app starts once it opens: the weather notification, when it is on. */
public class StartupManager {
    private static final StartupManager INSTANCE = new StartupManager();

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        if (AppSettings.CacheStatus.isNotificationEnabled()) {
            WFNotificationService.sendServiceAction(WeatherApplication.getInstance(),
                    "com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION_ONLY_CACHE");
        }
    }
}
