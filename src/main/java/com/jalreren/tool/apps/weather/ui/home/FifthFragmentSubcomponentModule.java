/*
 * Registers how dagger.android injects HomeSubFragment: one subcomponent per fragment instance,
 * whose factory is bound into the class-keyed injector map under HomeSubFragment.class.
 */
package com.jalreren.tool.apps.weather.ui.home;

import com.jalreren.tool.apps.weather.di.ApplicationScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = {
            FifthFragmentSubcomponentModule.FifthFragmentSubcomponent.class
    }
)
public abstract class FifthFragmentSubcomponentModule {

    // Never instantiated: the module holds only abstract bindings, so Dagger needs no instance.
    private FifthFragmentSubcomponentModule() {}

    /**
     * The interface Fifth fragment subcomponent.
     */
    @Subcomponent
    @ApplicationScope
    public interface FifthFragmentSubcomponent
            extends AndroidInjector<HomeSubFragment> {

        /**
         * The interface Factory.
         */
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<HomeSubFragment> {}
    }

    // A fragment whose runtime class differs from this key, even a subclass, finds no factory
    // here.
    @Binds
    @ClassKey(value = HomeSubFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?>
    bindFifthFragmentSubcomponentBuilder(FifthFragmentSubcomponent.Factory builder);
}
