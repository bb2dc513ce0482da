/*
 * Builds and holds the weather app's object graph with Dagger, starting from the App instance
 * passed to its builder. One component object owns providers for the shared network services,
 * database, DAO, repositories, remote config and SpUtils, and the providers wrapped in DoubleCheck
 * are created once and reused. Each activity and the two services get their own subcomponent,
 * found through a map keyed by class that a DispatchingAndroidInjector reads. Each activity
 * subcomponent copies that map, adds its own fragments, and builds a ViewModelFactory over its
 * view model providers. Workers and the App are injected directly through the inject overloads.
 */
package com.jalreren.tool.apps.weather.component;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalreren.tool.apps.commonutil.SpUtils;
import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.AppMembersInjector;
import com.jalreren.tool.apps.weather.api.ApiHeaderInterceptor;
import com.jalreren.tool.apps.weather.api.ApiHeaderInterceptor_Factory;
import com.jalreren.tool.apps.weather.api.AqiService;
import com.jalreren.tool.apps.weather.api.WFWeatherApiService;
import com.jalreren.tool.apps.weather.dao.WeatherApiDao;
import com.jalreren.tool.apps.weather.dao.WeatherDb;
import com.jalreren.tool.apps.weather.di.ViewModelFactory;
import com.jalreren.tool.apps.weather.di.module.AlertActivitySubcomponentModule.AlertActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.AppModule;
import com.jalreren.tool.apps.weather.di.module.ApplicationFactory;
import com.jalreren.tool.apps.weather.di.module.AqiAboutActivitySubcomponentModule.AqiAboutActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.AqiServiceFactory;
import com.jalreren.tool.apps.weather.di.module.BriefActivitySubcomponentModule.BriefActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.CommonUtilFactory;
import com.jalreren.tool.apps.weather.di.module.ContextFactory;
import com.jalreren.tool.apps.weather.di.module.DailyBriefWeatherServiceSubcomponentModule.DailyBriefWeatherServiceSubcomponent;
import com.jalreren.tool.apps.weather.di.module.DailyDetailActivitySubcomponentModule.DailyDetailActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.DailyForecastActivitySubcomponentModule.DailyForecastActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.HomeActivityModule.HomeActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.HourlyDetailActivitySubcomponentModule.HourlyDetailActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.HourlyForecastActivitySubcomponentModule.HourlyForecastActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.LocationManagerActivityModule.LocationManagerActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.MinutesCastActivityModule.MinutesCastActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.NotificationServiceSubcomponentModule.NotificationServiceSubcomponent;
import com.jalreren.tool.apps.weather.di.module.RadarActivityModule.RadarActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.RemoteConfigFactory;
import com.jalreren.tool.apps.weather.di.module.SearchCityActivityModule.SearchCityActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.SetLocationWidgetConfigActivityModule.SetLocationWidgetConfigActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.SettingActivityModule.SettingActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.StyleActivityModule.StyleActivitySubcomponent;
import com.jalreren.tool.apps.weather.di.module.WeatherApiServiceFactory;
import com.jalreren.tool.apps.weather.di.module.WeatherDaoFactory;
import com.jalreren.tool.apps.weather.di.module.WeatherDbFactory;
import com.jalreren.tool.apps.weather.di.module.WidgetAddLocationActivityModule.WidgetAddLocationActivitySubcomponent;
import com.jalreren.tool.apps.weather.repository.CityRepository;
import com.jalreren.tool.apps.weather.repository.CityRepositoryFactory;
import com.jalreren.tool.apps.weather.repository.FirebaseRepository;
import com.jalreren.tool.apps.weather.repository.WeatherRepository;
import com.jalreren.tool.apps.weather.repository.AqiRepositoryFactory;
import com.jalreren.tool.apps.weather.service.WFNotificationService;
import com.jalreren.tool.apps.weather.service.brief.WFBriefWorker;
import com.jalreren.tool.apps.weather.service.brief.WFBriefWorkerMembersInjector;
import com.jalreren.tool.apps.weather.service.brief.WFDailyBriefWeatherService;
import com.jalreren.tool.apps.weather.service.brief.WFDailyBriefWeatherServiceMembersInjector;
import com.jalreren.tool.apps.weather.ui.alert.AlertFragment;
import com.jalreren.tool.apps.weather.ui.alert.AlertFragmentSubcomponentModule.AlertFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.alert.WFAlertActivity;
import com.jalreren.tool.apps.weather.ui.base.WFDaggerBottomSheetDialogFragment_MembersInjector;
import com.jalreren.tool.apps.weather.ui.brief.BriefActivityModule.BriefFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.brief.BriefFragment;
import com.jalreren.tool.apps.weather.ui.brief.WFBriefActivity;
import com.jalreren.tool.apps.weather.ui.city.SearchCityFragment;
import com.jalreren.tool.apps.weather.ui.city.SearchCityFragmentModule.SearchCityFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.city.SearchCityFragment_MembersInjector;
import com.jalreren.tool.apps.weather.ui.city.SearchCityViewModel;
import com.jalreren.tool.apps.weather.ui.city.SearchCityViewModel_Factory;
import com.jalreren.tool.apps.weather.ui.city.WFSearchCityActivity;
import com.jalreren.tool.apps.weather.ui.daily.ForecastViewModel;
import com.jalreren.tool.apps.weather.ui.daily.ForecastViewModel_Factory;
import com.jalreren.tool.apps.weather.ui.daily.WFDailyForecastActivity;
import com.jalreren.tool.apps.weather.ui.daily.WFDailyForecastActivityModule.WFDailyForecastFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.daily.WFDailyForecastFragment;
import com.jalreren.tool.apps.weather.ui.daily.WFDailyForecastFragment_MembersInjector;
import com.jalreren.tool.apps.weather.ui.dailydetail.DailyDetailActivityModule.DailyDetailSubcomponent;
import com.jalreren.tool.apps.weather.ui.dailydetail.DailyDetailFragment;
import com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity;
import com.jalreren.tool.apps.weather.ui.dailydetail.DailyDetailActivity_MembersInjector;
import com.jalreren.tool.apps.weather.ui.home.AqiLevelsFragment;
import com.jalreren.tool.apps.weather.ui.home.HomeFragmentSubcomponentModule.HomeFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.home.LocationWeatherFragmentModule.LocationWeatherFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.home.SettingsDrawerFragment;
import com.jalreren.tool.apps.weather.ui.home.SettingsDrawerFragmentModule.SettingsDrawerFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.home.DrawerFragmentMembersInjector;
import com.jalreren.tool.apps.weather.ui.home.SplashFragment;
import com.jalreren.tool.apps.weather.ui.home.SplashFragmentModule.SplashFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.home.SplashFragment_MembersInjector;
import com.jalreren.tool.apps.weather.ui.home.WFAddLocationFragment;
import com.jalreren.tool.apps.weather.ui.home.WFAddLocationFragmentModule.WFAddLocationFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.home.WFAddLocationFragmentInjector;
import com.jalreren.tool.apps.weather.ui.home.WFAqiAboutActivity;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;
import com.jalreren.tool.apps.weather.ui.home.HomeActivity_MembersInjector;
import com.jalreren.tool.apps.weather.ui.home.WFHomeViewModel;
import com.jalreren.tool.apps.weather.ui.home.WFHomeViewModel_Factory;
import com.jalreren.tool.apps.weather.ui.home.WFUnitSettingDialogFragment;
import com.jalreren.tool.apps.weather.ui.home.WFUnitSettingDialogFragmentModule.WFUnitSettingDialogFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.home.WFUnitSettingDialogFragment_MembersInjector;
import com.jalreren.tool.apps.weather.ui.home.WeatherMainFragment;
import com.jalreren.tool.apps.weather.ui.home.WeatherMainFragmentModule.WeatherMainFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.home.WeatherMainFragment_MembersInjector;
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel;
import com.jalreren.tool.apps.weather.ui.home.WeatherPagerViewModelFactory;
import com.jalreren.tool.apps.weather.ui.home.weather.WFWeatherFragment;
import com.jalreren.tool.apps.weather.ui.home.weather.WFWeatherFragmentMembersInjector;
import com.jalreren.tool.apps.weather.ui.hourly.HourlyDetailFragment;
import com.jalreren.tool.apps.weather.ui.hourly.HourlyDetailFragmentModule.HourlyDetailSubcomponent;
import com.jalreren.tool.apps.weather.ui.hourly.WFHourlyDetailActivity;
import com.jalreren.tool.apps.weather.ui.hourly.HourlyDetailActivityMembersInjector;
import com.jalreren.tool.apps.weather.ui.hourlyforecast.HourlyForecastFragment;
import com.jalreren.tool.apps.weather.ui.hourlyforecast.HourlyForecastFragmentModule.HourlyForecastFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.hourlyforecast.HourlyForecastFragmentMembersInjector;
import com.jalreren.tool.apps.weather.ui.hourlyforecast.HourlyForecastViewModel;
import com.jalreren.tool.apps.weather.ui.hourlyforecast.HourlyForecastViewModel_Factory;
import com.jalreren.tool.apps.weather.ui.hourlyforecast.WFHourlyForecastActivity;
import com.jalreren.tool.apps.weather.ui.locationmanager.LocalManagerFragment;
import com.jalreren.tool.apps.weather.ui.locationmanager.LocalManagerFragmentInjector;
import com.jalreren.tool.apps.weather.ui.locationmanager.LocationManagerFragmentModule.LocalManagerFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.locationmanager.LocationManagerViewModel;
import com.jalreren.tool.apps.weather.ui.locationmanager.LocationManagerViewModelFactory;
import com.jalreren.tool.apps.weather.ui.locationmanager.WFLocationManagerActivity;
import com.jalreren.tool.apps.weather.ui.minutecast.MinuteCastFragment;
import com.jalreren.tool.apps.weather.ui.minutecast.MinuteCastSubcomponentModule.MinuteCastFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.minutecast.WFMinutesCastActivity;
import com.jalreren.tool.apps.weather.ui.radar.RadarViewModel;
import com.jalreren.tool.apps.weather.ui.radar.RadarViewModelFactory;
import com.jalreren.tool.apps.weather.ui.radar.WFFeatureRadarFragment;
import com.jalreren.tool.apps.weather.ui.radar.WFFeatureRadarParentFragment;
import com.jalreren.tool.apps.weather.ui.radar.WFRadarActivity;
import com.jalreren.tool.apps.weather.ui.radar.WFRadarActivityInjector;
import com.jalreren.tool.apps.weather.ui.radar.WFRadarFragment;
import com.jalreren.tool.apps.weather.ui.radar.WFRadarFragmentModule.WFRadarFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.radar.WFRadarFragmentInjector;
import com.jalreren.tool.apps.weather.ui.radar.WFRadarLegendFragmentModule.WFRadarLegendFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.radar.WFRadarMapFragmentModule.WFRadarMapFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.setting.LocationSelectDialogFragment;
import com.jalreren.tool.apps.weather.ui.setting.LocationSelectDialogFragment_MembersInjector;
import com.jalreren.tool.apps.weather.ui.setting.LocationSelectDialogModule.LocationSelectDialogSubcomponent;
import com.jalreren.tool.apps.weather.ui.setting.WFSettingActivity;
import com.jalreren.tool.apps.weather.ui.setting.WFSettingFragment;
import com.jalreren.tool.apps.weather.ui.setting.WFSettingFragmentModule.WFSettingFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.setting.WFSettingFragment_MembersInjector;
import com.jalreren.tool.apps.weather.ui.setting.WFSettingViewModel;
import com.jalreren.tool.apps.weather.ui.setting.SettingViewModelFactory;
import com.jalreren.tool.apps.weather.ui.theme.FirstTabFragmentModule.FirstTabFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.theme.ThirdTabFragmentModule.ThirdTabFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.theme.StyleActivity;
import com.jalreren.tool.apps.weather.ui.theme.ThemePagerFragment;
import com.jalreren.tool.apps.weather.ui.theme.ThemePagerFragmentModule.ThemePagerFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.theme.WidgetStyleFragmentModule.WidgetStyleFragmentSubcomponent;
import com.jalreren.tool.apps.weather.ui.theme.WidgetStyleViewModel;
import com.jalreren.tool.apps.weather.ui.theme.WidgetStyleViewModelFactory;
import com.jalreren.tool.apps.weather.ui.theme.icon.IconStyleFragment;
import com.jalreren.tool.apps.weather.ui.theme.icon.IconStyleFragmentInjector;
import com.jalreren.tool.apps.weather.ui.theme.notification.NotificationStyleFragment;
import com.jalreren.tool.apps.weather.ui.theme.notification.NotificationStyleFragmentInjector;
import com.jalreren.tool.apps.weather.ui.theme.widget.WidgetStyleFragment;
import com.jalreren.tool.apps.weather.ui.theme.widget.WidgetStyleFragment_MembersInjector;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WFSetLocationWidgetConfigActivity;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WFSetLocationWidgetConfigActivity_MembersInjector;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WFWidgetCityViewModel;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WidgetAddLocationActivity;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WidgetAddLocationActivity_MembersInjector;
import com.jalreren.tool.apps.weather.work.WFDailyWeatherWork;
import com.jalreren.tool.apps.weather.work.WFDailyWeatherWorkInjector;
import com.jalreren.tool.apps.weather.work.WFLocationPushWork;
import com.jalreren.tool.apps.weather.work.WFLocationPushWorkInjector;
import com.jalreren.tool.apps.weather.work.WFPeriodicTasksWork;
import com.jalreren.tool.apps.weather.work.WFPeriodicTasksWorkInjector;
import com.jalreren.tool.apps.weather.work.WFRemoteUpdateWork;
import com.jalreren.tool.apps.weather.work.RemoteUpdateWorkInjector;
import com.jalreren.tool.apps.weather.work.WFWidgetUpdateWork;
import com.jalreren.tool.apps.weather.work.WidgetUpdateWorkInjector;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

