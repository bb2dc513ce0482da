/*
 * Declares a service-scoped subcomponent for WFNotificationService with no extra modules. Its
 * factory is put into the dagger.android injector map under the service class, so the service's
 * injection request resolves to it.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ServiceScope;
import com.jalreren.tool.apps.weather.service.WFNotificationService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Naming the subcomponent here lets the including component create it, and gives the Factory
 * binding below something to bind.
 */
@Module(
        subcomponents = NotificationServiceSubcomponentModule.NotificationServiceSubcomponent.class
)
public abstract class NotificationServiceSubcomponentModule {

    private NotificationServiceSubcomponentModule() {
    }

    /**
     * Registers the subcomponent factory in the injector map under its service class.
     */
    @ClassKey(WFNotificationService.class)
    @IntoMap
    @Binds
    abstract
    AndroidInjector.Factory<?>
    bindNotificationServiceInjectorFactory(
            NotificationServiceSubcomponent.Factory builder
    );

    /**
     * With no modules listed, the service receives only bindings reachable from the parent
     * component.
     */
    @ServiceScope
    @Subcomponent
    public interface NotificationServiceSubcomponent
            extends AndroidInjector<WFNotificationService> {

        /**
         * create(service) seeds the service into a new subcomponent and returns it as the
         * injector.
         */
        @Subcomponent.Factory
        interface Factory
                extends AndroidInjector.Factory<WFNotificationService> {
        }

    }

}
