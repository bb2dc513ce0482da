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
import com.jalreren.tool.apps.weather.repository.WeatherRepository;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.brief.WFBriefActivity;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.NetworkHelper;

import app.rx.RxErrorTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class WFDailyWeatherWork extends Worker {
    @Inject
    public WeatherRepository repository;

    public WFDailyWeatherWork(@NotNull Context context, @NotNull WorkerParameters workerParams) {
        super(context, workerParams);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParams, "workerParams");
    }

    private static final WeatherDataSet combineWeatherData(WFCurrentConditionBean current, List hourly, WFDailyForecastsBean daily, WFLocationBean location) {
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(hourly, "hourly");
        Intrinsics.checkNotNullParameter(daily, "daily");
        Intrinsics.checkNotNullParameter(location, "location");
        return new WeatherDataSet(current, hourly, daily, location);
    }

    private static final void showBrief(WeatherDataSet it) {
        WFBriefActivity.Companion companion = WFBriefActivity.Companion;
        App app = App.Companion.getInstance();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        companion.start(app, it);
    }

    private static final boolean hasCurrentCondition(Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getData() != null;
    }

    private static final WFCurrentConditionBean toCurrentCondition(Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Object data = it.getData();
        Intrinsics.checkNotNull(data);
        return (WFCurrentConditionBean) data;
    }

    private static final boolean hasDailyForecast(Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getData() != null;
    }

    private static final WFDailyForecastsBean toDailyForecast(Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Object data = it.getData();
        Intrinsics.checkNotNull(data);
        return (WFDailyForecastsBean) data;
    }

    private static final boolean hasHourlyForecast(Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getData() != null;
    }

    private static final List toHourlyForecast(Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Object data = it.getData();
        Intrinsics.checkNotNull(data);
        return (List) data;
    }

    @NotNull
    public final WeatherRepository getRepository() {
        WeatherRepository weatherRepository = this.repository;
        if (weatherRepository != null) {
            return weatherRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    public final void setRepository(@NotNull WeatherRepository weatherRepository) {
        Intrinsics.checkNotNullParameter(weatherRepository, "<set-?>");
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
        Observable<WFLocationBean> locationSingle = getRepository().getLocationByKey(locationKey);
        Observable<WFCurrentConditionBean> currentSingle = getRepository().getCurrentCondition(locationKey, true, false, false)
                .filter(resource -> hasCurrentCondition(resource))
                .map(resource -> toCurrentCondition(resource));
        Observable<WFDailyForecastsBean> dailySingle = getRepository().getDailyForecast(locationKey, 10, true, false, false)
                .filter(resource -> hasDailyForecast(resource))
                .map(resource -> toDailyForecast(resource));
        Observable.zip(currentSingle,
                getRepository().getHourlyForecast(locationKey, 24, true, false, false)
                        .filter(resource -> hasHourlyForecast(resource))
                        .map(resource -> toHourlyForecast(resource)),
                dailySingle, locationSingle,
                (current, hourly, daily, location) -> combineWeatherData(current, hourly, daily, location))
                .compose(RxErrorTransformers.INSTANCE.ignoreErrors()).blockingSubscribe(set -> showBrief(set));
    }

    @Override // androidx.work.Worker
    @NotNull
    public ListenableWorker.Result doWork() {
        AppComponent appComponent = App.Companion.getInstance().getAppComponent();
        if (appComponent != null) {
            appComponent.inject(this);
        }
        NetworkHelper networkHelper = NetworkHelper.INSTANCE;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        if (!networkHelper.isNetworkAvailable(applicationContext)) {
            ListenableWorker.Result retry = ListenableWorker.Result.retry();
            Intrinsics.checkNotNullExpressionValue(retry, "{\n            Result.retry()\n        }");
            return retry;
        } else {
            requestWeatherData();
            ListenableWorker.Result success = ListenableWorker.Result.success();
            Intrinsics.checkNotNullExpressionValue(success, "{\n            requestWeatherData()\n            Result.success()\n        }");
            return success;
        }
    }
}
