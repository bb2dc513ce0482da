/*
 * Connects WFMinutesCastActivity to a subcomponent built from MinuteCastModule. The subcomponent
 * is reached by adding its factory to the class-keyed injector map.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.minutecast.MinuteCastModule;
import com.jalreren.tool.apps.weather.ui.minutecast.WFMinutesCastActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
        MinutesCastActivityModule.MinutesCastActivitySubcomponent.class

})
public abstract class MinutesCastActivityModule {

    private MinutesCastActivityModule() {
    }

    // Uses @Binds rather than @Provides, so the subcomponent factory becomes the map value with no
    // wrapper code.
    @Binds
    @IntoMap
    @ClassKey(WFMinutesCastActivity.class)
    abstract AndroidInjector.Factory<?> bindMinutesCastActivityInjector(
            MinutesCastActivitySubcomponent.Factory builder);


    // Each injection of the activity creates a new subcomponent, so two instances of this activity
    // do not share @ActivityScope objects.
    @ActivityScope
    @Subcomponent(modules = {
            MinuteCastModule.class
    })
    public interface MinutesCastActivitySubcomponent extends AndroidInjector<WFMinutesCastActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WFMinutesCastActivity> {
        }
    }
}
