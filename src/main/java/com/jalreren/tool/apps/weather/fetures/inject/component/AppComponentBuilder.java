/*
 * Assembles an AppComponent by hand: callers set modules through the chained setters, then build()
 * passes only the ApiModule on to AppComponentImpl.
 */
package com.jalreren.tool.apps.weather.fetures.inject.component;

import com.jalreren.tool.apps.weather.fetures.di.modules.ApiModule;
import com.jalreren.tool.apps.weather.fetures.di.modules.AppComponentImpl;
import com.jalreren.tool.apps.weather.fetures.di.modules.ContextModule;

/** Builds the legacy graph from its two modules (what Dagger would generate). */
public final class AppComponentBuilder {
    private ContextModule contextModule;
    private ApiModule apiModule;

    private AppComponentBuilder() {
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public AppComponentBuilder contextModule(ContextModule contextModule) {
        this.contextModule = contextModule;
        return this;
    }

    public AppComponentBuilder apiModule(ApiModule apiModule) {
        this.apiModule = apiModule;
        return this;
    }

    public AppComponent build() {
        // contextModule must be set when no ApiModule was given, since the new ApiModule is made
        // from its Context; when an ApiModule was given, the ContextModule is not read at all.
        if (apiModule == null) {
            apiModule = new ApiModule(contextModule.getContext());
        }
        return new AppComponentImpl(apiModule);
    }
}
