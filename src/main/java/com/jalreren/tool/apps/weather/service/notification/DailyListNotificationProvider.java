/*
 * Builds an ongoing weather notification whose collapsed and expanded custom views both show the
 * current temperature, today's high/low, location name, condition text and two icons, and whose
 * expanded view adds one row per following day. buildNotification reads today's values from the
 * first daily forecast and fills both RemoteViews the same way. It then inflates up to six day
 * rows into the row container of the expanded view. Both views and the small icon are set on the
 * builder from NotificationProvider before build() is called, and the result is flagged so
 * clear-all leaves it in place.
 */
package com.jalreren.tool.apps.weather.service.notification;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean;
import com.jalreren.tool.apps.weather.util.TimeUtils;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class DailyListNotificationProvider extends NotificationProvider {
    /**
     * Maps an icon index to a drawable. Codes 2 to 7 share one drawable, 8 and 9 share one, and 11
     * and 13 share one. Codes 1, 10 and 12 each have their own, and every other value, including 0
     * and negatives, falls back to the default drawable. For example, 5 returns the same drawable
     * as 2.
     */
    @DrawableRes
    public final int iconResourceForCode(int code) {
        switch (code) {
            case 1:
                return R.drawable.ks;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return R.drawable.kp;
            case 8:
            case 9:
                return R.drawable.kq;
            case 10:
                return R.drawable.kr;
            case 11:
            case 13:
                return R.drawable.kt;
            case 12:
                return R.drawable.ku;
            default:
                return R.drawable.ko;
        }
    }

    @Override
    @NotNull
    public Notification buildNotification(@NotNull WFCurrentConditionBean currentConditionModel, @NotNull List<WFHourlyForecastBean> hourlyForecastModels, @NotNull WFDailyForecastsBean dailyForecastModel, @NotNull WFLocationBean locationModel) {
        // Each check throws at once if the named argument is null, before any view is built.
        Intrinsics.checkNotNullParameter(currentConditionModel, "currentConditionModel");
        Intrinsics.checkNotNullParameter(hourlyForecastModels, "hourlyForecastModels");
        Intrinsics.checkNotNullParameter(dailyForecastModel, "dailyForecastModel");
        Intrinsics.checkNotNullParameter(locationModel, "locationModel");
        // Today is the first entry of the daily list; an empty list makes first() throw
        // NoSuchElementException, so at least one daily forecast is required.
        WFDailyForecastItemBean todayForecast = (WFDailyForecastItemBean) CollectionsKt.first(dailyForecastModel.getDailyForecasts());
        // There are two separate layouts, one for the collapsed notification and one for the
        // expanded one, and both get the same header values below.
        RemoteViews smallNotificationView = new RemoteViews(this.getPackageName(), R.layout.fw);
        RemoteViews bigNotificationView = new RemoteViews(this.getPackageName(), R.layout.fx);
        this.getBuilder().setCustomContentView(smallNotificationView);
        this.getBuilder().setCustomBigContentView(bigNotificationView);
        int curTemp;
        int maxTemp;
        int minTemp;
        // Unit 0 selects the Celsius fields and any other value the Fahrenheit ones. The current
        // reading is rounded, so 21.5 becomes 22, while the daily high and low are taken as whole
        // numbers directly.
        if (this.getTempUnit() == 0) {
            curTemp = MathKt.roundToInt(currentConditionModel.getTempC());
            maxTemp = todayForecast.getTempMaxC();
            minTemp = todayForecast.getTempMinC();
        } else {
            curTemp = MathKt.roundToInt(currentConditionModel.getTempF());
            maxTemp = todayForecast.getTempMaxF();
            minTemp = todayForecast.getTempMinF();
        }

        String temp;
        // Formats with the default locale, so 22 gives "22°"; the same text is built again for the
        // expanded view and the ticker.
        Locale locale = Locale.getDefault();
        temp = "%d°";
        Object[] args = new Object[]{curTemp};
        args = Arrays.copyOf(args, 1);
        String formatted = String.format(locale, temp, args);
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
        String mainTempText = formatted;
        smallNotificationView.setTextViewText(R.id.z3, mainTempText);
        locale = Locale.getDefault();
        // The high comes first, then the low: 25 and 14 give "25°/14°".
        temp = "%d°/%d°";
        args = new Object[]{maxTemp, minTemp};
        args = Arrays.copyOf(args, args.length);
        formatted = String.format(locale, temp, args);
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
        String maxMinTemp1Text = formatted;
        smallNotificationView.setTextViewText(R.id.y4, maxMinTemp1Text);
        locale = Locale.getDefault();
        temp = "%d°";
        args = new Object[]{curTemp};
        args = Arrays.copyOf(args, 1);
        formatted = String.format(locale, temp, args);
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
        mainTempText = formatted;
        bigNotificationView.setTextViewText(R.id.z3, mainTempText);
        locale = Locale.getDefault();
        temp = "%d°/%d°";
        args = new Object[]{maxTemp, minTemp};
        args = Arrays.copyOf(args, args.length);
        formatted = String.format(locale, temp, args);
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
        maxMinTemp1Text = formatted;
        bigNotificationView.setTextViewText(R.id.y4, maxMinTemp1Text);
        NotificationCompat.Builder builder = this.getBuilder();
        locale = Locale.getDefault();
        temp = "%d°";
        args = new Object[]{curTemp};
        args = Arrays.copyOf(args, 1);
        formatted = String.format(locale, temp, args);
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
        String tempText = formatted;
        // The ticker carries only the current temperature text, the same as the main figure.
        builder.setTicker((CharSequence) tempText);
        // The status-bar icon is picked from the rounded current temperature in the chosen unit,
        // so it follows the reading.
        this.getBuilder().setSmallIcon(this.getTempIconUtils().getIconRes(curTemp));
        smallNotificationView.setTextViewText(R.id.y0, locationModel.getLocationName());
        smallNotificationView.setTextViewText(R.id.a0m, currentConditionModel.getWeatherDesc());
        bigNotificationView.setTextViewText(R.id.y0, locationModel.getLocationName());
        bigNotificationView.setTextViewText(R.id.a0m, currentConditionModel.getWeatherDesc());
        // The condition icon depends on both the icon id and the daytime flag, so one id can map
        // to different day and night pictures.
        smallNotificationView.setImageViewResource(R.id.kb, WeatherIconMapper2.Companion.getStyledIconMipmap(currentConditionModel.getIconId(), currentConditionModel.isDayTime()));
        bigNotificationView.setImageViewResource(R.id.kb, WeatherIconMapper2.Companion.getStyledIconMipmap(currentConditionModel.getIconId(), currentConditionModel.isDayTime()));
        // The second image first turns the condition into an icon index, then iconResourceForCode
        // maps that index to one of this class's drawables.
        bigNotificationView.setImageViewResource(R.id.jk, this.iconResourceForCode(WeatherIconMapper2.Companion.getIconIndex(currentConditionModel.getIconId(), currentConditionModel.isDayTime())));
        smallNotificationView.setImageViewResource(R.id.jk, this.iconResourceForCode(WeatherIconMapper2.Companion.getIconIndex(currentConditionModel.getIconId(), currentConditionModel.isDayTime())));
        // At most seven entries are used, today included, so the list shows up to six following
        // days.
        int dayCount = Math.min(7, dailyForecastModel.getDailyForecasts().size());
        // Empties the row container first, so only the rows created below appear in it.
        bigNotificationView.removeAllViews(R.id.qe);
        // Index 0 is today, shown above; the list starts with the following day
        if (1 < dayCount) {
            // next always runs one ahead of index: each pass shows the entry at index, then stops
            // once next reaches dayCount. With 10 forecasts dayCount is 7 and indices 1 to 6 are
            // shown (six rows). With exactly 1 forecast the block is skipped and the list stays
            // empty.
            int next = 1;
            int index = 1;

            while(true) {
                ++next;
                WFDailyForecastItemBean dailyForecast = (WFDailyForecastItemBean)dailyForecastModel.getDailyForecasts().get(index);
                RemoteViews dailyView = new RemoteViews(this.getPackageName(), R.layout.fv);
                String[] formatTemp;
                // Here unit 1 selects Fahrenheit and any other value Celsius; each row shows that
                // day's high/low, e.g. "25°/14°".
                if (this.getTempUnit() == 1) {
                    locale = Locale.getDefault();
                    formatTemp = new String[] {"%d°/%d°"};
                    args = new Object[]{dailyForecast.getTempMaxF(), dailyForecast.getTempMinF()};
                    args = Arrays.copyOf(args, args.length);
                    formatTemp[0] = String.format(locale, formatTemp[0], args);
                    Intrinsics.checkNotNullExpressionValue(formatTemp[0], "java.lang.String.format(locale, format, *args)");
                    dailyView.setTextViewText(R.id.a0q, formatTemp[0]);
                } else {
                    locale = Locale.getDefault();
                    formatTemp = new String[] {"%d°/%d°"};
                    args = new Object[]{dailyForecast.getTempMaxC(), dailyForecast.getTempMinC()};
                    args = Arrays.copyOf(args, args.length);
                    formatTemp[0] = String.format(locale, formatTemp[0], args);
                    Intrinsics.checkNotNullExpressionValue(formatTemp[0], "java.lang.String.format(locale, format, *args)");
                    dailyView.setTextViewText(R.id.a0q, formatTemp[0]);
                }

                TimeUtils timeUtils = TimeUtils.INSTANCE;
                long epochDateMillis = dailyForecast.getEpochDateMillis();

                TimeZone timeZone;
                // A location without a time-zone object passes null to the weekday formatter.
                WFTimeZoneBean timeZoneBean = locationModel.getTimeZone();
                if (timeZoneBean == null) {
                    timeZone = null;
                } else {
                    timeZone = timeZoneBean.getTimeZone();
                }
                dailyView.setTextViewText(R.id.a0o, timeUtils.dateFormateToWeek(epochDateMillis, timeZone));
                // Rows always use the day icon with the daytime flag set, whatever the current
                // time.
                dailyView.setImageViewResource(R.id.kh, WeatherIconMapper2.Companion.getStyledIconMipmapAlt(dailyForecast.getDayIcon(), true));
                // The probability gets a percent sign appended, so 40 becomes "40%".
                dailyView.setTextViewText(R.id.yj, dailyForecast.getPrecipitationProbability() + "%");
                // Rows are appended in loop order, so days appear in the same order as the
                // forecast list.
                bigNotificationView.addView(R.id.qe, dailyView);
                if (next >= dayCount) {
                    break;
                }

                index = next;
            }
        }

        Notification notification = this.getBuilder().build();
        Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");
        // FLAG_NO_CLEAR is OR-ed onto the built flags, keeping the others, so the notification
        // survives when the user clears all notifications.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification;
    }

    /**
     * The superclass receives the arguments before these null checks run.
     */
    public DailyListNotificationProvider(@NotNull Context context, int id, @NotNull String notificationChannelID) {
        super(context, id, notificationChannelID);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationChannelID, "notificationChannelID");
    }
}
