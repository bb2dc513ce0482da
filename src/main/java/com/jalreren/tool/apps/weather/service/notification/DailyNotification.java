/*
 * Builds an ongoing weather notification whose expanded view lists daily forecast rows.
 * buildNotification attaches two RemoteViews to the inherited builder and fills both with the same
 * data: current temperature, today's max and min, location name, description and condition icon.
 * Celsius or Fahrenheit fields are chosen by getTempUnit(). It then appends one inflated row per
 * following day to the expanded view's container and returns getBuilder().build() with bit 32
 * added to its flags. The daily list must hold at least one entry, because its first item supplies
 * today's range.
 */
package com.jalreren.tool.apps.weather.service.notification;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.util.TimeUtils;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Locale;

/**
 * Daily notificaion
 */
public final class DailyNotification extends NotificationProvider {

    public DailyNotification(@NotNull Context context, int notificationId, @NotNull String notificationChannelID) {
        super(context, notificationId, notificationChannelID);
    }

    @Override
    @NotNull
    public Notification buildNotification(@NotNull WFCurrentConditionBean currentConditionModel,
                                          @NotNull List<WFHourlyForecastBean> hourlyForecastModels,
                                          @NotNull WFDailyForecastsBean dailyForecastModel,
                                          @NotNull WFLocationBean locationModel) {
        int currentTempVal = 0;
        int minTempVal = 0;
        int maxTempVal = 0;
        String tempFormat = "%d°";
        // CollectionsKt.first throws NoSuchElementException on an empty list, so an empty daily
        // forecast fails here before any view is built.
        WFDailyForecastItemBean dailyForecastItem = CollectionsKt.first(dailyForecastModel.getDailyForecasts());

        RemoteViews ntfView = new RemoteViews(getPackageName(), R.layout.ft);
        RemoteViews ntfExpanded = new RemoteViews(getPackageName(), R.layout.fu);
        // The views are registered now and filled afterwards; the builder holds these same
        // RemoteViews objects, which are complete by the time build() runs at the end.
        getBuilder().setCustomContentView(ntfView);
        getBuilder().setCustomBigContentView(ntfExpanded);
        // A unit value of 0 selects the Celsius getters and any other value selects Fahrenheit.
        // The current reading is a float rounded with Math.round, so 21.5 gives 22 and -3.5 gives
        // -3, while the daily min and max are already ints.
        if(getTempUnit() == 0) {
            currentTempVal = Math.round(currentConditionModel.getTempC());
            minTempVal = dailyForecastItem.getTempMinC();
            maxTempVal = dailyForecastItem.getTempMaxC();
        } else {
            currentTempVal = Math.round(currentConditionModel.getTempF());
            minTempVal = dailyForecastItem.getTempMinF();
            maxTempVal = dailyForecastItem.getTempMaxF();
        }

        String nowTempText = String.format(Locale.getDefault(), tempFormat, new Object[]{ currentTempVal });
        ntfView.setTextViewText(R.id.z3, nowTempText);
        // The maximum is printed before the minimum: max 25 and min 18 give 25°/18°, with digits
        // from the default locale.
        String lowHighTempText = String.format(Locale.getDefault(), "%d°/%d°", new Object[]{ maxTempVal, minTempVal });
        ntfView.setTextViewText(R.id.y4, lowHighTempText);
        // The expanded view gets the same two strings as the content view, so both layouts show
        // identical values.
        String nowTempText_ = String.format(Locale.getDefault(), tempFormat, new Object[]{ currentTempVal });
        ntfExpanded.setTextViewText(R.id.z3, nowTempText_);
        String lowHighTempText_ = String.format(Locale.getDefault(), "%d°/%d°", new Object[]{ maxTempVal, minTempVal });
        ntfExpanded.setTextViewText(R.id.y4, lowHighTempText_);


        NotificationCompat.Builder ntfBuilder = getBuilder();
        String shortTempText = String.format(Locale.getDefault(), tempFormat, new Object[]{ currentTempVal });
        // The ticker and the small icon both derive from the rounded current temperature, so they
        // follow the unit chosen above.
        ntfBuilder.setTicker((CharSequence) shortTempText);
        getBuilder().setSmallIcon(getTempIconUtils().getIconRes(currentTempVal));

        ntfView.setTextViewText(R.id.y0, locationModel.getLocationName());
        ntfView.setTextViewText(R.id.a0m, currentConditionModel.getWeatherDesc());
        ntfExpanded.setTextViewText(R.id.y0, locationModel.getLocationName());
        ntfExpanded.setTextViewText(R.id.a0m, currentConditionModel.getWeatherDesc());

        // The icon resource depends on the condition id and on whether it is daytime, and the same
        // resource goes to both views.
        ntfView.setImageViewResource(R.id.kb, WeatherIconMapper2.Companion.getStyledIconMipmap(currentConditionModel.getIconId(), currentConditionModel.isDayTime()));
        ntfExpanded.setImageViewResource(R.id.kb, WeatherIconMapper2.Companion.getStyledIconMipmap(currentConditionModel.getIconId(), currentConditionModel.isDayTime()));

        // up to six days after today
        int len = Math.min(7, dailyForecastModel.getDailyForecasts().size());
        // Clearing the container first leaves only the rows added by the loop below inside it.
        ntfExpanded.removeAllViews(R.id.qe);
        // Index starts at 1 to skip the first item, already shown in the header. With len capped
        // at 7 the loop visits 1 to len-1: 10 forecasts give rows for 1..6, 3 forecasts give rows
        // for 1 and 2, and a single forecast adds no row.
        int index = 1;
        if (1 < len) {
            while(true) {
                int i = index++;
                WFDailyForecastItemBean itemDaily = dailyForecastModel.getDailyForecasts().get(i);
                RemoteViews ntfItem = new RemoteViews(getPackageName(), R.layout.fs);
                if(getTempUnit() == 0) {
                    String weekTempText = String.format(Locale.getDefault(), "%d°/%d°", new Object[]{ itemDaily.getTempMaxC(), itemDaily.getTempMinC() });
                    ntfItem.setTextViewText(R.id.a0q, weekTempText);
                } else {
                    String weekTempText = String.format(Locale.getDefault(), "%d°/%d°", new Object[]{ itemDaily.getTempMaxF(), itemDaily.getTempMinF()});
                    ntfItem.setTextViewText(R.id.a0q, weekTempText);
                }
                // The weekday label comes from the day's epoch millis in the location's time zone;
                // null is passed when the location has no time zone object.
                ntfItem.setTextViewText(R.id.a0o, TimeUtils.INSTANCE.dateFormateToWeek(itemDaily.getEpochDateMillis(), locationModel.getTimeZone() == null ? null : locationModel.getTimeZone().getTimeZone()));
                ntfExpanded.addView(R.id.qe, ntfItem);
                // Row icons always request the daytime variant, whatever the current time.
                ntfItem.setImageViewResource(R.id.kh, WeatherIconMapper2.Companion.getStyledIconMipmapAlt(itemDaily.getDayIcon(), true));
                // The probability is joined to a percent sign by plain concatenation, so 40
                // becomes 40% without locale formatting.
                ntfItem.setTextViewText(R.id.yj, (itemDaily.getPrecipitationProbability() + "%"));
                if (index >= len) {
                    break;
                }
            }
        }

        Notification ntf = getBuilder().build();
        // Bit 32 is Notification.FLAG_NO_CLEAR, which keeps the notification from being removed by
        // the clear-all action.
        ntf.flags |= 32;
        return ntf;
    }
}
