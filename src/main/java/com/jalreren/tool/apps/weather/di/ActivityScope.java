package com.jalreren.tool.apps.weather.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of activity subcomponents.
 */
@Scope
@kotlin.annotation.MustBeDocumented
@kotlin.annotation.Retention
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
