/*
 * Wires the legacy services by hand from ApiModule's provide methods. getWeatherApiManager builds
 * the single WeatherApiManager on its first call. It wraps a base OkHttpClient with three
 * interceptors and shares that client among four API services, each with its own base URL. The
 * inject methods then give each widget or notification service that manager and a new presenter of
 * its own.
 */
package com.jalreren.tool.apps.weather.fetures.di.modules;

import android.content.Context;

import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.inject.component.AppComponent;
import com.jalreren.tool.apps.weather.fetures.networkversionone.CacheControlInterceptor;
import com.jalreren.tool.apps.weather.fetures.networkversionone.HeaderInterceptor;
import com.jalreren.tool.apps.weather.fetures.networkversionone.RequestHeadersInterceptor;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.notification.WFNotificationService;
import com.jalreren.tool.apps.weather.fetures.presenter.WeatherPresenter;
import com.jalreren.tool.apps.weather.fetures.presenter.WeatherPresenter2;
import com.jalreren.tool.apps.weather.fetures.service.WeatherWidgetJobIntentService;
import com.jalreren.tool.apps.weather.fetures.service.WeatherWidgetService;

import okhttp3.OkHttpClient;

/**
 * The legacy graph, written by hand as Dagger would generate it: ApiModule's singletons are
 * made once, on first use, in the module's own package (its provide methods are package-private).
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Supplies every dependency; its provide methods are called directly rather than through
     * generated factories.
     */
    private final ApiModule apiModule;
    private WeatherApiManager weatherApiManager;

    public AppComponentImpl(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    @Override
    public Context getContext() {
        return apiModule.provideContext();
    }

    /**
     * Synchronized so that two threads asking at the same time cannot build two managers and two
     * HTTP clients.
     */
    @Override
    public synchronized WeatherApiManager getWeatherApiManager() {
        if (weatherApiManager == null) {
            Context context = apiModule.provideContext();
            // Builds one client, with the interceptors in this order, to serve all four services,
            // so they share its connection pool.
            OkHttpClient client = apiModule.provideApiClient(apiModule.provideBaseClient(), new HeaderInterceptor(),
                    new RequestHeadersInterceptor(context), new CacheControlInterceptor());
            // Only the service from provideAcWeatherService uses the SimpleXml converter; the
            // other three use Gson.
            weatherApiManager = apiModule.provideWeatherApiManager(
                    apiModule.provideOpenWeatherService(apiModule.provideOpenWeatherUrl(), client,
                            apiModule.provideGsonConverterFactory(), apiModule.provideRxJava2CallAdapterFactory()),
                    apiModule.provideAcWeatherService(apiModule.provideAcWeatherUrl(), client,
                            apiModule.provideSimpleXmlConverterFactory(), apiModule.provideRxJava2CallAdapterFactory()),
                    apiModule.provideNewAcWeatherService(apiModule.provideNewAcWeatherUrl(), client,
                            apiModule.provideGsonConverterFactory(), apiModule.provideRxJava2CallAdapterFactory()),
                    apiModule.provideLocationService(apiModule.provideLocationUrl(), client,
                            apiModule.provideGsonConverterFactory(), apiModule.provideRxJava2CallAdapterFactory()));
        }
        return weatherApiManager;
    }

    @Override
    public EventBus getEventBus() {
        // Returns the static EventBus rather than a new one, though any instance forwards to the
        // same RxBus anyway.
        return EventBus.getInstance();
    }

    @Override
    public void inject(WeatherWidgetService service) {
        service.setApiManager(getWeatherApiManager());
        // Each injection makes a new presenter while the manager is shared, so presenter state
        // belongs to a single service.
        service.setPresenter(new WeatherPresenter(getWeatherApiManager()));
    }

    @Override
    public void inject(WeatherWidgetJobIntentService service) {
        service.setApiManager(getWeatherApiManager());
        service.setPresenter(new WeatherPresenter(getWeatherApiManager()));
    }

    @Override
    public void inject(WFNotificationService service) {
        service.setApiManager(getWeatherApiManager());
        // The notification service gets WeatherPresenter2, which also takes the event bus.
        service.setPresenter(new WeatherPresenter2(getWeatherApiManager(), getEventBus()));
    }
}
