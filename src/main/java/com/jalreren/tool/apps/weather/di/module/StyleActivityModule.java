/*
 * Maps StyleActivity to the factory of a subcomponent that adds ThemeFragmentsModule to the graph
 * this activity sees.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.theme.StyleActivity;
import com.jalreren.tool.apps.weather.ui.theme.ThemeFragmentsModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
        StyleActivityModule.StyleActivitySubcomponent.class
})
public abstract class StyleActivityModule {

    private StyleActivityModule() {
    }

    // The map value is the subcomponent factory typed as a wildcard AndroidInjector.Factory, which
    // is the value type the injector map expects.
    @Binds
    @IntoMap
    @ClassKey(StyleActivity.class)
    abstract AndroidInjector.Factory<?> bindStyleActivityInjector(
            StyleActivitySubcomponent.Factory builder);

    @ActivityScope
    @Subcomponent(modules = ThemeFragmentsModule.class)
    public interface StyleActivitySubcomponent extends AndroidInjector<StyleActivity> {

        /**
         * The inherited create method takes the StyleActivity being injected and returns the
         * subcomponent that injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StyleActivity> {
        }

    }

}
