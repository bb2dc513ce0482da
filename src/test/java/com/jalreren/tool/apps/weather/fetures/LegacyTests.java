/*
 * Holds the static set-up and tear-down the legacy tests share. setUp starts the test server,
 * empties JobIntentService's cached enqueuers, sends Rx io and main-thread work to the trampoline
 * scheduler and installs a WorkManager whose executors run tasks on the calling thread. Each test
 * that calls setUp calls tearDown afterwards, which removes the WorkManager delegate and resets
 * both Rx plugin sets.
 */
package com.jalreren.tool.apps.weather.fetures;

import android.content.Context;

import androidx.core.app.JobIntentService;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.jalreren.tool.apps.weather.testing.TestServer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Shared set-up of the legacy back end's tests: the weather server, synchronous Rx and WorkManager. */
public final class LegacyTests {
    /**
     * Only static members are used, so no instance is made.
     */
    private LegacyTests() {
    }

    /** Starts the server and runs Rx work and WorkManager work on the calling thread. */
    public static void setUp() {
        TestServer.start();
        try {
            // The private static map caches one enqueuer per component; clearing it stops
            // enqueuers from earlier tests being reused in this one.
            Field queues = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            queues.setAccessible(true);
            ((Map<?, ?>) queues.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked, so setUp needs no throws clause and the test
            // fails at once.
            throw new IllegalStateException(e);
        }
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run runs each task inline as it is submitted, for both the work and the task
        // executor.
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        // The delegate is the instance the WorkManager lookups return until tearDown clears it.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    public static void tearDown() {
        // Passing null removes the delegate installed in setUp.
        WorkManagerImpl.setDelegate(null);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
