// Stand-in for the Facebook SDK's AppEventsLogger (a hosted service): app activations are kept in memory.
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {
    private static int activations;

    private AppEventsLogger() {
    }

    public static synchronized void activateApp(Application application) {
        activations++;
    }
}
