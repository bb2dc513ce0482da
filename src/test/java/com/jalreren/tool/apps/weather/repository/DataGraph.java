package com.jalreren.tool.apps.weather.repository;

import androidx.room.Room;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalreren.tool.apps.commonutil.Utils;
import com.jalreren.tool.apps.weather.ServerUrls;
import com.jalreren.tool.apps.weather.api.ApiHeaderInterceptor;
import com.jalreren.tool.apps.weather.api.WFWeatherApiService;
import com.jalreren.tool.apps.weather.dao.WeatherDb;
import com.jalreren.tool.apps.weather.testing.TestServer;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The data layer wired as di/module/AppModule provides it (Retrofit on the weather server with the key
 * interceptor, Room file "WeatherPerfectly.db"), plus a record of the URLs sent.
 */
final class DataGraph {
    final List<HttpUrl> sent = new ArrayList<>();
    final FirebaseRepository firebase;
    final WFWeatherApiService api;
    final WeatherDb db;

    DataGraph() {
        TestServer.start();
        Utils.init(RuntimeEnvironment.getApplication());
        firebase = new FirebaseRepository(FirebaseRemoteConfig.getInstance());
        api = new Retrofit.Builder()
                .client(new OkHttpClient.Builder().addInterceptor(new ApiHeaderInterceptor(firebase))
                        .addNetworkInterceptor(chain -> {
                            sent.add(chain.request().url());
                            return chain.proceed(chain.request());
                        }).build())
                .baseUrl(ServerUrls.rebase("https://api.accuweather.com/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(WFWeatherApiService.class);
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), WeatherDb.class, "WeatherPerfectly.db")
                .fallbackToDestructiveMigration().build();
    }
}
