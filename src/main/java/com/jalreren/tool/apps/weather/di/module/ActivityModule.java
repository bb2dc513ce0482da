/*
 * Registers one injector per activity with dagger.android. Each @ContributesAndroidInjector method
 * yields an @ActivityScope subcomponent for its return type, with the listed module installed. The
 * subcomponent's factory goes into the injector map keyed by that activity class. When an activity
 * asks to be injected, its class selects the factory, and a fresh subcomponent fills its fields.
 * Each entry follows the same pattern as the hand-written *ActivitySubcomponentModule classes in
 * this package.
 */
package com.jalreren.tool.apps.weather.di.module;

import com.jalreren.tool.apps.weather.di.ActivityScope;
import com.jalreren.tool.apps.weather.ui.alert.WFAlertActivity;
import com.jalreren.tool.apps.weather.ui.alert.AlertFragmentModule;
import com.jalreren.tool.apps.weather.ui.brief.WFBriefActivity;
import com.jalreren.tool.apps.weather.ui.brief.BriefFragmentModule;
import com.jalreren.tool.apps.weather.ui.city.WFSearchCityActivity;
import com.jalreren.tool.apps.weather.ui.city.SearchCityModule;
import com.jalreren.tool.apps.weather.ui.daily.WFDailyForecastActivity;
import com.jalreren.tool.apps.weather.ui.daily.WFDailyForecastFragmentModule;
import com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity;
import com.jalreren.tool.apps.weather.ui.dailydetail.DailyDetailBindingModule;
import com.jalreren.tool.apps.weather.ui.home.WFAqiAboutActivity;
import com.jalreren.tool.apps.weather.ui.home.HomeFragmentProvidersModule;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;
import com.jalreren.tool.apps.weather.ui.home.HomeProvidersModule;
import com.jalreren.tool.apps.weather.ui.hourly.WFHourlyDetailActivity;
import com.jalreren.tool.apps.weather.ui.hourly.HourlyDetailBindingModule;
import com.jalreren.tool.apps.weather.ui.hourlyforecast.WFHourlyForecastActivity;
import com.jalreren.tool.apps.weather.ui.hourlyforecast.HourlyForecastModule;
import com.jalreren.tool.apps.weather.ui.locationmanager.WFLocationManagerActivity;
import com.jalreren.tool.apps.weather.ui.locationmanager.LocationManagerModule;
import com.jalreren.tool.apps.weather.ui.minutecast.WFMinutesCastActivity;
import com.jalreren.tool.apps.weather.ui.minutecast.MinuteCastModule;
import com.jalreren.tool.apps.weather.ui.radar.WFRadarActivity;
import com.jalreren.tool.apps.weather.ui.radar.RadarModule;
import com.jalreren.tool.apps.weather.ui.setting.WFSettingActivity;
import com.jalreren.tool.apps.weather.ui.setting.SettingFragmentsModule;
import com.jalreren.tool.apps.weather.ui.theme.StyleActivity;
import com.jalreren.tool.apps.weather.ui.theme.ThemeFragmentsModule;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WFSetLocationWidgetConfigActivity;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WidgetAddLocationActivity;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WidgetCityViewModelModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

/**
 * Contributes the Android injectors of the app's activities.
 */
@Module
public abstract class ActivityModule {

    /**
     * Injector for WFDailyForecastActivity. WFDailyForecastFragmentModule's bindings live in that
     * activity's subcomponent.
     */
    @ContributesAndroidInjector(modules = WFDailyForecastFragmentModule.class)
    @ActivityScope
    @NotNull
    public abstract WFDailyForecastActivity contributeDailyForecastActivity();

    /**
     * Injector for WFAqiAboutActivity, which reuses HomeFragmentProvidersModule from the home
     * package.
     */
    @ContributesAndroidInjector(modules = HomeFragmentProvidersModule.class)
    @ActivityScope
    @NotNull
    public abstract WFAqiAboutActivity contributeAqiAboutActivity();

