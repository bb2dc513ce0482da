package com.jalreren.tool.apps.weather.fetures.networkversionone;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Marks the weather answers cacheable for ten minutes, so that RequestHeadersInterceptor's
 * FORCE_CACHE finds them when the device is offline.
 */
@Singleton
public class CacheControlInterceptor implements Interceptor {
    private static final int MAX_AGE_SECONDS = 10 * 60;

    @Inject
    public CacheControlInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + MAX_AGE_SECONDS)
                .build();
    }
}
