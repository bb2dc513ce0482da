/*
 * Declares a service-scoped subcomponent for WFDailyBriefWeatherService with no extra modules. Its
 * factory is put into the dagger.android injector map under the service class, so the service's
 * injection request resolves to it.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ServiceScope;
import com.jalreren.tool.apps.weather.service.brief.WFDailyBriefWeatherService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Naming the subcomponent here lets the including component create it, and gives the Factory
 * binding below something to bind.
 */
@Module(
        subcomponents = DailyBriefWeatherServiceSubcomponentModule.DailyBriefWeatherServiceSubcomponent.class
)
public abstract class DailyBriefWeatherServiceSubcomponentModule {

    private DailyBriefWeatherServiceSubcomponentModule() {
    }

    /**
     * Registers the subcomponent factory in the injector map under its service class.
     */
    @ClassKey(WFDailyBriefWeatherService.class)
    @IntoMap
    @Binds
    abstract
    AndroidInjector.Factory<?>
    bindDailyBriefWeatherServiceInjectorFactory(
            DailyBriefWeatherServiceSubcomponent.Factory builder
    );

    /**
     * With no modules listed, the service can only receive bindings reachable from the parent
     * component.
     */
    @ServiceScope
    @Subcomponent
    public interface DailyBriefWeatherServiceSubcomponent
            extends AndroidInjector<WFDailyBriefWeatherService> {

        /**
         * create(service) seeds the service into a new subcomponent and returns it as the
         * injector.
         */
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<WFDailyBriefWeatherService> {
        }

    }

}
