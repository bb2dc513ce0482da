/*
 * Root Dagger component for the app, held as a singleton. It is built from the App instance and
 * pulls together the app-wide, view-model, activity and service modules. Through
 * AndroidInjector<App> it injects the App itself. It also exposes direct member-injection entry
 * points for background worker classes.
 */
package com.jalreren.tool.apps.weather.component;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.di.ViewModelModule;
import com.jalreren.tool.apps.weather.di.module.ActivityModule;
import com.jalreren.tool.apps.weather.di.module.AppModule;
import com.jalreren.tool.apps.weather.di.module.ServiceModule;
import com.jalreren.tool.apps.weather.service.brief.WFBriefWorker;
import com.jalreren.tool.apps.weather.work.WFDailyWeatherWork;
import com.jalreren.tool.apps.weather.work.WFLocationPushWork;
import com.jalreren.tool.apps.weather.work.WFPeriodicTasksWork;
import com.jalreren.tool.apps.weather.work.WFRemoteUpdateWork;
import com.jalreren.tool.apps.weather.work.WFWidgetUpdateWork;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Component(
        modules = {
                AndroidSupportInjectionModule.class,
                AppModule.class,
                ViewModelModule.class,
                ActivityModule.class,
                ServiceModule.class
        }
)
@Singleton
public interface AppComponent
        extends AndroidInjector<App> {
    // Fills the @Inject members of an existing worker instance from this component's graph. The
    // six inject overloads differ only in the worker type accepted.
    void inject(@NotNull WFBriefWorker worker);

    void inject(@NotNull WFDailyWeatherWork work);

    void inject(@NotNull WFLocationPushWork work);

    void inject(@NotNull WFPeriodicTasksWork work);

    void inject(@NotNull WFRemoteUpdateWork worker);

    void inject(@NotNull WFWidgetUpdateWork worker);

    // The AndroidInjector.Builder supplies seedInstance(App) and build(), so the App object
    // becomes a binding available to every module above.
    @Component.Builder
    abstract class AppComponentBuilder extends AndroidInjector.Builder<App> {

    }

}
