/*
 * Declares the injector for WFRadarActivity: RadarModule supplies the subcomponent's bindings, and
 * the factory is registered in the injector map under WFRadarActivity.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.radar.RadarModule;
import com.jalreren.tool.apps.weather.ui.radar.WFRadarActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
        RadarActivityModule.RadarActivitySubcomponent.class
})
public abstract class RadarActivityModule {

    // Blocks construction; Dagger needs no instance because every method is abstract.
    private RadarActivityModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(WFRadarActivity.class)
    abstract AndroidInjector.Factory<?> bindRadarActivityInjector(
            RadarActivityModule.RadarActivitySubcomponent.Factory builder);

    // Fills WFRadarActivity's injected fields from this subcomponent's bindings plus any it can
    // see from its parent component.
    @ActivityScope
    @Subcomponent(modules = RadarModule.class)
    public interface RadarActivitySubcomponent extends AndroidInjector<WFRadarActivity> {


        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WFRadarActivity> {

        }
    }

}
