/*
 * Keeps one process-wide holder, created on first request, that lazily builds a single
 * OkHttpClient. Both static getters go through the Companion, which creates the holder if none is
 * set. getClient then builds the client once, with 10-second connect and read timeouts, retries
 * and redirects on, an on-disk response cache and CacheInterceptor as a network interceptor.
 */
package com.jalreren.tool.apps.weather.util;

import android.annotation.SuppressLint;

import com.jalreren.tool.apps.weather.App;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class HttpClientHolder {
   /**
    * These constants match the literal timeouts passed to the builder in getClient.
    */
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

   /**
    * Replaces the shared holder; the next getOrCreateInstance returns this holder rather than
    * making a new one.
    */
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
      // Building the cache directory needs App.Companion.getInstance() to return the running
      // application, so the first call must come after it exists.
      if (this.client == null) {
         // 50L * 1024L * 1024L = 52,428,800 bytes, stored in the "okhttp3" subfolder of the app
         // cache directory.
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

      /**
       * The body is empty; the method exists only to carry the annotation.
       */
      @JvmStatic
      public static void getOrCreateInstance$annotations() {
      }

      @JvmStatic
      private static void getInstance$annotations() {
      }

      @NotNull
      public final HttpClientHolder getOrCreateInstance() {
         // A holder set earlier through setInstance is kept; a new one is made only while the
         // field is null.
         if (HttpClientHolder.instance == null) {
            HttpClientHolder.setInstance(new HttpClientHolder((DefaultConstructorMarker)null));
         }

         HttpClientHolder holder = HttpClientHolder.instance;
         Intrinsics.checkNotNull(holder);
         return holder;
      }
   }
}
