package com.jalreren.tool.apps.weather.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * WorkManager 2.3.4 under Robolectric: workers run on one background thread, as on a device; the
 * test thread runs the main looper meanwhile (the location sources and the widgets use it).
 */
public final class WorkManagerTestSupport {
    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public WorkManagerTestSupport(Context context) throws Exception {
        this.context = context;
        // The scheduler's one-second guard is process-wide; each test starts as a fresh process would.
        Field last = WeatherWorkScheduler.class.getDeclaredField("lastRemoteUpdateTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Configuration configuration = new Configuration.Builder().setExecutor(executor).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    public void close() {
        WorkManagerImpl.setDelegate(null);
        executor.shutdownNow();
    }

    /**
     * Waits until the work handed over so far has run: WorkManager starts a worker from the main
     * thread and the worker posts back to it, so the main looper runs between the rounds.
     */
    public void settle() {
        for (int round = 0; round < 4; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Future<?> done = executor.submit(() -> { });
            while (!done.isDone()) shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a periodic work the way its scheduler's job does when it fires. */
    public void fire(String uniqueName) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueName).get();
        assertEquals(1, infos.size());
        WorkManagerImpl.getInstance(context).startWork(infos.get(0).getId().toString());
        settle();
    }
}
