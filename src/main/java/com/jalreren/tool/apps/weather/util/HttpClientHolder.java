package com.jalreren.tool.apps.weather.util;

import android.annotation.SuppressLint;

import com.jalreren.tool.apps.weather.App;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.concurrent.TimeUnit;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   xi = 48,
   d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 \b2\u00020\u0001:\u0001\bB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\u0005\u001a\u00020\u00048F\u00a2\u0006\u0006\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\t"},
   d2 = {"Lcom/jalreren/tool/apps/weather/util/WFOkHttpClient;", "", "()V", "client", "Lokhttp3/OkHttpClient;", "httpClient", "getHttpClient", "()Lokhttp3/OkHttpClient;", "Companion", "app_release"}
)
public final class HttpClientHolder {
   public static final int CONNECT_TIMEOUT_MS = 10000;
   public static final int READ_TIMEOUT_MS = 10000;
   @SuppressLint("StaticFieldLeak")
   @Nullable
   private static HttpClientHolder instance;
   @NotNull
   public static final HttpClientHolder.Companion Companion = new HttpClientHolder.Companion((DefaultConstructorMarker)null);
   @Nullable
   private OkHttpClient client;

   private HttpClientHolder() {
   }

   public HttpClientHolder(DefaultConstructorMarker marker) {
      this();
   }

   public static final void setInstance(HttpClientHolder holder) {
      HttpClientHolder.instance = holder;
   }

   public static final HttpClientHolder getInstance() {
      return Companion.getOrCreateInstance();
   }

   @NotNull
   public static final HttpClientHolder getOrCreateInstance() {
      return Companion.getOrCreateInstance();
   }

   // The client is built once, with a 50 MB response cache in the app's cache directory.
   @NotNull
   public final OkHttpClient getClient() {
      if (this.client == null) {
         this.client = (new OkHttpClient.Builder()).connectTimeout(10000L, TimeUnit.MILLISECONDS).readTimeout(10000L, TimeUnit.MILLISECONDS).retryOnConnectionFailure(true).followRedirects(true).cache(new Cache(new File(App.Companion.getInstance().getApplicationContext().getCacheDir(), "okhttp3"), 50L * 1024L * 1024L)).addNetworkInterceptor(new CacheInterceptor()).build();
      }

      OkHttpClient httpClient = this.client;
      Intrinsics.checkNotNull(httpClient);
      return httpClient;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @JvmStatic
      public static void getOrCreateInstance$annotations() {
      }

      @JvmStatic
      private static void getInstance$annotations() {
      }

      @NotNull
      public final HttpClientHolder getOrCreateInstance() {
         if (HttpClientHolder.instance == null) {
            HttpClientHolder.setInstance(new HttpClientHolder((DefaultConstructorMarker)null));
         }

         HttpClientHolder holder = HttpClientHolder.instance;
         Intrinsics.checkNotNull(holder);
         return holder;
      }
   }
}
