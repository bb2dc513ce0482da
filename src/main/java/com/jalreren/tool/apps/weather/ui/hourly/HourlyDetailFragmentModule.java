/*
 * Declares by hand a dagger-android subcomponent that injects HourlyDetailFragment, and puts its
 * factory into the injector-factory map under the fragment's class key, where
 * DispatchingAndroidInjector looks it up.
 */
package com.jalreren.tool.apps.weather.ui.hourly;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HourlyDetailFragmentModule.HourlyDetailSubcomponent.class)
public abstract class HourlyDetailFragmentModule {

    private HourlyDetailFragmentModule() {
    }

    @ApplicationScope
    @Subcomponent
    public interface HourlyDetailSubcomponent extends AndroidInjector<HourlyDetailFragment> {

        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<HourlyDetailFragment> {
        }
    }

    /**
     * The ClassKey must be the fragment class, or the dispatching injector finds no factory for
     * it.
     */
    @Binds
    @ClassKey(HourlyDetailFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindFragmentInjectorFactory(HourlyDetailSubcomponent.Builder builder);
}
