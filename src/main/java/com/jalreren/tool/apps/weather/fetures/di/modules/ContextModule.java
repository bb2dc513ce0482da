package com.jalreren.tool.apps.weather.fetures.di.modules;

import android.content.Context;

import dagger.Module;

/**
 * The application the legacy graph belongs to. ApiModule already provides its Context, so this
 * module only carries it to the graph.
 */
@Module
public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
