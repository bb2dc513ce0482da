/*
 * Gives WFSearchCityActivity its injector: a subcomponent whose graph adds SearchCityModule. It is
 * registered in the class-keyed map that dagger.android checks when the activity asks for
 * injection.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.city.SearchCityModule;
import com.jalreren.tool.apps.weather.ui.city.WFSearchCityActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
        SearchCityActivityModule.SearchCityActivitySubcomponent.class
})
public abstract class SearchCityActivityModule {

    private SearchCityActivityModule() {
    }

    // Without this entry the subcomponent cannot be reached, and injecting the activity fails at
    // runtime because no factory is found for its class.
    @Binds
    @IntoMap
    @ClassKey(WFSearchCityActivity.class)
    abstract AndroidInjector.Factory<?> bindSearchCityActivityInjector(
            SearchCityActivitySubcomponent.Factory builder);

    @ActivityScope
    @Subcomponent(modules = SearchCityModule.class)
    public interface SearchCityActivitySubcomponent extends AndroidInjector<WFSearchCityActivity> {


        /**
         * Dagger supplies this factory's implementation.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WFSearchCityActivity> {

        }
    }

}
