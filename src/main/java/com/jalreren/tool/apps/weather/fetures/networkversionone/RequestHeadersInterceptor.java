/*
 * Rewrites each outgoing OkHttp request so that it is answered only from the HTTP cache when the
 * device reports no network; otherwise the request passes through unchanged. A single shared
 * instance is built by injection with a Context.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone;

import android.content.Context;

import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Singleton
public class RequestHeadersInterceptor implements Interceptor {

    private final static String TAG = "RequestHeadersIntercept" ;

    private Context context ;

    @Inject
    public RequestHeadersInterceptor(Context context) {
        this.context = context ;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Logger.log(TAG,"RequestHeadersInterceptor.") ;
        Request.Builder builder = chain.request().newBuilder() ;

        if (!DensityUtils.hasNetwork(context)) {
            Logger.log(TAG,"network unavailable, force cache.") ;
            // With FORCE_CACHE, a cache miss yields OkHttp's 504 response instead of a network
            // call.
            builder.cacheControl(CacheControl.FORCE_CACHE) ;
        }

        return chain.proceed(builder.build()) ;
    }
}
