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

import kotlin.Metadata;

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
@Metadata(
        d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\bg\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\rJ\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H&J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0007H&J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\tH&J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\nH&J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u000bH&J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\fH&\u00a8\u0006\u000e",
        d2 = {
                "Lcom/jalreren/tool/apps/weather/di/component/AppComponent;",
                "Ldagger/android/AndroidInjector;",
                "Lcom/jalreren/tool/apps/weather/App;",
                "inject",
                "",
                "worker",
                "Lcom/jalreren/tool/apps/weather/service/brief/WFBriefWorker;",
                "Lcom/jalreren/tool/apps/weather/work/WFDailyWeatherWork;",
                "work",
                "Lcom/jalreren/tool/apps/weather/work/WFLocationPushWork;",
                "Lcom/jalreren/tool/apps/weather/work/WFPeriodicTasksWork;",
                "Lcom/jalreren/tool/apps/weather/work/WFRemoteUpdateWork;",
                "Lcom/jalreren/tool/apps/weather/work/WFWidgetUpdateWork;",
                "Builder",
                "app_release"
        },
        k = 1,
        mv = {1, 5, 1},
        xi = 48
)
public interface AppComponent
        extends AndroidInjector<App> {
    void inject(@NotNull WFBriefWorker worker);

    void inject(@NotNull WFDailyWeatherWork work);

    void inject(@NotNull WFLocationPushWork work);

    void inject(@NotNull WFPeriodicTasksWork work);

    void inject(@NotNull WFRemoteUpdateWork worker);

    void inject(@NotNull WFWidgetUpdateWork worker);

    @Component.Builder
    abstract class AppComponentBuilder extends AndroidInjector.Builder<App> {

    }

}
