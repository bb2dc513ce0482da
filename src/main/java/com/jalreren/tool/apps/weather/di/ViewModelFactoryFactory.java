/*
 * Supplies ViewModelFactory instances to a Dagger graph by reading the creator map from a provider
 * on each request.
 */
package com.jalreren.tool.apps.weather.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ViewModelFactoryFactory
        implements Factory<ViewModelFactory> {

    /**
     * Held as a provider so the map is resolved at get() time, not at construction.
     */
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    public ViewModelFactoryFactory(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider
    ) {
        this.creatorsProvider = creatorsProvider;
    }

    /**
     * Builds a factory straight from an already resolved map.
     */
    public static ViewModelFactory newInstance(
            Map<Class<? extends ViewModel>, Provider<ViewModel>> creators
    ) {
        return new ViewModelFactory(creators);
    }

    public static ViewModelFactoryFactory create(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider
    ) {
        return new ViewModelFactoryFactory(creatorsProvider);
    }

    /**
     * Unscoped: each call resolves the map again and returns a new ViewModelFactory.
     */
    @Override
    public ViewModelFactory get() {
        return newInstance(creatorsProvider.get());
    }

}
