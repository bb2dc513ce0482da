/*
 * Declares an activity-scoped subcomponent for WFBriefActivity with BriefFragmentModule installed.
 * Its factory is put into the dagger.android injector map under that activity class, so the
 * activity's injection request finds it.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.brief.WFBriefActivity;
import com.jalreren.tool.apps.weather.ui.brief.BriefFragmentModule;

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
        subcomponents = BriefActivitySubcomponentModule.BriefActivitySubcomponent.class
)
public abstract class BriefActivitySubcomponentModule {

    private BriefActivitySubcomponentModule() {
    }

    /**
     * Registers the subcomponent factory in the injector map under its activity class.
     */
    @ClassKey(WFBriefActivity.class)
    @IntoMap
    @Binds
    abstract AndroidInjector.Factory<?>
    bindBriefActivityInjectorFactory(
            BriefActivitySubcomponent.Factory builder
    );

    /**
     * Scoped bindings in BriefFragmentModule are single per subcomponent instance, and each
     * injection creates a new one.
     */
    @ActivityScope
    @Subcomponent(
            modules = {
                    BriefFragmentModule.class
            }
    )
    public interface BriefActivitySubcomponent
            extends AndroidInjector<WFBriefActivity> {

        // create(activity) seeds the activity into a new subcomponent and returns it as the
        // injector.
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<WFBriefActivity> {
        }

    }

}
