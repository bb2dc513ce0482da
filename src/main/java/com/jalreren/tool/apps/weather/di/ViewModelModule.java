/*
 * Makes every request for ViewModelProvider.Factory in the graph receive the injected
 * ViewModelFactory.
 */
package com.jalreren.tool.apps.weather.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.Module;

import org.jetbrains.annotations.NotNull;

@Module
public abstract class ViewModelModule {
    /**
     * Wires our implementation of ViewModelFactory to the ViewModelProvider.
     */
    @Binds
    @NotNull
    public abstract ViewModelProvider.Factory bindViewModelFactory(
            @NotNull ViewModelFactory factory);
}
