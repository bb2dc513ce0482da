package com.jalreren.tool.apps.weather.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ServiceLifecycleDispatcher;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   xi = 48,
   d1 = {"\u00008\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0003\b\u0017\u0018\u00002\u00020\u00012\u00020\u0002B\u0005¢\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\u0012\u0010\b\u001a\u0004\u0018\u00010\t2\u0006\u0010\n\u001a\u00020\u000bH\u0017J\b\u0010\f\u001a\u00020\rH\u0017J\b\u0010\u000e\u001a\u00020\rH\u0017J\u001a\u0010\u000f\u001a\u00020\r2\b\u0010\n\u001a\u0004\u0018\u00010\u000b2\u0006\u0010\u0010\u001a\u00020\u0011H\u0017J\"\u0010\u0012\u001a\u00020\u00112\b\u0010\n\u001a\u0004\u0018\u00010\u000b2\u0006\u0010\u0013\u001a\u00020\u00112\u0006\u0010\u0010\u001a\u00020\u0011H\u0017R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006\u0014"},
   d2 = {"Lcom/jalreren/tool/apps/weather/service/WFMyLifecycleService;", "Landroid/app/Service;", "Landroidx/lifecycle/LifecycleOwner;", "()V", "mDispatcher", "Landroidx/lifecycle/ServiceLifecycleDispatcher;", "getLifecycle", "Landroidx/lifecycle/Lifecycle;", "onBind", "Landroid/os/IBinder;", "intent", "Landroid/content/Intent;", "onCreate", "", "onDestroy", "onStart", "startId", "", "onStartCommand", "flags", "app_release"}
)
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
      this.mDispatcher = new ServiceLifecycleDispatcher((LifecycleOwner)this);
   }
}
