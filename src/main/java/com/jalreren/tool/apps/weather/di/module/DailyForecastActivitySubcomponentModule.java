/*
 * Declares an activity-scoped subcomponent for WFDailyForecastActivity with
 * WFDailyForecastFragmentModule installed. Its factory is put into the dagger.android injector map
 * under that activity class, so the activity's injection request finds the matching injector.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.daily.WFDailyForecastActivity;
import com.jalreren.tool.apps.weather.ui.daily.WFDailyForecastFragmentModule;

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
        subcomponents = DailyForecastActivitySubcomponentModule.DailyForecastActivitySubcomponent.class
)
public abstract class DailyForecastActivitySubcomponentModule {

    private DailyForecastActivitySubcomponentModule() {
    }

    /**
     * Registers the subcomponent factory in the injector map under its activity class.
     */
    @ClassKey(WFDailyForecastActivity.class)
    @IntoMap
    @Binds
    abstract AndroidInjector.Factory<?>
    bindDailyForecastActivityInjectorFactory(
            DailyForecastActivitySubcomponent.Factory builder
    );

    /**
     * Scoped bindings in WFDailyForecastFragmentModule are single per subcomponent instance, so
     * each injected activity gets its own.
     */
    @ActivityScope
    @Subcomponent(
            modules = {
                    WFDailyForecastFragmentModule.class
            }
    )
    public interface DailyForecastActivitySubcomponent
            extends AndroidInjector<WFDailyForecastActivity> {

        // create(activity) seeds the activity into a new subcomponent and returns it as the
        // injector.
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<WFDailyForecastActivity> {
        }

    }

}
