/*
 * Lets WFSettingActivity be injected by publishing its subcomponent factory in the injector map;
 * the subcomponent's own bindings come from SettingFragmentsModule.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.setting.SettingFragmentsModule;
import com.jalreren.tool.apps.weather.ui.setting.WFSettingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
        SettingActivityModule.SettingActivitySubcomponent.class
})
public abstract class SettingActivityModule {

    // Only abstract declarations live here, so the private constructor prevents instances.
    private SettingActivityModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(WFSettingActivity.class)
    abstract AndroidInjector.Factory<?> bindSettingActivityInjector(
            SettingActivitySubcomponent.Factory builder);

    // dagger.android builds one such subcomponent per injected activity, and @ActivityScope
    // bindings last as long as that graph.
    @ActivityScope
    @Subcomponent(modules = SettingFragmentsModule.class)
    public interface SettingActivitySubcomponent extends AndroidInjector<WFSettingActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WFSettingActivity> {
        }

    }

}
