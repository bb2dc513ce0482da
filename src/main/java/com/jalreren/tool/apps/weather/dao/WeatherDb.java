package com.jalreren.tool.apps.weather.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b'\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H&\u00a8\u0006\u0005", d2 = {"Lcom/jalreren/tool/apps/weather/dao/WeatherDb;", "Landroidx/room/RoomDatabase;", "()V", "acWeatherDao", "Lcom/jalreren/tool/apps/weather/dao/WeatherApiDao;", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
@Database(entities = {WFCityBean.class, WFLocationBean.class, WFCurrentConditionBean.class, WFHourlyForecastBean.class, WFDailyForecastsBean.class}, version = 1)
public abstract class WeatherDb extends RoomDatabase {
    @NotNull
    public abstract WeatherApiDao acWeatherDao();
}
