/*
 * Declares a runtime-retained scope annotation for Dagger. It is usable on types and methods from
 * both Java and Kotlin.
 */
package com.jalreren.tool.apps.weather.di;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Scope;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Scope
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(
        allowedTargets = {
                AnnotationTarget.CLASS,
                AnnotationTarget.FILE,
                AnnotationTarget.FUNCTION,
                AnnotationTarget.PROPERTY_GETTER,
                AnnotationTarget.PROPERTY_SETTER
        }
)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface ApplicationScope {
}
