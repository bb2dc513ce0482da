/*
 * Puts the factory of a subcomponent that injects WFUnitSettingDialogFragment into the class-keyed
 * injector map. The DaggerDialogFragment looks up this map to fill its injected field.
 */
package com.jalreren.tool.apps.weather.ui.home;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects WFUnitSettingDialogFragment (AppComponentImpl implements it by hand).
 */
@Module(subcomponents = WFUnitSettingDialogFragmentModule.WFUnitSettingDialogFragmentSubcomponent.class)
public abstract class WFUnitSettingDialogFragmentModule {
    /**
     * The module holds only abstract bindings, so it is never instantiated.
     */
    private WFUnitSettingDialogFragmentModule() {
    }

    /**
     * The class key must be WFUnitSettingDialogFragment itself, the type the subcomponent injects.
     */
    @Binds
    @IntoMap
    @ClassKey(WFUnitSettingDialogFragment.class)
    abstract AndroidInjector.Factory<?> bindWFUnitSettingDialogFragmentSubcomponentFactory(WFUnitSettingDialogFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface WFUnitSettingDialogFragmentSubcomponent extends AndroidInjector<WFUnitSettingDialogFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WFUnitSettingDialogFragment> {
        }
    }
}
