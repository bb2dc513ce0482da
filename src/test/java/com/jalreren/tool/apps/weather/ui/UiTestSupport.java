package com.jalreren.tool.apps.weather.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalreren.tool.apps.weather.ServerUrls;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared steps of the screen tests: server answers as beans, waiting for background loads,
 * opening the activity that the app just started.
 */
final class UiTestSupport {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private UiTestSupport() {
    }

    /** GET on the weather server (path with query), read into the given class by Gson. */
    static <T> T fetch(String path, Class<T> type) throws IOException {
        return fetch(path, (Type) type);
    }

    /** GET on the weather server (path with query), read into the given type by Gson. */
    static <T> T fetch(String path, Type type) throws IOException {
        String url = System.getProperty(ServerUrls.PROPERTY) + "/" + path;
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            return new Gson().fromJson(response.body().string(), type);
        }
    }

    /** Runs the main looper until the condition holds (loads finish on background threads). */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Builds the activity of the last intent the app started, as the system would. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A openStarted() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
