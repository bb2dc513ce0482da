/*
 * Builds an ongoing weather notification whose expanded view lists hourly forecast cells. Two
 * RemoteViews set on the inherited builder receive the current temperature, today's max and min
 * from the first daily item, location name, description and condition icon, in Celsius or
 * Fahrenheit depending on getTempUnit(). The hourly list is then walked with a running index, and
 * only entries at positions 0, 3, 6, 9, 12 and 15 become cells in the expanded view's container.
 * The built notification gets bit 32 added to its flags before it is returned.
 */
package com.jalreren.tool.apps.weather.service.notification;

import android.app.Notification;
import android.content.Context;
import android.view.View;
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

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Locale;

/**
 * Hourly notification
 */
public final class HourlyNotification extends NotificationProvider {

    public HourlyNotification(@NotNull Context context, int notificationId, @NotNull String notificationChannelID) {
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

        // first() throws NoSuchElementException when the daily list is empty, so this notification
        // still needs at least one daily entry for its max and min text.
        WFDailyForecastItemBean dailyForecastItem = CollectionsKt.first(dailyForecastModel.getDailyForecasts());
        RemoteViews ntfView = new RemoteViews(getPackageName(), R.layout.ft);
        RemoteViews ntfExpanded = new RemoteViews(getPackageName(), R.layout.fu);
        // The views are registered before they are filled; the builder holds these same objects,
        // which are complete when build() runs at the end.
        getBuilder().setCustomContentView(ntfView);
        getBuilder().setCustomBigContentView(ntfExpanded);

        // temp
        if(getTempUnit() == 0) {
            // A unit value of 0 picks Celsius and any other value Fahrenheit. Math.round on the
            // float reading turns 21.5 into 22 and -3.5 into -3.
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
        // The maximum comes first: max 25 and min 18 give 25°/18°.
        String lowHighTempText = String.format(Locale.getDefault(), "%d°/%d°", new Object[]{ maxTempVal, minTempVal });
        ntfView.setTextViewText(R.id.y4, lowHighTempText);
        String nowTempText_ = String.format(Locale.getDefault(), tempFormat, new Object[]{ currentTempVal });
        ntfExpanded.setTextViewText(R.id.z3, nowTempText_);
        String lowHighTempText_ = String.format(Locale.getDefault(), "%d°/%d°", new Object[]{ maxTempVal, minTempVal });
        ntfExpanded.setTextViewText(R.id.y4, lowHighTempText_);

        // builder
        NotificationCompat.Builder ntfBuilder = getBuilder();
        String shortTempText = String.format(Locale.getDefault(), tempFormat, new Object[]{ currentTempVal });
        ntfBuilder.setTicker((CharSequence) shortTempText);
        // The small icon and the ticker both derive from the rounded current temperature in the
        // chosen unit.
        getBuilder().setSmallIcon(getTempIconUtils().getIconRes(currentTempVal));

        // location
        ntfView.setTextViewText(R.id.y0, locationModel.getLocationName());
        ntfView.setTextViewText(R.id.a0m, currentConditionModel.getWeatherDesc());
        ntfExpanded.setTextViewText(R.id.y0, locationModel.getLocationName());
        ntfExpanded.setTextViewText(R.id.a0m, currentConditionModel.getWeatherDesc());
        // The same condition icon, picked from icon id and daytime state, goes to both views.
        ntfView.setImageViewResource(R.id.kb, WeatherIconMapper2.Companion.getStyledIconMipmap(currentConditionModel.getIconId(), currentConditionModel.isDayTime()));
        ntfExpanded.setImageViewResource(R.id.kb, WeatherIconMapper2.Companion.getStyledIconMipmap(currentConditionModel.getIconId(), currentConditionModel.isDayTime()));

        // hourly: every third hour of the first 18
        ntfExpanded.removeAllViews(R.id.qe);
        // count holds the zero-based position of the next entry; index takes the value before the
        // increment, so the first entry is 0.
        int count = 0;
        for (WFHourlyForecastBean hourlyForecastBean : hourlyForecastModels) {
            int index = count;
            count = index + 1;
            // index only becomes negative if the counter overflows past Integer.MAX_VALUE entries,
            // and throwIndexOverflow then throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // The progression 0 until 18 step 3 holds 0, 3, 6, 9, 12 and 15, so at most six cells
            // are added; a list of 10 entries yields cells for 0, 3, 6 and 9. Entries after 15 are
            // still iterated but skipped.
            if (CollectionsKt.contains(RangesKt.step(RangesKt.until(0, 18), 3), Integer.valueOf(index))) {
                RemoteViews ntfHourlyItem = new RemoteViews(getPackageName(), R.layout.fr);
                if(getTempUnit() == 0) {
                    // roundToInt throws IllegalArgumentException for NaN, whereas Math.round above
                    // turns NaN into 0.
                    String hourTempText = String.format(Locale.getDefault(), tempFormat, new Object[]{ MathKt.roundToInt(hourlyForecastBean.getTempC()) });
                    ntfHourlyItem.setTextViewText(R.id.xr, hourTempText);
                } else {
                    String hourTempText = String.format(Locale.getDefault(), tempFormat, new Object[]{ MathKt.roundToInt(hourlyForecastBean.getTempF()) });
                    ntfHourlyItem.setTextViewText(R.id.xr, hourTempText);
                }
                // The hour label uses the entry's epoch millis in the location's time zone, or
                // null when the location has none.
                ntfHourlyItem.setTextViewText(R.id.xs, TimeUtils.INSTANCE.dateFormateHour(hourlyForecastBean.getEpochDateMillies(), locationModel.getTimeZone() == null ? null : locationModel.getTimeZone().getTimeZone()));
                // With the 12-hour setting on, a second label from dateFormateA is shown beside
                // the hour; otherwise that view is GONE so it takes no space.
                if (TimeUtils.INSTANCE.isTimeFormat12()) {
                    ntfHourlyItem.setTextViewText(R.id.xq, TimeUtils.INSTANCE.dateFormateA(hourlyForecastBean.getEpochDateMillies(), locationModel.getTimeZone() == null ? null : locationModel.getTimeZone().getTimeZone()));
                    ntfHourlyItem.setViewVisibility(R.id.xq, View.VISIBLE);
                } else {
                    ntfHourlyItem.setViewVisibility(R.id.xq, View.GONE);
                }
                ntfExpanded.addView(R.id.qe, ntfHourlyItem);
                // Hourly icons always request the daytime variant, even for night hours.
                ntfHourlyItem.setImageViewResource(R.id.jr, WeatherIconMapper2.Companion.getStyledIconMipmapAlt(hourlyForecastBean.getWeatherIcon(), true));
                // The probability is joined to a percent sign by concatenation, so 40 becomes 40%.
                ntfHourlyItem.setTextViewText(R.id.yj, (hourlyForecastBean.getPrecipitationProbability()+"%"));
            }
        }

        Notification ntf = getBuilder().build();
        // Bit 32 is Notification.FLAG_NO_CLEAR, which keeps the notification from being removed by
        // the clear-all action.
        ntf.flags |= 32;
        return ntf;
    }
}
