/*
 * Turns app-wide action broadcasts into background work. The three settings actions and the
 * location-update action all request a weather update through WeatherUpdaterWorker. Widget reset
 * and widget refresh both send RESET_GPSWIDGETS to a widget service, and which service is used
 * depends on the API level. The three widget and weather update actions match a branch but do
 * nothing, as does any action not listed.
 */
package com.jalreren.tool.apps.weather.fetures.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalreren.tool.apps.weather.fetures.service.WeatherWidgetJobIntentService;
import com.jalreren.tool.apps.weather.fetures.service.WeatherWidgetService;
import com.jalreren.tool.apps.weather.fetures.workmanager.WeatherUpdaterWorker;

public class CommonActionsBroadcastReceiver extends BroadcastReceiver {

  private static final String TAG = "CommonActionsBroadcastReceiver";

  @Override
  public void onReceive(Context context, Intent intent) {
    // A null intent skips every branch, so the receiver does nothing.
    if (intent != null) {
      // These four actions all lead to the same UPDATE_WEATHER dispatch, and none of them passes
      // anything specific to its own action.
      if ("com.jalreren.tool.apps.action.SETTINGS_UPDATEAPI".equals(intent.getAction())) {
        WeatherUpdaterWorker.dispatchAction(context, "com.jalreren.tool.apps.action.UPDATE_WEATHER");
      } else if ("com.jalreren.tool.apps.action.SETTINGS_UPDATEUNIT".equals(intent.getAction())) {
        WeatherUpdaterWorker.dispatchAction(context, "com.jalreren.tool.apps.action.UPDATE_WEATHER");
      } else if ("com.jalreren.tool.apps.action.SETTINGS_UPDATEREFRESH".equals(intent.getAction())) {
        WeatherUpdaterWorker.dispatchAction(context, "com.jalreren.tool.apps.action.UPDATE_WEATHER");
      } else if ("com.jalreren.tool.apps.action.WEATHER_SENDLOCATIONUPDATE".equals(intent.getAction())) {
        WeatherUpdaterWorker.dispatchAction(context, "com.jalreren.tool.apps.action.UPDATE_WEATHER");
      } else if ("com.jalreren.tool.apps.action.WEATHER_UPDATEWIDGETLOCATION".equals(intent.getAction())) {
        //不处理
      } else if ("com.jalreren.tool.apps.action.WEATHER_UPDATEWIDGETWEATHER".equals(intent.getAction())) {
        //不处理
      } else if ("com.jalreren.tool.apps.action.WEATHER_SENDWEATHERUPDATE".equals(intent.getAction())) {
        //不处理
      } else if ("com.jalreren.tool.apps.action.WIDGET_RESETWIDGETS".equals(intent.getAction())) {
        // Below API 26 a plain started service is used. From Android O on, background service
        // starts are restricted, so the work is enqueued on the JobIntentService instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
          WeatherWidgetService.start(context, new Intent(context, WeatherWidgetService.class)
              .setAction("com.jalreren.tool.apps.action.RESET_GPSWIDGETS"));
        } else {
          WeatherWidgetJobIntentService.enqueueWork(context, new Intent(context,
              WeatherWidgetJobIntentService.class).setAction("com.jalreren.tool.apps.action.RESET_GPSWIDGETS"));
        }
      } else if ("com.jalreren.tool.apps.action.WIDGET_REFRESHWIDGETS".equals(intent.getAction())) {
        // Refresh is handled exactly like reset: both send RESET_GPSWIDGETS through the same pair
        // of services.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
          WeatherWidgetService.start(context, new Intent(context, WeatherWidgetService.class)
              .setAction("com.jalreren.tool.apps.action.RESET_GPSWIDGETS"));
        } else {
          WeatherWidgetJobIntentService.enqueueWork(context, new Intent(context,
              WeatherWidgetJobIntentService.class).setAction("com.jalreren.tool.apps.action.RESET_GPSWIDGETS"));
        }
      }
    }
  }

}
