/*
 * Loads an hourly forecast for a location key from the weather repository and republishes each
 * emitted Resource through LiveData for observers. loadForecast starts the request, and its
 * subscription posts every result into mutableForecast, whose read-only view getForecastLiveData
 * hands out. The single disposable field holds the current subscription. It is disposed before
 * each new load and again in onCleared.
 */
package com.jalreren.tool.apps.weather.ui.hourlyforecast;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.rx.RxErrorTransformers;
import app.rx.SchedulerTransformers;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.helpers.DisposableExtKt;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;
import com.jalreren.tool.apps.weather.model.Resource;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HourlyForecastViewModel extends AndroidViewModel {
    @NotNull
    private final WeatherRepository apiRepository;
    @NotNull
    private final LiveData<Resource<List<WFHourlyForecastBean>>> forecastLiveData;
    @Nullable
    private Disposable disposable;
    @NotNull
    private final MutableLiveData<Resource<List<WFHourlyForecastBean>>> mutableForecast;

    /**
     * postValue, unlike setValue, may be called from a background thread. The value is delivered
     * on the main thread, and if several values arrive before delivery, only the latest one is
     * seen.
     */
    private static void postResource(HourlyForecastViewModel this$0, Resource it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.mutableForecast.postValue(it);
    }

    @Inject
    public HourlyForecastViewModel(@NotNull Application application, @NotNull WeatherRepository apiRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(apiRepository, "apiRepository");
        this.apiRepository = apiRepository;
        this.mutableForecast = new MutableLiveData<>();
        this.forecastLiveData = this.mutableForecast;
    }

    @NotNull
    public final WeatherRepository getRepository() {
        return this.apiRepository;
    }

    @NotNull
    public final LiveData<Resource<List<WFHourlyForecastBean>>> getForecastLiveData() {
        return this.forecastLiveData;
    }

    @SuppressLint({"CheckResult"})
    public final void loadForecast(@NotNull String key, int hours) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Cancels any earlier request, so a slow older response cannot overwrite the result of
        // this one.
        DisposableExtKt.disposeIfNotDisposed(this.disposable);
        this.disposable = this.apiRepository.getHourlyForecast(key, hours, true, false, false).compose(RxErrorTransformers.INSTANCE.ignoreErrors()).compose(SchedulerTransformers.INSTANCE.io2()).subscribe(resource -> postResource(this, resource));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the running subscription so nothing is posted after the view model is cleared.
        DisposableExtKt.disposeIfNotDisposed(this.disposable);
    }
}
