package com.jalreren.tool.apps.weather.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class CacheInterceptor implements Interceptor {
   @NotNull
   private static final String CACHE_CONTROL = "Cache-Control";
   @NotNull
   private static final String NO_CACHE = "no-cache";
   @NotNull
   public static final CacheInterceptor.Companion Companion = new CacheInterceptor.Companion((DefaultConstructorMarker)null);

   @Override
   @NotNull
   public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
      Intrinsics.checkNotNullParameter(chain, "chain");
      Request request = chain.request();
      // The request is sent before any check, so every branch returns a real network response.
      Response response = chain.proceed(request);
      // Requests marked no-cache get the network response unchanged.
      if (StringsKt.equals("no-cache", request.header("Cache-Control"), true)) {
         Intrinsics.checkNotNullExpressionValue(response, "response");
         return response;
      } else {
         String cacheControl = request.header("Cache-Control");
         // Blank counts as absent: a Cache-Control of "  " also takes the default branch.
         boolean hasCacheControl = true ^ (cacheControl == null || StringsKt.isBlank((CharSequence)cacheControl));
         Response.Builder builder = response.newBuilder().removeHeader("Pragma");
         if (!hasCacheControl) {
            // For a request without Cache-Control, the response carries "Cache-Control:
            // max-age=120" (2 minutes = 120 seconds).
            builder.header("Cache-Control", (new CacheControl.Builder()).maxAge(2, TimeUnit.MINUTES).build().toString());
         } else {
            // The request's directives are copied back onto the response, so "no-cache, no-store"
            // skips the exact "no-cache" test above and ends up on the response.
            builder.header("Cache-Control", request.cacheControl().toString());
         }

         Response newResponse = builder.build();
         Intrinsics.checkNotNullExpressionValue(newResponse, "builder.build()");
         return newResponse;
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
