/*
 * Forwards event and screen logging to AnalyticsHelper under several method names, each ending in
 * AnalyticsHelper's logEvent or logPageView.
 */
package com.jalreren.tool.apps.weather.common;

import com.jalreren.tool.apps.weather.util.AnalyticsHelper;

/** The legacy screens' analytics events, sent through the app's AnalyticsHelper. */
public class Analytics {
    public static void logEvent(String event) {
        // The one-argument form passes null for both key and value, so the event goes out without
        // a parameter.
        AnalyticsHelper.INSTANCE.logEvent(event, null, null);
    }

    public static void logEvent(String event, String key, Object value) {
        AnalyticsHelper.INSTANCE.logEvent(event, key, value);
    }

    public static void trackEvent(String event) {
        logEvent(event);
    }

    public static void trackEvent(String event, String key, Object value) {
        logEvent(event, key, value);
    }

    public static void sendEvent(String category, String action, String label) {
        // Maps category to the event name, action to the parameter key and label to its value.
        logEvent(category, action, label);
    }

    public static void logScreen(String screen) {
        // logScreenView also ends here.
        AnalyticsHelper.INSTANCE.logPageView(screen);
    }

    public static void logScreenView(String screen) {
        logScreen(screen);
    }
}
