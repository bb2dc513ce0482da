/*
 * Declares an activity-scoped subcomponent for WFAlertActivity with AlertFragmentModule installed.
 * Its factory is put into the dagger.android injector map under that activity class, so injection
 * requests from WFAlertActivity resolve to it.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.alert.AlertFragmentModule;
import com.jalreren.tool.apps.weather.ui.alert.WFAlertActivity;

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
        subcomponents = AlertActivitySubcomponentModule.AlertActivitySubcomponent.class
)
public abstract class AlertActivitySubcomponentModule {

    private AlertActivitySubcomponentModule() {
    }

    /**
     * Registers the subcomponent factory in the injector map under its activity class.
     */
    @ClassKey(WFAlertActivity.class)
    @IntoMap
    @Binds
    abstract AndroidInjector.Factory<?>
    bindAlertActivityInjectorFactory(
            AlertActivitySubcomponent.Factory builder
    );

    /**
     * Scoped bindings in AlertFragmentModule are single per subcomponent instance, and each
     * injection creates a new one.
     */
    @ActivityScope
    @Subcomponent(
            modules = {
                    AlertFragmentModule.class
            }
    )
    public interface AlertActivitySubcomponent
            extends AndroidInjector<WFAlertActivity> {

        // create(activity) seeds the activity into a new subcomponent and returns it as the
        // injector.
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<WFAlertActivity> {
        }

    }

}
