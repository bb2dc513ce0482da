/*
 * Dagger module that builds the networking graph as singletons. A base OkHttp client with a disk
 * cache is extended into the "api_client", which carries request-header and cache-control
 * interceptors. Four Retrofit service interfaces are each bound to a named base URL that first
 * passes through ServerUrls.rebase. JSON services use Gson, the accuwxturbo widget endpoint uses
 * SimpleXml, and all use RxJava2 call adapters. The four services are then combined into one
 * WeatherApiManager. The module needs a Context at construction and keeps that context's
 * application context for its providers.
 */
package com.jalreren.tool.apps.weather.fetures.di.modules;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalreren.tool.apps.weather.ServerUrls;

import com.jalreren.tool.apps.weather.fetures.accuweather.AccuWeatherApi;
import com.jalreren.tool.apps.weather.fetures.networkversionone.CacheControlInterceptor;
import com.jalreren.tool.apps.weather.fetures.networkversionone.HeaderInterceptor;
import com.jalreren.tool.apps.weather.fetures.networkversionone.LocationWeatherApi;
import com.jalreren.tool.apps.weather.fetures.networkversionone.OpenWeatherApi;
import com.jalreren.tool.apps.weather.fetures.networkversionone.RequestHeadersInterceptor;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.NewWeatherApi;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@Module
public class ApiModule {
    /**
     * The cache cap is given in bytes: 50 * 1024 * 1024 = 52,428,800.
     */
    private static final int CACHE_SIZE = 50 * 1024 * 1024; // 50 MB

    /**
     * These constants are defaults. The providers below pass each one through ServerUrls.rebase
     * and parse it again, so the injected base URLs come from that rewrite. Each one ends in "/",
     * which Retrofit expects of a base URL.
     */
    public static final HttpUrl OPEN_WEATHER_URL =
            HttpUrl.parse("http://api.openweathermap.org/");

    public static final HttpUrl LOCATION_URL =
            HttpUrl.parse("https://api.mylnikov.org/");

    public static final HttpUrl AC_WEATHER_URL =
            HttpUrl.parse("http://accuwxturbo.accu-weather.com/widget/htc2/");
    public static final HttpUrl NEW_AC_WEATHER_URL =
            HttpUrl.parse("https://api.accuweather.com/");
    private final Context appContext;

    public ApiModule(Context appContext) {
        // The application context is kept so that a singleton graph holding it does not keep an
        // Activity alive.
        this.appContext = appContext.getApplicationContext();
    }

    @Provides
    @Singleton
    @Named("new_ac_weather_url")
    HttpUrl provideNewAcWeatherUrl() {
        // The URL is turned into a string, rebased and parsed again. HttpUrl.parse returns null
        // for a string that is not a valid http or https URL.
        return HttpUrl.parse(ServerUrls.rebase(NEW_AC_WEATHER_URL.toString()));
    }
    @Provides
    @Singleton
    @Named("ac_weather_url")
    HttpUrl provideAcWeatherUrl() {
        return HttpUrl.parse(ServerUrls.rebase(AC_WEATHER_URL.toString()));
    }

    @Provides
    @Named("base_client")
    @Singleton
    OkHttpClient provideBaseClient() {
        //使用缓存
        File httpCacheDir = new File(appContext.getCacheDir(), "http");
        // The cache lives in an "http" folder inside the app cache directory. The base client has
        // only this cache; the interceptors are added when the api_client is derived from it.
        Cache cache = new Cache(httpCacheDir, CACHE_SIZE);
        return new OkHttpClient.Builder()
                .cache(cache)//缓存设置
                .build();
    }

    @Provides
    @Singleton
    GsonConverterFactory provideGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    @Provides
    @Singleton
    @Named("location_url")
    HttpUrl provideLocationUrl() {
        return HttpUrl.parse(ServerUrls.rebase(LOCATION_URL.toString()));
    }

    @Provides
    @Singleton
    RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    @Provides
    @Singleton
    @Named("open_weather_url")
    HttpUrl provideOpenWeatherUrl() {
        return HttpUrl.parse(ServerUrls.rebase(OPEN_WEATHER_URL.toString()));
    }

    @Provides
    @Singleton
    SimpleXmlConverterFactory provideSimpleXmlConverterFactory() {
        return SimpleXmlConverterFactory.create();
    }

    @Provides
    @Singleton
    Context provideContext() {
        // The same application context is handed to any injection that asks for a Context.
        return appContext;
    }

    @Provides
    @Singleton
    @Named("api_client")
    OkHttpClient provideApiClient(@Named("base_client") OkHttpClient okHttpClient,
                                  HeaderInterceptor headerInterceptor,
                                  RequestHeadersInterceptor requestHeadersInterceptor,
                                  CacheControlInterceptor cacheControlInterceptor) {
        // The api_client is derived from the base client with newBuilder, so both share its cache,
        // connection pool and dispatcher.
        return configureClientBuilder(okHttpClient, headerInterceptor, requestHeadersInterceptor,cacheControlInterceptor).build();
    }

    @Provides
    @Singleton
    NewWeatherApi provideNewAcWeatherService(@Named("new_ac_weather_url") HttpUrl baseUrl,
                                             @Named("api_client") OkHttpClient okHttpClient,
                                             GsonConverterFactory gsonConverterFactory,
                                             RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .build()
                .create(NewWeatherApi.class);
    }

    @Provides
    @Singleton
    AccuWeatherApi provideAcWeatherService(@Named("ac_weather_url") HttpUrl baseUrl,
                                           @Named("api_client") OkHttpClient okHttpClient,
                                           SimpleXmlConverterFactory simpleXmlConverterFactory,
                                           RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {
        // The only service built with the XML converter, so its interface is decoded from XML
        // rather than JSON.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(simpleXmlConverterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .build()
                .create(AccuWeatherApi.class);
    }

    @Provides
    @Singleton
    OpenWeatherApi provideOpenWeatherService(@Named("open_weather_url") HttpUrl baseUrl,
                                             @Named("api_client") OkHttpClient okHttpClient,
                                             GsonConverterFactory gsonConverterFactory,
                                             RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .build()
                .create(OpenWeatherApi.class);
    }

    @NonNull
    static OkHttpClient.Builder configureClientBuilder(OkHttpClient client, HeaderInterceptor
            headerInterceptor, RequestHeadersInterceptor requestHeadersInterceptor,
                                                       CacheControlInterceptor
                                                               cacheControlInterceptor) {
        // The request-headers interceptor runs once per call, even when the response comes from
        // the cache. The cache-control interceptor runs only when a request goes to the network,
        // so it can change response headers before the cache stores the response.
        return client.newBuilder()
                .addInterceptor(requestHeadersInterceptor)
                .addNetworkInterceptor(cacheControlInterceptor);
    }

    @Provides
    @Singleton
    LocationWeatherApi provideLocationService(@Named("location_url") HttpUrl baseUrl,
                                              @Named("api_client") OkHttpClient okHttpClient,
                                              GsonConverterFactory gsonConverterFactory,
                                              RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .build()
                .create(LocationWeatherApi.class);
    }

    @Provides
    @Singleton
    WeatherApiManager provideWeatherApiManager(OpenWeatherApi openWeatherApi,
                                               AccuWeatherApi accuWeatherApi,
                                               NewWeatherApi newWeatherApi,
                                               LocationWeatherApi locationWeatherApi) {
        // The manager receives all four Retrofit services, each already wired to its own base URL
        // and converter.
        return new WeatherApiManager(openWeatherApi, accuWeatherApi,newWeatherApi, locationWeatherApi);
    }
}
