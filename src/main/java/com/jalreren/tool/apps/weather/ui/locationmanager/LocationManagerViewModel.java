package com.jalreren.tool.apps.weather.ui.locationmanager;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.b;

import com.jalreren.tool.apps.weather.WeatherStore;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.util.PermissionUtilsKt;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import app.rx.i_2;
import app.rx.j_2;

import f.a.g0;
import f.a.u0.c_2;

import g.a.a;

import h.c3.w.k0;

import java.util.List;

import l.b.a.d_2;
import l.b.a.e_2;

/**
 * Cities, the current location and the keys live in WeatherStore and AppSettings. These getters
 * therefore share state with every other reader of those singletons.
 */
public final class LocationManagerViewModel extends b {

    @d_2
    private final CityRepository locateRepository;

    @d_2
    private final WeatherRepository apiRepository;

    /**
     * Holds every request subscription so that b() can dispose them all at once.
     */
    @d_2
    private final f.a.u0.b disposables;

    @a
    public LocationManagerViewModel(@d_2 Application application, @d_2 CityRepository locateRepository, @d_2 WeatherRepository apiRepository) {
        super(application);
        k0.e(application, "application");
        k0.e(locateRepository, "locateRepository");
        k0.e(apiRepository, "apiRepository");
        this.locateRepository = locateRepository;
        this.apiRepository = apiRepository;
        this.disposables = new f.a.u0.b();
    }

    private final void addDisposable(c_2 disposable) {
        this.disposables.b(disposable);
    }

    // Looks up the location info for the given coordinates; top level when location permission is missing.
    private static final g0 requestCityByLocation(LocationManagerViewModel viewModel, Location location) {
        // Coordinates are narrowed from double to float. The fifth argument is true only without
        // location permission. Mask 4 (bit 2) lets the third parameter take its default, so the
        // false passed there is ignored.
        return WeatherRepository.requestLocationInfoByGeo$default(viewModel.apiRepository, (float) location.getLatitude(),
                (float) location.getLongitude(), false, !PermissionUtilsKt.hasLocationPermission(viewModel.c()), 4, null);
    }

    private static final void storeCurrentLocation(WFLocationBean bean) {
        // Both stores are written from the same bean, so the last key and the current location
        // always match.
        AppSettings.INSTANCE.setLastLocalKey(bean.getKey());
        WeatherStore.INSTANCE.setCurrentLocation(bean);
    }

    @l.b.a.e_2
    public final List<WFCityBean> getCities() {
        // May be null, as the annotation allows. The cast does not check the element types.
        return (List<WFCityBean>) getCityLiveData().a();
    }

    @l.b.a.d_2
    public final LiveData<List<WFCityBean>> getCityLiveData() {
        return WeatherStore.INSTANCE.getCitiesLiveData();
    }

    @l.b.a.d_2
    public final LiveData<WFLocationBean> getLocationLiveData() {
        return WeatherStore.INSTANCE.getCurrentLocationLiveData();
    }

    @l.b.a.e_2
    public final String getLocalKey() {
        return (String) getLocalKeyLiveData().a();
    }

    @l.b.a.d_2
    public final LiveData<String> getLocalKeyLiveData() {
        return AppSettings.INSTANCE.getLocalKeyLiveData();
    }

    public final void requestLocation(@l.b.a.d_2 Context context) {
        k0.e(context, "context");
        final LocationManagerViewModel viewModel = this;
        // Each device fix is turned into a geo lookup, and only a bean that reaches subscribe is
        // stored. The disposable is kept so that b() can cancel a pending request.
        c_2 disposable = locateRepository.requestLocation(context).flatMap(location -> requestCityByLocation(viewModel, location)).compose(j_2.a_4.b()).compose(i_2.a.a()).subscribe(bean -> storeCurrentLocation(bean));
        k0.d(disposable, "this.locateRepository.requestLocation(context)\n            .flatMap { location ->\n                apiRepository.requestLocationInfoByGeo(\n                    location.latitude.toFloat(),\n                    location.longitude.toFloat(),\n                    topLevel = !getApplication<Application>().hasLocationPermission()\n                )\n            }\n            .compose(SchedulersCompat.applyIoSchedulers())\n            .compose(SafeWrapTransformer.safeWrap())\n            .subscribe {\n                AppSettings.lastLocalKey = it.key\n                WFGlobalData.currentLocation = it\n            }");
        addDisposable(disposable);
    }

    public final void saveCity(@l.b.a.d_2 WFCityBean cityModel) {
        k0.e(cityModel, "cityModel");
        locateRepository.saveCity(cityModel);
    }

    public final void saveCities(@l.b.a.e_2 List<WFCityBean> list) {
        locateRepository.saveCities(list);
    }

    @Override
    protected void b() {
        super.b();
        disposables.dispose();
    }

    public final void removeCity(@l.b.a.e_2 WFCityBean bean) {
        // A null bean, or one without a key, is ignored and nothing is deleted.
        if ((bean != null ? bean.getKey() : null) != null) {
            // Removing the selected city clears the selection and queues a remote update before
            // the delete. Mask 3 (bits 0 and 1) leaves both flags at their defaults.
            if (k0.a((Object) bean.getKey(), (Object) AppSettings.INSTANCE.getSelectedLocalKey())) {
                AppSettings.INSTANCE.setSelectedLocalKey(null);
                WeatherWorkScheduler.enqueueRemoteUpdate$default(WeatherWorkScheduler.instance, false, false, 3, null);
            }
            locateRepository.deleteCity(bean);
        }
    }

    public final void setLocalKey(@l.b.a.e_2 String str) {
        // Null is stored as well, which clears the selection. Mask 2 keeps the first flag false
        // and defaults the second.
        AppSettings.INSTANCE.setSelectedLocalKey(str);
        WeatherWorkScheduler.enqueueRemoteUpdate$default(WeatherWorkScheduler.instance, false, false, 2, null);
    }
}
