package com.jalreren.tool.apps.weather.ui.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Injects WFHomeActivity's fields. It keeps providers, not their results, so get() runs again on
 * every injectMembers call.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<WFHomeActivity> {
    /**
     * This supplies the injector the activity uses to dispatch injection to its fragments.
     */
    private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

    /**
     * This supplies the factory the activity uses to create its view models.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Instantiates a new Home activity members injector.
     *
     * @param dispatchingAndroidInjectorProvider the dispatching android injector provider
     * @param viewModelFactoryProvider           the view model factory provider
     */
    public HomeActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
                                        Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Creates the members injector.
     *
     * @param dispatchingAndroidInjectorProvider the dispatching android injector provider
     * @param viewModelFactoryProvider           the view model factory provider
     * @return the members injector
     */
    public static MembersInjector<WFHomeActivity> create(
            Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        // Static entry point. It only wraps the two providers and resolves nothing until
        // injection.
        return new HomeActivity_MembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider);
    }

    /**
     * Inject view model factory
     *
     * @param instance the home activity
     * @param factory  the factory
     */
    @InjectedFieldSignature("com.jalreren.tool.apps.weather.ui.home.WFHomeActivity.factory")
    public static void injectViewModelFactory(WFHomeActivity instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    /**
     * Order matters: inherited members are injected before the activity's own field.
     */
    @Override
    public void injectMembers(WFHomeActivity instance) {
        // The dispatching injector must be in place first, since the DaggerAppCompatActivity
        // superclass relies on it.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        // This is a direct write to factory, which must stay non-private in this package.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
