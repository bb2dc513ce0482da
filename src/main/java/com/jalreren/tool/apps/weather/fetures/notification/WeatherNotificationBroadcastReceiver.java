/*
 * Hands every broadcast it receives to one of two services. The two cancel actions go to
 * CancelNotificationService, and any other action goes to WFNotificationService as a foreground
 * start; in both cases the received intent itself is retargeted with setClass and passed on.
 */
package com.jalreren.tool.apps.weather.fetures.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WeatherNotificationBroadcastReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if ("WeatherAlertNotificationService.action.CANCEL_NOTIFICATION".equals(intent.getAction()) || "WeatherAlertNotificationService.action.CANCEL_ALL_NOTIFICATIONS".equals(
        intent.getAction())) {
      intent.setClass(context, CancelNotificationService.class);
      CancelNotificationService.startService(context, intent);
    } else {
      intent.setClass(context, WFNotificationService.class);
      WFNotificationService.startForegroundService(context, intent);
    }
  }
}
