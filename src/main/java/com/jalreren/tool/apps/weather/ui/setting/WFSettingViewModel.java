package com.jalreren.tool.apps.weather.ui.setting;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jalreren.tool.apps.weather.WeatherStore;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.helpers.AndroidExtKt;
import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.ClickUtilsKt;
import com.jalreren.tool.apps.weather.util.ProStatusStore;
import com.jalreren.tool.apps.weather.service.WFNotificationService;
import com.jalreren.tool.apps.weather.service.brief.DailyBriefScheduler;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import app.rx.RxErrorTransformers;
import app.rx.SchedulerTransformers;

import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.Metadata(d1 = "\0j\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0019\n\u0002\u0010\u000e\n\u0002\b0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\r\u0018\u00002\u00020\u0001B\u001f\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010b\u001a\u00020c2\u0006\u0010d\u001a\u00020eH\u0002J\u0015\u0010f\u001a\u00020c2\u0006\u0010g\u001a\u00020hH\0\u00a2\u0006\u0002\biJ\b\u0010j\u001a\u00020cH\u0014J\u0006\u0010k\u001a\u00020cJ\u0006\u0010l\u001a\u00020cJ\u0006\u0010m\u001a\u00020\u0015J\u0006\u0010n\u001a\u00020\u0015J\u0006\u0010o\u001a\u00020cJ\u0006\u0010p\u001a\u00020cJ\u0010\u0010q\u001a\u00020c2\b\u0010r\u001a\u0004\u0018\u000102J\u0010\u0010s\u001a\u00020c2\b\u0010t\u001a\u0004\u0018\u000102R\u001f\u0010\t\u001a\u0010\u0012\f\u0012\n\u0012\u0004\u0012\u00020\f\u0018\u00010\u000b0\n8F\u00a2\u0006\u0006\u001a\u0004\b\r\u0010\u000eR\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0017\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00120\n8F\u00a2\u0006\u0006\u001a\u0004\b\u0013\u0010\u000eR\u0017\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u00150\n8F\u00a2\u0006\u0006\u001a\u0004\b\u0016\u0010\u000eR$\u0010\u0019\u001a\u00020\u00182\u0006\u0010\u0017\u001a\u00020\u00188F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001dR\u0017\u0010\u001e\u001a\b\u0012\u0004\u0012\u00020\u00180\n8F\u00a2\u0006\u0006\u001a\u0004\b\u001f\u0010\u000eR\u0017\u0010 \u001a\b\u0012\u0004\u0012\u00020\u00150\n8F\u00a2\u0006\u0006\u001a\u0004\b!\u0010\u000eR$\u0010\"\u001a\u00020\u00152\u0006\u0010\u0017\u001a\u00020\u00158F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b\"\u0010#\"\u0004\b$\u0010%R$\u0010&\u001a\u00020\u00152\u0006\u0010\u0017\u001a\u00020\u00158F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b&\u0010#\"\u0004\b'\u0010%R$\u0010(\u001a\u00020\u00152\u0006\u0010\u0017\u001a\u00020\u00158F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b(\u0010#\"\u0004\b)\u0010%R$\u0010*\u001a\u00020\u00152\u0006\u0010\u0017\u001a\u00020\u00158F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b*\u0010#\"\u0004\b+\u0010%R$\u0010,\u001a\u00020\u00152\u0006\u0010\u0017\u001a\u00020\u00158F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b,\u0010#\"\u0004\b-\u0010%R\u0011\u0010.\u001a\u00020\u00158F\u00a2\u0006\u0006\u001a\u0004\b.\u0010#R\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b/\u00100R\u0019\u00101\u001a\n\u0012\u0006\u0012\u0004\u0018\u0001020\n8F\u00a2\u0006\u0006\u001a\u0004\b3\u0010\u000eR\u0017\u00104\u001a\b\u0012\u0004\u0012\u00020\u00150\n8F\u00a2\u0006\u0006\u001a\u0004\b5\u0010\u000eR\u0017\u00106\u001a\b\u0012\u0004\u0012\u00020\u00180\n8F\u00a2\u0006\u0006\u001a\u0004\b7\u0010\u000eR$\u00108\u001a\u00020\u00182\u0006\u0010\u0017\u001a\u00020\u00188F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b9\u0010\u001b\"\u0004\b:\u0010\u001dR$\u0010;\u001a\u00020\u00182\u0006\u0010\u0017\u001a\u00020\u00188F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b<\u0010\u001b\"\u0004\b=\u0010\u001dR\u0017\u0010>\u001a\b\u0012\u0004\u0012\u00020\u00180\n8F\u00a2\u0006\u0006\u001a\u0004\b?\u0010\u000eR(\u0010@\u001a\u0004\u0018\u0001022\b\u0010\u0017\u001a\u0004\u0018\u0001028F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\bA\u0010B\"\u0004\bC\u0010DR$\u0010E\u001a\u00020\u00152\u0006\u0010\u0017\u001a\u00020\u00158F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\bF\u0010#\"\u0004\bG\u0010%R\u0017\u0010H\u001a\b\u0012\u0004\u0012\u00020\u00150\n8F\u00a2\u0006\u0006\u001a\u0004\bI\u0010\u000eR$\u0010J\u001a\u00020\u00182\u0006\u0010\u0017\u001a\u00020\u00188F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\bK\u0010\u001b\"\u0004\bL\u0010\u001dR\u0017\u0010M\u001a\b\u0012\u0004\u0012\u00020\u00180\n8F\u00a2\u0006\u0006\u001a\u0004\bN\u0010\u000eR$\u0010O\u001a\u00020\u00182\u0006\u0010\u0017\u001a\u00020\u00188F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\bP\u0010\u001b\"\u0004\bQ\u0010\u001dR\u0017\u0010R\u001a\b\u0012\u0004\u0012\u00020\u00180\n8F\u00a2\u0006\u0006\u001a\u0004\bS\u0010\u000eR\u0017\u0010T\u001a\b\u0012\u0004\u0012\u00020\u00150\n8F\u00a2\u0006\u0006\u001a\u0004\bU\u0010\u000eR\u0017\u0010V\u001a\b\u0012\u0004\u0012\u00020\u00180\n8F\u00a2\u0006\u0006\u001a\u0004\bW\u0010\u000eR$\u0010X\u001a\u00020\u00182\u0006\u0010\u0017\u001a\u00020\u00188F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\bY\u0010\u001b\"\u0004\bZ\u0010\u001dR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b[\u0010\\R$\u0010]\u001a\u00020\u00182\u0006\u0010\u0017\u001a\u00020\u00188F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b^\u0010\u001b\"\u0004\b_\u0010\u001dR\u0017\u0010`\u001a\b\u0012\u0004\u0012\u00020\u00180\n8F\u00a2\u0006\u0006\u001a\u0004\ba\u0010\u000e\u00a8\u0006u", d2 = {"Lcom/jalreren/tool/apps/weather/ui/setting/WFSettingViewModel;",
        "Landroidx/lifecycle/AndroidViewModel;", "application", "Landroid/app/Application;", "weatherApiService",
        "Lcom/jalreren/tool/apps/weather/repository/WeatherApiRepository;", "locateRepository",
        "Lcom/jalreren/tool/apps/weather/repository/LocateRepository;",
        "(Landroid/app/Application;Lcom/jalreren/tool/apps/weather/repository/WeatherApiRepository;Lcom/jalreren/tool/apps/weather/repository/LocateRepository;)V",
        "cityesLiveData", "Landroidx/lifecycle/LiveData;", "",
        "Lcom/jalreren/tool/apps/weather/api/locations/WFCityBean;", "getCityesLiveData",
        "()Landroidx/lifecycle/LiveData;", "compositeDisposable", "Lio/reactivex/disposables/CompositeDisposable;",
        "currentLocationLiveData", "Lcom/jalreren/tool/apps/weather/api/locations/WFLocationBean;",
        "getCurrentLocationLiveData", "dailyWeatherLiveData", "", "getDailyWeatherLiveData", "value", "", "dateFormat",
        "getDateFormat", "()I", "setDateFormat", "(I)V", "dateFormatLiveData", "getDateFormatLiveData",
        "hideBackgroundLiveData", "getHideBackgroundLiveData", "isDailyWeather", "()Z", "setDailyWeather", "(Z)V",
        "isHideBackgroundImage", "setHideBackgroundImage", "isHidePremiumBtn", "setHidePremiumBtn",
        "isHideWidgetRefresh", "setHideWidgetRefresh", "isNotificationOpen", "setNotificationOpen", "isVip",
        "getLocateRepository", "()Lcom/jalreren/tool/apps/weather/repository/LocateRepository;", "locationKeyLiveData",
        "", "getLocationKeyLiveData", "notificationLiveData", "getNotificationLiveData", "precipUnitLiveData",
        "getPrecipUnitLiveData", "precipitUnit", "getPrecipitUnit", "setPrecipitUnit", "presureUnit", "getPresureUnit",
        "setPresureUnit", "presureUnitLiveData", "getPresureUnitLiveData", "selectedKey", "getSelectedKey",
        "()Ljava/lang/String;", "setSelectedKey", "(Ljava/lang/String;)V", "showNightInfo", "getShowNightInfo",
        "setShowNightInfo", "showNightLiveData", "getShowNightLiveData", "tempUnit", "getTempUnit", "setTempUnit",
        "tempUnitLiveData", "getTempUnitLiveData", "timeFormat", "getTimeFormat", "setTimeFormat", "timeFormatLiveData",
        "getTimeFormatLiveData", "vipLiveData", "getVipLiveData", "visibilityUnitLiveData", "getVisibilityUnitLiveData",
        "visibilityUnitType", "getVisibilityUnitType", "setVisibilityUnitType", "getWeatherApiService",
        "()Lcom/jalreren/tool/apps/weather/repository/WeatherApiRepository;", "windUnit", "getWindUnit", "setWindUnit",
        "windUnitLiveData", "getWindUnitLiveData", "addDisposable", "", "disposable",
        "Lio/reactivex/disposables/Disposable;", "locate", "context", "Landroid/content/Context;", "locate$app_release",
        "onCleared", "switchDailyWeather", "switchHideBackgroundImage", "switchHidePremiumBtn",
        "switchHideWidgetRefresh", "switchNotification", "switchShowNightInfo", "updateLocationKey", "locationKey",
        "updatePagePositionKey", "key", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class WFSettingViewModel extends AndroidViewModel {
    @NotNull
    private final WeatherRepository weatherApiService;
    @NotNull
    private final CityRepository locateRepository;
    @NotNull
    private final CompositeDisposable compositeDisposable;

    @Inject
    public WFSettingViewModel(@NotNull Application application, @NotNull WeatherRepository weatherApiService, @NotNull CityRepository locateRepository) {
        super(application);
        this.weatherApiService = weatherApiService;
        this.locateRepository = locateRepository;
        this.compositeDisposable = new CompositeDisposable();
        // The location sheet lists the saved cities through WeatherStore, kept up to date from the table.
        addDisposable(locateRepository.getCities().compose(SchedulerTransformers.INSTANCE.io2())
                .subscribe(cities -> WeatherStore.INSTANCE.setCachedList(cities), Throwable::printStackTrace));
    }

    private final void addDisposable(Disposable disposable) {
        this.compositeDisposable.add(disposable);
    }

    public final void locate(@NotNull Context context) {
        WFSettingViewModel viewModel = this;
        Disposable dis = this.locateRepository.getLocation(context)
                .flatMap(location -> requestWeatherByLocation(viewModel, location))
                .compose(SchedulerTransformers.INSTANCE.io2())
                .compose(RxErrorTransformers.INSTANCE.ignoreErrors())
                .doOnNext(bean -> saveCurrentLocation(bean))
                .subscribe();
        addDisposable(dis);
    }

    @NotNull
    public final WeatherRepository getWeatherApiService() {
        return this.weatherApiService;
    }

    public final int getTimeFormat() {
        return AppSettings.INSTANCE.getTimeFormatType();
    }

    public final void setTimeFormat(int timeFormat) {
        if (AppSettings.INSTANCE.getTimeFormatType() != timeFormat) {
            AppSettings.INSTANCE.setTimeFormatType(timeFormat);
            WeatherWorkScheduler.instance.refreshWidgetsFromCache(getApplication());
        }
    }

    @NotNull
    public final LiveData<Integer> getTimeFormatLiveData() {
        return AppSettings.INSTANCE.getTimeFormatLiveData();
    }

    public final boolean isDailyWeather() {
        return AppSettings.INSTANCE.isDailyWeather();
    }

    public final void setDailyWeather(boolean dailyWeather) {
        AppSettings.INSTANCE.setDailyWeather(dailyWeather);
        if (dailyWeather) {
            DailyBriefScheduler.INSTANCE.schedule(getApplication());
            return;
        }
        DailyBriefScheduler.INSTANCE.cancelDailyBrief(getApplication());
    }

    @NotNull
    public final LiveData<Boolean> getDailyWeatherLiveData() {
        return AppSettings.INSTANCE.getDaliyWeatherLiveData();
    }

    public final boolean isHideBackgroundImage() {
        return AppSettings.INSTANCE.isHideBackgroundImage();
    }

    public final void setHideBackgroundImage(boolean hideBackgroundImage) {
        AppSettings.INSTANCE.setHideBackgroundImage(hideBackgroundImage);
    }

    public final void switchHideBackgroundImage() {
        setHideBackgroundImage(!isHideBackgroundImage());
    }

    @NotNull
    public final LiveData<Boolean> getHideBackgroundLiveData() {
        return AppSettings.INSTANCE.getHideBackgroundLiveData();
    }

    @Nullable
    public final String getSelectedKey() {
        return AppSettings.INSTANCE.getSelectedLocalKey();
    }

    public final void setSelectedKey(@Nullable String value) {
        AppSettings.INSTANCE.setSelectedLocalKey(value);
    }

    public final int getPrecipitUnit() {
        return AppSettings.INSTANCE.getPrecipitationType();
    }

    public final void setPrecipitUnit(int precipitUnit) {
        AppSettings.INSTANCE.setPrecipitationType(precipitUnit);
    }

    public final int getPresureUnit() {
        return AppSettings.INSTANCE.getPressureType();
    }

    public final void setPresureUnit(int presureUnit) {
        AppSettings.INSTANCE.setPressureType(presureUnit);
    }

    @NotNull
    public final LiveData<Boolean> getNotificationLiveData() {
        return AppSettings.INSTANCE.getNotificationLiveData();
    }

    public final boolean isHidePremiumBtn() {
        return AppSettings.INSTANCE.isHidePremiumBtn();
    }

    public final void setHidePremiumBtn(boolean hidePremiumBtn) {
        AppSettings.INSTANCE.setHidePremiumBtn(hidePremiumBtn);
    }

    public final boolean switchHidePremiumBtn() {
        boolean hidden = !isHidePremiumBtn();
        setHidePremiumBtn(hidden);
        return hidden;
    }

    public final void updateLocationKey(@Nullable String locationKey) {
        AppSettings.INSTANCE.setSelectedLocalKey(locationKey);
        // mask 3: both flags take their default values
        WeatherWorkScheduler.enqueueRemoteUpdate$default(WeatherWorkScheduler.instance, false, false, 3, null);
    }

    public final int getDateFormat() {
        return AppSettings.INSTANCE.getDateFormatType();
    }

    public final void setDateFormat(int value) {
        if (AppSettings.INSTANCE.getDateFormatType() != value) {
            AppSettings.INSTANCE.setDateFormatType(value);
            WeatherWorkScheduler.instance.refreshWidgetsFromCache(getApplication());
        }
    }

    @NotNull
    public final LiveData<Integer> getDateFormatLiveData() {
        return AppSettings.INSTANCE.getDateFormatLiveData();
    }

    @NotNull
    public final CityRepository getLocateRepository() {
        return this.locateRepository;
    }

    @NotNull
    public final LiveData<List<WFCityBean>> getCityesLiveData() {
        return WeatherStore.INSTANCE.getCitiesLiveData();
    }

    public final boolean isHideWidgetRefresh() {
        return AppSettings.INSTANCE.isHideWidgetRefresh();
    }

    public final void setHideWidgetRefresh(boolean hideWidgetRefresh) {
        AppSettings.INSTANCE.setHideWidgetRefresh(hideWidgetRefresh);
        WeatherWorkScheduler.instance.refreshWidgetsFromCache(getApplication());
    }

    public final boolean switchHideWidgetRefresh() {
        boolean hidden = !isHideWidgetRefresh();
        setHideWidgetRefresh(hidden);
        return hidden;
    }

    @NotNull
    public final LiveData<WFLocationBean> getCurrentLocationLiveData() {
        return WeatherStore.INSTANCE.getCurrentLocationLiveData();
    }

    public final int getVisibilityUnitType() {
        return AppSettings.INSTANCE.getVisibilityUnitType();
    }

    public final void setVisibilityUnitType(int visibilityUnitType) {
        AppSettings.INSTANCE.setVisibilityUnitType(visibilityUnitType);
    }

    public final int getWindUnit() {
        return AppSettings.INSTANCE.getWindUnitType();
    }

    public final void setWindUnit(int windUnit) {
        AppSettings.INSTANCE.setWindUnitType(windUnit);
    }

    @NotNull
    public final LiveData<Integer> getVisibilityUnitLiveData() {
        return AppSettings.INSTANCE.getVisibiltyUnitLiveData();
    }

    public final boolean isNotificationOpen() {
        return AppSettings.INSTANCE.isNotificationOpen();
    }

    public final void setNotificationOpen(boolean isNotificationOpen) {
        AppSettings.INSTANCE.setNotificationOpen(isNotificationOpen);
        if (isNotificationOpen) {
            // mask 6: the two optional parameters take their default values
            AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "打开通知栏", null, null, 6, null);
            WFNotificationService.Companion.startNotificationService(getApplication());
            WeatherWorkScheduler.enqueueRemoteUpdate$default(WeatherWorkScheduler.instance, false, false, 3, null);
        } else {
            AnalyticsHelper.logPageViewWithParam$default(AnalyticsHelper.INSTANCE, "关闭通知栏", null, null, 6, null);
            WFNotificationService.Companion.stopService(getApplication());
        }
    }

    public final void switchNotification() {
        setNotificationOpen(!isNotificationOpen());
    }

    @NotNull
    public final LiveData<Integer> getPrecipUnitLiveData() {
        return AppSettings.INSTANCE.getPrecipitationUnitLiveData();
    }

    public final boolean isVip() {
        return ProStatusStore.INSTANCE.isRemoveAdsPro();
    }

    @NotNull
    public final LiveData<Boolean> getVipLiveData() {
        return ProStatusStore.INSTANCE.getRemoveAdsProLive();
    }

    /** The drawer's name for getVipLiveData. */
    @NotNull
    public final LiveData<Boolean> getVipStatusLiveData() {
        return getVipLiveData();
    }

    @NotNull
    public final LiveData<Integer> getTempUnitLiveData() {
        return AppSettings.INSTANCE.getTempUnitLiveData();
    }

    public final int getTempUnit() {
        return AppSettings.INSTANCE.getTempUnitType();
    }

    public final void setTempUnit(int tempUnit) {
        if (AppSettings.INSTANCE.getTempUnitType() != tempUnit) {
            AppSettings.INSTANCE.setTempUnitType(tempUnit);
            WeatherWorkScheduler.instance.refreshWidgetsFromCache(getApplication());
        }
    }

    @NotNull
    public final LiveData<Integer> getWindUnitLiveData() {
        return AppSettings.INSTANCE.getWindUnitLiveData();
    }

    @NotNull
    public final LiveData<Integer> getPresureUnitLiveData() {
        return AppSettings.INSTANCE.getPressureUnitLiveData();
    }

    @NotNull
    public final LiveData<String> getLocationKeyLiveData() {
        return AppSettings.INSTANCE.getLocalKeyLiveData();
    }

    public final boolean getShowNightInfo() {
        return AppSettings.INSTANCE.getDailyItemType() == 1;
    }

    public final void setShowNightInfo(boolean show) {
        AppSettings.INSTANCE.setDailyItemType(show ? 1 : 0);
    }

    @NotNull
    public final LiveData<Boolean> getShowNightLiveData() {
        LiveData liveData2;
        liveData2 = AndroidExtKt.map(AppSettings.INSTANCE.getDailyItemLiveData(), IntEqualsOneChecker.INSTANCE);
        return liveData2;
    }

    @Override
    protected void onCleared() {
        this.compositeDisposable.dispose();
        super.onCleared();
    }

    public final void switchShowNightInfo() {
        setShowNightInfo(!getShowNightInfo());
    }

    public final void switchDailyWeather() {
        setDailyWeather(!isDailyWeather());
    }

    public final void updatePagePositionKey(@Nullable String key) {
        AppSettings.INSTANCE.setPagePositionKey(key);
    }


    private static final ObservableSource<WFLocationBean> requestWeatherByLocation(WFSettingViewModel viewModel, Location location) {
        return viewModel.getWeatherApiService().searchLocationByGeo((float) location.getLatitude(), (float) location.getLongitude(), false, !ClickUtilsKt.hasLocationPermission(viewModel.getApplication()));
    }

    private static final void saveCurrentLocation(WFLocationBean bean) {
        AppSettings.INSTANCE.setLastLocalKey(bean.getKey());
        WeatherStore.INSTANCE.setCurrentLocation(bean);
    }


}
