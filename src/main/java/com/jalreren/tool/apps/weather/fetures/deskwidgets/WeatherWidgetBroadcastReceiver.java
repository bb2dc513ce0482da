package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalreren.tool.apps.weather.fetures.service.WeatherWidgetJobIntentService;
import com.jalreren.tool.apps.weather.fetures.service.WeatherWidgetService;

/**
 * A wrapper receiver that forwards the received broadcast
 * to the widget update service.
 */
public class WeatherWidgetBroadcastReceiver extends BroadcastReceiver {

    /**
     * The intent is redirected to the service with its action and extras intact. From Android O
     * on, the work is enqueued as a job rather than started as a service directly.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Specify the service to start.
        intent.setClass(context, WeatherWidgetService.class);

        // Start the service directly, or enqueue the work as a job on Android O and later.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O) {
            WeatherWidgetService.start(context, intent);
        }else {
            WeatherWidgetJobIntentService.enqueueWork(context,intent);
        }
    }

}
