/*
 * Sets up injection for WFSetLocationWidgetConfigActivity with a subcomponent built from
 * WidgetCityViewModelModule, and registers the subcomponent's factory under the activity's class.
 * WidgetAddLocationActivityModule installs the same WidgetCityViewModelModule.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WFSetLocationWidgetConfigActivity;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WidgetCityViewModelModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
        SetLocationWidgetConfigActivityModule.SetLocationWidgetConfigActivitySubcomponent.class
})
public abstract class SetLocationWidgetConfigActivityModule {

    private SetLocationWidgetConfigActivityModule() {
    }

    // The key is WFSetLocationWidgetConfigActivity, so this map entry does not clash with the
    // add-location activity's entry, even though both subcomponents use the same module.
    @Binds
    @IntoMap
    @ClassKey(WFSetLocationWidgetConfigActivity.class)
    abstract AndroidInjector.Factory<?> bindSetLocationWidgetConfigActivityInjector(
            SetLocationWidgetConfigActivityModule.SetLocationWidgetConfigActivitySubcomponent.Factory builder);

    // A separate @ActivityScope subcomponent, so scoped objects from WidgetCityViewModelModule are
    // not shared with the other activity that installs that module.
    @ActivityScope
    @Subcomponent(modules = WidgetCityViewModelModule.class)
    public interface SetLocationWidgetConfigActivitySubcomponent extends AndroidInjector<WFSetLocationWidgetConfigActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WFSetLocationWidgetConfigActivity> {
        }

    }

}
