/*
 * Creates ViewModel instances from an injected map of class-keyed providers, so view models get
 * their dependencies from the Dagger graph instead of needing no-arg constructors.
 */
package com.jalreren.tool.apps.weather.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

/**
 * Bound as the app's ViewModelProvider.Factory by ViewModelModule.
 */
public final class ViewModelFactory
        implements ViewModelProvider.Factory {

    @NotNull
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public ViewModelFactory(@NotNull Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    /**
     * Unchecked cast: it relies on each map key matching the type its provider returns.
     */
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // use the creator bound to the exact class, else take the first creator whose key is a
        // subtype of the requested class
        Provider<ViewModel> creator = creators.get(modelClass);
        // Stays null when the exact key was found, so the exact creator is kept.
        Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> firstEntry = null;
        Set<Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>>> set = creators.entrySet();
        Iterator<Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>>> it = set.iterator();
        // The loop runs only when the exact lookup missed and stops at the first assignable key in
        // map iteration order. For example, asking for a base class with two subclass keys returns
        // whichever key the map yields first.
        while (creator == null && it.hasNext()) {
            Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> next = it.next();
            Class<? extends ViewModel> mc = next.getKey();
            if (modelClass.isAssignableFrom(mc)) {
                firstEntry = next;
                break;
            }
        }
        if (firstEntry != null) {
            creator = firstEntry.getValue();
        }
        // Neither an exact nor a subtype key matched, for example a view model with no
        // @ViewModelKey binding.
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }

        try {
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
}
