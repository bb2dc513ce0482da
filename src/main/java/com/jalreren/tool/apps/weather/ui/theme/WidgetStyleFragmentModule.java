/*
 * Registers WidgetStyleFragment for Android injection: the builder of
 * WidgetStyleFragmentSubcomponent goes into the injector-factory map under
 * WidgetStyleFragment.class, and the module's subcomponents attribute makes that builder available
 * for binding.
 */
package com.jalreren.tool.apps.weather.ui.theme;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.ui.theme.widget.WidgetStyleFragment;

@dagger.Module(subcomponents = {WidgetStyleFragmentModule.WidgetStyleFragmentSubcomponent.class})
public abstract class WidgetStyleFragmentModule {
    // The constructor is private because the module is abstract, holds only abstract binding
    // methods and is never instantiated.
    private WidgetStyleFragmentModule() {
    }

    @dagger.multibindings.IntoMap
    @dagger.Binds
    @dagger.multibindings.ClassKey(WidgetStyleFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindWidgetStyleFragmentBuilder(WidgetStyleFragmentModule.WidgetStyleFragmentSubcomponent.Builder builder);

    @ApplicationScope
    @dagger.Subcomponent
    public interface WidgetStyleFragmentSubcomponent extends dagger.android.AndroidInjector<WidgetStyleFragment> {
        @dagger.Subcomponent.Factory
        public interface Builder extends dagger.android.AndroidInjector.Factory<WidgetStyleFragment> {
        }
    }
}
