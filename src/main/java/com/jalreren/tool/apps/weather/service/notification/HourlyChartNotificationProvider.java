/*
 * Builds an ongoing weather notification with the same header as the daily list style (current
 * temperature, today's high/low, location, condition text, two icons), but its expanded view shows
 * hourly entries and a temperature chart. buildNotification fills both custom views, keeps every
 * third hourly forecast and shows the first six of those. It adds one row per kept hour and passes
 * the same six entries to the TemperatureChart held in a field, which draws a bitmap. Icon codes
 * become drawables through the Companion, and the class's static methods forward to it.
 */
package com.jalreren.tool.apps.weather.service.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.jalreren.tool.apps.weather.views.TemperatureChart;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class HourlyChartNotificationProvider extends NotificationProvider {
    @NotNull
    private TemperatureChart hourlyChartBitmaps = new TemperatureChart();
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /**
     * Forwards the code unchanged to Companion.getIconResourceForCode.
     */
    @JvmStatic
    @DrawableRes
    public static final int getIconResourceForCode(int code) {
        return Companion.getIconResourceForCode(code);
    }

    /**
     * Forwards the code unchanged to Companion.getChartIconResourceForCode.
     */
    @JvmStatic
    @DrawableRes
    public static final int getChartIconResourceForCode(int code) {
        return Companion.getChartIconResourceForCode(code);
    }

    @Override
    @NotNull
    public Notification buildNotification(@NotNull WFCurrentConditionBean currentConditionModel, @NotNull List<WFHourlyForecastBean> hourlyForecastModels, @NotNull WFDailyForecastsBean dailyForecastModel, @NotNull WFLocationBean locationModel) {
        Intrinsics.checkNotNullParameter(currentConditionModel, "currentConditionModel");
        Intrinsics.checkNotNullParameter(hourlyForecastModels, "hourlyForecastModels");
        Intrinsics.checkNotNullParameter(dailyForecastModel, "dailyForecastModel");
        Intrinsics.checkNotNullParameter(locationModel, "locationModel");
        RemoteViews smallNotificationView = new RemoteViews(this.getPackageName(), R.layout.fy);
        RemoteViews bigNotificationView = new RemoteViews(this.getPackageName(), R.layout.fz);
        this.getBuilder().setCustomContentView(smallNotificationView);
        this.getBuilder().setCustomBigContentView(bigNotificationView);
        // Today comes from the first daily entry; first() throws NoSuchElementException if the
        // daily list is empty.
        WFDailyForecastItemBean todayForecast = (WFDailyForecastItemBean)CollectionsKt.first(dailyForecastModel.getDailyForecasts());
        int curTemp;
        int maxTemp;
        int minTemp;
        // Unit 0 uses Celsius and any other value Fahrenheit. Math.round rounds halves up, so 21.5
        // gives 22 and -0.5 gives 0.
        if (this.getTempUnit() == 0) {
            curTemp = Math.round(currentConditionModel.getTempC());
            maxTemp = todayForecast.getTempMaxC();
            minTemp = todayForecast.getTempMinC();
        } else {
            curTemp = Math.round(currentConditionModel.getTempF());
            maxTemp = todayForecast.getTempMaxF();
            minTemp = todayForecast.getTempMinF();
        }

        // Each header text is formatted with the default locale: 22 gives "22°", and a high of 25
        // with a low of 14 gives "25°/14°".
        Locale locale = Locale.getDefault();
        String format = "%d°";
        Object[] args = new Object[]{curTemp};
        args = Arrays.copyOf(args, 1);
        String formatted = String.format(locale, format, args);
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
        String mainTempText = formatted;
        smallNotificationView.setTextViewText(R.id.z3, mainTempText);
        locale = Locale.getDefault();
        format = "%d°/%d°";
        args = new Object[]{maxTemp, minTemp};
        args = Arrays.copyOf(args, args.length);
        formatted = String.format(locale, format, args);
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
        String maxMinTemp1Text = formatted;
        smallNotificationView.setTextViewText(R.id.y4, maxMinTemp1Text);
        locale = Locale.getDefault();
        format = "%d°";
        args = new Object[]{curTemp};
        args = Arrays.copyOf(args, 1);
        formatted = String.format(locale, format, args);
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
        mainTempText = formatted;
        bigNotificationView.setTextViewText(R.id.z3, mainTempText);
        locale = Locale.getDefault();
        format = "%d°/%d°";
        args = new Object[]{maxTemp, minTemp};
        args = Arrays.copyOf(args, args.length);
        formatted = String.format(locale, format, args);
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
        maxMinTemp1Text = formatted;
        bigNotificationView.setTextViewText(R.id.y4, maxMinTemp1Text);
        NotificationCompat.Builder builder = this.getBuilder();
        locale = Locale.getDefault();
        format = "%d°";
        args = new Object[]{curTemp};
        args = Arrays.copyOf(args, 1);
        formatted = String.format(locale, format, args);
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
        String tempText = formatted;
        builder.setTicker((CharSequence) tempText);
        // The status-bar icon follows the rounded current temperature in the chosen unit.
        this.getBuilder().setSmallIcon(this.getTempIconUtils().getIconRes(curTemp));
        smallNotificationView.setTextViewText(R.id.y0, locationModel.getLocationName());
        smallNotificationView.setTextViewText(R.id.a0m, currentConditionModel.getWeatherDesc());
        bigNotificationView.setTextViewText(R.id.y0, locationModel.getLocationName());
        bigNotificationView.setTextViewText(R.id.a0m, currentConditionModel.getWeatherDesc());
        smallNotificationView.setImageViewResource(R.id.kb, WeatherIconMapper2.Companion.getStyledIconMipmap(currentConditionModel.getIconId(), currentConditionModel.isDayTime()));
        bigNotificationView.setImageViewResource(R.id.kb, WeatherIconMapper2.Companion.getStyledIconMipmap(currentConditionModel.getIconId(), currentConditionModel.isDayTime()));
        // Computed once and reused for both views: the icon index from the condition id and
        // daytime flag is mapped to a drawable by the Companion.
        int iconResource = Companion.getIconResourceForCode(WeatherIconMapper2.Companion.getIconIndex(currentConditionModel.getIconId(), currentConditionModel.isDayTime()));
        smallNotificationView.setImageViewResource(R.id.jk, iconResource);
        bigNotificationView.setImageViewResource(R.id.jk, iconResource);
        // Keep every third hourly forecast
        ArrayList<WFHourlyForecastBean> everyThirdHour = new ArrayList<>();
        int index = 0;
        // index counts every element, and only positions 0, 3, 6 and so on are kept. With 24
        // hourly forecasts, 8 are kept (positions 0 to 21).
        Iterator<WFHourlyForecastBean> hourlyIterator = hourlyForecastModels.iterator();

        while(hourlyIterator.hasNext()) {
            WFHourlyForecastBean element = hourlyIterator.next();
            int current = index++;
            // The counter goes negative only after wrapping past Integer.MAX_VALUE elements, and
            // throwIndexOverflow then throws instead of carrying on with a wrong index.
            if (current < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            if (current % 3 == 0) {
                everyThirdHour.add(element);
            }
        }

        // At most six samples are shown. With 24 hourly entries this keeps positions 0, 3, 6, 9,
        // 12 and 15; with 10 entries only the 4 samples at 0, 3, 6 and 9. subList returns a view
        // backed by everyThirdHour.
        List<WFHourlyForecastBean> shownHours = everyThirdHour.subList(0, Math.min(6, everyThirdHour.size()));
        bigNotificationView.removeAllViews(R.id.qe);
        String timeFormat;
        // The time pattern follows the 12/24-hour setting reported by TimeUtils: an hour without
        // leading zero plus an AM/PM marker, or a zero-padded 24-hour time.
        if (TimeUtils.INSTANCE.isTimeFormat12()) {
            timeFormat = "h:mm a";
        } else {
            timeFormat = "HH:mm";
        }

        // Stays null if chart creation throws, and that null is then what the chart image
        // receives.
        Bitmap bitmap = null;

        Iterator<WFHourlyForecastBean> hourIterator = shownHours.iterator();

        while(hourIterator.hasNext()) {
            WFHourlyForecastBean hourly = hourIterator.next();
            // One row per shown hour, in list order, holding the time, precipitation probability
            // and a weather icon.
            RemoteViews hourView = new RemoteViews(this.getPackageName(), R.layout.fk);
            long epochDateMillies = hourly.getEpochDateMillies();
            TimeZone timeZone;
            // A missing time-zone object passes null to the time formatter.
            WFTimeZoneBean timeZoneBean = locationModel.getTimeZone();
            if (timeZoneBean == null) {
                timeZone = null;
            } else {
                timeZone = timeZoneBean.getTimeZone();
            }

            String timeString = TimeUtils.INSTANCE.getFormatDate(epochDateMillies, timeFormat, timeZone);
            hourView.setTextViewText(R.id.yg, timeString);
            // The probability gets a percent sign appended, so 30 becomes "30%".
            hourView.setTextViewText(R.id.yj, hourly.getPrecipitationProbability() + "%");
            bigNotificationView.addView(R.id.qe, hourView);
            // The hourly icon is chosen with each forecast's own daylight flag rather than the
            // current condition's.
            hourView.setImageViewResource(R.id.k0, WeatherIconMapper2.Companion.getStyledIconMipmapAlt(hourly.getWeatherIcon(), hourly.isDaylight()));
        }

        try {
            // The chart gets the same samples as the rows. Any Throwable is caught and printed, so
            // a drawing failure still yields a notification.
            bitmap = this.hourlyChartBitmaps.createChart(shownHours);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        bigNotificationView.setImageViewBitmap(R.id.jn, bitmap);
        Notification notification = this.getBuilder().build();
        Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");
        // Adds FLAG_NO_CLEAR while keeping the other flags, so clear-all leaves this notification
        // in place.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification;
    }

    /**
     * The superclass receives the arguments before these null checks run.
     */
    public HourlyChartNotificationProvider(@NotNull Context context, int id, @NotNull String notificationChannelID) {
        super(context, id, notificationChannelID);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationChannelID, "notificationChannelID");
    }

    public static final class Companion {
        /**
         * Maps an icon index to a header drawable. Codes 1 to 3 and every unlisted value share the
         * default drawable, 4 to 7 share one, 8 and 9 share one, and 11 and 13 share one. Codes 10
         * and 12 each have their own.
         */
        @JvmStatic
        @DrawableRes
        public final int getIconResourceForCode(int code) {
            switch (code) {
                case 1:
                    return R.drawable.kw;
                case 2:
                case 3:
                    return R.drawable.kw;
                case 4:
                case 5:
                case 6:
                case 7:
                    return R.drawable.kv;
                case 8:
                case 9:
                    return R.drawable.kx;
                case 10:
                    return R.drawable.ky;
                case 11:
                case 13:
                    return R.drawable.kz;
                case 12:
                    return R.drawable.l0;
                default:
                    return R.drawable.kw;
            }
        }

        /**
         * Maps an icon index to a chart drawable. Codes 2 and 3 share one and 6 and 7 share one,
         * while each other code from 1 to 13 has its own. Any other value, such as 0 or 14, gets
         * the default.
         */
        @JvmStatic
        @DrawableRes
        public final int getChartIconResourceForCode(int code) {
            switch (code) {
                case 1:
                    return R.drawable.qj;
                case 2:
                case 3:
                    return R.drawable.qo;
                case 4:
                    return R.drawable.qs;
                case 5:
                    return R.drawable.ql;
                case 6:
                case 7:
                    return R.drawable.qm;
                case 8:
                    return R.drawable.qp;
                case 9:
                    return R.drawable.qk;
                case 10:
                    return R.drawable.qq;
                case 11:
                    return R.drawable.qr;
                case 12:
                    return R.drawable.qt;
                case 13:
                    return R.drawable.qu;
                default:
                    return R.drawable.qn;
            }
        }

        private Companion() {
        }

        /**
         * Delegates to the private constructor; the static Companion field is created through it
         * with a null marker.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