    /**
     * Injector for WFHourlyDetailActivity, installing HourlyDetailBindingModule.
     */
    @ContributesAndroidInjector(modules = HourlyDetailBindingModule.class)
    @ActivityScope
    @NotNull
    public abstract WFHourlyDetailActivity contributeHourlyDetailActivity();

    /**
     * Injector for WFHourlyForecastActivity, installing HourlyForecastModule.
     */
    @ContributesAndroidInjector(modules = HourlyForecastModule.class)
    @ActivityScope
    @NotNull
    public abstract WFHourlyForecastActivity contributeHourlyForecastActivity();

    /**
     * Injector for WFDailyDetailActivity, installing DailyDetailBindingModule.
     */
    @ContributesAndroidInjector(modules = DailyDetailBindingModule.class)
    @ActivityScope
    @NotNull
    public abstract WFDailyDetailActivity contributeDailyDetailActivity();

    /**
     * Injector for WFBriefActivity, installing BriefFragmentModule.
     */
    @ContributesAndroidInjector(modules = BriefFragmentModule.class)
    @ActivityScope
    @NotNull
    public abstract WFBriefActivity contributeBriefActivity();

    /**
     * Injector for WFAlertActivity, installing AlertFragmentModule.
     */
    @ContributesAndroidInjector(modules = AlertFragmentModule.class)
    @ActivityScope
    @NotNull
    public abstract WFAlertActivity contributeAlertActivity();

    /**
     * Injector for WFLocationManagerActivity, installing LocationManagerModule.
     */
    @ContributesAndroidInjector(modules = LocationManagerModule.class)
    @ActivityScope
    @NotNull
    public abstract WFLocationManagerActivity contributeLocationManagerActivity();

    /**
     * Injector for WFHomeActivity. It installs HomeProvidersModule, not the fragment providers
     * module used by WFAqiAboutActivity.
     */
    @ContributesAndroidInjector(modules = HomeProvidersModule.class)
    @ActivityScope
    @NotNull
    public abstract WFHomeActivity contributeHomeActivity();

    /**
     * Injector for WFRadarActivity, installing RadarModule.
     */
    @ContributesAndroidInjector(modules = RadarModule.class)
    @ActivityScope
    @NotNull
    public abstract WFRadarActivity contributeRadarActivity();

    /**
     * Injector for WFSearchCityActivity, installing SearchCityModule.
     */
    @ContributesAndroidInjector(modules = SearchCityModule.class)
    @ActivityScope
    @NotNull
    public abstract WFSearchCityActivity contributeSearchCityActivity();

    /**
     * Injector for WFSetLocationWidgetConfigActivity. It shares WidgetCityViewModelModule with
     * WidgetAddLocationActivity, but each activity gets its own subcomponent.
     */
    @ContributesAndroidInjector(modules = WidgetCityViewModelModule.class)
    @ActivityScope
    @NotNull
    public abstract WFSetLocationWidgetConfigActivity contributeSetLocationWidgetConfigActivity();

    /**
     * Injector for WFSettingActivity, installing SettingFragmentsModule.
     */
    @ContributesAndroidInjector(modules = SettingFragmentsModule.class)
    @ActivityScope
    @NotNull
    public abstract WFSettingActivity contributeSettingActivity();

    /**
     * Injector for StyleActivity, installing ThemeFragmentsModule.
     */
    @ContributesAndroidInjector(modules = ThemeFragmentsModule.class)
    @ActivityScope
    @NotNull
    public abstract StyleActivity contributeStyleActivity();

    /**
     * Injector for WFMinutesCastActivity, installing MinuteCastModule.
     */
    @ContributesAndroidInjector(modules = MinuteCastModule.class)
    @ActivityScope
    @NotNull
    public abstract WFMinutesCastActivity contributeMinutesCastActivity();

    /**
     * Second user of WidgetCityViewModelModule. Scoped bindings in it are not shared with the
     * widget config activity.
     */
    @ContributesAndroidInjector(modules = WidgetCityViewModelModule.class)
    @ActivityScope
    @NotNull
    public abstract WidgetAddLocationActivity contributeWidgetAddLocationActivity();

}
