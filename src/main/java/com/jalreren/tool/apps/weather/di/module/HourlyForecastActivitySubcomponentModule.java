/*
 * Declares an activity-scoped subcomponent for WFHourlyForecastActivity with HourlyForecastModule
 * installed. Its factory is put into the dagger.android injector map under that activity class, so
 * the activity's injection request is routed to the matching injector.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.hourlyforecast.WFHourlyForecastActivity;
import com.jalreren.tool.apps.weather.ui.hourlyforecast.HourlyForecastModule;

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
        subcomponents = HourlyForecastActivitySubcomponentModule.HourlyForecastActivitySubcomponent.class
)
public abstract class HourlyForecastActivitySubcomponentModule {

    private HourlyForecastActivitySubcomponentModule() {
    }

    /**
     * Registers the subcomponent factory in the injector map under its activity class.
     */
    @ClassKey(WFHourlyForecastActivity.class)
    @IntoMap
    @Binds
    abstract AndroidInjector.Factory<?>
    bindHourlyForecastActivityInjectorFactory(
            HourlyForecastActivitySubcomponent.Factory builder
    );

    /**
     * Scoped bindings in HourlyForecastModule are single per subcomponent instance, so each
     * injected activity gets its own.
     */
    @ActivityScope
    @Subcomponent(
            modules = {
                    HourlyForecastModule.class
            }
    )
    public interface HourlyForecastActivitySubcomponent
            extends AndroidInjector<WFHourlyForecastActivity> {

        // create(activity) seeds the activity into a new subcomponent and returns it as the
        // injector.
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<WFHourlyForecastActivity> {
        }

    }

}
