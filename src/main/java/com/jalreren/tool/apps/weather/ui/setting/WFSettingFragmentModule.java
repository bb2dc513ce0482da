/*
 * Adds the subcomponent factory for the settings fragment to the multibound map of injector
 * factories, keyed by WFSettingFragment.class. Android injection can then look up the fragment's
 * injector by its class.
 */
package com.jalreren.tool.apps.weather.ui.setting;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects WFSettingFragment (AppComponentImpl implements it by hand).
 */
@Module(subcomponents = WFSettingFragmentModule.WFSettingFragmentSubcomponent.class)
public abstract class WFSettingFragmentModule {
    /**
     * Holds only abstract bindings, so the class is never instantiated.
     */
    private WFSettingFragmentModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(WFSettingFragment.class)
    abstract AndroidInjector.Factory<?> bindWFSettingFragmentSubcomponentFactory(WFSettingFragmentSubcomponent.Factory factory);

    /**
     * Has no modules of its own; it only injects the fragment's members.
     */
    @Subcomponent
    public interface WFSettingFragmentSubcomponent extends AndroidInjector<WFSettingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WFSettingFragment> {
        }
    }
}
