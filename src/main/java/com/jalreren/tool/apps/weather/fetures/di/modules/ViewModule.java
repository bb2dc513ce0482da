/*
 * Dagger module that supplies, within @ViewScope, the Context passed to its constructor, as given
 * rather than as its application context.
 */
package com.jalreren.tool.apps.weather.fetures.di.modules;

import android.content.Context;

import com.jalreren.tool.apps.weather.fetures.scope.ViewScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ViewModule {

    private Context appContext;

    public ViewModule(Context appContext){
        this.appContext = appContext;
    }

    @ViewScope
    @Provides
    Context provideContext() {
        return appContext;
    }
}
