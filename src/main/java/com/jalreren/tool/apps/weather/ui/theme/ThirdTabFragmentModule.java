/*
 * Supplies injection for NotificationStyleFragment: its subcomponent's Builder is bound into the
 * map keyed by fragment class, so an injection request for a NotificationStyleFragment instance is
 * routed to ThirdTabFragmentSubcomponent.
 */
package com.jalreren.tool.apps.weather.ui.theme;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.ui.theme.notification.NotificationStyleFragment;

@dagger.Module(
        subcomponents = {ThirdTabFragmentModule.ThirdTabFragmentSubcomponent.class}
)
public abstract class ThirdTabFragmentModule {
    private ThirdTabFragmentModule() {
    }

    @dagger.multibindings.IntoMap
    @dagger.Binds
    @dagger.multibindings.ClassKey(NotificationStyleFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindThirdTabFragmentBuilder(ThirdTabFragmentModule.ThirdTabFragmentSubcomponent.Builder builder);

    // Bindings annotated @ApplicationScope inside this subcomponent are held once per subcomponent
    // instance.
    @ApplicationScope
    @dagger.Subcomponent
    public interface ThirdTabFragmentSubcomponent extends dagger.android.AndroidInjector<NotificationStyleFragment> {
        @dagger.Subcomponent.Factory
        public interface Builder extends dagger.android.AndroidInjector.Factory<NotificationStyleFragment> {
        }
    }
}
