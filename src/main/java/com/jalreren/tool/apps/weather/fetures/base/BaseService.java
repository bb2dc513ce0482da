/*
 * Base started service that calls the subclass's initializeInjector right after super.onCreate,
 * and hands out the application's AppComponent for that injection.
 */
package com.jalreren.tool.apps.weather.fetures.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.inject.component.AppComponent;

/** A legacy service injected from the legacy graph before its own onCreate body runs. */
public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        initializeInjector();
    }

    protected abstract void initializeInjector();

    public AppComponent getServiceComponent() {
        return WeatherApplication.getInstance().getAppComponent();
    }

    public AppComponent getComponent() {
        return getServiceComponent();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService clients never get a binder, so the service is used only
        // by starting it.
        return null;
    }
}
