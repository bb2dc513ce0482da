/*
 * Registers how WFHomeActivity is injected: the binding below adds its subcomponent's factory to a
 * map keyed by the activity class. dagger.android looks up that entry to build a subcomponent with
 * HomeProvidersModule for the activity.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.home.HomeProvidersModule;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
        HomeActivityModule.HomeActivitySubcomponent.class
})
public abstract class HomeActivityModule {

    // Private because the module holds only abstract bindings and never needs an instance.
    private HomeActivityModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(WFHomeActivity.class)
    abstract AndroidInjector.Factory<?> bindHomeActivityInjector(
            HomeActivitySubcomponent.Factory builder);

    // Objects scoped with @ActivityScope live as long as one subcomponent, and dagger.android
    // creates one for each activity it injects.
    @ActivityScope
    @Subcomponent(modules = {
            HomeProvidersModule.class})
    public interface HomeActivitySubcomponent extends AndroidInjector<WFHomeActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WFHomeActivity> {

        }

    }
}
