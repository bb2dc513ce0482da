/*
 * Defines the Dagger map key that files each ViewModel provider under its class in the map
 * ViewModelFactory consumes.
 */
package com.jalreren.tool.apps.weather.di;

import androidx.lifecycle.ViewModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.MapKey;
import kotlin.annotation.AnnotationTarget;

/**
 * Map key for binding [ViewModel] providers by class.
 */
@MapKey
@kotlin.annotation.Retention
@kotlin.annotation.Target(
        allowedTargets = {
                AnnotationTarget.FUNCTION,
                AnnotationTarget.PROPERTY_GETTER,
                AnnotationTarget.PROPERTY_SETTER
        }
)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ViewModelKey {

    // The class becomes the map key. Two bindings with the same class in one map make Dagger
    // reject the graph.
    Class<? extends ViewModel> value();

}
