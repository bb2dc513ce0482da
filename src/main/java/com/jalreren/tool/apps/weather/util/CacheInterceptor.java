package com.jalreren.tool.apps.weather.util;

import kotlin.Metadata;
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

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   xi = 48,
   d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00072\u00020\u0001:\u0001\u0007B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016\u00a8\u0006\b"},
   d2 = {"Lcom/jalreren/tool/apps/weather/util/WFCacheInterceptor;", "Lokhttp3/Interceptor;", "()V", "intercept", "Lokhttp3/Response;", "chain", "Lokhttp3/Interceptor$Chain;", "Companion", "app_release"}
)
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
      Response response = chain.proceed(request);
      // Requests marked no-cache get the network response unchanged.
      if (StringsKt.equals("no-cache", request.header("Cache-Control"), true)) {
         Intrinsics.checkNotNullExpressionValue(response, "response");
         return response;
      } else {
         String cacheControl = request.header("Cache-Control");
         boolean hasCacheControl = true ^ (cacheControl == null || StringsKt.isBlank((CharSequence)cacheControl));
         Response.Builder builder = response.newBuilder().removeHeader("Pragma");
         if (!hasCacheControl) {
            builder.header("Cache-Control", (new CacheControl.Builder()).maxAge(2, TimeUnit.MINUTES).build().toString());
         } else {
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
