/*
 * Backs the saved-locations screen. It exposes the city list, the current location and the
 * selected key as LiveData held by WeatherStore and AppSettings, and turns user actions into
 * repository writes and settings changes. From construction on it mirrors the repository's city
 * stream into WeatherStore, and requestLocation chains a device fix into a geo search and stores
 * the result. Every subscription goes into one CompositeDisposable that onCleared disposes.
 * Changing or removing the selected city also queues a remote weather update through
 * WeatherWorkScheduler.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;

import com.jalreren.tool.apps.weather.WeatherStore;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.util.ClickUtilsKt;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import app.rx.RxErrorTransformers;
import app.rx.SchedulerTransformers;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocationManagerViewModel extends AndroidViewModel {

    @NotNull
    private final CityRepository locateRepository;

    @NotNull
    private final WeatherRepository apiRepository;

    /**
     * Owns every subscription made here and is disposed once, in onCleared. Anything added after
     * that is disposed at once by CompositeDisposable.
     */
    @NotNull
    private final CompositeDisposable disposables;

    @Inject
    public LocationManagerViewModel(@NotNull Application application, @NotNull CityRepository locateRepository, @NotNull WeatherRepository apiRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(locateRepository, "locateRepository");
        Intrinsics.checkNotNullParameter(apiRepository, "apiRepository");
        this.locateRepository = locateRepository;
        this.apiRepository = apiRepository;
        // Must be created before the subscribe below, because addDisposable writes into it.
        this.disposables = new CompositeDisposable();
        // The saved cities reach the screen through WeatherStore, kept up to date from the table.
        addDisposable(locateRepository.getCities().compose(SchedulerTransformers.INSTANCE.io2())
                .subscribe(cities -> WeatherStore.INSTANCE.setCachedList(cities), Throwable::printStackTrace));
    }

    private final void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    // Looks up the location info for the given coordinates; top level when location permission is missing.
    private static final ObservableSource<WFLocationBean> requestCityByLocation(LocationManagerViewModel viewModel, Location location) {
        // Coordinates are narrowed from double to float. The top-level flag is true only without
        // location permission.
        return viewModel.apiRepository.searchLocationByGeo((float) location.getLatitude(),
                (float) location.getLongitude(), false, !ClickUtilsKt.hasLocationPermission(viewModel.getApplication()));
    }

    private static final void storeCurrentLocation(WFLocationBean bean) {
        // The key is saved before the bean is published, so code that reacts to the new current
        // location already finds the matching last key.
        AppSettings.INSTANCE.setLastLocalKey(bean.getKey());
        WeatherStore.INSTANCE.setCurrentLocation(bean);
    }

    @Nullable
    public final List<WFCityBean> getCities() {
        // A snapshot of the LiveData value. It is null until WeatherStore has set a list, and it
        // does not update afterwards.
        return (List<WFCityBean>) getCityLiveData().getValue();
    }

    @NotNull
    public final LiveData<List<WFCityBean>> getCityLiveData() {
        return WeatherStore.INSTANCE.getCitiesLiveData();
    }

    @NotNull
    public final LiveData<WFLocationBean> getLocationLiveData() {
        return WeatherStore.INSTANCE.getCurrentLocationLiveData();
    }

    @Nullable
    public final String getLocalKey() {
        return (String) getLocalKeyLiveData().getValue();
    }

    @NotNull
    public final LiveData<String> getLocalKeyLiveData() {
        return AppSettings.INSTANCE.getLocalKeyLiveData();
    }

    public final void requestLocation(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final LocationManagerViewModel viewModel = this;
        // Data flows from the device location, through one geo search per fix via flatMap, through
        // io2 and ignoreErrors, and then each result is stored. If getLocation emits several
        // fixes, each one starts its own search and store.
        Disposable disposable = locateRepository.getLocation(context).flatMap(location -> requestCityByLocation(viewModel, location)).compose(SchedulerTransformers.INSTANCE.io2()).compose(RxErrorTransformers.INSTANCE.ignoreErrors()).subscribe(bean -> storeCurrentLocation(bean));
        Intrinsics.checkNotNullExpressionValue(disposable, "this.locateRepository.requestLocation(context)\n            .flatMap { location ->\n                apiRepository.requestLocationInfoByGeo(\n                    location.latitude.toFloat(),\n                    location.longitude.toFloat(),\n                    topLevel = !getApplication<Application>().hasLocationPermission()\n                )\n            }\n            .compose(SchedulersCompat.applyIoSchedulers())\n            .compose(SafeWrapTransformer.safeWrap())\n            .subscribe {\n                AppSettings.lastLocalKey = it.key\n                WFGlobalData.currentLocation = it\n            }");
        // Tracked so that onCleared stops a request that is still running.
        addDisposable(disposable);
    }

    public final void saveCity(@NotNull WFCityBean cityModel) {
        Intrinsics.checkNotNullParameter(cityModel, "cityModel");
        locateRepository.saveCity(cityModel);
    }

    public final void saveCities(@Nullable List<WFCityBean> list) {
        locateRepository.saveCities(list);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the city mirror and any pending location requests together.
        disposables.dispose();
    }

    public final void removeCity(@Nullable WFCityBean bean) {
        // A null bean, or a bean without a key, is ignored, so nothing is deleted.
        if ((bean != null ? bean.getKey() : null) != null) {
            // When the selected city is removed, the selection is cleared first, so the selection
            // no longer names a city being deleted.
            if (Intrinsics.areEqual((Object) bean.getKey(), (Object) AppSettings.INSTANCE.getSelectedLocalKey())) {
                AppSettings.INSTANCE.setSelectedLocalKey(null);
                // The mask 3 makes both boolean arguments take their declared defaults, so the
                // false values passed here are ignored.
                WeatherWorkScheduler.enqueueRemoteUpdate$default(WeatherWorkScheduler.instance, false, false, 3, null);
            }
            // The delete runs after any selection change, whether or not the city was selected.
            locateRepository.deleteCity(bean);
        }
    }

    public final void setLocalKey(@Nullable String key) {
        AppSettings.INSTANCE.setSelectedLocalKey(key);
        // Mask 2 passes the first false as given and lets only the second argument take its
        // default, unlike the mask 3 in removeCity.
        WeatherWorkScheduler.enqueueRemoteUpdate$default(WeatherWorkScheduler.instance, false, false, 2, null);
    }
}
