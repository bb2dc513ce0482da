/*
 * Renders the current weather for one location into a custom ongoing notification: current
 * temperature, today's high and low, place name, description, and two icons derived from the
 * condition's icon id and day/night flag. Temperatures come from Celsius or Fahrenheit fields
 * depending on the unit read through the base class, and one RemoteViews fills the collapsed,
 * expanded and heads-up forms of the inherited builder before it is built.
 */
package com.jalreren.tool.apps.weather.service.notification;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Differs from the simple provider only by its layout and by an extra chart-style condition icon.
 */
public final class DetailedNotificationProvider extends NotificationProvider {
    public DetailedNotificationProvider(@NotNull Context context, int id, @NotNull String notificationChannelID) {
        super(context, id, notificationChannelID);
    }

    @NotNull
    @Override
    public Notification buildNotification(@NotNull WFCurrentConditionBean currentConditionModel,
                                          @NotNull List<WFHourlyForecastBean> hourlyForecastModels,
                                          @NotNull WFDailyForecastsBean dailyForecastModel,
                                          @NotNull WFLocationBean locationModel) {
        // Each check throws at once on a null argument, before any builder state is touched.
        Intrinsics.checkNotNullParameter(currentConditionModel, "currentConditionModel");
        Intrinsics.checkNotNullParameter(hourlyForecastModels, "hourlyForecastModels");
        Intrinsics.checkNotNullParameter(dailyForecastModel, "dailyForecastModel");
        Intrinsics.checkNotNullParameter(locationModel, "locationModel");
        // Only the first daily entry is read, taken as today, so the daily list must hold at least
        // one entry.
        WFDailyForecastItemBean dailyForecastModel2 = (WFDailyForecastItemBean) dailyForecastModel.getDailyForecasts().get(0);
        // Unit 0 selects Celsius and any other value Fahrenheit; Math.round gives 21.5 → 22 and
        // -2.5 → -2, while the daily extremes are already whole numbers.
        int currentTemp = getTempUnit() == 0 ? Math.round(currentConditionModel.getTempC()) : Math.round(currentConditionModel.getTempF());
        int maxTemp = getTempUnit() == 0 ? dailyForecastModel2.getTempMaxC() : dailyForecastModel2.getTempMaxF();
        int minTemp = getTempUnit() == 0 ? dailyForecastModel2.getTempMinC() : dailyForecastModel2.getTempMinF();
        RemoteViews contentView = new RemoteViews(getContext().getPackageName(), R.layout.g2);
        // High and low are written as, for example, "25°" and "/14°", so together they read
        // 25°/14°.
        contentView.setTextViewText(R.id.z4, maxTemp + "°");
        contentView.setTextViewText(R.id.z9, "/" + minTemp + "°");
        contentView.setTextViewText(R.id.z3, currentTemp + "°");
        contentView.setTextViewText(R.id.a0i, locationModel.getLocationName());
        contentView.setImageViewResource(R.id.kb, WeatherIconMapper2.instance.getStyledIconMipmap(currentConditionModel.getIconId(), currentConditionModel.isDayTime()));
        // The condition is first mapped to an icon index, which the hourly-chart provider's helper
        // turns into a chart icon resource, giving a second image beside the styled mipmap.
        contentView.setImageViewResource(R.id.jk, HourlyChartNotificationProvider.Companion.getChartIconResourceForCode(WeatherIconMapper2.instance.getIconIndex(currentConditionModel.getIconId(), currentConditionModel.isDayTime())));
        contentView.setTextViewText(R.id.a0g, currentConditionModel.getWeatherDesc());
        // The status-bar icon is picked from the rounded current temperature, so it follows the
        // reading.
        getBuilder().setSmallIcon(getTempIconUtils().getIconRes(currentTemp));
        // One RemoteViews serves all three forms, so collapsed, expanded and heads-up look
        // identical.
        getBuilder().setCustomContentView(contentView);
        getBuilder().setCustomBigContentView(contentView);
        getBuilder().setCustomHeadsUpContentView(contentView);
        // The builder is shared across calls and keeps the constructor's settings; each call
        // overwrites only the icon and views.
        Notification notification = getBuilder().build();
        Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");
        // ongoing event
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }
}
