package com.jalreren.tool.apps.weather.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ServerUrls;
import com.jalreren.tool.apps.weather.ui.city.WFSearchCityActivity;
import com.jalreren.tool.apps.weather.WeatherStore;

import android.widget.EditText;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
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
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private static final Executor DISK = Executors.newSingleThreadExecutor();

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
        return open((Class<A>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Creates, starts and resumes the activity; closeAll ends it. */
    static <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /**
     * Run before each test: LiveData posts go to this test's main looper (another test class may
     * have replaced the executor).
     */
    static void reset() {
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                DISK.execute(runnable);
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper().getThread() == Thread.currentThread();
            }
        });
        // A post that an earlier test left queued on its (now cleared) looper would hold every
        // later post to WeatherStore's LiveData back.
        try {
            Field pending = LiveData.class.getDeclaredField("mPendingData");
            Field notSet = LiveData.class.getDeclaredField("NOT_SET");
            pending.setAccessible(true);
            notSet.setAccessible(true);
            for (Field field : WeatherStore.class.getDeclaredFields()) {
                if (LiveData.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    pending.set(field.get(WeatherStore.INSTANCE), notSet.get(null));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Run after each test: ends the test's activities, so their observers leave the shared LiveData. */
    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = OPENED.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
    }

    /** Saves a city the way the user does: city search, type the name, pick the one suggestion. */
    static void saveThroughSearch(String name) {
        Activity search = UiTestSupport.open(WFSearchCityActivity.class, null);
        ((EditText) search.findViewById(R.id.et_search)).setText(name);
        await(() -> shown(search).getChildCount() == 1);
        shown(search).getChildAt(0).performClick();
        await(search::isFinishing);
    }

    private static RecyclerView shown(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }
}
