/*
 * Supplies the app-wide objects for dependency injection: the application and its context, a
 * remote-config instance, two Retrofit HTTP services, the Room database and its DAO, and a
 * preferences helper. Some providers feed others: provideContext's result is what
 * provideRemoteConfig receives, and provideWeatherDb's database is where provideWeatherDao gets
 * its DAO. Methods marked @Singleton build their object once per component, while
 * provideAqiService builds a new Retrofit service on every request.
 */
package com.jalreren.tool.apps.weather.di.module;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.ServerUrls;
import com.jalreren.tool.apps.weather.api.ApiHeaderInterceptor;
import com.jalreren.tool.apps.weather.api.AqiService;
import com.jalreren.tool.apps.weather.api.WFWeatherApiService;
import com.jalreren.tool.apps.weather.dao.WeatherApiDao;
import com.jalreren.tool.apps.weather.dao.WeatherDb;
import com.jalreren.tool.apps.commonutil.SpUtils;

import dagger.Module;
import dagger.Provides;

import org.jetbrains.annotations.NotNull;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public final class AppModule {

    /**
     * Exposes the concrete App under the plain Application type, so consumers can ask for
     * Application without depending on App.
     */
    @Provides
    @NotNull
    public final Application provideApplication(@NotNull App application) {
        return application;
    }

    @Provides
    @Singleton
    @NotNull
    public final FirebaseRemoteConfig provideRemoteConfig(@NotNull Context context) {
        // The default Firebase app must exist before getInstance is called, so initialization has
        // to come first.
        FirebaseApp.initializeApp(context);
        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        return instance;
    }

    @Provides
    @NotNull
    public final AqiService provideAqiService() {
        // Not scoped, so each injection point gets its own service; responses are parsed with Gson
        // and calls return RxJava 2 types.
        AqiService service = new Retrofit.Builder()
                .baseUrl(ServerUrls.rebase(AqiService.Companion.getBASE_API_URL()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(AqiService.class);
        return service;
    }

    @Provides
    @Singleton
    @NotNull
    public final WFWeatherApiService provideWeatherApiService(@NotNull ApiHeaderInterceptor oauthInterceptor) {
        // All calls made through this service pass through the header interceptor, because the
        // OkHttp client carries it. Retrofit requires a base URL that ends in a slash, as this
        // literal does.
        WFWeatherApiService service = new Retrofit.Builder()
                .client(new OkHttpClient.Builder().addInterceptor(oauthInterceptor).build())
                .baseUrl(ServerUrls.rebase("https://api.accuweather.com/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(WFWeatherApiService.class);
        return service;
    }

    @Provides
    @Singleton
    @NotNull
    public final WeatherApiDao provideWeatherDao(@NotNull WeatherDb db) {
        // The DAO comes from the singleton database, so every holder of it works against that one
        // database object.
        return db.acWeatherDao();
    }

    @Provides
    @NotNull
    public final Context provideContext(@NotNull App application) {
        // Hands out the application context instead of an activity, so long-lived holders of this
        // Context do not keep an activity alive.
        Context applicationContext = application.getApplicationContext();
        return applicationContext;
    }

    @Provides
    @Singleton
    @NotNull
    public final SpUtils provideCommonUtil() {
        // Delegates to SpUtils' own getInstance; @Singleton here only keeps the returned object
        // within this component.
        return SpUtils.Companion.getInstance();
    }

    @Provides
    @Singleton
    @NotNull
    public final WeatherDb provideWeatherDb(@NotNull App app) {
        WeatherDb database = Room.databaseBuilder(
                app, WeatherDb.class, "WeatherPerfectly.db"
        )
                .fallbackToDestructiveMigration()
                .build();
        return database;
    }

}
