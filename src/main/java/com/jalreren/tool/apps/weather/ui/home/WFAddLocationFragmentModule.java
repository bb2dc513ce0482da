/*
 * Wires injection for WFAddLocationFragment. A dedicated subcomponent, scoped with
 * ApplicationScope, injects each fragment passed to its factory, and the factory is listed in the
 * class-keyed injector map.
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
            WFAddLocationFragmentModule.WFAddLocationFragmentSubcomponent.class
    }
)
public abstract class WFAddLocationFragmentModule {

    // Cannot be instantiated, because the bindings are abstract and need no module object.
    private WFAddLocationFragmentModule() {}

    /**
     * The interface First fragment subcomponent.
     */
    @Subcomponent
    @ApplicationScope
    public interface WFAddLocationFragmentSubcomponent
            extends AndroidInjector<WFAddLocationFragment> {

        /**
         * The interface Factory.
         */
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<WFAddLocationFragment> {}
    }

    // The map key and the subcomponent's type argument must name the same class for dispatch to
    // reach this factory.
    @Binds
    @ClassKey(value = WFAddLocationFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?>
    bindWFAddLocationFragmentSubcomponentBuilder(WFAddLocationFragmentSubcomponent.Factory builder);
}
