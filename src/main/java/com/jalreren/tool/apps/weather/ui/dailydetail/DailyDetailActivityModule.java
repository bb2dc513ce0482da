/*
 * Registers how dagger.android injects DailyDetailFragment: the nested subcomponent injects one
 * fragment, and its factory is bound into the class-keyed map that a dispatching injector
 * consults.
 */
package com.jalreren.tool.apps.weather.ui.dailydetail;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = {
            DailyDetailActivityModule.DailyDetailSubcomponent.class
    }
)
public abstract class DailyDetailActivityModule {

    private DailyDetailActivityModule() {}

    @Subcomponent
    @ApplicationScope
    public interface DailyDetailSubcomponent
            extends AndroidInjector<DailyDetailFragment> {

        /**
         * The inherited create call receives the fragment and binds it into the new subcomponent.
         */
        @Subcomponent.Factory
        interface Builder
                extends AndroidInjector.Factory<DailyDetailFragment> {}
    }

    // The key must equal the fragment's runtime class, or the lookup finds no factory.
    @Binds
    @ClassKey(value = DailyDetailFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?>
    bindDailyDetailSubcomponentBuilder(DailyDetailSubcomponent.Builder builder);

}
