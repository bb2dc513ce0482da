/*
 * Subscribes once, in the constructor, to the repository's city stream and writes each emitted
 * list into a LiveData that widget setup screens observe. The subscription lasts until the view
 * model is cleared.
 */
package com.jalreren.tool.apps.weather.ui.widgetconfig;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.repository.CityRepository;

import java.util.List;

import app.rx.SchedulerTransformers;
import io.reactivex.disposables.Disposable;

/**
 * The saved cities a widget can show.
 */
public final class WFWidgetCityViewModel extends AndroidViewModel {
    /**
     * Stays without a value until the repository's first emission arrives.
     */
    private final MutableLiveData<List<WFCityBean>> cities = new MutableLiveData<>();
    private final Disposable disposable;

    public WFWidgetCityViewModel(Application application, CityRepository cityRepository) {
        super(application);
        // setValue only works on the main thread, so emissions must reach the subscriber there
        // after the io2 transform. Errors are printed, and the last list is kept.
        disposable = cityRepository.getCities().compose(SchedulerTransformers.INSTANCE.io2())
                .subscribe(cities::setValue, Throwable::printStackTrace);
    }

    public LiveData<List<WFCityBean>> getCities() {
        return cities;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops the repository from pushing lists into a view model that has already
        // been cleared.
        disposable.dispose();
    }
}
