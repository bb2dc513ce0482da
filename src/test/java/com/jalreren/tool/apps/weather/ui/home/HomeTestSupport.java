package com.jalreren.tool.apps.weather.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalreren.tool.apps.weather.WeatherStore;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.util.ProStatusStore;
import com.jalreren.tool.apps.weather.testing.TestServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the home screen against the weather server with its background work on one watched pool
 * (Rx io and Room's disk executor), so a test can wait until the app is quiet.
 */
final class HomeTestSupport {
    private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(4, 4, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    /** Tasks handed to the pool and not yet finished (the pool's own counts miss a task between queue and worker). */
    private static final AtomicInteger PENDING = new AtomicInteger();
    private static final Executor IO = runnable -> {
        PENDING.incrementAndGet();
        POOL.execute(() -> {
            try {
                runnable.run();
            } finally {
                PENDING.decrementAndGet();
            }
        });
    };

    private HomeTestSupport() {
    }

    static void setUp() throws Exception {
        TestServer.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(IO));
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                IO.execute(runnable);
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                new android.os.Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper().getThread() == Thread.currentThread();
            }
        });
        // AppSettings, WeatherStore and ProStatusStore keep their values in LiveData for the process: a
        // test starts as a new process, with the holders emptied quietly (observers left from earlier
        // tests are not called) and no value left pending from a post an earlier test never ran.
        Field data = LiveData.class.getDeclaredField("mData");
        Field pending = LiveData.class.getDeclaredField("mPendingData");
        Field version = LiveData.class.getDeclaredField("mVersion");
        Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        data.setAccessible(true);
        pending.setAccessible(true);
        version.setAccessible(true);
        notSet.setAccessible(true);
        for (Class<?> holder : new Class<?>[]{AppSettings.class, WeatherStore.class, ProStatusStore.class}) {
            for (Field field : holder.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                if (MutableLiveData.class.isAssignableFrom(field.getType())) {
                    Object liveData = field.get(null);
                    data.set(liveData, notSet.get(null));
                    pending.set(liveData, notSet.get(null));
                    version.setInt(liveData, -1);
                } else if (holder == WeatherStore.class && !java.lang.reflect.Modifier.isFinal(field.getModifiers())) {
                    field.set(null, null);
                }
            }
        }
    }

    static void tearDown() {
        RxJavaPlugins.reset();
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /** Runs the main looper and waits for the background pool until both are quiet. */
    static void settle() {
        for (int round = 0; round < 200; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
            boolean wasBusy = false;
            while (PENDING.get() > 0 && System.nanoTime() < deadline) {
                wasBusy = true;
                Thread.yield();
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (!wasBusy && PENDING.get() == 0) {
                return;
            }
        }
    }

    /** Lets the clock run on (splash, delayed starts, the refresh timer), settling as it goes. */
    static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle();
    }
}
