package com.jalreren.tool.apps.weather.ui.home;

import androidx.lifecycle.ViewModel;

import com.jalreren.tool.apps.weather.di.ApplicationScope;
import com.jalreren.tool.apps.weather.di.ViewModelKey;
import com.jalreren.tool.apps.weather.ui.home.weather.WFWeatherFragment;
import com.jalreren.tool.apps.weather.ui.setting.WFSettingViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

/**
 * The type Home providers module.
 */
@Module
public abstract class HomeProvidersModule {
    /**
     * Contributes first fragment.
     *
     * @return the first fragment
     */
    @ApplicationScope
    @ContributesAndroidInjector
    @NotNull
    public abstract WFAddLocationFragment contributeFirstFragment();
    /**
     * Contributes second fragment.
     *
     * @return the second fragment
     */
    @ApplicationScope
    @ContributesAndroidInjector
    @NotNull
    public abstract SettingsDrawerFragment contributeSecondFragment();
    /**
     * Contributes third fragment.
     *
     * @return the third fragment
     */
    @ApplicationScope
    @ContributesAndroidInjector
    @NotNull
    public abstract WeatherMainFragment contributeThirdFragment();
    /**
     * Contributes fourth fragment.
     *
     * @return the fourth fragment
     */
    @ApplicationScope
    @ContributesAndroidInjector
    @NotNull
    public abstract SplashFragment contributeFourthFragment();
    /**
     * Contributes fifth fragment.
     *
     * @return the fifth fragment
     */
    @ApplicationScope
    @ContributesAndroidInjector
    @NotNull
    public abstract HomeSubFragment contributeFifthFragment();
    /**
     * Contributes sixth fragment.
     *
     * @return the LocationWeather fragment
     */
    @ApplicationScope
    @ContributesAndroidInjector
    @NotNull
    public abstract WFWeatherFragment contributeSixthFragment();

    /**
     * Binds the view model.
     *
     * @param WFHomeViewModel the wf home view model
     * @return the view model
     */
    @ViewModelKey(WFHomeViewModel.class)
    @Binds
    @IntoMap
    @NotNull
    public abstract ViewModel bindViewModel(@NotNull WFHomeViewModel WFHomeViewModel);

    /**
     * Binds the view model.
     *
     * @param WFSettingViewModel the wf setting view model
     * @return the view model
     */
    @ViewModelKey(WFSettingViewModel.class)
    @Binds
    @IntoMap
    @NotNull
    public abstract ViewModel bindSettingViewModel(@NotNull WFSettingViewModel WFSettingViewModel);

    /**
     * Binds the view model.
     *
     * @param WFWeatherPagerViewModel the weather pager view model
     * @return the view model
     */
    @ViewModelKey(WFWeatherPagerViewModel.class)
    @Binds
    @IntoMap
    @NotNull
    public abstract ViewModel bindWeatherPagerViewModel(@NotNull WFWeatherPagerViewModel WFWeatherPagerViewModel);

}
