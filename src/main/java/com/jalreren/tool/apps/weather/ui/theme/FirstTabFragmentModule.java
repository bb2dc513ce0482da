/*
 * Registers an injector factory for IconStyleFragment in Dagger's class-keyed map, so dispatching
 * Android injection finds FirstTabFragmentSubcomponent for that fragment.
 */
package com.jalreren.tool.apps.weather.ui.theme;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.ui.theme.icon.IconStyleFragment;

@dagger.Module(
        subcomponents = {FirstTabFragmentModule.FirstTabFragmentSubcomponent.class}
)
public abstract class FirstTabFragmentModule {
    private FirstTabFragmentModule() {
    }

    // The map value is the Builder, keyed by IconStyleFragment.class; Dagger rejects a second
    // binding under the same key.
    @dagger.multibindings.IntoMap
    @dagger.Binds
    @dagger.multibindings.ClassKey(IconStyleFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFirstTabFragmentBuilder(FirstTabFragmentModule.FirstTabFragmentSubcomponent.Builder builder);

    @ApplicationScope
    @dagger.Subcomponent
    public interface FirstTabFragmentSubcomponent extends dagger.android.AndroidInjector<IconStyleFragment> {
        @dagger.Subcomponent.Factory
        public interface Builder extends dagger.android.AndroidInjector.Factory<IconStyleFragment> {
        }
    }
}
