package com.jalreren.tool.apps.weather.fetures.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** Scope of the objects that live as long as one legacy screen. */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewScope {
}
