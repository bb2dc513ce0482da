package com.jalreren.tool.apps.commonutil;

import android.app.Application;

/**
 * Holds the application for the helpers of this package, which have no context of their own.
 */
public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