/**
 * Every Provider field below is assigned exactly once, inside initialize, and never reassigned
 * afterwards. The nested factory and subcomponent classes are non-static inner classes, so they
 * read these fields from the enclosing component instance at call time instead of holding copies.
 * That is how every activity scope reaches the same repository and SpUtils singletons.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Built through AqiServiceFactory without DoubleCheck, so the component itself caches no
     * AqiService; every get() goes back to the module factory. In this graph only the
     * WeatherRepository factory receives this provider.
     */
    private Provider<AqiService> aqiService;

    /**
     * Memoized with DoubleCheck, so one WeatherDb exists per component. Both the DAO provider and
     * the CityRepository are built from this same provider, which means they work against the same
     * database object.
     */
    private Provider<WeatherDb> weatherDb;

    /**
     * Memoized DAO derived from the memoized database. It is handed to both repositories, so the
     * WeatherRepository and the CityRepository read and write through one DAO object.
     */
    private Provider<WeatherApiDao> weatherDao;

    /**
     * Holds the component's single WeatherRepository, produced by AqiRepositoryFactory from the
     * weather API service, the AQI service and the DAO. Every worker, the daily brief service and
     * most view model factories take it, so they all share this one object.
     */
    private Provider<WeatherRepository> dailyWeatherRepository;

    /**
     * Holds the component's single CityRepository, built from the weather API service, the DAO and
     * the database. The widget-city view models, the home, settings, search, pager and
     * location-manager view models, and the remote-update and widget-update workers receive it.
     */
    private Provider<CityRepository> hourlyWeatherRepository;

    /**
     * Not memoized: each get() goes back through ApplicationFactory with the module and the App
     * provider. Every view model factory created in the activity subcomponents takes this provider
     * rather than the App itself.
     */
    private Provider<Application> applicationProvider;

    /**
     * One SpUtils per component, built from the module alone. The home view model and the radar
     * view model are the only consumers wired in this graph, and both receive this same instance.
     */
    private Provider<SpUtils> spUtilsProvider;

    /**
     * This field and the seventeen after it each return a factory for one activity or service
     * subcomponent. They are the values of the app-level injector map, keyed by the activity or
     * service class, and every activity scope copies all eighteen into its own map.
     */
    private Provider<HomeActivitySubcomponent.Factory> homeActivitySubcomponentFactoryProvider;

    private Provider<HourlyDetailActivitySubcomponent.Factory> hourlyDetailActivitySubcomponentFactoryProvider;

    private Provider<AqiAboutActivitySubcomponent.Factory> aqiAboutActivitySubcomponentFactoryProvider;

    private Provider<DailyDetailActivitySubcomponent.Factory> dailyDetailActivitySubcomponentFactoryProvider;

    private Provider<MinutesCastActivitySubcomponent.Factory> minutesCastActivitySubcomponentFactoryProvider;

    private Provider<DailyForecastActivitySubcomponent.Factory> dailyForecastActivitySubcomponentFactoryProvider;

    private Provider<StyleActivitySubcomponent.Factory> styleActivitySubcomponentFactoryProvider;

    private Provider<SearchCityActivitySubcomponent.Factory> searchCityActivitySubcomponentFactoryProvider;

    private Provider<RadarActivitySubcomponent.Factory> radarActivitySubcomponentFactoryProvider;

    private Provider<AlertActivitySubcomponent.Factory> alertActivitySubcomponentFactoryProvider;

    private Provider<SettingActivitySubcomponent.Factory> settingActivitySubcomponentFactoryProvider;

    private Provider<LocationManagerActivitySubcomponent.Factory> locationManagerActivitySubcomponentFactoryProvider;

    private Provider<BriefActivitySubcomponent.Factory> briefActivitySubcomponentFactoryProvider;

    private Provider<HourlyForecastActivitySubcomponent.Factory> hourlyForecastActivitySubcomponentFactoryProvider;

    private Provider<WidgetAddLocationActivitySubcomponent.Factory> widgetAddLocationActivitySubcomponentFactoryProvider;

    private Provider<SetLocationWidgetConfigActivitySubcomponent.Factory> setLocationWidgetConfigActivitySubcomponentFactoryProvider;

    /**
     * Factory provider for the WFNotificationService subcomponent. That subcomponent's inject
     * method sets no members, so this entry only gives the dispatching injector a key for the
     * service class.
     */
    private Provider<NotificationServiceSubcomponent.Factory> notificationServiceSubcomponentFactoryProvider;

    /**
     * Factory provider for the WFDailyBriefWeatherService subcomponent, the only service that
     * receives something from this graph: the shared WeatherRepository.
     */
    private Provider<DailyBriefWeatherServiceSubcomponent.Factory> dailyBriefWeatherServiceSubcomponentFactoryProvider;

    /**
     * Wraps the exact App handed to the builder; InstanceFactory returns that same object on every
     * get(). The context, the database and the Application provider are all derived from it.
     */
    private Provider<App> appProvider;

    /**
     * Context produced by the module from the App provider, with no memoization. Within this graph
     * the remote-config provider is its only consumer.
     */
    private Provider<Context> contextProvider;

    /**
     * One FirebaseRemoteConfig per component, created on the first get() and returned from the
     * cache on every later call.
     */
    private Provider<FirebaseRemoteConfig> remoteConfigProvider;

    /**
     * Singleton FirebaseRepository over the remote-config provider. App receives it in injectApp,
     * and the header interceptor and home view model factories take its provider, so all three
     * work with the same repository object.
     */
    private Provider<FirebaseRepository> remoteConfigRepositoryProvider;

    /**
     * Not memoized; its only consumer here is the memoized weather API service provider, which
     * needs it when that service is first built.
     */
    private Provider<ApiHeaderInterceptor> apiHeaderInterceptorProvider;

    /**
     * Single WFWeatherApiService built by the module with the header interceptor provider. Both
     * repositories are constructed over this provider, so they call through one service object.
     */
    private Provider<WFWeatherApiService> weatherApiServiceProvider;

    /**
     * The App from the builder, kept so getApplication can call the module's provide method
     * directly instead of reading a provider.
     */
    private final App app;

    /**
     * The module created in build. initialize reads this field rather than its parameter, so the
     * constructor must assign it before calling initialize.
     */
    private final AppModule appModule;

    /**
     * Assignment order matters: initialize passes this.appModule to the module factories, so
     * assigning the field after initialize would hand those factories null. The App field is set
     * first for the same reason getApplication relies on it.
     */
    private AppComponentImpl(AppModule appModuleParam, App appParam) {
        this.app = appParam;
        this.appModule = appModuleParam;
        initialize(appModuleParam, appParam);
    }

    /**
     * Entry point for building the graph. The caller must pass the App through seedInstance before
     * build, otherwise build throws IllegalStateException.
     */
    public static AppComponent.AppComponentBuilder builder() {
        return new AppComponentImpl.AppComponentBuilderImpl();
    }

    /**
     * Providers are assigned in dependency order because each factory receives a provider field
     * that must already be set; moving a line above the fields it reads would capture null. For
     * example contextProvider needs appProvider, remoteConfigProvider needs contextProvider, the
     * API service needs the interceptor, and the two repositories need the API service, DAO and
     * database providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final App appParam) {
        // Singletons are wrapped in DoubleCheck; the rest are created anew on each get().
        this.appProvider = InstanceFactory.create(appParam);
        // The module takes the App provider rather than the App, so the context is derived through
        // it whenever the context provider is read.
        this.contextProvider = ContextFactory.create(appModule, appProvider);
        // DoubleCheck runs the wrapped factory at most once, on the first get(), and returns the
        // cached object afterwards; its locking ensures that two threads calling get() for the
        // first time still receive one instance.
        this.remoteConfigProvider = DoubleCheck.provider(RemoteConfigFactory.create(appModule, contextProvider));
        // Fully qualified because the simple name RemoteConfigFactory is already imported from the
        // di.module package. This is the repository-side factory that builds a FirebaseRepository
        // over the memoized FirebaseRemoteConfig.
        this.remoteConfigRepositoryProvider = DoubleCheck.provider(com.jalreren.tool.apps.weather.repository.RemoteConfigFactory.create(remoteConfigProvider));
        // Must exist before the next statement, which passes it into the weather API service
        // factory.
        this.apiHeaderInterceptorProvider = ApiHeaderInterceptor_Factory.create(remoteConfigRepositoryProvider);
        // Memoized, so the WeatherRepository and the CityRepository, which both take this
        // provider, share one WFWeatherApiService.
        this.weatherApiServiceProvider = DoubleCheck.provider(WeatherApiServiceFactory.create(appModule, apiHeaderInterceptorProvider));
        // The only network service here not wrapped in DoubleCheck; it is consumed only by the
        // WeatherRepository factory on the line after the database and DAO are set.
        this.aqiService = AqiServiceFactory.create(appModule);
        // The database factory needs the App provider, so appProvider has to be assigned before
        // this line runs.
        this.weatherDb = DoubleCheck.provider(WeatherDbFactory.create(appModule, appProvider));
        // The DAO comes from the memoized database provider, so the DAO and both repositories end
        // up working against the same WeatherDb.
        this.weatherDao = DoubleCheck.provider(WeatherDaoFactory.create(appModule, weatherDb));
        // The field dailyWeatherRepository holds the WeatherRepository produced by
        // AqiRepositoryFactory. Its three inputs, the API service, the AQI service and the DAO,
        // all have to be assigned above this line.
        this.dailyWeatherRepository = DoubleCheck.provider(AqiRepositoryFactory.create(weatherApiServiceProvider, aqiService, weatherDao));
        // The field hourlyWeatherRepository holds the CityRepository. It shares the API service
        // and DAO with the WeatherRepository and additionally takes the database provider
        // directly.
        this.hourlyWeatherRepository = DoubleCheck.provider(CityRepositoryFactory.create(weatherApiServiceProvider, weatherDao, weatherDb));
        // Unmemoized Application provider, passed to every view model factory that the activity
        // subcomponents create.
        this.applicationProvider = ApplicationFactory.create(appModule, appProvider);
        // SpUtils needs only the module; memoizing it gives the home and radar view models the
        // same instance.
        this.spUtilsProvider = DoubleCheck.provider(CommonUtilFactory.create(appModule));

        // Each get() returns a new HomeActivitySubcomponentFactory. The factory holds no state of
        // its own, and each create call on it builds a separate subcomponent for the given
        // activity.
        this.homeActivitySubcomponentFactoryProvider = new Provider<HomeActivitySubcomponent.Factory>() {
            @Override
            public HomeActivitySubcomponent.Factory get() {
                return new HomeActivitySubcomponentFactory();
            }
        };

        // Same shape as the home provider: the hourly-detail factory is only requested when the
        // dispatching injector is asked to inject a WFHourlyDetailActivity.
        this.hourlyDetailActivitySubcomponentFactoryProvider =
                new Provider<HourlyDetailActivitySubcomponent.Factory>() {
                    @Override
                    public HourlyDetailActivitySubcomponent.Factory get() {
                        return new HourlyDetailActivitySubcomponentFactory();
                    }
                };

        this.aqiAboutActivitySubcomponentFactoryProvider = new Provider<AqiAboutActivitySubcomponent.Factory>() {
            @Override
            public AqiAboutActivitySubcomponent.Factory get() {
                return new AqiAboutActivitySubcomponentFactory();
            }
        };

        this.dailyDetailActivitySubcomponentFactoryProvider =
                new Provider<DailyDetailActivitySubcomponent.Factory>() {
                    @Override
                    public DailyDetailActivitySubcomponent.Factory get() {
                        return new DailyDetailActivitySubcomponentFactory();
                    }
                };

        this.minutesCastActivitySubcomponentFactoryProvider = new Provider<MinutesCastActivitySubcomponent.Factory>() {
            @Override
            public MinutesCastActivitySubcomponent.Factory get() {
                return new MinutesCastActivitySubcomponentFactory();
            }
        };

        this.dailyForecastActivitySubcomponentFactoryProvider =
                new Provider<DailyForecastActivitySubcomponent.Factory>() {
                    @Override
                    public DailyForecastActivitySubcomponent.Factory get() {
                        return new DailyForecastActivitySubcomponentFactory();
                    }
                };

        this.styleActivitySubcomponentFactoryProvider = new Provider<StyleActivitySubcomponent.Factory>() {
            @Override
            public StyleActivitySubcomponent.Factory get() {
                return new StyleActivitySubcomponentFactory();
            }
        };

        this.searchCityActivitySubcomponentFactoryProvider = new Provider<SearchCityActivitySubcomponent.Factory>() {
            @Override
            public SearchCityActivitySubcomponent.Factory get() {
                return new SearchCityActivitySubcomponentFactory();
            }
        };

        this.radarActivitySubcomponentFactoryProvider = new Provider<RadarActivitySubcomponent.Factory>() {
            @Override
            public RadarActivitySubcomponent.Factory get() {
                return new RadarActivitySubcomponentFactory();
            }
        };

        this.alertActivitySubcomponentFactoryProvider = new Provider<AlertActivitySubcomponent.Factory>() {
            @Override
            public AlertActivitySubcomponent.Factory get() {
                return new AlertActivitySubcomponentFactory();
            }
        };

        this.settingActivitySubcomponentFactoryProvider = new Provider<SettingActivitySubcomponent.Factory>() {
            @Override
            public SettingActivitySubcomponent.Factory get() {
                return new SettingActivitySubcomponentFactory();
            }
        };

        this.locationManagerActivitySubcomponentFactoryProvider = new Provider<LocationManagerActivitySubcomponent.Factory>() {
            @Override
            public LocationManagerActivitySubcomponent.Factory get() {
                return new LocationManagerActivitySubcomponentFactory();
            }
        };

        this.briefActivitySubcomponentFactoryProvider = new Provider<BriefActivitySubcomponent.Factory>() {
            @Override
            public BriefActivitySubcomponent.Factory get() {
                return new BriefActivitySubcomponentFactory();
            }
        };

        this.hourlyForecastActivitySubcomponentFactoryProvider =
                new Provider<HourlyForecastActivitySubcomponent.Factory>() {
                    @Override
                    public HourlyForecastActivitySubcomponent.Factory get() {
                        return new HourlyForecastActivitySubcomponentFactory();
                    }
                };

        this.widgetAddLocationActivitySubcomponentFactoryProvider = new Provider<WidgetAddLocationActivitySubcomponent.Factory>() {
            @Override
            public WidgetAddLocationActivitySubcomponent.Factory get() {
                return new WidgetAddLocationActivitySubcomponentFactory();
            }
        };

        this.setLocationWidgetConfigActivitySubcomponentFactoryProvider =
                new Provider<SetLocationWidgetConfigActivitySubcomponent.Factory>() {
                    @Override
                    public SetLocationWidgetConfigActivitySubcomponent.Factory get() {
                        return new SetLocationWidgetConfigActivitySubcomponentFactory();
                    }
                };

        // The notification-service factory provider follows the same pattern; the subcomponent it
        // creates leaves the service untouched.
        this.notificationServiceSubcomponentFactoryProvider = new Provider<NotificationServiceSubcomponent.Factory>() {
            @Override
            public NotificationServiceSubcomponent.Factory get() {
                return new NotificationServiceSubcomponentFactory();
            }
        };

        this.dailyBriefWeatherServiceSubcomponentFactoryProvider =
                new Provider<DailyBriefWeatherServiceSubcomponent.Factory>() {
                    @Override
                    public DailyBriefWeatherServiceSubcomponent.Factory get() {
                        return new DailyBriefWeatherServiceSubcomponentFactory();
                    }
                };
    }

    /**
     * Calls the module's provide method directly with the stored App instead of reading
     * applicationProvider. The widget-city view models in the two widget activity scopes are its
     * only callers, and every call goes through the module again.
     */
    private Application getApplication() {
        return ApplicationFactory.proxyProvideApplication(appModule, app);
    }

    /**
     * Sets the two members App receives: the dispatching injector over the eighteen app-level
     * factories, and the shared FirebaseRepository. Returns the same instance it was given.
     */
    private App injectApp(App instance) {
        // A new DispatchingAndroidInjector is built for this call. Because App is injected through
        // DaggerApplication's member injector, this is the injector App hands out when an activity
        // or service in the app-level map asks to be injected.
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
        // The remote-config repository provider is memoized, so App receives the same
        // FirebaseRepository that the header interceptor and the home view model factory use.
        AppMembersInjector.injectFirebaseConfigRepository(instance, remoteConfigRepositoryProvider.get());
        return instance;
    }

    /**
     * Builds a new injector on every call from a newly built class map and an empty string-keyed
     * map. No string keys are bound, so the lookup uses only the instance's class; an instance
     * whose class has no key makes DispatchingAndroidInjector.inject throw
     * IllegalArgumentException.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Maps each activity and service class to the provider of its subcomponent factory. The double
     * cast goes through the raw Provider type because Java generics are invariant: a Provider of a
     * specific factory type is not a Provider<AndroidInjector.Factory<?>>. The size hint of 18
     * equals the number of put calls; adding an entry should raise it to match.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(18)
                .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                .build();
    }

    /**
     * The brief worker and the next three workers each receive only the memoized
     * WeatherRepository, so all of them share one repository object with each other and with the
     * view models.
     */
    private WFBriefWorker injectWFBriefWorker(WFBriefWorker instance) {
        WFBriefWorkerMembersInjector.injectRepository(instance, dailyWeatherRepository.get());
        return instance;
    }

    private WFDailyWeatherWork injectWFDailyWeatherWork(WFDailyWeatherWork instance) {
        WFDailyWeatherWorkInjector.injectRepository(instance, dailyWeatherRepository.get());
        return instance;
    }

    private WFLocationPushWork injectWFLocationPushWork(WFLocationPushWork instance) {
        WFLocationPushWorkInjector.injectRepository(instance, dailyWeatherRepository.get());
        return instance;
    }

    private WFPeriodicTasksWork injectWFPeriodicTasksWork(WFPeriodicTasksWork instance) {
        WFPeriodicTasksWorkInjector.injectRepository(instance, dailyWeatherRepository.get());
        return instance;
    }

    /**
     * The remote-update worker needs both repositories; the weather repository is set first, then
     * the CityRepository, and both are the component singletons.
     */
    private WFRemoteUpdateWork injectWFRemoteUpdateWork(WFRemoteUpdateWork instance) {
        RemoteUpdateWorkInjector.injectWeatherRepository(instance, dailyWeatherRepository.get());
        RemoteUpdateWorkInjector.injectLocationRepository(instance, hourlyWeatherRepository.get());
        return instance;
    }

    /**
     * The widget-update worker receives the same pair of singleton repositories as the
     * remote-update worker, in the same order: weather first, then city.
     */
    private WFWidgetUpdateWork injectWFWidgetUpdateWork(WFWidgetUpdateWork instance) {
        WidgetUpdateWorkInjector.injectWeatherRepository(instance, dailyWeatherRepository.get());
        WidgetUpdateWorkInjector.injectLocationRepository(instance, hourlyWeatherRepository.get());
        return instance;
    }

    /**
     * Public entry for the App; it delegates to injectApp and discards the returned instance.
     */
    @Override
    public void inject(App app) {
        injectApp(app);
    }

    /**
     * Workers are not keys in the dispatching map, so they are injected only through these
     * explicit overloads. A new worker type needs its own inject method here, overriding a
     * matching declaration on AppComponent.
     */
    @Override
    public void inject(WFBriefWorker wfBriefWorker) {
        injectWFBriefWorker(wfBriefWorker);
    }

    @Override
    public void inject(WFDailyWeatherWork wfDailyWeatherWork) {
        injectWFDailyWeatherWork(wfDailyWeatherWork);
    }

    @Override
    public void inject(WFLocationPushWork wfLocationPushWork) {
        injectWFLocationPushWork(wfLocationPushWork);
    }

    @Override
    public void inject(WFPeriodicTasksWork wfPeriodicTasksWork) {
        injectWFPeriodicTasksWork(wfPeriodicTasksWork);
    }

    @Override
    public void inject(WFRemoteUpdateWork wfRemoteUpdateWork) {
        injectWFRemoteUpdateWork(wfRemoteUpdateWork);
    }

    @Override
    public void inject(WFWidgetUpdateWork wfWidgetUpdateWork) {
        injectWFWidgetUpdateWork(wfWidgetUpdateWork);
    }

    /**
     * Holds the App until build. The App is the only input, because build creates the AppModule
     * itself.
     */
    private static final class AppComponentBuilderImpl extends AppComponent.AppComponentBuilder {
        private App app;

        @Override
        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException when seedInstance was never
            // called, so no component is built without its App.
            Preconditions.checkBuilderRequirement(app, App.class);
            // Every build call creates a new AppModule and a new component, so building twice
            // yields two independent graphs with separate singletons, databases and repositories.
            return new AppComponentImpl(new AppModule(), app);
        }

        @Override
        public void seedInstance(App app) {
            // checkNotNull throws NullPointerException on a null App, so that mistake surfaces at
            // seed time instead of later at build.
            this.app = Preconditions.checkNotNull(app);
        }
    }

    /**
     * Turns a WFHomeActivity into its subcomponent. The dispatching injector takes this factory
     * from the map, calls create with the activity, and then calls inject on the result.
     */
    private final class HomeActivitySubcomponentFactory implements HomeActivitySubcomponent.Factory {
        @Override
        public HomeActivitySubcomponent create(WFHomeActivity arg0) {
            // A null activity fails here with NullPointerException before any subcomponent is
            // allocated; every factory in this component repeats this check.
            Preconditions.checkNotNull(arg0);
            return new HomeActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Scope for the home activity. It owns factory providers for six fragment types and providers
     * for three view models, and it reads the outer component's Application provider,
     * repositories, remote-config repository and SpUtils directly.
     */
    private final class HomeActivitySubcomponentImpl implements HomeActivitySubcomponent {
        /**
         * These six providers each return a new fragment factory per get(). They are added to this
         * scope's injector map on top of the eighteen app-level entries, and the dispatching
         * injector only reaches them for fragments injected under the home activity.
         */
        private Provider<SplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;

        private Provider<WeatherMainFragmentSubcomponent.Factory> weatherMainFragmentSubcomponentFactoryProvider;

        private Provider<SettingsDrawerFragmentSubcomponent.Factory> settingsDrawerFragmentSubcomponentFactoryProvider;

        private Provider<LocationWeatherFragmentSubcomponent.Factory> locationWeatherFragmentSubcomponentFactoryProvider;

        private Provider<WFAddLocationFragmentSubcomponent.Factory> wFAddLocationFragmentSubcomponentFactoryProvider;

        private Provider<WFUnitSettingDialogFragmentSubcomponent.Factory> wFUnitSettingDialogFragmentSubcomponentFactoryProvider;

        /**
         * The settings, home and pager view model providers share the Application provider and the
         * repository singletons of the enclosing component.
         */
        private Provider<WFSettingViewModel> settingViewModelProvider;

        private Provider<WFHomeViewModel> wfHomeViewModelProvider;

        private Provider<WFWeatherPagerViewModel> weatherPagerViewModelProvider;

        /**
         * Each create call builds one of these, so two home activity instances never share view
         * model providers or fragment factory providers.
         */
        private HomeActivitySubcomponentImpl(WFHomeActivity seedInstance) {
            initialize(seedInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WFHomeActivity seedInstance) {
            this.splashFragmentSubcomponentFactoryProvider = new Provider<SplashFragmentSubcomponent.Factory>() {
                @Override
                public SplashFragmentSubcomponent.Factory get() {
                    return new SplashFragmentSubcomponentFactory();
                }
            };
            this.weatherMainFragmentSubcomponentFactoryProvider = new Provider<WeatherMainFragmentSubcomponent.Factory>() {
                @Override
                public WeatherMainFragmentSubcomponent.Factory get() {
                    return new WeatherMainFragmentSubcomponentFactory();
                }
            };
            this.settingsDrawerFragmentSubcomponentFactoryProvider = new Provider<SettingsDrawerFragmentSubcomponent.Factory>() {
                @Override
                public SettingsDrawerFragmentSubcomponent.Factory get() {
                    return new SettingsDrawerFragmentSubcomponentFactory();
                }
            };
            this.locationWeatherFragmentSubcomponentFactoryProvider = new Provider<LocationWeatherFragmentSubcomponent.Factory>() {
                @Override
                public LocationWeatherFragmentSubcomponent.Factory get() {
                    return new LocationWeatherFragmentSubcomponentFactory();
                }
            };
            this.wFAddLocationFragmentSubcomponentFactoryProvider = new Provider<WFAddLocationFragmentSubcomponent.Factory>() {
                @Override
                public WFAddLocationFragmentSubcomponent.Factory get() {
                    return new WFAddLocationFragmentSubcomponentFactory();
                }
            };
            this.wFUnitSettingDialogFragmentSubcomponentFactoryProvider = new Provider<WFUnitSettingDialogFragmentSubcomponent.Factory>() {
                @Override
                public WFUnitSettingDialogFragmentSubcomponent.Factory get() {
                    return new WFUnitSettingDialogFragmentSubcomponentFactory();
                }
            };
            // Same factory and same inputs as the settings activity scope's provider, but a
            // separate provider object; view models from either screen are built from identical
            // singletons.
            this.settingViewModelProvider = SettingViewModelFactory.create(applicationProvider, dailyWeatherRepository, hourlyWeatherRepository);
            // The home view model is the only view model that takes the FirebaseRepository and
            // SpUtils in addition to the Application and both repositories. All of those come from
            // memoized component providers, so it sees the same objects as App and the radar view
            // model.
            this.wfHomeViewModelProvider = WFHomeViewModel_Factory.create(applicationProvider, remoteConfigRepositoryProvider, hourlyWeatherRepository, dailyWeatherRepository, spUtilsProvider);
            // Not wrapped in DoubleCheck, so every get() builds a new WFWeatherPagerViewModel.
            this.weatherPagerViewModelProvider = WeatherPagerViewModelFactory.create(applicationProvider, dailyWeatherRepository, hourlyWeatherRepository);
        }

        @Override
        public void inject(WFHomeActivity arg0) {
            injectWFHomeActivity(arg0);
        }

        /**
         * Sets the two members of the home activity: its dispatching injector, which covers the
         * home fragments, and a ViewModelFactory over the three home view models.
         */
        private WFHomeActivity injectWFHomeActivity(WFHomeActivity instance) {
            // This getDispatchingAndroidInjector is the home scope's own, built over its 24-entry
            // map rather than the app-level 18 entries, so fragments hosted by the home activity
            // can be resolved.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            // Each injection builds a new ViewModelFactory over a new map; the providers placed in
            // that map are the ones assigned in initialize.
            HomeActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
            return instance;
        }

        /**
         * Shadows the outer component's method of the same name. Calls from the nested fragment
         * subcomponents resolve to this one, so every home fragment's injector carries the home
         * activity's 24-entry map as well.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        /**
         * Worked count: the eighteen app-level entries copied from the outer map plus six fragment
         * entries give the 24 passed as the size hint. WFWeatherFragment is keyed to the
         * location-weather factory provider, not to a factory named after it.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(24)
                    .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                    .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                    .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                    .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                    .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                    .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                    .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                    .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                    .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                    .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                    .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                    .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                    .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                    .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                    .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                    .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                    .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                    .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                    .put(SplashFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) splashFragmentSubcomponentFactoryProvider)
                    .put(WeatherMainFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) weatherMainFragmentSubcomponentFactoryProvider)
                    .put(SettingsDrawerFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingsDrawerFragmentSubcomponentFactoryProvider)
                    .put(WFWeatherFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationWeatherFragmentSubcomponentFactoryProvider)
                    .put(WFAddLocationFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) wFAddLocationFragmentSubcomponentFactoryProvider)
                    .put(WFUnitSettingDialogFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) wFUnitSettingDialogFragmentSubcomponentFactoryProvider)
                    .build();
        }

        /**
         * Also resolves for the nested fragment subcomponents, so all home fragments that take a
         * factory share the same three view model providers.
         */
        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOf());
        }

        /**
         * Three entries, matching the size hint of 3. A fragment in this scope asking for any
         * other view model class would find no provider in this map.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOf() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
                    .put(WFSettingViewModel.class, (Provider) settingViewModelProvider)
                    .put(WFHomeViewModel.class, (Provider) wfHomeViewModelProvider)
                    .put(WFWeatherPagerViewModel.class, (Provider) weatherPagerViewModelProvider)
                    .build();
        }

        /**
         * Each create call wraps one SplashFragment in its own subcomponent, after rejecting null.
         */
        private final class SplashFragmentSubcomponentFactory implements SplashFragmentSubcomponent.Factory {
            @Override
            public SplashFragmentSubcomponent create(SplashFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new SplashFragmentSubcomponentImpl(arg0);
            }
        }

        /**
         * Keeps no reference to the fragment; everything it injects comes from the enclosing home
         * subcomponent.
         */
        private final class SplashFragmentSubcomponentImpl implements SplashFragmentSubcomponent {
            private SplashFragmentSubcomponentImpl(SplashFragment seedInstance) {}

            @Override
            public void inject(SplashFragment arg0) {
                injectSplashFragment(arg0);
            }

            private SplashFragment injectSplashFragment(SplashFragment instance) {
                // Resolves to the home scope's injector, so the splash fragment gets the 24-entry
                // map.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // Resolves to the home scope's ViewModelFactory, giving the splash fragment access
                // to the settings, home and pager view model providers.
                SplashFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
                return instance;
            }
        }

        private final class WeatherMainFragmentSubcomponentFactory implements WeatherMainFragmentSubcomponent.Factory {
            @Override
            public WeatherMainFragmentSubcomponent create(WeatherMainFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new WeatherMainFragmentSubcomponentImpl(arg0);
            }
        }

        private final class WeatherMainFragmentSubcomponentImpl implements WeatherMainFragmentSubcomponent {
            private WeatherMainFragmentSubcomponentImpl(WeatherMainFragment seedInstance) {}

            @Override
            public void inject(WeatherMainFragment arg0) {
                injectWeatherMainFragment(arg0);
            }

            private WeatherMainFragment injectWeatherMainFragment(WeatherMainFragment instance) {
                // The main weather fragment receives the same 24-entry injector as the splash
                // fragment.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // Same three-entry view model map as the other home fragments, set through
                // WeatherMainFragment's own member injector.
                WeatherMainFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
                return instance;
            }
        }

        private final class SettingsDrawerFragmentSubcomponentFactory implements SettingsDrawerFragmentSubcomponent.Factory {
            @Override
            public SettingsDrawerFragmentSubcomponent create(SettingsDrawerFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new SettingsDrawerFragmentSubcomponentImpl(arg0);
            }
        }

        private final class SettingsDrawerFragmentSubcomponentImpl implements SettingsDrawerFragmentSubcomponent {
            private SettingsDrawerFragmentSubcomponentImpl(SettingsDrawerFragment seedInstance) {}

            @Override
            public void inject(SettingsDrawerFragment arg0) {
                injectSettingsDrawerFragment(arg0);
            }

            private SettingsDrawerFragment injectSettingsDrawerFragment(SettingsDrawerFragment instance) {
                // The settings drawer fragment's injector is again the home activity's map.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // The drawer fragment's factory member is set through
                // DrawerFragmentMembersInjector, using the home scope's three view models.
                DrawerFragmentMembersInjector.injectFactory(instance, getViewModelFactory());
                return instance;
            }
        }

        /**
         * The factory for WFWeatherFragment, keyed in the home activity's map only.
         */
        private final class LocationWeatherFragmentSubcomponentFactory implements LocationWeatherFragmentSubcomponent.Factory {
            /**
             * Only WFWeatherFragment instances reach this create; a null fragment throws before
             * the subcomponent is built.
             */
            @Override
            public LocationWeatherFragmentSubcomponent create(WFWeatherFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new LocationWeatherFragmentSubcomponentImpl(arg0);
            }
        }

        private final class LocationWeatherFragmentSubcomponentImpl implements LocationWeatherFragmentSubcomponent {
            private LocationWeatherFragmentSubcomponentImpl(WFWeatherFragment seedInstance) {}

            @Override
            public void inject(WFWeatherFragment arg0) {
                injectLocationWeatherFragment(arg0);
            }

            private WFWeatherFragment injectLocationWeatherFragment(WFWeatherFragment instance) {
                // WFWeatherFragment receives the home scope's 24-entry injector, so fragments
                // nested in it can also be resolved against the home keys.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // The view model factory set here includes the pager view model provider, which
                // the home scope registers without memoization.
                WFWeatherFragmentMembersInjector.injectViewModelFactory(instance, getViewModelFactory());
                return instance;
            }
        }

        private final class WFAddLocationFragmentSubcomponentFactory implements WFAddLocationFragmentSubcomponent.Factory {
            @Override
            public WFAddLocationFragmentSubcomponent create(WFAddLocationFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new WFAddLocationFragmentSubcomponentImpl(arg0);
            }
        }

        private final class WFAddLocationFragmentSubcomponentImpl implements WFAddLocationFragmentSubcomponent {
            private WFAddLocationFragmentSubcomponentImpl(WFAddLocationFragment seedInstance) {}

            @Override
            public void inject(WFAddLocationFragment arg0) {
                injectWFAddLocationFragment(arg0);
            }

            private WFAddLocationFragment injectWFAddLocationFragment(WFAddLocationFragment instance) {
                // The add-location fragment gets the home activity's injector like its siblings.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // Its factory member is set through WFAddLocationFragmentInjector with the
                // three-entry home view model map.
                WFAddLocationFragmentInjector.injectFactory(instance, getViewModelFactory());
                return instance;
            }
        }

        private final class WFUnitSettingDialogFragmentSubcomponentFactory implements WFUnitSettingDialogFragmentSubcomponent.Factory {
            @Override
            public WFUnitSettingDialogFragmentSubcomponent create(WFUnitSettingDialogFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new WFUnitSettingDialogFragmentSubcomponentImpl(arg0);
            }
        }

        private final class WFUnitSettingDialogFragmentSubcomponentImpl implements WFUnitSettingDialogFragmentSubcomponent {
            private WFUnitSettingDialogFragmentSubcomponentImpl(WFUnitSettingDialogFragment seedInstance) {}

            @Override
            public void inject(WFUnitSettingDialogFragment arg0) {
                injectWFUnitSettingDialogFragment(arg0);
            }

            private WFUnitSettingDialogFragment injectWFUnitSettingDialogFragment(WFUnitSettingDialogFragment instance) {
                // The unit-setting dialog uses DaggerDialogFragment's member injector rather than
                // DaggerFragment's, matching its base class; the map it receives is still the home
                // activity's.
                DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // The dialog gets the same home view model factory as the home fragments.
                WFUnitSettingDialogFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
                return instance;
            }
        }
    }

    /**
     * Creates the hourly-detail subcomponent after rejecting a null activity.
     */
    private final class HourlyDetailActivitySubcomponentFactory implements HourlyDetailActivitySubcomponent.Factory {
        @Override
        public HourlyDetailActivitySubcomponent create(WFHourlyDetailActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new HourlyDetailActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Scope for the hourly detail screen: one fragment type and one view model.
     */
    private final class HourlyDetailActivitySubcomponentImpl implements HourlyDetailActivitySubcomponent {
        /**
         * Typed as HourlyDetailSubcomponent.Builder, yet the implementation behind it exposes a
         * create method that takes the fragment directly.
         */
        private Provider<HourlyDetailSubcomponent.Builder> hourlyDetailSubcomponentFactoryProvider;

        /**
         * The hourly forecast view model in this scope is built from the Application and the
         * WeatherRepository only.
         */
        private Provider<HourlyForecastViewModel> hourlyForecastViewModelProvider;

        private HourlyDetailActivitySubcomponentImpl(WFHourlyDetailActivity seedInstance) {
            initialize(seedInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WFHourlyDetailActivity seedInstance) {
            this.hourlyDetailSubcomponentFactoryProvider = new Provider<HourlyDetailSubcomponent.Builder>() {
                @Override
                public HourlyDetailSubcomponent.Builder get() {
                    return new HourlyDetailSubcomponentFactory();
                }
            };
            // Not memoized, so the single map entry points at a factory rather than at a cached
            // view model.
            this.hourlyForecastViewModelProvider = HourlyForecastViewModel_Factory.create(applicationProvider, dailyWeatherRepository);
        }

        @Override
        public void inject(WFHourlyDetailActivity arg0) {
            injectWFHourlyDetailActivity(arg0);
        }

        private WFHourlyDetailActivity injectWFHourlyDetailActivity(WFHourlyDetailActivity instance) {
            // The activity's injector covers the eighteen app-level keys plus
            // HourlyDetailFragment.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            // The activity receives a ViewModelFactory holding only HourlyForecastViewModel.
            HourlyDetailActivityMembersInjector.injectFactory(instance, getViewModelFactory());
            return instance;
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // Worked count: eighteen app-level keys plus HourlyDetailFragment gives the size hint
            // of 19.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19)
                    .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                    .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                    .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                    .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                    .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                    .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                    .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                    .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                    .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                    .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                    .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                    .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                    .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                    .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                    .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                    .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                    .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                    .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                    .put(HourlyDetailFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailSubcomponentFactoryProvider)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOf());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOf() {
            // singletonMap returns an immutable one-entry map; adding a second view model here
            // means building the map with MapBuilder and a matching size instead.
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(HourlyForecastViewModel.class, (Provider) hourlyForecastViewModelProvider);
        }

        /**
         * Implements the Builder interface through create, building one subcomponent per fragment.
         */
        private final class HourlyDetailSubcomponentFactory implements HourlyDetailSubcomponent.Builder {
            @Override
            public HourlyDetailSubcomponent create(HourlyDetailFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new HourlyDetailSubcomponentImpl(arg0);
            }
        }

        private final class HourlyDetailSubcomponentImpl implements HourlyDetailSubcomponent {
            private HourlyDetailSubcomponentImpl(HourlyDetailFragment seedInstance) {}

            @Override
            public void inject(HourlyDetailFragment arg0) {
                injectHourlyDetailFragment(arg0);
            }

            private HourlyDetailFragment injectHourlyDetailFragment(HourlyDetailFragment instance) {
                // The hourly detail fragment receives only the activity-level injector; no view
                // model factory is set on it in this scope.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                return instance;
            }
        }
    }

    /**
     * Creates the AQI-about subcomponent after rejecting a null activity.
     */
    private final class AqiAboutActivitySubcomponentFactory implements AqiAboutActivitySubcomponent.Factory {
        @Override
        public AqiAboutActivitySubcomponent create(WFAqiAboutActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new AqiAboutActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Scope for the AQI-about screen: one fragment type and no view models.
     */
    private final class AqiAboutActivitySubcomponentImpl implements AqiAboutActivitySubcomponent {
        /**
         * The HomeFragmentSubcomponent factory held here is the value keyed by AqiLevelsFragment,
         * so it is what injects that fragment.
         */
        private Provider<HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

        private AqiAboutActivitySubcomponentImpl(WFAqiAboutActivity seedInstance) {
            initialize(seedInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WFAqiAboutActivity seedInstance) {
            this.homeFragmentSubcomponentFactoryProvider = new Provider<HomeFragmentSubcomponent.Factory>() {
                @Override
                public HomeFragmentSubcomponent.Factory get() {
                    return new HomeFragmentSubcomponentFactory();
                }
            };
        }

        @Override
        public void inject(WFAqiAboutActivity arg0) {
            injectWFAqiAboutActivity(arg0);
        }

        private WFAqiAboutActivity injectWFAqiAboutActivity(WFAqiAboutActivity instance) {
            // Only the injector is set on the AQI-about activity; it has no view model factory
            // member in this graph.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            return instance;
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // Worked count: eighteen app-level keys plus AqiLevelsFragment gives 19.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19)
                    .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                    .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                    .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                    .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                    .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                    .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                    .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                    .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                    .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                    .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                    .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                    .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                    .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                    .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                    .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                    .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                    .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                    .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                    .put(AqiLevelsFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeFragmentSubcomponentFactoryProvider)
                    .build();
        }

        /**
         * Creates the subcomponent that injects AqiLevelsFragment, after rejecting null.
         */
        private final class HomeFragmentSubcomponentFactory implements HomeFragmentSubcomponent.Factory {
            @Override
            public HomeFragmentSubcomponent create(AqiLevelsFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new HomeFragmentSubcomponentImpl(arg0);
            }
        }

        private final class HomeFragmentSubcomponentImpl implements HomeFragmentSubcomponent {
            private HomeFragmentSubcomponentImpl(AqiLevelsFragment seedInstance) {}

            @Override
            public void inject(AqiLevelsFragment arg0) {
                injectAqiLevelsFragment(arg0);
            }

            private AqiLevelsFragment injectAqiLevelsFragment(AqiLevelsFragment instance) {
                // AqiLevelsFragment receives the AQI-about activity's injector, whose map includes
                // its own class key.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                return instance;
            }
        }
    }

    /**
     * Creates the daily-detail subcomponent after rejecting a null activity.
     */
    private final class DailyDetailActivitySubcomponentFactory implements DailyDetailActivitySubcomponent.Factory {
        @Override
        public DailyDetailActivitySubcomponent create(WFDailyDetailActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new DailyDetailActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Scope for the daily detail screen: one fragment and ForecastViewModel.
     */
    private final class DailyDetailActivitySubcomponentImpl implements DailyDetailActivitySubcomponent {
        private Provider<DailyDetailSubcomponent.Builder> dailyDetailSubcomponentFactoryProvider;

        /**
         * Separate from the daily forecast scope's provider of the same type, though both come
         * from ForecastViewModel_Factory with the same two inputs.
         */
        private Provider<ForecastViewModel> forecastViewModelProvider;

        private DailyDetailActivitySubcomponentImpl(WFDailyDetailActivity seedInstance) {
            initialize(seedInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WFDailyDetailActivity seedInstance) {
            this.dailyDetailSubcomponentFactoryProvider = new Provider<DailyDetailSubcomponent.Builder>() {
                @Override
                public DailyDetailSubcomponent.Builder get() {
                    return new DailyDetailSubcomponentFactory();
                }
            };
            // Only the Application and the WeatherRepository are passed, so this forecast view
            // model is not given the CityRepository.
            this.forecastViewModelProvider = ForecastViewModel_Factory.create(applicationProvider, dailyWeatherRepository);
        }

        @Override
        public void inject(WFDailyDetailActivity arg0) {
            injectWFDailyDetailActivity(arg0);
        }

        private WFDailyDetailActivity injectWFDailyDetailActivity(WFDailyDetailActivity instance) {
            // The activity's injector carries the eighteen app-level keys plus
            // DailyDetailFragment.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            // In this scope the activity receives the ViewModelFactory; the detail fragment
            // receives only the injector.
            DailyDetailActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
            return instance;
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // Worked count: eighteen app-level keys plus DailyDetailFragment gives 19.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19)
                    .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                    .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                    .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                    .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                    .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                    .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                    .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                    .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                    .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                    .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                    .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                    .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                    .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                    .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                    .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                    .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                    .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                    .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                    .put(DailyDetailFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailSubcomponentFactoryProvider)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOf());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOf() {
            // One entry, ForecastViewModel; a request for any other class through this factory has
            // no provider here.
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ForecastViewModel.class, (Provider) forecastViewModelProvider);
        }

        private final class DailyDetailSubcomponentFactory implements DailyDetailSubcomponent.Builder {
            @Override
            public DailyDetailSubcomponent create(DailyDetailFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new DailyDetailSubcomponentImpl(arg0);
            }
        }

        private final class DailyDetailSubcomponentImpl implements DailyDetailSubcomponent {
            private DailyDetailSubcomponentImpl(DailyDetailFragment seedInstance) {}

            @Override
            public void inject(DailyDetailFragment arg0) {
                injectDailyDetailFragment(arg0);
            }

            private DailyDetailFragment injectDailyDetailFragment(DailyDetailFragment instance) {
                // The daily detail fragment receives only the activity-level injector.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                return instance;
            }
        }
    }

    /**
     * Creates the daily-forecast subcomponent after rejecting a null activity.
     */
    private final class DailyForecastActivitySubcomponentFactory implements DailyForecastActivitySubcomponent.Factory {
        @Override
        public DailyForecastActivitySubcomponent create(WFDailyForecastActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new DailyForecastActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Scope for the daily forecast screen; here the ViewModelFactory goes to the fragment, not to
     * the activity.
     */
    private final class DailyForecastActivitySubcomponentImpl implements DailyForecastActivitySubcomponent {
        private Provider<WFDailyForecastFragmentSubcomponent.Factory> wFDailyForecastFragmentSubcomponentFactoryProvider;

        private Provider<ForecastViewModel> forecastViewModelProvider;

        private DailyForecastActivitySubcomponentImpl(WFDailyForecastActivity seedInstance) {
            initialize(seedInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WFDailyForecastActivity seedInstance) {
            this.wFDailyForecastFragmentSubcomponentFactoryProvider =
                    new Provider<WFDailyForecastFragmentSubcomponent.Factory>() {
                        @Override
                        public WFDailyForecastFragmentSubcomponent.Factory get() {
                            return new WFDailyForecastFragmentSubcomponentFactory();
                        }
                    };
            // Same construction as in the daily detail scope: Application plus WeatherRepository,
            // unmemoized.
            this.forecastViewModelProvider = ForecastViewModel_Factory.create(applicationProvider, dailyWeatherRepository);
        }

        @Override
        public void inject(WFDailyForecastActivity arg0) {
            injectWFDailyForecastActivity(arg0);
        }

        private WFDailyForecastActivity injectWFDailyForecastActivity(
                WFDailyForecastActivity instance) {
            // The daily forecast activity receives only the dispatching injector.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            return instance;
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // Worked count: eighteen app-level keys plus WFDailyForecastFragment gives 19.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19)
                    .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                    .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                    .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                    .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                    .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                    .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                    .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                    .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                    .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                    .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                    .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                    .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                    .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                    .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                    .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                    .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                    .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                    .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                    .put(WFDailyForecastFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) wFDailyForecastFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOf());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ForecastViewModel.class, (Provider) forecastViewModelProvider);
        }

        private final class WFDailyForecastFragmentSubcomponentFactory implements WFDailyForecastFragmentSubcomponent.Factory {
            @Override
            public WFDailyForecastFragmentSubcomponent create(WFDailyForecastFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new WFDailyForecastFragmentSubcomponentImpl(arg0);
            }
        }

        private final class WFDailyForecastFragmentSubcomponentImpl implements WFDailyForecastFragmentSubcomponent {
            private WFDailyForecastFragmentSubcomponentImpl(WFDailyForecastFragment seedInstance) {}

            @Override
            public void inject(WFDailyForecastFragment arg0) {
                injectWFDailyForecastFragment(arg0);
            }

            private WFDailyForecastFragment injectWFDailyForecastFragment(
                    WFDailyForecastFragment instance) {
                // The forecast fragment's injector is the daily forecast activity's 19-entry map.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // The fragment receives the single-entry ForecastViewModel factory, the only place
                // this scope hands that factory out.
                WFDailyForecastFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
                return instance;
            }
        }
    }

    /**
     * Creates the minute-cast subcomponent after rejecting a null activity.
     */
    private final class MinutesCastActivitySubcomponentFactory implements MinutesCastActivitySubcomponent.Factory {
        @Override
        public MinutesCastActivitySubcomponent create(WFMinutesCastActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new MinutesCastActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Scope for the minute-cast screen: one fragment and no view models.
     */
    private final class MinutesCastActivitySubcomponentImpl implements MinutesCastActivitySubcomponent {
        private Provider<MinuteCastFragmentSubcomponent.Builder> minuteCastFragmentSubcomponentFactoryProvider;

        private MinutesCastActivitySubcomponentImpl(WFMinutesCastActivity seedInstance) {
            initialize(seedInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WFMinutesCastActivity seedInstance) {
            // Returns the class that implements MinuteCastFragmentSubcomponent.Builder through a
            // create method.
            this.minuteCastFragmentSubcomponentFactoryProvider = new Provider<MinuteCastFragmentSubcomponent.Builder>() {
                @Override
                public MinuteCastFragmentSubcomponent.Builder get() {
                    return new MinuteCastFragmentSubcomponentFactory();
                }
            };
        }

        @Override
        public void inject(WFMinutesCastActivity arg0) {
            injectWFMinutesCastActivity(arg0);
        }

        private WFMinutesCastActivity injectWFMinutesCastActivity(WFMinutesCastActivity instance) {
            // Only the injector is set on the minute-cast activity; this scope has no view model
            // map.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            return instance;
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // Worked count: eighteen app-level keys plus MinuteCastFragment gives 19.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19)
                    .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                    .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                    .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                    .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                    .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                    .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                    .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                    .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                    .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                    .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                    .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                    .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                    .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                    .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                    .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                    .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                    .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                    .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                    .put(MinuteCastFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minuteCastFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private final class MinuteCastFragmentSubcomponentFactory implements MinuteCastFragmentSubcomponent.Builder {
            @Override
            public MinuteCastFragmentSubcomponent create(MinuteCastFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new MinuteCastFragmentSubcomponentImpl(arg0);
            }
        }

        private final class MinuteCastFragmentSubcomponentImpl implements MinuteCastFragmentSubcomponent {
            private MinuteCastFragmentSubcomponentImpl(MinuteCastFragment seedInstance) {}

            @Override
            public void inject(MinuteCastFragment arg0) {
                injectMinuteCastFragment(arg0);
            }

            private MinuteCastFragment injectMinuteCastFragment(MinuteCastFragment instance) {
                // The minute-cast fragment receives only the activity-level injector.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                return instance;
            }
        }
    }

    /**
     * Creates the style subcomponent after rejecting a null activity.
     */
    private final class StyleActivitySubcomponentFactory implements StyleActivitySubcomponent.Factory {
        @Override
        public StyleActivitySubcomponent create(StyleActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new StyleActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Scope for the style screen: four fragment types sharing one view model,
     * WidgetStyleViewModel.
     */
    private final class StyleActivitySubcomponentImpl implements StyleActivitySubcomponent {
        private Provider<ThemePagerFragmentSubcomponent.Builder> themePagerFragmentSubcomponentFactoryProvider;

        private Provider<WidgetStyleFragmentSubcomponent.Builder> widgetStyleFragmentSubcomponentFactoryProvider;

        /**
         * Holds the ThirdTabFragmentSubcomponent factory, which the map keys by
         * NotificationStyleFragment.
         */
        private Provider<ThirdTabFragmentSubcomponent.Builder> notificationStyleFragmentSubcomponentFactoryProvider;

        /**
         * Holds the FirstTabFragmentSubcomponent factory, which the map keys by IconStyleFragment.
         */
        private Provider<FirstTabFragmentSubcomponent.Builder> iconStyleFragmentSubcomponentFactoryProvider;

        /**
         * The widget style view model is built from the Application alone; no repository reaches
         * it.
         */
        private Provider<WidgetStyleViewModel> widgetStyleViewModelProvider;

        private StyleActivitySubcomponentImpl(StyleActivity seedInstance) {
            initialize(seedInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final StyleActivity seedInstance) {
            this.themePagerFragmentSubcomponentFactoryProvider = new Provider<ThemePagerFragmentSubcomponent.Builder>() {
                @Override
                public ThemePagerFragmentSubcomponent.Builder get() {
                    return new ThemePagerFragmentSubcomponentFactory();
                }
            };
            this.widgetStyleFragmentSubcomponentFactoryProvider = new Provider<WidgetStyleFragmentSubcomponent.Builder>() {
                @Override
                public WidgetStyleFragmentSubcomponent.Builder get() {
                    return new WidgetStyleFragmentSubcomponentFactory();
                }
            };
            this.notificationStyleFragmentSubcomponentFactoryProvider = new Provider<ThirdTabFragmentSubcomponent.Builder>() {
                @Override
                public ThirdTabFragmentSubcomponent.Builder get() {
                    return new NotificationStyleFragmentSubcomponentFactory();
                }
            };
            this.iconStyleFragmentSubcomponentFactoryProvider = new Provider<FirstTabFragmentSubcomponent.Builder>() {
                @Override
                public FirstTabFragmentSubcomponent.Builder get() {
                    return new IconStyleFragmentSubcomponentFactory();
                }
            };
            // Unmemoized; the three style fragments that take a factory all reach this one
            // provider.
            this.widgetStyleViewModelProvider = WidgetStyleViewModelFactory.create(applicationProvider);
        }

        @Override
        public void inject(StyleActivity arg0) {
            injectStyleActivity(arg0);
        }

        private StyleActivity injectStyleActivity(StyleActivity instance) {
            // The style activity itself receives only the injector.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            return instance;
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // Worked count: eighteen app-level keys plus ThemePagerFragment, WidgetStyleFragment,
            // NotificationStyleFragment and IconStyleFragment gives 22.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22)
                    .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                    .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                    .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                    .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                    .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                    .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                    .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                    .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                    .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                    .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                    .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                    .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                    .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                    .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                    .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                    .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                    .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                    .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                    .put(ThemePagerFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) themePagerFragmentSubcomponentFactoryProvider)
                    .put(WidgetStyleFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetStyleFragmentSubcomponentFactoryProvider)
                    .put(NotificationStyleFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationStyleFragmentSubcomponentFactoryProvider)
                    .put(IconStyleFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) iconStyleFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOf());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOf() {
            // One entry; the widget, notification and icon style fragments all receive a factory
            // over it.
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(WidgetStyleViewModel.class, (Provider) widgetStyleViewModelProvider);
        }

        /**
         * Creates the subcomponent that injects ThemePagerFragment, after rejecting null.
         */
        private final class ThemePagerFragmentSubcomponentFactory implements ThemePagerFragmentSubcomponent.Builder {
            @Override
            public ThemePagerFragmentSubcomponent create(ThemePagerFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new ThemePagerFragmentSubcomponentImpl(arg0);
            }
        }

        private final class ThemePagerFragmentSubcomponentImpl implements ThemePagerFragmentSubcomponent {
            private ThemePagerFragmentSubcomponentImpl(ThemePagerFragment seedInstance) {}

            @Override
            public void inject(ThemePagerFragment arg0) {
                injectThemePagerFragment(arg0);
            }

            private ThemePagerFragment injectThemePagerFragment(ThemePagerFragment instance) {
                // The theme pager fragment receives the 22-entry injector, so the style fragments
                // nested under it can be resolved; it gets no view model factory.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                return instance;
            }
        }

        private final class WidgetStyleFragmentSubcomponentFactory implements WidgetStyleFragmentSubcomponent.Builder {
            @Override
            public WidgetStyleFragmentSubcomponent create(WidgetStyleFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new WidgetStyleFragmentSubcomponentImpl(arg0);
            }
        }

        private final class WidgetStyleFragmentSubcomponentImpl implements WidgetStyleFragmentSubcomponent {
            private WidgetStyleFragmentSubcomponentImpl(WidgetStyleFragment seedInstance) {}

            @Override
            public void inject(WidgetStyleFragment arg0) {
                injectWidgetStyleFragment(arg0);
            }

            private WidgetStyleFragment injectWidgetStyleFragment(WidgetStyleFragment instance) {
                // The widget style fragment receives the style activity's 22-entry injector.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // Factory over the single WidgetStyleViewModel entry.
                WidgetStyleFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
                return instance;
            }
        }

        /**
         * Builds the ThirdTabFragmentSubcomponent for a NotificationStyleFragment.
         */
        private final class NotificationStyleFragmentSubcomponentFactory implements ThirdTabFragmentSubcomponent.Builder {
            @Override
            public ThirdTabFragmentSubcomponent create(NotificationStyleFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new NotificationStyleFragmentSubcomponentImpl(arg0);
            }
        }

        private final class NotificationStyleFragmentSubcomponentImpl implements ThirdTabFragmentSubcomponent {
            private NotificationStyleFragmentSubcomponentImpl(NotificationStyleFragment seedInstance) {}

            @Override
            public void inject(NotificationStyleFragment arg0) {
                injectNotificationStyleFragment(arg0);
            }

            private NotificationStyleFragment injectNotificationStyleFragment(
                    NotificationStyleFragment instance) {
                // The notification style fragment gets the same 22-entry injector as its siblings.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // Set through NotificationStyleFragmentInjector with the same single-entry factory
                // as the widget style fragment.
                NotificationStyleFragmentInjector.injectFactory(instance, getViewModelFactory());
                return instance;
            }
        }

        /**
         * Builds the FirstTabFragmentSubcomponent for an IconStyleFragment.
         */
        private final class IconStyleFragmentSubcomponentFactory implements FirstTabFragmentSubcomponent.Builder {
            @Override
            public FirstTabFragmentSubcomponent create(IconStyleFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new IconStyleFragmentSubcomponentImpl(arg0);
            }
        }

        private final class IconStyleFragmentSubcomponentImpl implements FirstTabFragmentSubcomponent {
            private IconStyleFragmentSubcomponentImpl(IconStyleFragment seedInstance) {}

            @Override
            public void inject(IconStyleFragment arg0) {
                injectIconStyleFragment(arg0);
            }

            private IconStyleFragment injectIconStyleFragment(IconStyleFragment instance) {
                // The icon style fragment also receives the style activity's injector.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // The icon style fragment is the third one sharing the WidgetStyleViewModel map.
                IconStyleFragmentInjector.injectFactory(instance, getViewModelFactory());
                return instance;
            }
        }
    }

    /**
     * Creates the search-city subcomponent after rejecting a null activity.
     */
    private final class SearchCityActivitySubcomponentFactory implements SearchCityActivitySubcomponent.Factory {
        @Override
        public SearchCityActivitySubcomponent create(WFSearchCityActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new SearchCityActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Scope for the city search screen: one fragment and SearchCityViewModel.
     */
    private final class SearchCityActivitySubcomponentImpl implements SearchCityActivitySubcomponent {
        /**
         * Provider for the SearchCityFragment subcomponent factory, the value stored under that
         * fragment's map key.
         */
        private Provider<SearchCityFragmentSubcomponent.Factory> subcomponentFactoryProvider;

        private Provider<SearchCityViewModel> searchCityViewModelProvider;

        private SearchCityActivitySubcomponentImpl(WFSearchCityActivity seedInstance) {
            initialize(seedInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WFSearchCityActivity seedInstance) {
            this.subcomponentFactoryProvider = new Provider<SearchCityFragmentSubcomponent.Factory>() {
                @Override
                public SearchCityFragmentSubcomponent.Factory get() {
                    return new SearchCityFragmentSubcomponentFactory();
                }
            };
            // Takes both repositories, in the order WeatherRepository then CityRepository.
            this.searchCityViewModelProvider = SearchCityViewModel_Factory.create(applicationProvider, dailyWeatherRepository, hourlyWeatherRepository);
        }

        @Override
        public void inject(WFSearchCityActivity arg0) {
            injectWFSearchCityActivity(arg0);
        }

        private WFSearchCityActivity injectWFSearchCityActivity(WFSearchCityActivity instance) {
            // The search activity receives only the injector; its fragment receives the view model
            // factory.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            return instance;
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // Worked count: eighteen app-level keys plus SearchCityFragment gives 19.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19)
                    .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                    .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                    .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                    .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                    .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                    .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                    .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                    .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                    .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                    .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                    .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                    .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                    .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                    .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                    .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                    .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                    .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                    .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                    .put(SearchCityFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) subcomponentFactoryProvider)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOf());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SearchCityViewModel.class, (Provider) searchCityViewModelProvider);
        }

        private final class SearchCityFragmentSubcomponentFactory implements SearchCityFragmentSubcomponent.Factory {
            @Override
            public SearchCityFragmentSubcomponent create(SearchCityFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new SearchCityFragmentSubcomponentImpl(arg0);
            }
        }

        private final class SearchCityFragmentSubcomponentImpl implements SearchCityFragmentSubcomponent {
            private SearchCityFragmentSubcomponentImpl(SearchCityFragment seedInstance) {}

            @Override
            public void inject(SearchCityFragment arg0) {
                injectSearchCityFragment(arg0);
            }

            private SearchCityFragment injectSearchCityFragment(SearchCityFragment instance) {
                // The search fragment's injector is the search activity's 19-entry map.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // The fragment receives the single-entry SearchCityViewModel factory.
                SearchCityFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
                return instance;
            }
        }
    }

    /**
     * Creates the radar subcomponent after rejecting a null activity.
     */
    private final class RadarActivitySubcomponentFactory implements RadarActivitySubcomponent.Factory {
        @Override
        public RadarActivitySubcomponent create(WFRadarActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new RadarActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Scope for the radar screen: three fragment types and RadarViewModel, the one view model
     * built from SpUtils.
     */
    private final class RadarActivitySubcomponentImpl implements RadarActivitySubcomponent {
        /**
         * Key mapping in this scope: WFRadarFragment to this provider, WFFeatureRadarFragment to
         * the map-fragment provider, and WFFeatureRadarParentFragment to the legend-fragment
         * provider.
         */
        private Provider<WFRadarFragmentSubcomponent.WFRadarFragmentSubcomponentBuilder> wFRadarFragmentSubcomponentFactoryProvider;

        private Provider<WFRadarMapFragmentSubcomponent.WFRadarMapFragmentSubcomponentBuilder> wFRadarMapFragmentSubcomponentFactoryProvider;

        private Provider<WFRadarLegendFragmentSubcomponent.WFRadarLegendFragmentSubcomponentBuilder> wFRadarLegendFragmentSubcomponentFactoryProvider;

        private Provider<RadarViewModel> radarViewModelProvider;

        private RadarActivitySubcomponentImpl(WFRadarActivity seedInstance) {
            initialize(seedInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WFRadarActivity seedInstance) {
            this.wFRadarFragmentSubcomponentFactoryProvider = new Provider<WFRadarFragmentSubcomponent.WFRadarFragmentSubcomponentBuilder>() {
                @Override
                public WFRadarFragmentSubcomponent.WFRadarFragmentSubcomponentBuilder get() {
                    return new WFRadarFragmentSubcomponentFactory();
                }
            };
            this.wFRadarMapFragmentSubcomponentFactoryProvider = new Provider<WFRadarMapFragmentSubcomponent.WFRadarMapFragmentSubcomponentBuilder>() {
                @Override
                public WFRadarMapFragmentSubcomponent.WFRadarMapFragmentSubcomponentBuilder get() {
                    return new WFRadarMapFragmentSubcomponentFactory();
                }
            };
            this.wFRadarLegendFragmentSubcomponentFactoryProvider = new Provider<WFRadarLegendFragmentSubcomponent.WFRadarLegendFragmentSubcomponentBuilder>() {
                @Override
                public WFRadarLegendFragmentSubcomponent.WFRadarLegendFragmentSubcomponentBuilder get() {
                    return new WFRadarLegendFragmentSubcomponentFactory();
                }
            };
            // Application plus the memoized SpUtils; no repository is passed.
            this.radarViewModelProvider = RadarViewModelFactory.create(applicationProvider, spUtilsProvider);
        }

        @Override
        public void inject(WFRadarActivity arg0) {
            injectWFRadarActivity(arg0);
        }

        private WFRadarActivity injectWFRadarActivity(WFRadarActivity instance) {
            // The radar activity gets the 21-entry injector covering its three fragment types.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            // The radar activity is one of the activities that receives a ViewModelFactory, set
            // through WFRadarActivityInjector.
            WFRadarActivityInjector.injectFactory(instance, getViewModelFactory());
            return instance;
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // Worked count: eighteen app-level keys plus WFRadarFragment, WFFeatureRadarFragment
            // and WFFeatureRadarParentFragment gives 21.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(21)
                    .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                    .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                    .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                    .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                    .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                    .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                    .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                    .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                    .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                    .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                    .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                    .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                    .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                    .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                    .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                    .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                    .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                    .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                    .put(WFRadarFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) wFRadarFragmentSubcomponentFactoryProvider)
                    .put(WFFeatureRadarFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) wFRadarMapFragmentSubcomponentFactoryProvider)
                    .put(WFFeatureRadarParentFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) wFRadarLegendFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOf());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOf() {
            // The single RadarViewModel entry, shared by the radar activity and WFRadarFragment;
            // the other two radar fragments receive no factory.
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(RadarViewModel.class, (Provider) radarViewModelProvider);
        }

        private final class WFRadarFragmentSubcomponentFactory implements WFRadarFragmentSubcomponent.WFRadarFragmentSubcomponentBuilder {
            @Override
            public WFRadarFragmentSubcomponent create(WFRadarFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new WFRadarFragmentSubcomponentImpl(arg0);
            }
        }

        private final class WFRadarFragmentSubcomponentImpl implements WFRadarFragmentSubcomponent {
            private WFRadarFragmentSubcomponentImpl(WFRadarFragment seedInstance) {}

            @Override
            public void inject(WFRadarFragment arg0) {
                injectWFRadarFragment(arg0);
            }

            private WFRadarFragment injectWFRadarFragment(WFRadarFragment instance) {
                // WFRadarFragment receives the radar activity's 21-entry injector.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // WFRadarFragment also receives the RadarViewModel factory, through
                // WFRadarFragmentInjector.
                WFRadarFragmentInjector.injectFactory(instance, getViewModelFactory());
                return instance;
            }
        }

        /**
         * Builds the map-fragment subcomponent for a WFFeatureRadarFragment.
         */
        private final class WFRadarMapFragmentSubcomponentFactory implements WFRadarMapFragmentSubcomponent.WFRadarMapFragmentSubcomponentBuilder {
            @Override
            public WFRadarMapFragmentSubcomponent create(WFFeatureRadarFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new WFRadarMapFragmentSubcomponentImpl(arg0);
            }
        }

        private final class WFRadarMapFragmentSubcomponentImpl implements WFRadarMapFragmentSubcomponent {
            private WFRadarMapFragmentSubcomponentImpl(WFFeatureRadarFragment seedInstance) {}

            @Override
            public void inject(WFFeatureRadarFragment arg0) {
                injectWFRadarMapFragment(arg0);
            }

            private WFFeatureRadarFragment injectWFRadarMapFragment(WFFeatureRadarFragment instance) {
                // WFFeatureRadarFragment receives only the injector.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                return instance;
            }
        }

        /**
         * Builds the legend-fragment subcomponent for a WFFeatureRadarParentFragment.
         */
        private final class WFRadarLegendFragmentSubcomponentFactory implements WFRadarLegendFragmentSubcomponent.WFRadarLegendFragmentSubcomponentBuilder {
            @Override
            public WFRadarLegendFragmentSubcomponent create(WFFeatureRadarParentFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new WFRadarLegendFragmentSubcomponentImpl(arg0);
            }
        }

        private final class WFRadarLegendFragmentSubcomponentImpl implements WFRadarLegendFragmentSubcomponent {
            private WFRadarLegendFragmentSubcomponentImpl(WFFeatureRadarParentFragment seedInstance) {}

            @Override
            public void inject(WFFeatureRadarParentFragment arg0) {
                injectWFRadarLegendFragment(arg0);
            }

            private WFFeatureRadarParentFragment injectWFRadarLegendFragment(
                    WFFeatureRadarParentFragment instance) {
                // WFFeatureRadarParentFragment receives only the injector; it carries the same
                // 21-entry map, so fragments nested inside it resolve against the radar keys too.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                return instance;
            }
        }
    }

    /**
     * Creates the alert subcomponent after rejecting a null activity.
     */
    private final class AlertActivitySubcomponentFactory implements AlertActivitySubcomponent.Factory {
        @Override
        public AlertActivitySubcomponent create(WFAlertActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new AlertActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Scope for the alert screen: one fragment and no view models.
     */
    private final class AlertActivitySubcomponentImpl implements AlertActivitySubcomponent {
        private Provider<AlertFragmentSubcomponent.Factory> alertFragmentSubcomponentFactoryProvider;

        private AlertActivitySubcomponentImpl(WFAlertActivity seedInstance) {
            initialize(seedInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WFAlertActivity seedInstance) {
            this.alertFragmentSubcomponentFactoryProvider = new Provider<AlertFragmentSubcomponent.Factory>() {
                @Override
                public AlertFragmentSubcomponent.Factory get() {
                    return new AlertFragmentSubcomponentFactory();
                }
            };
        }

        @Override
        public void inject(WFAlertActivity arg0) {
            injectWFAlertActivity(arg0);
        }

        private WFAlertActivity injectWFAlertActivity(WFAlertActivity instance) {
            // Only the injector is set on the alert activity.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            return instance;
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // Worked count: eighteen app-level keys plus AlertFragment gives 19.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19)
                    .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                    .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                    .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                    .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                    .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                    .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                    .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                    .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                    .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                    .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                    .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                    .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                    .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                    .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                    .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                    .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                    .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                    .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                    .put(AlertFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private final class AlertFragmentSubcomponentFactory implements AlertFragmentSubcomponent.Factory {
            @Override
            public AlertFragmentSubcomponent create(AlertFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new AlertFragmentSubcomponentImpl(arg0);
            }
        }

        private final class AlertFragmentSubcomponentImpl implements AlertFragmentSubcomponent {
            private AlertFragmentSubcomponentImpl(AlertFragment seedInstance) {}

            @Override
            public void inject(AlertFragment arg0) {
                injectAlertFragment(arg0);
            }

            private AlertFragment injectAlertFragment(AlertFragment instance) {
                // AlertFragment receives only the activity-level injector.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                return instance;
            }
        }
    }

    /**
     * Creates the settings subcomponent after rejecting a null activity.
     */
    private final class SettingActivitySubcomponentFactory implements SettingActivitySubcomponent.Factory {
        @Override
        public SettingActivitySubcomponent create(WFSettingActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new SettingActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Scope for the settings screen: the settings fragment, a bottom-sheet location dialog, and
     * WFSettingViewModel.
     */
    private final class SettingActivitySubcomponentImpl implements SettingActivitySubcomponent {
        private Provider<WFSettingFragmentSubcomponent.Factory> wFSettingFragmentSubcomponentFactoryProvider;

        private Provider<LocationSelectDialogSubcomponent.Factory> locationSelectDialogSubcomponentFactoryProvider;

        private Provider<WFSettingViewModel> settingViewModelProvider;

        private SettingActivitySubcomponentImpl(WFSettingActivity seedInstance) {
            initialize(seedInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WFSettingActivity seedInstance) {
            this.wFSettingFragmentSubcomponentFactoryProvider = new Provider<WFSettingFragmentSubcomponent.Factory>() {
                @Override
                public WFSettingFragmentSubcomponent.Factory get() {
                    return new WFSettingFragmentSubcomponentFactory();
                }
            };
            this.locationSelectDialogSubcomponentFactoryProvider =
                    new Provider<LocationSelectDialogSubcomponent.Factory>() {
                        @Override
                        public LocationSelectDialogSubcomponent.Factory get() {
                            return new LocationSelectDialogSubcomponentFactory();
                        }
                    };
            // Same inputs as the home scope's settings view model provider, but a separate
            // provider object owned by this scope.
            this.settingViewModelProvider = SettingViewModelFactory.create(applicationProvider, dailyWeatherRepository, hourlyWeatherRepository);
        }

        @Override
        public void inject(WFSettingActivity arg0) {
            injectWFSettingActivity(arg0);
        }

        private WFSettingActivity injectWFSettingActivity(WFSettingActivity instance) {
            // The settings activity receives only the injector.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            return instance;
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // Worked count: eighteen app-level keys plus WFSettingFragment and
            // LocationSelectDialogFragment gives 20.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(20)
                    .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                    .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                    .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                    .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                    .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                    .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                    .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                    .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                    .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                    .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                    .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                    .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                    .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                    .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                    .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                    .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                    .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                    .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                    .put(WFSettingFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) wFSettingFragmentSubcomponentFactoryProvider)
                    .put(LocationSelectDialogFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationSelectDialogSubcomponentFactoryProvider)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOf());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOf() {
            // One entry; both the settings fragment and the location dialog receive a factory over
            // it.
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(WFSettingViewModel.class, (Provider) settingViewModelProvider);
        }

        private final class WFSettingFragmentSubcomponentFactory implements WFSettingFragmentSubcomponent.Factory {
            @Override
            public WFSettingFragmentSubcomponent create(WFSettingFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new WFSettingFragmentSubcomponentImpl(arg0);
            }
        }

        private final class WFSettingFragmentSubcomponentImpl implements WFSettingFragmentSubcomponent {
            private WFSettingFragmentSubcomponentImpl(WFSettingFragment seedInstance) {}

            @Override
            public void inject(WFSettingFragment arg0) {
                injectWFSettingFragment(arg0);
            }

            private WFSettingFragment injectWFSettingFragment(WFSettingFragment instance) {
                // The settings fragment receives the settings activity's 20-entry injector.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // The settings fragment receives the single-entry settings view model factory.
                WFSettingFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
                return instance;
            }
        }

        private final class LocationSelectDialogSubcomponentFactory implements LocationSelectDialogSubcomponent.Factory {
            @Override
            public LocationSelectDialogSubcomponent create(LocationSelectDialogFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new LocationSelectDialogSubcomponentImpl(arg0);
            }
        }

        private final class LocationSelectDialogSubcomponentImpl implements LocationSelectDialogSubcomponent {
            private LocationSelectDialogSubcomponentImpl(LocationSelectDialogFragment seedInstance) {}

            @Override
            public void inject(LocationSelectDialogFragment arg0) {
                injectLocationSelectDialogFragment(arg0);
            }

            private LocationSelectDialogFragment injectLocationSelectDialogFragment(
                    LocationSelectDialogFragment instance) {
                // The dialog's base is a bottom-sheet dialog fragment, so its members go through
                // WFDaggerBottomSheetDialogFragment_MembersInjector, starting with its own
                // injector over the settings activity's map.
                WFDaggerBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // A second, Fragment-typed injector is set for the dialog's child fragments, built
                // over the same 20-entry map.
                WFDaggerBottomSheetDialogFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
                // Last, the dialog receives the settings view model factory.
                LocationSelectDialogFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
                return instance;
            }

            /**
             * Same construction as getDispatchingAndroidInjector but typed for Fragment;
             * newInstance is generic, so the type is inferred from the return type. A new map and
             * injector are built on every call.
             */
            private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
                return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
            }
        }
    }

    /**
     * Creates the location-manager subcomponent after rejecting a null activity.
     */
    private final class LocationManagerActivitySubcomponentFactory implements LocationManagerActivitySubcomponent.Factory {
        @Override
        public LocationManagerActivitySubcomponent create(WFLocationManagerActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new LocationManagerActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Scope for the location manager screen: one fragment and LocationManagerViewModel.
     */
    private final class LocationManagerActivitySubcomponentImpl implements LocationManagerActivitySubcomponent {
        private Provider<LocalManagerFragmentSubcomponent.Builder> localManagerFragmentSubcomponentFactoryProvider;

        private Provider<LocationManagerViewModel> locationManagerViewModelProvider;

        private LocationManagerActivitySubcomponentImpl(WFLocationManagerActivity seedInstance) {
            initialize(seedInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WFLocationManagerActivity seedInstance) {
            this.localManagerFragmentSubcomponentFactoryProvider = new Provider<LocalManagerFragmentSubcomponent.Builder>() {
                @Override
                public LocalManagerFragmentSubcomponent.Builder get() {
                    return new LocalManagerFragmentSubcomponentFactory();
                }
            };
            // Takes the CityRepository before the WeatherRepository, the reverse of the settings
            // and search factory argument order.
            this.locationManagerViewModelProvider = LocationManagerViewModelFactory.create(applicationProvider, hourlyWeatherRepository, dailyWeatherRepository);
        }

        @Override
        public void inject(WFLocationManagerActivity arg0) {
            injectWFLocationManagerActivity(arg0);
        }

        private WFLocationManagerActivity injectWFLocationManagerActivity(
                WFLocationManagerActivity instance) {
            // Only the injector is set on the location manager activity.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            return instance;
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // Worked count: eighteen app-level keys plus LocalManagerFragment gives 19.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19)
                    .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                    .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                    .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                    .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                    .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                    .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                    .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                    .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                    .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                    .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                    .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                    .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                    .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                    .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                    .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                    .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                    .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                    .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                    .put(LocalManagerFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) localManagerFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOf());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(LocationManagerViewModel.class, (Provider) locationManagerViewModelProvider);
        }

        private final class LocalManagerFragmentSubcomponentFactory implements LocalManagerFragmentSubcomponent.Builder {
            @Override
            public LocalManagerFragmentSubcomponent create(LocalManagerFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new LocalManagerFragmentSubcomponentImpl(arg0);
            }
        }

        private final class LocalManagerFragmentSubcomponentImpl implements LocalManagerFragmentSubcomponent {
            private LocalManagerFragmentSubcomponentImpl(LocalManagerFragment seedInstance) {}

            @Override
            public void inject(LocalManagerFragment arg0) {
                injectLocalManagerFragment(arg0);
            }

            private LocalManagerFragment injectLocalManagerFragment(LocalManagerFragment instance) {
                // LocalManagerFragment receives the location manager activity's injector.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // The fragment receives the single-entry LocationManagerViewModel factory.
                LocalManagerFragmentInjector.injectFactory(instance, getViewModelFactory());
                return instance;
            }
        }
    }

    /**
     * Creates the brief subcomponent after rejecting a null activity.
     */
    private final class BriefActivitySubcomponentFactory implements BriefActivitySubcomponent.Factory {
        @Override
        public BriefActivitySubcomponent create(WFBriefActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new BriefActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Scope for the brief screen: one fragment and no view models.
     */
    private final class BriefActivitySubcomponentImpl implements BriefActivitySubcomponent {
        private Provider<BriefFragmentSubcomponent.Factory> briefFragmentSubcomponentFactoryProvider;

        private BriefActivitySubcomponentImpl(WFBriefActivity seedInstance) {
            initialize(seedInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WFBriefActivity seedInstance) {
            this.briefFragmentSubcomponentFactoryProvider = new Provider<BriefFragmentSubcomponent.Factory>() {
                @Override
                public BriefFragmentSubcomponent.Factory get() {
                    return new BriefFragmentSubcomponentFactory();
                }
            };
        }

        @Override
        public void inject(WFBriefActivity arg0) {
            injectWFBriefActivity(arg0);
        }

        private WFBriefActivity injectWFBriefActivity(WFBriefActivity instance) {
            // Only the injector is set on the brief activity.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            return instance;
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // Worked count: eighteen app-level keys plus BriefFragment gives 19.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19)
                    .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                    .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                    .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                    .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                    .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                    .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                    .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                    .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                    .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                    .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                    .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                    .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                    .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                    .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                    .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                    .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                    .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                    .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                    .put(BriefFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private final class BriefFragmentSubcomponentFactory implements BriefFragmentSubcomponent.Factory {
            @Override
            public BriefFragmentSubcomponent create(BriefFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new BriefFragmentSubcomponentImpl(arg0);
            }
        }

        private final class BriefFragmentSubcomponentImpl implements BriefFragmentSubcomponent {
            private BriefFragmentSubcomponentImpl(BriefFragment seedInstance) {}

            @Override
            public void inject(BriefFragment arg0) {
                injectBriefFragment(arg0);
            }

            private BriefFragment injectBriefFragment(BriefFragment instance) {
                // BriefFragment receives only the activity-level injector.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                return instance;
            }
        }
    }

    /**
     * Creates the hourly-forecast subcomponent after rejecting a null activity.
     */
    private final class HourlyForecastActivitySubcomponentFactory implements HourlyForecastActivitySubcomponent.Factory {
        @Override
        public HourlyForecastActivitySubcomponent create(WFHourlyForecastActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new HourlyForecastActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Scope for the hourly forecast screen: one fragment and HourlyForecastViewModel.
     */
    private final class HourlyForecastActivitySubcomponentImpl implements HourlyForecastActivitySubcomponent {
        /**
         * Typed with the nested HourlyForecastFragmentSubcomponentBuilder interface, implemented
         * through create.
         */
        private Provider<HourlyForecastFragmentSubcomponent.HourlyForecastFragmentSubcomponentBuilder> hourlyForecastFragmentSubcomponentFactoryProvider;

        private Provider<HourlyForecastViewModel> hourlyForecastViewModelProvider;

        private HourlyForecastActivitySubcomponentImpl(WFHourlyForecastActivity seedInstance) {
            initialize(seedInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WFHourlyForecastActivity seedInstance) {
            this.hourlyForecastFragmentSubcomponentFactoryProvider =
                    new Provider<HourlyForecastFragmentSubcomponent.HourlyForecastFragmentSubcomponentBuilder>() {
                        @Override
                        public HourlyForecastFragmentSubcomponent.HourlyForecastFragmentSubcomponentBuilder get() {
                            return new HourlyForecastFragmentSubcomponentFactory();
                        }
                    };
            // Same construction as the hourly detail scope: Application plus WeatherRepository,
            // unmemoized.
            this.hourlyForecastViewModelProvider = HourlyForecastViewModel_Factory.create(applicationProvider, dailyWeatherRepository);
        }

        @Override
        public void inject(WFHourlyForecastActivity arg0) {
            injectWFHourlyForecastActivity(arg0);
        }

        private WFHourlyForecastActivity injectWFHourlyForecastActivity(
                WFHourlyForecastActivity instance) {
            // The hourly forecast activity receives only the injector; its fragment receives the
            // view model factory.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            return instance;
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // Worked count: eighteen app-level keys plus HourlyForecastFragment gives 19.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19)
                    .put(WFHomeActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) homeActivitySubcomponentFactoryProvider)
                    .put(WFHourlyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyDetailActivitySubcomponentFactoryProvider)
                    .put(WFAqiAboutActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) aqiAboutActivitySubcomponentFactoryProvider)
                    .put(WFDailyDetailActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyDetailActivitySubcomponentFactoryProvider)
                    .put(WFMinutesCastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) minutesCastActivitySubcomponentFactoryProvider)
                    .put(WFDailyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyForecastActivitySubcomponentFactoryProvider)
                    .put(StyleActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) styleActivitySubcomponentFactoryProvider)
                    .put(WFSearchCityActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) searchCityActivitySubcomponentFactoryProvider)
                    .put(WFRadarActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) radarActivitySubcomponentFactoryProvider)
                    .put(WFAlertActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) alertActivitySubcomponentFactoryProvider)
                    .put(WFSettingActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) settingActivitySubcomponentFactoryProvider)
                    .put(WFLocationManagerActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) locationManagerActivitySubcomponentFactoryProvider)
                    .put(WFBriefActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) briefActivitySubcomponentFactoryProvider)
                    .put(WFHourlyForecastActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastActivitySubcomponentFactoryProvider)
                    .put(WidgetAddLocationActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) widgetAddLocationActivitySubcomponentFactoryProvider)
                    .put(WFSetLocationWidgetConfigActivity.class, (Provider<AndroidInjector.Factory<?>>) (Provider) setLocationWidgetConfigActivitySubcomponentFactoryProvider)
                    .put(WFNotificationService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) notificationServiceSubcomponentFactoryProvider)
                    .put(WFDailyBriefWeatherService.class, (Provider<AndroidInjector.Factory<?>>) (Provider) dailyBriefWeatherServiceSubcomponentFactoryProvider)
                    .put(HourlyForecastFragment.class, (Provider<AndroidInjector.Factory<?>>) (Provider) hourlyForecastFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOf());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(HourlyForecastViewModel.class, (Provider) hourlyForecastViewModelProvider);
        }

        private final class HourlyForecastFragmentSubcomponentFactory implements HourlyForecastFragmentSubcomponent.HourlyForecastFragmentSubcomponentBuilder {
            @Override
            public HourlyForecastFragmentSubcomponent create(HourlyForecastFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new HourlyForecastFragmentSubcomponentImpl(arg0);
            }
        }

        private final class HourlyForecastFragmentSubcomponentImpl implements HourlyForecastFragmentSubcomponent {
            private HourlyForecastFragmentSubcomponentImpl(HourlyForecastFragment seedInstance) {}

            @Override
            public void inject(HourlyForecastFragment arg0) {
                injectHourlyForecastFragment(arg0);
            }

            private HourlyForecastFragment injectHourlyForecastFragment(HourlyForecastFragment instance) {
                // The hourly forecast fragment's injector is the activity's 19-entry map.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
                // The fragment receives the single-entry HourlyForecastViewModel factory.
                HourlyForecastFragmentMembersInjector.injectViewModelFactory(instance, getViewModelFactory());
                return instance;
            }
        }
    }

    /**
     * Creates the widget add-location subcomponent after rejecting a null activity.
     */
    private final class WidgetAddLocationActivitySubcomponentFactory implements WidgetAddLocationActivitySubcomponent.Factory {
        @Override
        public WidgetAddLocationActivitySubcomponent create(WidgetAddLocationActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new WidgetAddLocationActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Has no fields and no fragments; it sets a concrete view model on the activity instead of a
     * ViewModelFactory.
     */
    private final class WidgetAddLocationActivitySubcomponentImpl implements WidgetAddLocationActivitySubcomponent {
        private WidgetAddLocationActivitySubcomponentImpl(WidgetAddLocationActivity seedInstance) {}

        @Override
        public void inject(WidgetAddLocationActivity activity) {
            injectWidgetAddLocationActivity(activity);
        }

        private WidgetAddLocationActivity injectWidgetAddLocationActivity(
                WidgetAddLocationActivity instance) {
            // This scope defines no getDispatchingAndroidInjector, so the call resolves to the
            // outer component's method and the activity receives the eighteen-entry app-level map.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            // A new WFWidgetCityViewModel is built for each injection and set directly on the
            // activity.
            WidgetAddLocationActivity_MembersInjector.injectViewModel(instance, getWFWidgetCityViewModel());
            return instance;
        }

        /**
         * Built directly from the Application produced by the module and the shared
         * CityRepository.
         */
        private WFWidgetCityViewModel getWFWidgetCityViewModel() {
            return new WFWidgetCityViewModel(getApplication(), hourlyWeatherRepository.get());
        }
    }

    /**
     * Creates the widget configuration subcomponent after rejecting a null activity.
     */
    private final class SetLocationWidgetConfigActivitySubcomponentFactory implements SetLocationWidgetConfigActivitySubcomponent.Factory {
        @Override
        public SetLocationWidgetConfigActivitySubcomponent create(WFSetLocationWidgetConfigActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new SetLocationWidgetConfigActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Same shape as the add-location scope: no fields, no fragments, a concrete view model.
     */
    private final class SetLocationWidgetConfigActivitySubcomponentImpl implements SetLocationWidgetConfigActivitySubcomponent {
        private SetLocationWidgetConfigActivitySubcomponentImpl(
                WFSetLocationWidgetConfigActivity seedInstance) {}

        @Override
        public void inject(WFSetLocationWidgetConfigActivity activity) {
            injectWFSetLocationWidgetConfigActivity(activity);
        }

        private WFSetLocationWidgetConfigActivity injectWFSetLocationWidgetConfigActivity(
                WFSetLocationWidgetConfigActivity instance) {
            // Also resolves to the outer component's injector with the eighteen-entry app-level
            // map.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
            // The configuration activity receives its own WFWidgetCityViewModel.
            WFSetLocationWidgetConfigActivity_MembersInjector.injectViewModel(instance, getWFWidgetCityViewModel());
            return instance;
        }

        /**
         * A new instance per injection, so the two widget activities never share a
         * WFWidgetCityViewModel; both do share the CityRepository inside it.
         */
        private WFWidgetCityViewModel getWFWidgetCityViewModel() {
            return new WFWidgetCityViewModel(getApplication(), hourlyWeatherRepository.get());
        }
    }

    /**
     * Creates the notification-service subcomponent after rejecting a null service.
     */
    private final class NotificationServiceSubcomponentFactory implements NotificationServiceSubcomponent.Factory {
        @Override
        public NotificationServiceSubcomponent create(WFNotificationService arg0) {
            Preconditions.checkNotNull(arg0);
            return new NotificationServiceSubcomponentImpl(arg0);
        }
    }

    private final class NotificationServiceSubcomponentImpl implements NotificationServiceSubcomponent {
        private NotificationServiceSubcomponentImpl(WFNotificationService seedInstance) {}

        /**
         * The body is empty, so the notification service receives no members from this graph.
         */
        @Override
        public void inject(WFNotificationService arg0) {}
    }

    /**
     * Creates the daily-brief-service subcomponent after rejecting a null service.
     */
    private final class DailyBriefWeatherServiceSubcomponentFactory implements DailyBriefWeatherServiceSubcomponent.Factory {
        @Override
        public DailyBriefWeatherServiceSubcomponent create(WFDailyBriefWeatherService arg0) {
            Preconditions.checkNotNull(arg0);
            return new DailyBriefWeatherServiceSubcomponentImpl(arg0);
        }
    }

    private final class DailyBriefWeatherServiceSubcomponentImpl implements DailyBriefWeatherServiceSubcomponent {
        private DailyBriefWeatherServiceSubcomponentImpl(WFDailyBriefWeatherService seedInstance) {}

        @Override
        public void inject(WFDailyBriefWeatherService arg0) {
            injectWFDailyBriefWeatherService(arg0);
        }

        private WFDailyBriefWeatherService injectWFDailyBriefWeatherService(
                WFDailyBriefWeatherService instance) {
            // The daily brief service receives the shared WeatherRepository, the same object the
            // workers and view models use.
            WFDailyBriefWeatherServiceMembersInjector.injectRepository(instance, dailyWeatherRepository.get());
            return instance;
        }
    }
}
