package com.jalreren.tool.apps.weather.ui.home;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalreren.tool.apps.commonutil.SpUtils;
import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.model.OldVersionPagerBean;
import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.FirebaseRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * State of the home screen, shared by the activity and its fragments: the saved cities shown as
 * pages, the page the drawer asks for, the one-page shift the add page asks for, and the default
 * location (AppSettings.selectedLocalKey) that notifications and widgets follow.
 */
public final class WFHomeViewModel extends AndroidViewModel {
    @NonNull
    private final CityRepository cityRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MutableLiveData<List<WFCityBean>> locations = new MutableLiveData<>();
    private final MutableLiveData<Integer> pageShift = new MutableLiveData<>();
    private boolean onFirstPage = true;
    private final MediatorLiveData<String> selectedLocationKey = new MediatorLiveData<>();
    private boolean selectionReplayed;

    public WFHomeViewModel(@NonNull Application application, @NonNull FirebaseRepository firebaseRepository,
                           @NonNull CityRepository cityRepository, @NonNull WeatherRepository weatherRepository,
                           @NonNull SpUtils spUtils) {
        super(application);
        this.cityRepository = cityRepository;
        disposables.add(cityRepository.getCities().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(locations::setValue, Throwable::printStackTrace));
        selectedLocationKey.addSource(AppSettings.INSTANCE.getPagerPostionKeyLiveData(), key -> {
            if (selectionReplayed) {
                selectedLocationKey.setValue(key);
            }
            selectionReplayed = true;
        });
    }

    /**
     * The saved cities, updated whenever the table changes.
     */
    @NonNull
    public LiveData<List<WFCityBean>> getLocations() {
        return locations;
    }

    public boolean isLocationGranted() {
        return App.Companion.getInstance().hasLocationPermission();
    }

    /**
     * Remembers the page shown, so the next start opens on it (null: the device-location page).
     */
    public void selectLocation(@Nullable String key) {
        AppSettings.INSTANCE.setLastLocationKey(key);
    }

    public void setOnFirstPage(boolean onFirstPage) {
        this.onFirstPage = onFirstPage;
    }

    public boolean isOnFirstPage() {
        return onFirstPage;
    }

    /**
     * The key of the page to move to, set from the drawer. The value the setting holds when the
     * screen starts is not handed on, so the page of the last start stays.
     */
    @NonNull
    public LiveData<String> getSelectedLocationKey() {
        return selectedLocationKey;
    }

    @NonNull
    public LiveData<Integer> getPageShift() {
        return pageShift;
    }

    /**
     * 0 moves the pager back one page.
     */
    public void updatePagePosition(int shift) {
        pageShift.setValue(shift);
    }

    @Nullable
    public String getCurrentLocationKey() {
        return AppSettings.INSTANCE.getSelectedLocalKey();
    }

    /**
     * Makes the key the default location and refreshes the weather kept for it.
     */
    public void changeLocation(@Nullable String key) {
        AppSettings.INSTANCE.setSelectedLocalKey(key);
        WeatherWorkScheduler.enqueueRemoteUpdate$default(WeatherWorkScheduler.INSTANCE, false, false, 3, null);
    }

    /**
     * A location key handed back by another screen: the pager moves to its page.
     */
    public void onResultData(@NonNull String key) {
        AppSettings.INSTANCE.setPagePositionKey(key);
    }

    /**
     * Saves the cities of the previous version's pages, so they come back as pages here.
     */
    public void setOldVersionPagers(@Nullable OldVersionPagerBean[] pagers) {
        if (pagers == null) {
            return;
        }
        List<WFCityBean> cities = new ArrayList<>();
        for (OldVersionPagerBean pager : pagers) {
            if (pager != null && !TextUtils.isEmpty(pager.getLocationKey())) {
                WFCityBean city = new WFCityBean();
                city.setKey(pager.getLocationKey());
                city.setLocalizedName(pager.getCity() == null ? "" : pager.getCity());
                cities.add(city);
            }
        }
        if (!cities.isEmpty()) {
            cityRepository.saveCities(cities);
        }
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
