package com.jalreren.tool.apps.weather.service.brief;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.jalreren.tool.apps.weather.work.WFDailyWeatherWork;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import java.util.Calendar;

/**
 * The daily brief from API 21 on: a job due at the next 08:00 or 20:00. When it runs it hands the
 * brief to WFDailyWeatherWork (unique work "brief", which fetches the day's weather and opens the
 * brief screen) and books the next slot.
 */
public final class WFDailyWeatherJobService extends JobService {
    private static final int JOB_ID = 0x0b81;

    @Override
    public boolean onStartJob(JobParameters params) {
        WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork(
                WeatherWorkScheduler.instance.getBriefUniqueName(), ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(WFDailyWeatherWork.class).build());
        scheduleJob(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    /** Milliseconds from now to the next 08:00 or 20:00 (a slot that is now is the next one). */
    static long delayToNextBrief(Calendar now) {
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, 8);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        while (!next.after(now)) {
            next.add(Calendar.HOUR_OF_DAY, 12);
        }
        return next.getTimeInMillis() - now.getTimeInMillis();
    }

    public static void scheduleJob(Context context) {
        long delay = delayToNextBrief(Calendar.getInstance());
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, WFDailyWeatherJobService.class))
                .setMinimumLatency(delay)
                .setOverrideDeadline(delay + 15 * 60 * 1000L)
                .build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }

    public static void cancelJob(Context context) {
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(JOB_ID);
    }
}
