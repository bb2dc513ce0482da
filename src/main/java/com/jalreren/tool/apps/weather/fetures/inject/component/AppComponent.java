/*
 * Declares the legacy back end's singleton graph, built from a ContextModule and an ApiModule:
 * three no-argument getters hand out the Context, the weather gateway and the event bus, and three
 * inject methods fill the widget and notification services.
 */
package com.jalreren.tool.apps.weather.fetures.inject.component;

import android.content.Context;

import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.di.modules.ApiModule;
import com.jalreren.tool.apps.weather.fetures.di.modules.ContextModule;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.notification.WFNotificationService;
import com.jalreren.tool.apps.weather.fetures.service.WeatherWidgetJobIntentService;
import com.jalreren.tool.apps.weather.fetures.service.WeatherWidgetService;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The legacy back end's graph (written by hand, see AppComponentBuilder): its singletons for the
 * screens' components and the services it injects.
 */
@Singleton
@Component(modules = {ContextModule.class, ApiModule.class})
public interface AppComponent {
    Context getContext();

    // No-argument getters like this are the shape AppComponent2 matches by return type when it is
    // handed an application graph.
    WeatherApiManager getWeatherApiManager();

    EventBus getEventBus();

    void inject(WeatherWidgetService service);

    void inject(WeatherWidgetJobIntentService service);

    void inject(WFNotificationService service);
}
