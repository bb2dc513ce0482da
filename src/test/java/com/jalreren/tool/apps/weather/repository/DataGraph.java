/*
 * Builds the dependencies the repository tests need, once per test instance. It starts the stub
 * server, then takes remote config, the AQI service, the database and the DAO from AppModule's
 * providers. The weather service is assembled by hand, so that its OkHttp client carries the
 * recording and failing interceptors. Tests set failLanguage before making calls and read sent
 * afterwards; both are plain fields that the interceptor lambdas share with the test. The database
 * opened here is closed by each test's tearDown.
 */
package com.jalreren.tool.apps.weather.repository;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.ServerUrls;
import com.jalreren.tool.apps.weather.api.ApiHeaderInterceptor;
import com.jalreren.tool.apps.weather.api.AqiService;
import com.jalreren.tool.apps.weather.api.WFWeatherApiService;
import com.jalreren.tool.apps.weather.dao.WeatherApiDao;
import com.jalreren.tool.apps.weather.dao.WeatherDb;
import com.jalreren.tool.apps.weather.di.module.AppModule;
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
 * The data layer from di/module/AppModule (remote config, AQI service, Room file "WeatherPerfectly.db"); the weather
 * service is built as AppModule builds it, with two test interceptors around the key interceptor: one records the
 * URLs sent, one can fail a language.
 */
final class DataGraph {
    /**
     * Entries are in the order requests left: each one the network saw, plus each one answered 503
     * by the failing interceptor, so failed attempts still appear in sequence.
     */
    final List<HttpUrl> sent = new ArrayList<>();
    final FirebaseRepository firebase;
    final WFWeatherApiService api;
    final AqiService aqi;
    final WeatherDb db;
    final WeatherApiDao dao;
    /** Requests in this language are answered 503 before they reach the server (a failing service). */
    String failLanguage;

    DataGraph() {
        // Started before the service is built, so that the system property it sets is in place
        // when the base URL is rebased.
        TestServer.start();
        App app = (App) RuntimeEnvironment.getApplication();
        AppModule module = new AppModule();
        firebase = new FirebaseRepository(module.provideRemoteConfig(app));
        // The key interceptor is added first, so the failing interceptor and the network
        // interceptor both see the request with its key. Requests answered 503 never reach the
        // network interceptor, which is why they are recorded separately.
        api = new Retrofit.Builder()
                .client(new OkHttpClient.Builder().addInterceptor(new ApiHeaderInterceptor(firebase))
                        .addInterceptor(chain -> {
                            String language = chain.request().url().queryParameter("language");
                            // A request without a language parameter, or any request while
                            // failLanguage is null, passes through. With failLanguage "fr",
                            // language=fr gets 503 and language=en proceeds.
                            if (language == null || !language.equals(failLanguage)) {
                                return chain.proceed(chain.request());
                            }
                            sent.add(chain.request().url());
                            // A synthetic 503 with an empty text body; Retrofit reports it as an
                            // HTTP error to the caller.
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
        aqi = module.provideAqiService();
        db = module.provideWeatherDb(app);
        dao = module.provideWeatherDao(db);
    }
}
