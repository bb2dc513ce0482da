/*
 * Wires injection for WidgetAddLocationActivity through its own subcomponent built from
 * WidgetCityViewModelModule, and registers that subcomponent's factory in the class-keyed injector
 * map.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WidgetAddLocationActivity;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WidgetCityViewModelModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
        WidgetAddLocationActivityModule.WidgetAddLocationActivitySubcomponent.class
})
public abstract class WidgetAddLocationActivityModule {

    private WidgetAddLocationActivityModule() {
    }

    // Keyed by WidgetAddLocationActivity, so this subcomponent serves only that exact activity
    // class.
    @Binds
    @IntoMap
    @ClassKey(WidgetAddLocationActivity.class)
    abstract AndroidInjector.Factory<?> bindWidgetAddLocationActivityInjector(
            WidgetAddLocationActivitySubcomponent.Factory builder);

    // Has its own @ActivityScope lifetime, separate from the widget-configuration activity's
    // subcomponent that installs the same module.
    @ActivityScope
    @Subcomponent(modules = WidgetCityViewModelModule.class)
    public interface WidgetAddLocationActivitySubcomponent extends AndroidInjector<WidgetAddLocationActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WidgetAddLocationActivity> {
        }

    }

}
