package com.jalreren.tool.apps.weather.ui.widgetconfig;

import android.app.Application;

import com.jalreren.tool.apps.weather.repository.CityRepository;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the widget setup screens' view model, built on the saved cities.
 */
@Module
public abstract class WidgetCityViewModelModule {
    @Provides
    static WFWidgetCityViewModel provideViewModel(Application application, CityRepository cityRepository) {
        return new WFWidgetCityViewModel(application, cityRepository);
    }
}
