package com.jalreren.tool.apps.weather.settings

/** Marks a member that must keep its name (WindDetailHolder's unit field). */
@Retention(AnnotationRetention.BINARY)
annotation class KeepAnnotation
