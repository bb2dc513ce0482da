/*
 * Wires dependency injection for WFLocationManagerActivity through its own subcomponent, whose
 * bindings come from LocationManagerModule. The binding below publishes that subcomponent's
 * factory under the activity's class key.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.locationmanager.LocationManagerModule;
import com.jalreren.tool.apps.weather.ui.locationmanager.WFLocationManagerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
        LocationManagerActivityModule.LocationManagerActivitySubcomponent.class
})
public abstract class LocationManagerActivityModule {

    private LocationManagerActivityModule() {
    }

    // The class key must match the activity's runtime class exactly, because dagger.android looks
    // up the injector map by that class; a subclass of this activity would find no entry.
    @Binds
    @IntoMap
    @ClassKey(WFLocationManagerActivity.class)
    abstract AndroidInjector.Factory<?> bindLocationManagerActivityInjector(
            LocationManagerActivitySubcomponent.Factory builder);

    @ActivityScope
    @Subcomponent(modules = LocationManagerModule.class)
    public interface LocationManagerActivitySubcomponent extends AndroidInjector<WFLocationManagerActivity> {


        /**
         * Left empty: Dagger implements the inherited create method, which takes the activity
         * instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WFLocationManagerActivity> {

        }
    }
}
