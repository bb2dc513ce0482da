/*
 * Drives a home-screen weather widget showing the location name, clocks, date, current conditions
 * and today's temperature range. The system calls onUpdate, onReceive and onDeleted, which hand
 * refresh work to WeatherWorkScheduler. The Companion methods render the results into RemoteViews,
 * either for every widget without its own location key or for one id. A refresh tap comes back to
 * this provider as a broadcast: it hides the button, restores it two seconds later and schedules a
 * refresh. Per-widget location keys live in AppSettings and are cleared when a widget is removed.
 */
package com.jalreren.tool.apps.weather.fetures.deskwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.jalreren.tool.apps.commonutil.CommonIntents;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean;
import com.jalreren.tool.apps.weather.helpers.ThreadExtKt;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.TimeUtils;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;
import com.jalreren.tool.apps.weather.work.WFWidgetUpdateWork;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WFWeatherWidgetChristmasHouse extends AppWidgetProvider {
   /**
    * Action string for the refresh broadcast; the same literal is built in bindRefreshClick and
    * matched in onReceive, so all three must stay identical.
    */
   @NotNull
   private static final String REFRESH_ACTION = "com.weather.channel.appwidget.clock.AppolloWidget.REFRSH";
   @NotNull
   public static final WFWeatherWidgetChristmasHouse.Companion companion = new WFWeatherWidgetChristmasHouse.Companion(null);

   /**
    * Static bridge so the delayed lambda in onReceive can reach the companion after the two-second
    * wait.
    */
   private static final void restoreRefreshed(Context context, int appWidgetId) {
      companion.showRefreshed(context, appWidgetId);
   }

   @Override
   public void onDeleted(@NotNull Context context, @NotNull int[] appWidgetIds) {
      super.onDeleted(context, appWidgetIds);
      AnalyticsHelper.INSTANCE.logPageViewWithParam("移除Widget", null, null);

      // For each removed widget, its stored location key is read before being cleared, so the
      // scheduler can drop that location's update work once no widget still uses it.
      for (int appWidgetId : appWidgetIds) {
         String locationKey = AppSettings.INSTANCE.getWidgetLocationKey(appWidgetId);
         AppSettings.INSTANCE.saveWidgetLocationKey(appWidgetId, null);
         if (locationKey != null) {
            WeatherWorkScheduler.instance.cancelWidgetUpdateIfUnused(locationKey);
         }
      }

   }

   @Override
   public void onEnabled(@NotNull Context context) {
      super.onEnabled(context);
      AnalyticsHelper.INSTANCE.logPageViewWithParam("添加Widget", null, null);
      AnalyticsHelper.INSTANCE.logEvent("Widget相关", "添加widget种类", "appollo");
   }

   @Override
   public void onReceive(@NotNull Context context, @Nullable Intent intent) {
      // With a null intent or action nothing runs, not even super.onReceive, so no standard widget
      // callbacks are dispatched.
      if (intent != null && intent.getAction() != null) {
         // Runs for every action before the refresh check, letting the shared legacy click
         // handling see each broadcast for this widget type and layout.
         WeatherWidgetProvider.onLegacyClick(context, intent, WidgetType.WfWeatherWidgetChristmasHouse, R.layout.wf_weather_widget_christmas_house);
         if (Intrinsics.areEqual(intent.getAction(), "com.weather.channel.appwidget.clock.AppolloWidget.REFRSH")) {
            int appWidgetId = intent.getIntExtra("appWidgetId", -1);
            // The extra defaults to -1 when missing, so broadcasts without a valid positive id are
            // ignored here.
            if (appWidgetId > 0) {
               companion.showRefreshing(context, appWidgetId);
               // Bring the refresh button back after two seconds
               ThreadExtKt.postDelayed2(() -> restoreRefreshed(context, appWidgetId), 2000L, null, 2, null);
               // Requests the location-type update for just this widget; the rendered result
               // arrives later through updateWidgetById or updateAllWidgets.
               WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeLocation(), appWidgetId);
            }
         }

         // The base AppWidgetProvider dispatch turns system widget broadcasts into onUpdate,
         // onDeleted and onEnabled, so it must run after the custom handling.
         super.onReceive(context, intent);
      }

   }

   @Override
   public void onUpdate(@NotNull Context context, @NotNull AppWidgetManager appWidgetManager, @NotNull int[] appWidgetIds) {
      super.onUpdate(context, appWidgetManager, appWidgetIds);

      for (int appWidgetId : appWidgetIds) {
         // Periodic and first-time updates ask for the sync-and-location type per id, unlike the
         // refresh button, which asks only for the location type.
         WeatherWorkScheduler.instance.refreshWidget(WFWidgetUpdateWork.companion.getTypeSyncAndLocation(), appWidgetId);
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      // Shows the refresh button again
      public final void showRefreshed(@NotNull Context context, int appWidgetId) {
         // A partial update changes only these two visibilities and leaves the rest of the
         // widget's last full render in place; it undoes showRefreshing.
         RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.gc);
         views.setViewVisibility(R.id.r5, 8);
         views.setViewVisibility(R.id.ee, 0);
         AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views);
      }

      public final void updateWidgetViews(@NotNull Context context, int appWidgetId, @NotNull WFCurrentConditionBean current, @NotNull WFDailyForecastsBean dailyDataResouce, @NotNull WFLocationBean locationModel) {
         RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.gc);
         AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
         Calendar calendar = Calendar.getInstance();
         // Builds a fresh full view set each call, since updateAppWidget at the end replaces
         // everything previously shown.
         views.setViewVisibility(R.id.n2, AppSettings.INSTANCE.isHideWidgetRefresh() ? View.GONE : View.VISIBLE);
         WFTimeZoneBean timeZone = locationModel.getTimeZone();
         if (timeZone != null) {
            String timeZoneName = timeZone.getName();
            // When the location has a named time zone, the three clock views and the calendar
            // follow it; otherwise they keep the device zone.
            if (timeZoneName != null) {
               views.setString(R.id.a2a, "setTimeZone", timeZoneName);
               views.setString(R.id.a2_, "setTimeZone", timeZoneName);
               views.setString(R.id.w9, "setTimeZone", timeZoneName);
               WFTimeZoneBean locationTimeZone = locationModel.getTimeZone();
               calendar.setTimeZone(locationTimeZone == null ? null : locationTimeZone.getTimeZone());
            }
         }

         calendar.get(9);
         views.setTextViewText(R.id.f3, locationModel.getLocationName());

         // Setting type 0 puts the day before the month; the same pattern goes to both clock
         // formats so the system 12/24-hour setting cannot change the date layout.
         if (AppSettings.INSTANCE.getDateFormatType() == 0) {
            views.setCharSequence(R.id.w9, "setFormat12Hour", "dd/MM   EE");
            views.setCharSequence(R.id.w9, "setFormat24Hour", "dd/MM   EE");
         } else {
            views.setCharSequence(R.id.w9, "setFormat12Hour", "MM/dd   EE");
            views.setCharSequence(R.id.w9, "setFormat24Hour", "MM/dd   EE");
         }

         // Both formats get the same pattern so the app setting wins over the system one; with
         // "kk:mm" a time just after midnight shows as 24:05, with "h:mm" as 12:05.
         if (TimeUtils.INSTANCE.isTimeFormat12()) {
            views.setCharSequence(R.id.a2_, "setFormat12Hour", "h:mm");
            views.setCharSequence(R.id.a2_, "setFormat24Hour", "h:mm");
         } else {
            views.setCharSequence(R.id.a2_, "setFormat12Hour", "kk:mm");
            views.setCharSequence(R.id.a2_, "setFormat24Hour", "kk:mm");
         }

         // Tapping either clock view opens the clock app intent; both share request code 0.
         if (Build.VERSION.SDK_INT >= 19) {
            views.setOnClickPendingIntent(R.id.a2a, PendingIntent.getActivity(context, 0, CommonIntents.INSTANCE.getClockIntent(), 201326592));
            views.setOnClickPendingIntent(R.id.a2_, PendingIntent.getActivity(context, 0, CommonIntents.INSTANCE.getClockIntent(), 201326592));
         }

         // The first daily item is taken as today; with an empty list the range text keeps the
         // layout's default. Minimum comes first: min 3 and max 9 give "3°/9 °".
         if (!dailyDataResouce.getDailyForecasts().isEmpty()) {
            WFDailyForecastItemBean today = (WFDailyForecastItemBean) dailyDataResouce.getDailyForecasts().get(0);
            if (AppSettings.INSTANCE.getTempUnitType() == 0) {
               String tempRange = String.format(Locale.getDefault(), "%d°/%d °", today.getTempMinC(), today.getTempMaxC());
               views.setTextViewText(R.id.o5, tempRange);
            } else {
               String tempRange = String.format(Locale.getDefault(), "%d°/%d °", today.getTempMinF(), today.getTempMaxF());
               views.setTextViewText(R.id.o5, tempRange);
            }
         }

         // The icon depends on both the icon id and whether it is daytime.
         views.setImageViewResource(R.id.js, WeatherIconMapper2.instance.getIconMipmapSetTwo(current.getIconId(), current.isDayTime()));
         views.setTextViewText(R.id.g0, current.getWeatherDesc());
         if (AppSettings.INSTANCE.getTempUnitType() == 0) {
            // Unit type 0 selects Celsius, anything else Fahrenheit; the value is rounded, so 21.6
            // shows as "22°".
            views.setTextViewText(R.id.vj, MathKt.roundToInt(current.getTempC()) + "°");
         } else {
            views.setTextViewText(R.id.vj, MathKt.roundToInt(current.getTempF()) + "°");
         }

         views.setOnClickPendingIntent(R.id.a1s, WFHomeActivity.companion.getPendingIntent(context, "ACTION_WIDGET"));
         // Click handlers must be set on every full update, because updateAppWidget replaces the
         // whole RemoteViews.
         bindRefreshClick(context, views, appWidgetId);
         appWidgetManager.updateAppWidget(appWidgetId, views);
      }

      public final void bindRefreshClick(@NotNull Context context, @NotNull RemoteViews remoteViews, int appWidgetId) {
         // The widget id serves as the request code, so each widget gets its own PendingIntent;
         // otherwise widgets would share one whose extra is overwritten.
         remoteViews.setOnClickPendingIntent(R.id.ee, PendingIntent.getBroadcast(context, appWidgetId, (new Intent(context, WFWeatherWidgetChristmasHouse.class)).setAction("com.weather.channel.appwidget.clock.AppolloWidget.REFRSH").putExtra("appWidgetId", appWidgetId), 201326592));
      }

      public final void updateAllWidgets(@NotNull Context context, @NotNull WFCurrentConditionBean current, @NotNull WFDailyForecastsBean dailyDataResouce, @NotNull WFLocationBean locationModel) {
         // Widgets with a stored location key are skipped; they are rendered for their own
         // location through updateWidgetById instead.
         int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WFWeatherWidgetChristmasHouse.class));
         // Only widgets without their own location key follow this location
         ArrayList<Integer> unboundIds = new ArrayList<>();

         for (int appWidgetId : appWidgetIds) {
            if (AppSettings.INSTANCE.getWidgetLocationKey(appWidgetId) == null) {
               unboundIds.add(appWidgetId);
            }
         }

         for (int appWidgetId : unboundIds) {
            WFWeatherWidgetChristmasHouse.companion.updateWidgetViews(context, appWidgetId, current, dailyDataResouce, locationModel);
         }

      }

      public final void updateWidgetById(@NotNull Context context, @NotNull WFCurrentConditionBean resource, @NotNull WFDailyForecastsBean dailyDataResouce, @NotNull WFLocationBean locationModel, int widgetId) {
         int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WFWeatherWidgetChristmasHouse.class));
         // Renders only if the id is still registered for this provider, so an update for an
         // already removed widget does nothing.
         Integer matchedId = null;

         for (int appWidgetId : appWidgetIds) {
            if (appWidgetId == widgetId) {
               matchedId = appWidgetId;
               break;
            }
         }

         if (matchedId != null) {
            WFWeatherWidgetChristmasHouse.companion.updateWidgetViews(context, matchedId, resource, dailyDataResouce, locationModel);
         }

      }

      // Hides the refresh button while a refresh is running
      public final void showRefreshing(@NotNull Context context, int appWidgetId) {
         // The reverse of showRefreshed: it hides the view that bindRefreshClick makes tappable,
         // so a second tap cannot arrive until it returns.
         RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.gc);
         views.setViewVisibility(R.id.r5, 0);
         views.setViewVisibility(R.id.ee, 8);
         AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views);
      }
   }
}
