/*
 * Serves the SpUtils binding by passing each get on to AppModule.provideCommonUtil; which object
 * comes back depends on SpUtils.Companion.getInstance, not on this factory.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.commonutil.SpUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonUtilFactory implements Factory<SpUtils> {
    private final AppModule module;

    public CommonUtilFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SpUtils get() {
        return proxyProvideCommonUtil(module);
    }

    public static SpUtils proxyProvideCommonUtil(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideCommonUtil(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CommonUtilFactory create(AppModule module) {
        return new CommonUtilFactory(module);
    }
}
