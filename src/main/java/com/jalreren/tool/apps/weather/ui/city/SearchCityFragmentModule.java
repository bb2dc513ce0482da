/*
 * Adds SearchCityFragment's injector factory to dagger.android's class-keyed map. It also declares
 * the subcomponent that provides that factory. The class exists only for its annotations: the
 * private constructor keeps it from being instantiated, and the binding method has no body.
 */
package com.jalreren.tool.apps.weather.ui.city;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects SearchCityFragment (AppComponentImpl implements it by hand).
 */
@Module(subcomponents = SearchCityFragmentModule.SearchCityFragmentSubcomponent.class)
public abstract class SearchCityFragmentModule {
    private SearchCityFragmentModule() {
    }

    /**
     * The ClassKey must name the same fragment class that the subcomponent injects, or injection
     * looks up the wrong entry.
     */
    @Binds
    @IntoMap
    @ClassKey(SearchCityFragment.class)
    abstract AndroidInjector.Factory<?> bindSearchCityFragmentSubcomponentFactory(SearchCityFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface SearchCityFragmentSubcomponent extends AndroidInjector<SearchCityFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SearchCityFragment> {
        }
    }
}
