package com.jalreren.tool.apps.weather.repository;

import androidx.room.Room;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalreren.tool.apps.commonutil.Utils;
import com.jalreren.tool.apps.weather.ServerUrls;
import com.jalreren.tool.apps.weather.api.ApiHeaderInterceptor;
import com.jalreren.tool.apps.weather.api.AqiService;
import com.jalreren.tool.apps.weather.api.WFWeatherApiService;
import com.jalreren.tool.apps.weather.dao.WeatherDb;
import com.jalreren.tool.apps.weather.testing.TestServer;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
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
    final AqiService aqi;
    final WeatherDb db;
    /** Requests in this language are answered 503 before they reach the server (a failing service). */
    String failLanguage;

    DataGraph() {
        TestServer.start();
        Utils.init(RuntimeEnvironment.getApplication());
        firebase = new FirebaseRepository(FirebaseRemoteConfig.getInstance());
        api = new Retrofit.Builder()
                .client(new OkHttpClient.Builder().addInterceptor(new ApiHeaderInterceptor(firebase))
                        .addInterceptor(chain -> {
                            String language = chain.request().url().queryParameter("language");
                            if (language == null || !language.equals(failLanguage)) {
                                return chain.proceed(chain.request());
                            }
                            sent.add(chain.request().url());
                            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(503)
                                    .message("failing").body(ResponseBody.create(MediaType.get("text/plain"), "")).build();
                        })
                        .addNetworkInterceptor(chain -> {
                            sent.add(chain.request().url());
                            return chain.proceed(chain.request());
                        }).build())
                .baseUrl(ServerUrls.rebase("https://api.accuweather.com/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(WFWeatherApiService.class);
        aqi = new Retrofit.Builder()
                .baseUrl(ServerUrls.rebase(AqiService.Companion.getBASE_API_URL()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(AqiService.class);
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), WeatherDb.class, "WeatherPerfectly.db")
                .fallbackToDestructiveMigration().build();
    }
}
