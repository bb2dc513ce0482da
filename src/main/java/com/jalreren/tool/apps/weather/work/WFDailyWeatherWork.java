package com.jalreren.tool.apps.weather.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.component.AppComponent;
import com.jalreren.tool.apps.weather.model.Resource;
import com.jalreren.tool.apps.weather.model.WeatherDataSet;
import com.jalreren.tool.apps.weather.repository.WeatherApiRepository;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.brief.WFBriefActivity;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.NetworkHelper;

import app.rx.i_2;

import f.a.b0;

import g.a.a;

import h.c3.w.k0;
import h.h0;

import java.util.List;

import l.b.a.d_2;

@h0(d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005¢\u0006\u0002\u0010\u0006J\b\u0010\r\u001a\u00020\u000eH\u0016J\u0006\u0010\u000f\u001a\u00020\u0010R\u001e\u0010\u0007\u001a\u00020\b8\u0006@\u0006X\u0087.¢\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\f¨\u0006\u0011"}, d2 = {"Lcom/jalreren/tool/apps/weather/work/WFDailyWeatherWork;", "Landroidx/work/Worker;", "context", "Landroid/content/Context;", "workerParams", "Landroidx/work/WorkerParameters;", "(Landroid/content/Context;Landroidx/work/WorkerParameters;)V", "repository", "Lcom/jalreren/tool/apps/weather/repository/WeatherApiRepository;", "getRepository", "()Lcom/jalreren/tool/apps/weather/repository/WeatherApiRepository;", "setRepository", "(Lcom/jalreren/tool/apps/weather/repository/WeatherApiRepository;)V", "doWork", "Landroidx/work/ListenableWorker$Result;", "requestWeatherData", "", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class WFDailyWeatherWork extends Worker {
    @a
    public WeatherApiRepository repository;

    public WFDailyWeatherWork(@d_2 Context context, @d_2 WorkerParameters workerParams) {
        super(context, workerParams);
        k0.e(context, "context");
        k0.e(workerParams, "workerParams");
    }

    private static final WeatherDataSet combineWeatherData(WFCurrentConditionBean t1, List t2, WFDailyForecastsBean t3, WFLocationBean t4) {
        k0.e(t1, "t1");
        k0.e(t2, "t2");
        k0.e(t3, "t3");
        k0.e(t4, "t4");
        return new WeatherDataSet(t1, t2, t3, t4);
    }

    private static final void showBrief(WeatherDataSet it) {
        WFBriefActivity.Companion companion = WFBriefActivity.Companion;
        App app = App.Companion.getInstance();
        k0.d(it, "it");
        companion.start(app, it);
    }

    private static final boolean hasCurrentCondition(Resource it) {
        k0.e(it, "it");
        return it.getData() != null;
    }

    private static final WFCurrentConditionBean toCurrentCondition(Resource it) {
        k0.e(it, "it");
        Object data = it.getData();
        k0.a(data);
        return (WFCurrentConditionBean) data;
    }

    private static final boolean hasDailyForecast(Resource it) {
        k0.e(it, "it");
        return it.getData() != null;
    }

    private static final WFDailyForecastsBean toDailyForecast(Resource it) {
        k0.e(it, "it");
        Object data = it.getData();
        k0.a(data);
        return (WFDailyForecastsBean) data;
    }

    private static final boolean hasHourlyForecast(Resource it) {
        k0.e(it, "it");
        return it.getData() != null;
    }

    private static final List toHourlyForecast(Resource it) {
        k0.e(it, "it");
        Object data = it.getData();
        k0.a(data);
        return (List) data;
    }

    @d_2
    public final WeatherApiRepository getRepository() {
        WeatherApiRepository weatherRepository = this.repository;
        if (weatherRepository != null) {
            return weatherRepository;
        }
        k0.m("repository");
        throw null;
    }

    public final void setRepository(@d_2 WeatherApiRepository weatherRepository) {
        k0.e(weatherRepository, "<set-?>");
        this.repository = weatherRepository;
    }

    public final void requestWeatherData() {
        AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "请求简报数据", null, null, 6, null);
        AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "高版本请求数据", null, null, 6, null);
        // Fall back to the selected and then the last known location key
        String locationKey = AppSettings.INSTANCE.getPagePositionKey();
        if (locationKey == null || locationKey.length() == 0) {
            locationKey = AppSettings.INSTANCE.getSelectedLocalKey();
        }
        if (locationKey == null || locationKey.length() == 0) {
            locationKey = AppSettings.INSTANCE.getLastLocalKey();
        }
        if (locationKey == null || locationKey.length() == 0) {
            return;
        }
        b0<WFLocationBean> locationSingle = getRepository().getLocationByKey(locationKey);
        b0<WFCurrentConditionBean> currentSingle = WeatherApiRepository.getCurrentCondition$default(getRepository(), locationKey, true, false, false, 12, null)
                .filter(resource -> hasCurrentCondition(resource))
                .map(resource -> toCurrentCondition(resource));
        b0<WFDailyForecastsBean> dailySingle = WeatherApiRepository.getDailyForecast$default(getRepository(), locationKey, 10, true, false, false, 24, null)
                .filter(resource -> hasDailyForecast(resource))
                .map(resource -> toDailyForecast(resource));
        b0.zip(currentSingle,
                WeatherApiRepository.getHourlyForecast$default(getRepository(), locationKey, 24, true, false, false, 24, null)
                        .filter(resource -> hasHourlyForecast(resource))
                        .map(resource -> toHourlyForecast(resource)),
                dailySingle, locationSingle,
                (current, hourly, daily, location) -> combineWeatherData(current, hourly, daily, location))
                .compose(i_2.a.a()).blockingSubscribe(set -> showBrief(set));
    }

    @Override // androidx.work.Worker
    @d_2
    public ListenableWorker.Result doWork() {
        AppComponent appComponent = App.Companion.getInstance().getAppComponent();
        if (appComponent != null) {
            appComponent.inject(this);
        }
        NetworkHelper networkHelper = NetworkHelper.INSTANCE;
        Context applicationContext = getApplicationContext();
        k0.d(applicationContext, "applicationContext");
        if (!networkHelper.isNetworkAvailable(applicationContext)) {
            ListenableWorker.Result retry = ListenableWorker.Result.retry();
            k0.d(retry, "{\n            Result.retry()\n        }");
            return retry;
        } else {
            requestWeatherData();
            ListenableWorker.Result success = ListenableWorker.Result.success();
            k0.d(success, "{\n            requestWeatherData()\n            Result.success()\n        }");
            return success;
        }
    }
}
