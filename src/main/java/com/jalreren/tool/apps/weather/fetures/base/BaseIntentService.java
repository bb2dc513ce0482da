package com.jalreren.tool.apps.weather.fetures.base;

import androidx.core.app.JobIntentService;

import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.inject.component.AppComponent;

/** A legacy job-intent service injected from the legacy graph before its own onCreate body runs. */
public abstract class BaseIntentService extends JobIntentService {

    @Override
    public void onCreate() {
        super.onCreate();
        initializeInjector();
    }

    protected abstract void initializeInjector();

    public AppComponent getComponent() {
        return WeatherApplication.getInstance().getAppComponent();
    }
}
