/*
 * Adds an Accept-Language header to every outgoing request, replacing any earlier value, taken
 * from the device's default locale, e.g. "en-US".
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Asks the weather services for JSON in the device's language. */
@Singleton
public class HeaderInterceptor implements Interceptor {
    @Inject
    public HeaderInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The locale is read per request, so a locale change applies from the next call.
        return chain.proceed(chain.request().newBuilder()
                .header("Accept-Language", java.util.Locale.getDefault().toLanguageTag())
                .build());
    }
}
