/*
 * Puts BriefFragment's injector factory into the class-keyed map that dagger.android searches when
 * a fragment asks to be injected. It also declares the subcomponent whose factory fills that map
 * entry. The class is never instantiated: its private constructor and abstract method exist only
 * to carry the annotations.
 */
package com.jalreren.tool.apps.weather.ui.brief;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects BriefFragment (AppComponentImpl implements it by hand).
 */
@Module(subcomponents = BriefActivityModule.BriefFragmentSubcomponent.class)
public abstract class BriefActivityModule {
    private BriefActivityModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(BriefFragment.class)
    abstract AndroidInjector.Factory<?> bindBriefFragmentSubcomponentFactory(BriefFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface BriefFragmentSubcomponent extends AndroidInjector<BriefFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BriefFragment> {
        }
    }
}
