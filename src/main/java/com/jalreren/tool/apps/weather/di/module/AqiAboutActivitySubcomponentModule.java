/*
 * Declares an activity-scoped subcomponent for WFAqiAboutActivity with HomeFragmentProvidersModule
 * installed. Its factory is put into the dagger.android injector map under that activity class, so
 * the activity's injection request finds it.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.home.WFAqiAboutActivity;
import com.jalreren.tool.apps.weather.ui.home.HomeFragmentProvidersModule;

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
        subcomponents = AqiAboutActivitySubcomponentModule.AqiAboutActivitySubcomponent.class
)
public abstract class AqiAboutActivitySubcomponentModule {

    private AqiAboutActivitySubcomponentModule() {
    }

    /**
     * Registers the subcomponent factory in the injector map under its activity class.
     */
    @ClassKey(WFAqiAboutActivity.class)
    @IntoMap
    @Binds
    abstract AndroidInjector.Factory<?>
    bindAqiAboutActivityInjectorFactory(
            AqiAboutActivitySubcomponent.Factory builder
    );

    /**
     * Scoped bindings in HomeFragmentProvidersModule are single per subcomponent instance, so each
     * injected activity gets its own.
     */
    @ActivityScope
    @Subcomponent(
            modules = {
                    HomeFragmentProvidersModule.class
            }
    )
    public interface AqiAboutActivitySubcomponent
            extends AndroidInjector<WFAqiAboutActivity> {

        // create(activity) seeds the activity into a new subcomponent and returns it as the
        // injector.
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<WFAqiAboutActivity> {
        }

    }

}
