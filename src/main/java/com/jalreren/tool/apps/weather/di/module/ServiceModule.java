/*
 * Registers dagger.android injectors for two services. Each one gets a @ServiceScope subcomponent
 * whose factory is mapped under the service class.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ServiceScope;
import com.jalreren.tool.apps.weather.service.WFNotificationService;
import com.jalreren.tool.apps.weather.service.brief.WFDailyBriefWeatherService;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@Module
public abstract class ServiceModule {

    /**
     * No modules are given, so only parent-graph bindings reach the service.
     */
    @ServiceScope
    @ContributesAndroidInjector
    @NotNull
    public abstract WFDailyBriefWeatherService contributeDailyBriefWeatherService();

    /**
     * Same shape as NotificationServiceSubcomponentModule in this package.
     */
    @ServiceScope
    @ContributesAndroidInjector
    @NotNull
    public abstract WFNotificationService contributeNotificationService();

}
