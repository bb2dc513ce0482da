/*
 * Declares an activity-scoped subcomponent for WFDailyDetailActivity with DailyDetailBindingModule
 * installed. Its factory is put into the dagger.android injector map under that activity class, so
 * the activity's injection request finds the matching injector.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity;
import com.jalreren.tool.apps.weather.ui.dailydetail.DailyDetailBindingModule;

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
        subcomponents = DailyDetailActivitySubcomponentModule.DailyDetailActivitySubcomponent.class
)
public abstract class DailyDetailActivitySubcomponentModule {

    private DailyDetailActivitySubcomponentModule() {
    }

    /**
     * Registers the subcomponent factory in the injector map under its activity class.
     */
    @ClassKey(WFDailyDetailActivity.class)
    @IntoMap
    @Binds
    abstract AndroidInjector.Factory<?>
    bindDailyDetailActivityInjectorFactory(
            DailyDetailActivitySubcomponent.Factory builder
    );

    /**
     * Scoped bindings in DailyDetailBindingModule are single per subcomponent instance, so each
     * injected activity gets its own.
     */
    @ActivityScope
    @Subcomponent(
            modules = {
                    DailyDetailBindingModule.class
            }
    )
    public interface DailyDetailActivitySubcomponent
            extends AndroidInjector<WFDailyDetailActivity> {

        // create(activity) seeds the activity into a new subcomponent and returns it as the
        // injector.
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<WFDailyDetailActivity> {
        }

    }

}
