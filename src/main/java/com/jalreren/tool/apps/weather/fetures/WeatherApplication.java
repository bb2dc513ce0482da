/*
 * Sets up each process the app starts in. When the process is the main one, it stores the
 * singleton and builds the dependency component. It then fills in default units and language from
 * the device locale, activates app events, loads the config and touches the audience-network SDK.
 * In every process it sends RxJava errors that reach the global handler to Crashlytics and
 * registers one local receiver for settings, weather and widget actions. Because the main-only
 * block is skipped elsewhere, getInstance and getAppComponent return null in other processes.
 * onTerminate reverses the registration and clears the AppSettings listener.
 */
package com.jalreren.tool.apps.weather.fetures;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Process;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalreren.tool.apps.weather.fetures.config.ConfigManager;
import com.jalreren.tool.apps.weather.fetures.di.modules.ApiModule;
import com.jalreren.tool.apps.weather.fetures.di.modules.ContextModule;
import com.jalreren.tool.apps.weather.fetures.inject.component.AppComponent;
import com.jalreren.tool.apps.weather.fetures.inject.component.AppComponentBuilder;
import com.jalreren.tool.apps.weather.fetures.receivers.CommonActionsBroadcastReceiver;
import com.jalreren.tool.apps.weather.common.AppSettings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.Locale;

public class WeatherApplication extends androidx.multidex.MultiDexApplication {
    /**
     * Static so that any code can reach the application. It is assigned only inside the
     * main-process branch of onCreate.
     */
    private static WeatherApplication instance;

    private AppComponent appComponent;

    private CommonActionsBroadcastReceiver actionsReceiver;


    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs once in every process of the app, so the component, locale
        // defaults and SDK setup run only in the main one.
        if (isMainProcess()) {
            instance = this;
            initComponent();
            applyLocaleDefaults();
            AppEventsLogger.activateApp(this);
            // 加载config配置
            ConfigManager.getInstance().loadConfig();
            // 确保被初始化
            AudienceNetworkAds.isInAdsProcess(this);

        }
        // Set in every process. It replaces RxJava's default, under which errors that cannot be
        // delivered are passed to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(throwable -> {
            FirebaseCrashlytics.getInstance().log("RxJavaPlugins.setErrorHandler");
            FirebaseCrashlytics.getInstance().recordException(throwable);
        });
        // Outside the main-process check, so each process gets its own receiver, since local
        // broadcasts stay within one process.
        registerReceiver();

    }

    @Override
    public void onTerminate() {
        // Uses the same receiver object that registerReceiver stored in actionsReceiver.
        unregisterReceiver();
        super.onTerminate();
        AppSettings.setListener((AppSettings.Listener) null);
    }

    /**
     * Returns true only when an entry in the running-process list has this process's pid and a
     * name exactly equal to the package name. A process whose name has a suffix, such as
     * ":remote", does not match. An exception while looping is printed and the method returns
     * false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = "com.jalreren.tool.apps.weather";
        int myPid = Process.myPid();
        try {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void initComponent() {
        appComponent = AppComponentBuilder.builder()
                .contextModule(new ContextModule(this))
                .apiModule(new ApiModule(this))
                .build();
    }

    private void applyLocaleDefaults() {
        // -1 means the units have not been chosen yet, so a saved choice is never overwritten. For
        // example, a device locale of en_US gives country "US" and units 1, while en_GB gives 0.
        if (AppSettings.getUnits(-1) == -1) {
            String country = Locale.getDefault().getCountry();
            if (country.equals(Locale.US.getCountry()))
                AppSettings.setUnits(1);
            else
                AppSettings.setUnits(0);
        }

        // Only language codes are compared, so a device language of "en" gives 1 whatever the
        // country, "ru" gives 2, and "de" gives 0. Changing the device language later has no
        // effect once a value is saved.
        if (AppSettings.getLanguage(-1) == -1) {
            if (Locale.getDefault().getLanguage().startsWith(Locale.ENGLISH.getLanguage())) {
                // English
                AppSettings.setLanguage(1);

            } else if ("ru".equals(Locale.getDefault().getLanguage())) {
                // Russian
                AppSettings.setLanguage(2);

            } else {
                // By default all other languages
                AppSettings.setLanguage(0);
            }
        }
    }

    /**
     * One filter holds all ten actions, so a single receiver instance handles every one of them.
     * Only broadcasts sent through LocalBroadcastManager in this process reach it.
     */
    private void registerReceiver() {
        actionsReceiver = new CommonActionsBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalreren.tool.apps.action.SETTINGS_UPDATEAPI");
        intentFilter.addAction("com.jalreren.tool.apps.action.SETTINGS_UPDATEGPS");
        intentFilter.addAction("com.jalreren.tool.apps.action.SETTINGS_UPDATEUNIT");
        intentFilter.addAction("com.jalreren.tool.apps.action.SETTINGS_UPDATEREFRESH");
        intentFilter.addAction("com.jalreren.tool.apps.action.WEATHER_SENDLOCATIONUPDATE");
        intentFilter.addAction("com.jalreren.tool.apps.action.WEATHER_SENDWEATHERUPDATE");
        intentFilter.addAction("com.jalreren.tool.apps.action.WEATHER_UPDATEWIDGETLOCATION");
        intentFilter.addAction("com.jalreren.tool.apps.action.WEATHER_UPDATEWIDGETWEATHER");
        intentFilter.addAction("com.jalreren.tool.apps.action.WIDGET_REFRESHWIDGETS");
        intentFilter.addAction("com.jalreren.tool.apps.action.WIDGET_RESETWIDGETS");
        LocalBroadcastManager.getInstance(this).registerReceiver(actionsReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionsReceiver);
    }

    /**
     * Returns null before onCreate and in any process other than the main one.
     */
    public static WeatherApplication getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
