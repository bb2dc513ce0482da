/*
 * Makes an Android Service a LifecycleOwner by routing its callbacks through a
 * ServiceLifecycleDispatcher, so lifecycle observers such as the Live transformer can follow the
 * service. Each overridden callback notifies the dispatcher before calling super, and getLifecycle
 * exposes the dispatcher's lifecycle.
 */
package com.jalreren.tool.apps.weather.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ServiceLifecycleDispatcher;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("Registered")
public class WFMyLifecycleService extends Service implements LifecycleOwner {
   private final ServiceLifecycleDispatcher mDispatcher;

   @Override
   @NotNull
   public Lifecycle getLifecycle() {
      Lifecycle lifecycle = this.mDispatcher.getLifecycle();
      Intrinsics.checkNotNullExpressionValue(lifecycle, "mDispatcher.lifecycle");
      return lifecycle;
   }

   @Override
   @CallSuper
   @Nullable
   public IBinder onBind(@NotNull Intent intent) {
      Intrinsics.checkNotNullParameter(intent, "intent");
      // Reports the bind to the dispatcher, then returns null, so binding to this service yields
      // no binder.
      this.mDispatcher.onServicePreSuperOnBind();
      return null;
   }

   @Override
   @CallSuper
   public void onCreate() {
      this.mDispatcher.onServicePreSuperOnCreate();
      super.onCreate();
   }

   @Override
   @CallSuper
   public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
      // Only delegates: the platform's default onStartCommand calls onStart, which is where the
      // start is reported to the dispatcher.
      return super.onStartCommand(intent, flags, startId);
   }

   @Override
   @CallSuper
   public void onStart(@Nullable Intent intent, int startId) {
      this.mDispatcher.onServicePreSuperOnStart();
      super.onStart(intent, startId);
   }

   @Override
   @CallSuper
   public void onDestroy() {
      this.mDispatcher.onServicePreSuperOnDestroy();
      super.onDestroy();
   }

   public WFMyLifecycleService() {
      // The dispatcher is created in the constructor, so getLifecycle already works before
      // onCreate runs.
      this.mDispatcher = new ServiceLifecycleDispatcher((LifecycleOwner)this);
   }
}
