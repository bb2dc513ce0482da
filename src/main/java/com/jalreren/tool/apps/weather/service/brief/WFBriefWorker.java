/*
 * Loads a weather briefing for one stored location and opens the briefing screen with it. The
 * constructor fills the repository field from the application's component. requestWeatherData then
 * picks a location key from AppSettings, starts four repository requests for it, and zips their
 * results into one WeatherDataSet for WFBriefActivity.start.
 */
package com.jalreren.tool.apps.weather.service.brief;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.component.AppComponent;
import com.jalreren.tool.apps.weather.model.WeatherDataSet;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.brief.WFBriefActivity;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;

import app.rx.RxErrorTransformers;
import app.rx.SchedulerTransformers;

import io.reactivex.Observable;

public final class WFBriefWorker {
    /**
     * Written by WFBriefWorkerMembersInjector through component.inject in the constructor. It must
     * be set before requestWeatherData runs, since every request goes through getRepository().
     */
    @javax.inject.Inject()
    public com.jalreren.tool.apps.weather.repository.WeatherRepository repository;
    
    @org.jetbrains.annotations.NotNull()
    public final com.jalreren.tool.apps.weather.repository.WeatherRepository getRepository() {
        return repository;
    }
    
    public final void setRepository(@org.jetbrains.annotations.NotNull()
    com.jalreren.tool.apps.weather.repository.WeatherRepository repository) {
        this.repository = repository;
    }
    
    /**
     * The CheckResult lint warning is suppressed because the Disposable returned by subscribe is
     * dropped, so the request cannot be cancelled from here.
     */
    @android.annotation.SuppressLint(value = {"CheckResult"})
    public final void requestWeatherData() {
        AnalyticsHelper.INSTANCE.logEvent("\u8bf7\u6c42\u7b80\u62a5\u6570\u636e");
        AnalyticsHelper.INSTANCE.logEvent("\u9ad8\u7248\u672c\u8bf7\u6c42\u6570\u636e");
        // Use the first stored location key that is set.
        String key = AppSettings.INSTANCE.getPagePositionKey();
        // An empty string counts as unset, the same as null. With a page key of "" and a selected
        // key of "k1", the selected key is used.
        if (key == null || key.length() == 0) {
            key = AppSettings.INSTANCE.getSelectedLocalKey();
        }
        if (key == null || key.length() == 0) {
            key = AppSettings.INSTANCE.getLastLocalKey();
        }
        // When all three settings are unset, no request is made and nothing is shown.
        if (key != null && key.length() != 0) {
            Observable<WFLocationBean> location = getRepository().getLocationByKey(key);
            Observable<WFCurrentConditionBean> current = getRepository().getCurrentCondition(key, true, false, false)
                    .filter(resource -> resource.getData() != null)
                    .map(resource -> resource.getData());
            Observable<WFDailyForecastsBean> daily = getRepository().getDailyForecast(key, 10, true, false, false)
                    .filter(resource -> resource.getData() != null)
                    .map(resource -> resource.getData());
            // zip pairs the n-th item of each source, so each set is built from the first item of
            // each source whose data was not null. If any source ends without such an item, no set
            // is built.
            Observable.zip(current,
                    getRepository().getHourlyForecast(key, 24, true, false, false)
                            .filter(resource -> resource.getData() != null)
                            .map(resource -> resource.getData()),
                    daily, location,
                    (currentBean, hourly, dailyBean, locationBean) ->
                            new WeatherDataSet(currentBean, hourly, dailyBean, locationBean))
                    .compose(RxErrorTransformers.INSTANCE.ignoreErrors())
                    .compose(SchedulerTransformers.INSTANCE.io2())
                    .subscribe(set -> WFBriefActivity.Companion.start(App.Companion.getInstance(), set));
        }
    }
    
    public WFBriefWorker() {
        super();
        // Injection happens at construction, so a worker can be used as soon as it is built.
        AppComponent component = App.Companion.getInstance().getAppComponent();
        if (component != null) {
            component.inject(this);
        }
    }
}
