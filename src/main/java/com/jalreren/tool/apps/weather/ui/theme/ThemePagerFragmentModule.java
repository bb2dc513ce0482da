/*
 * Links ThemePagerFragment to its own subcomponent: the module lists
 * ThemePagerFragmentSubcomponent and binds that subcomponent's Builder into the class-keyed
 * injector-factory map, where dispatching injection looks it up by the fragment's class.
 */
package com.jalreren.tool.apps.weather.ui.theme;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

@dagger.Module(
        subcomponents = {ThemePagerFragmentModule.ThemePagerFragmentSubcomponent.class}
)
public abstract class ThemePagerFragmentModule {
    private ThemePagerFragmentModule() {
    }

    @dagger.multibindings.IntoMap
    @dagger.Binds
    @dagger.multibindings.ClassKey(ThemePagerFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindThemePagerFragmentBuilder(ThemePagerFragmentSubcomponent.Builder builder);

    @ApplicationScope
    @dagger.Subcomponent
    public interface ThemePagerFragmentSubcomponent extends dagger.android.AndroidInjector<ThemePagerFragment> {
        /**
         * No method is declared here; create(instance) comes from AndroidInjector.Factory.
         */
        @dagger.Subcomponent.Factory
        public interface Builder extends dagger.android.AndroidInjector.Factory<ThemePagerFragment> {
        }
    }
}
