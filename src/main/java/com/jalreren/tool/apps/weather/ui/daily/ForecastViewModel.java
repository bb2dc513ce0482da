/*
 * Loads a daily weather forecast through the injected repository and publishes each result as
 * LiveData for the UI to observe. loadForecast starts one repository request with the given key
 * and day count, passes it through the error and scheduler transformers, and posts every emitted
 * Resource into mutableForecast. The subscription is kept in one shared field, so a new load and
 * onCleared both dispose whatever is stored there.
 */
package com.jalreren.tool.apps.weather.ui.daily;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.helpers.DisposableExtKt;
import com.jalreren.tool.apps.weather.model.Resource;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;

import app.rx.RxErrorTransformers;
import app.rx.SchedulerTransformers;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ForecastViewModel extends AndroidViewModel {
    @NotNull
    private final WeatherRepository apiRepository;
    /**
     * The setter replaces this field without disposing the old value, so a subscription
     * overwritten that way is no longer stopped by loadForecast or onCleared.
     */
    @Nullable
    private Disposable disposable;
    @NotNull
    private  final MutableLiveData<Resource<WFDailyForecastsBean>> mutableForecast;
    @NotNull
    private final LiveData<Resource<WFDailyForecastsBean>> forecast;

    @Inject
    public ForecastViewModel(@NotNull Application application,@NotNull  WeatherRepository apiRepository) {
        super(application);
        this.apiRepository = apiRepository;
        this.mutableForecast = new MutableLiveData<>();
        // Both fields point to the same object; getForecast hands it out as read-only LiveData so
        // observers cannot push values themselves.
        this.forecast =  mutableForecast;
    }

    /**
     * postValue works from any thread, so the result is delivered on the main thread whichever
     * thread the subscription emits on.
     */
    private static final void postResource(ForecastViewModel viewModel, Resource resource) {
        viewModel.mutableForecast.postValue(resource);
    }

    public final void setDisposable(@Nullable Disposable disposable) {
        this.disposable = disposable;
    }

    /**
     * Each call disposes the previous subscription before storing the new one, so onCleared
     * disposes the subscription from the most recent call or setter.
     */
    public final void loadForecast(@NotNull String key, int days) {
        MutableLiveData mutableLiveData = new MutableLiveData();
        DisposableExtKt.disposeIfNotDisposed(this.disposable);
        this.disposable =   this.apiRepository.getDailyForecast(key, days, true, false, false).compose(RxErrorTransformers.INSTANCE.ignoreErrors()).compose(SchedulerTransformers.INSTANCE.io2()).subscribe(resource -> postResource(this, resource));

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the running request so nothing is posted after the ViewModel is cleared.
        DisposableExtKt.disposeIfNotDisposed(this.disposable);
    }

    @NotNull
    public final WeatherRepository getApiRepository() {
        return this.apiRepository;
    }

    @Nullable
    public final Disposable getDisposable() {
        return this.disposable;
    }

    @NotNull
    public final LiveData<Resource<WFDailyForecastsBean>> getForecast() {
        return this.forecast;
    }
}
