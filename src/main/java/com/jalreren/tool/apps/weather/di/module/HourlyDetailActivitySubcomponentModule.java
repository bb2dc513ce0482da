/*
 * Declares an activity-scoped subcomponent for WFHourlyDetailActivity with
 * HourlyDetailBindingModule installed. Its factory is put into the dagger.android injector map
 * under that activity class, so the activity's injection request finds the matching injector.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.hourly.WFHourlyDetailActivity;
import com.jalreren.tool.apps.weather.ui.hourly.HourlyDetailBindingModule;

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
        subcomponents = HourlyDetailActivitySubcomponentModule.HourlyDetailActivitySubcomponent.class
)
public abstract class HourlyDetailActivitySubcomponentModule {

    private HourlyDetailActivitySubcomponentModule() {
    }

    /**
     * Registers the subcomponent factory in the injector map under its activity class.
     */
    @ClassKey(WFHourlyDetailActivity.class)
    @IntoMap
    @Binds
    abstract AndroidInjector.Factory<?>
    bindHourlyDetailActivityInjectorFactory(
            HourlyDetailActivitySubcomponent.Factory builder
    );

    /**
     * Scoped bindings in HourlyDetailBindingModule are single per subcomponent instance, so each
     * injected activity gets its own.
     */
    @ActivityScope
    @Subcomponent(
            modules = {
                    HourlyDetailBindingModule.class
            }
    )
    public interface HourlyDetailActivitySubcomponent
            extends AndroidInjector<WFHourlyDetailActivity> {

        // create(activity) seeds the activity into a new subcomponent and returns it as the
        // injector.
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<WFHourlyDetailActivity> {
        }

    }

}
