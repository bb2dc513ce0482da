/*
 * Exposes two LiveData outputs for the search screen: the latest city suggestions and the key of
 * the city just saved. search keeps only one lookup alive through a SerialDisposable, while each
 * saveCity subscription is added to a CompositeDisposable. onCleared disposes everything,
 * including the search, so no result arrives after the screen is gone.
 */
package com.jalreren.tool.apps.weather.ui.city;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import java.util.List;

import javax.inject.Inject;

import app.rx.SchedulerTransformers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.SerialDisposable;

/**
 * Suggests cities for a typed name and saves the picked one: its full location is looked up by
 * key (which stores it), the city is added to the saved cities and its key is posted.
 */
public final class SearchCityViewModel extends AndroidViewModel {
    private final WeatherRepository weatherRepository;
    private final CityRepository cityRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the newest search subscription. Setting a new one disposes the old one, so a slow
     * earlier result cannot overwrite a newer one.
     */
    private final SerialDisposable searchDisposable = new SerialDisposable();
    private final MutableLiveData<List<WFCityBean>> cities = new MutableLiveData<>();
    private final MutableLiveData<String> savedKey = new MutableLiveData<>();

    @Inject
    public SearchCityViewModel(Application application, WeatherRepository weatherRepository, CityRepository cityRepository) {
        super(application);
        this.weatherRepository = weatherRepository;
        this.cityRepository = cityRepository;
        // Added to the composite so that onCleared also cancels a search still in flight.
        disposables.add(searchDisposable);
    }

    public LiveData<List<WFCityBean>> getCities() {
        return cities;
    }

    public LiveData<String> getSavedKey() {
        return savedKey;
    }

    public void search(String name) {
        // On error the stack trace is only printed, and cities keeps its last value.
        searchDisposable.set(cityRepository.autocompleteCities(name)
                .compose(SchedulerTransformers.INSTANCE.io2())
                .subscribe(cities::setValue, Throwable::printStackTrace));
    }

    public void saveCity(WFCityBean city) {
        // Looks up the full location by key and wraps it in a new WFCityBean. If the lookup fails,
        // the list entry as shown is saved instead, so a failed lookup still leads to a saved city
        // and a posted key.
        disposables.add(weatherRepository.getLocationByKey(city.getKey())
                .map(WFCityBean::new)
                .compose(SchedulerTransformers.INSTANCE.io2())
                .subscribe(full -> save(full), error -> save(city)));
    }

    private void save(WFCityBean city) {
        cityRepository.saveCity(city);
        // The city is stored before the key is posted, so the fragment closes the screen only
        // after the repository call has returned.
        savedKey.setValue(city.getKey());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels any search or save still running; a save cancelled here never posts its key.
        disposables.dispose();
    }
}
