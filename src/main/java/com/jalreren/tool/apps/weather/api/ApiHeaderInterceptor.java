/*
 * An OkHttp interceptor that asks FirebaseRepository for the key on every request and sends the
 * request on with that key appended to its URL query. The method, headers and body of the original
 * request stay as they were.
 */
package com.jalreren.tool.apps.weather.api;

import com.jalreren.tool.apps.weather.repository.FirebaseRepository;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/** Adds the weather service key (remote config's "weather_api_key") to each request as "apikey". */
public final class ApiHeaderInterceptor implements Interceptor {
    private final FirebaseRepository firebaseRepository;

    @Inject
    public ApiHeaderInterceptor(FirebaseRepository firebaseRepository) {
        this.firebaseRepository = firebaseRepository;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The key is read per request rather than once at construction, so each call uses whatever
        // the repository returns at that moment. A null key is sent as an empty value rather than
        // skipped.
        String key = firebaseRepository.getWeatherApiKey();
        HttpUrl url = chain.request().url().newBuilder().addQueryParameter("apikey", key == null ? "" : key).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
