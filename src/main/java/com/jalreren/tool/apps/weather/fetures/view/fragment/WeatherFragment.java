/*
 * Shows one city's weather page as a RecyclerView list with a weather background image and colors
 * behind it. onCreate fills the @Inject fields through the component built in injectDependencies
 * and reads the city pager from the arguments that newInstance stores. initView builds the list
 * and then attaches the presenter, which calls back through the WeatherView methods (showWeather,
 * showAqi, refreshData and the rest) to fill the adapter and apply the weather effect. An
 * event-bus subscription acts on integer event codes until the view is destroyed. Scrolling fades
 * the background image and shows the toolbar shadow.
 */
package com.jalreren.tool.apps.weather.fetures.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.base.BaseFragment2;
import com.jalreren.tool.apps.weather.fetures.base.event.BusEvent;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WeatherWidgetBroadcastReceiver;
import com.jalreren.tool.apps.weather.fetures.di.modules.FragmentModule;
import com.jalreren.tool.apps.weather.fetures.injection.component.AppComponent2;
import com.jalreren.tool.apps.weather.fetures.presenter.WeatherPresenter2;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WAqiInfoBean;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFHoroscopeModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherEffectModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherSetModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.AccuAlertModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.IndicesModel;
import com.jalreren.tool.apps.weather.fetures.notification.WFNotificationService;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFEditLocationsActivity;
import com.jalreren.tool.apps.weather.fetures.view.adapter.WeatherAdapterConfig;
import com.jalreren.tool.apps.weather.fetures.view.adapter.WeatherAdapter;
import com.jalreren.tool.apps.weather.fetures.view.WeatherView;
import com.jalreren.tool.apps.weather.fetures.workmanager.WeatherUpdaterWorker;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.List;

import javax.inject.Inject;

public class WeatherFragment extends BaseFragment2 implements WeatherView {
    private static final String TAG = "WeatherFragment";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ly_error)
    View lyError;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.iv_full_screen_bg)
    ImageView videoView;
    @BindView(R.id.btn_go_select_city)
    TextView btn_go_select_city;


    @BindView(R.id.view_toolbar_shadow)
    View toolbarShadow;
    @Inject
    WeatherApiManager weatherPagerSource;
    WeatherAdapter adapter;

    @Inject
    WeatherPresenter2 presenter;
    @Inject
    EventBus eventBus;
    /**
     * This page's pager, read in onCreate. Its city is compared, ignoring case, with the API
     * manager's current pager to decide whether the location changed.
     */
    private WFWeatherPager cityPager;//城市信息
    /**
     * The last effect passed to applyEffect; transitionEffectBackground draws its image. It is
     * cleared in onDestroyView, so a new view shows no image until applyEffect runs again.
     */
    private WFWeatherEffectModel currentEffect;
    /**
     * Recomputed on every scroll event in setupView.
     */
    private float videoAlpha = 1;//视频透明度
    /**
     * Set only by newInstance as a plain field, not through the arguments bundle, and shared with
     * the list in setupView.
     */
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Makes loadExtraLocationData run at most once per view; onDestroyView resets it.
     */
    boolean extraRequested = false;


    @Override
    public int getLayoutId() {
        return R.layout.wf_fragment_weather;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        setupView();
        presenter.attachView(this);
    }

    /**
     * Must run before the presenter is used; onCreate calls it before setWeatherPager.
     */
    private void injectDependencies() {
        AppComponent2.builder()
                .appComponent(getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        // The key matches the one newInstance writes.
        cityPager = getArguments().getParcelable("INTENT_KEY_DATA");
        presenter.setWeatherPager(cityPager);
    }

    /**
     * Does nothing while currentEffect is null. With no drawable yet, Glide loads the effect
     * resource straight into the image. Otherwise it cross-fades from the current drawable to the
     * new one over 250 ms. Exceptions are ignored.
     */
    private void transitionEffectBackground() {
        try {
            if (currentEffect != null) {
                Drawable tempDrawable = videoView.getDrawable();
                if (tempDrawable == null) {
                    // Boxing the id as Integer makes Glide load it as a resource id.
                    RequestManager rm = Glide.with(getContext());
                    rm.load(Integer.valueOf(currentEffect.getEffectRawID())).into(videoView);
                } else {
                    final Drawable[] arrayDrawable = new Drawable[2];
                    arrayDrawable[0] = tempDrawable;
                    arrayDrawable[1] = getResources().getDrawable(currentEffect.getEffectRawID());
                    TransitionDrawable transitionDrawable = new TransitionDrawable(arrayDrawable);
                    videoView.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(250);//单位ms
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void loadInitialData(View view, Bundle savedInstanceState) {
        // The first argument is always true. The second is false when there is no current pager
        // yet, or when the current city equals this page's city ignoring case ("Paris" vs
        // "paris"). Otherwise it is true ("Paris" vs "Rome"). If both pagers are null, the else
        // branch runs. Any Throwable, such as a null current city, is printed and no load starts.
        try {
            if (weatherPagerSource.getCurrentPager() == null && cityPager != null) {
                presenter.loadWeather(true, false);
            } else if (cityPager != null && weatherPagerSource.getCurrentPager().getCity().equalsIgnoreCase(cityPager.getCity())) {
                presenter.loadWeather(true, false);
            } else {
                presenter.loadWeather(true, true);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void setFilter(String city) {
        if (adapter != null) {
            adapter.setFilter(city);
        }
    }

    @Override
    public Context getContextForView() {
        return getContext();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorState() {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        if (lyError != null) {
            lyError.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        WFEditLocationsActivity.launch(getActivity());
    }

    @Override
    public void hideError() {
        if (lyError != null) {
            lyError.setVisibility(View.GONE);
        }
        setRefreshingState(true);
    }

    @Override
    public void refreshData() {
        // The spinner stops after a 500 ms delay (see setRefreshingState). The widget refresh
        // action depends on the SDK level: releases below O get one action, O and later get the
        // other.
        setRefreshingState(false);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            getContext().sendBroadcast(new Intent(getContext(), WeatherWidgetBroadcastReceiver.class)
                    .setAction("com.jalreren.tool.apps.action.REFRESH_WIDGET_ONLEY_CACHE"));
        } else {
            getContext().sendBroadcast(new Intent(getContext(), WeatherWidgetBroadcastReceiver.class)
                    .setAction("com.jalreren.tool.apps.action.REFRESH_WIDGET.JOBINTENT_ONLEY_CACHE"));
        }

        // True only when a current pager exists and its city differs from this page's city,
        // ignoring case; the same rule as in loadInitialData and event 1024.
        boolean isChangeCurrentLocation = false;

        if (weatherPagerSource.getCurrentPager() != null && !weatherPagerSource.getCurrentPager().getCity().equalsIgnoreCase(cityPager.getCity())) {
            isChangeCurrentLocation = true;
        }

        presenter.loadLocationData(presenter.getWeatherPager().getLocationKey(), isChangeCurrentLocation);
        presenter.updateLocationState(isChangeCurrentLocation);

        // The notification service and the update worker both start only while
        // AppSettings.CacheStatus.isActive().
        if (AppSettings.CacheStatus.isActive()) {
            WFNotificationService.startForegroundService(WeatherApplication.getInstance(), new Intent(WeatherApplication.getInstance(), WFNotificationService.class)
                    .setAction("com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION_ONLY_CACHE"));
        }

        if (AppSettings.CacheStatus.isActive()) {
            WeatherUpdaterWorker.dispatchAction(WeatherApplication.getInstance(), "com.jalreren.tool.apps.action.UPDATE_WEATHER");
        }

    }

    @Override
    public void showWeather(final WFWeatherSetModel weatherSetList) {
        // A null set or a null weather model leaves the screen unchanged.
        if (weatherSetList == null) {
            return;
        }
        final WFWeatherModel weatherModel = weatherSetList.getWeatherModel();
        if (weatherModel == null) {
            return;
        }
        // The view work runs through runOnUiThread, which runs it at once when already on the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setCountry(weatherModel.getCountry());
                adapter.setVisible(isVisibleToUser());
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Data reaches the adapter only when the presenter's pager has a location key. The
                // effect is applied last, whatever the outcome here.
                if (presenter != null && presenter.getWeatherPager() != null && presenter.getWeatherPager().getLocationKey() != null) {
                    adapter.setWeatherData(weatherSetList, presenter.getWeatherPager().getLocationKey());
                }
                applyEffect(weatherModel.getWeatherEffect());
            }
        });
    }

    @Override
    public void showAqi(WAqiInfoBean AirModel) {
        adapter.setAqi(AirModel);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showAccuAlerts(List<AccuAlertModel> models) {
        if (adapter != null)
            adapter.setAlerts(models);
    }

    @Override
    public void showIndices(List<IndicesModel> models) {
        if (adapter != null)
            adapter.setIndices(models);
    }


    private void subscribeToEvents() {
        // The subscription ends at DESTROY_VIEW. Codes not listed are ignored, and exceptions are
        // printed inside the handler, so one bad event does not end the stream.
        eventBus
                .toObservable(BusEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(event -> {
                    try {
                        switch (event.code) {
                            // Codes 19 and 1026 both redraw the whole list.
                            case 19:
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                            case 25:
                                // A payload of another type throws ClassCastException, which the
                                // outer catch prints.
                                presenter.onPagerChanged((WFWeatherPager) event.data);
                                break;
                            case 1024:

                                try {
                                    final WFWeatherPager weatherPager = weatherPagerSource.getCurrentPager();
                                    boolean isChangeCurrentLocation = false;
                                    if (weatherPager != null && !weatherPagerSource.getCurrentPager().getCity().equalsIgnoreCase(cityPager.getCity())) {
                                        isChangeCurrentLocation = true;
                                    }
                                    // The flag is set only after the call returns, so a throwing
                                    // call is retried on the next 1024 event.
                                    if (extraRequested == false) {
                                        presenter.loadExtraLocationData(presenter.getWeatherPager().getLocationKey(), isChangeCurrentLocation);
                                        extraRequested = true;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;

                            case 1026:
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                break;

                            case 521:
                                try {
                                    // Only starts a refresh when none is showing, so repeated 521
                                    // events do not stack refreshes.
                                    if (swipeRefreshLayout != null && presenter != null && !swipeRefreshLayout.isRefreshing()) {
                                        swipeRefreshLayout.setRefreshing(true);
                                        presenter.refresh();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 93:
                                if (adapter != null) {
                                    AppSettings.refreshLocationData();
                                }
                                break;
                            case 905:
                                try {
                                    // new Handler() uses the looper of the thread handling the
                                    // event. The fragment is checked again when the runnable fires
                                    // 2000 ms later.
                                    new Handler().postDelayed(new DelayedRefresh(this), 2000L);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                                break;
                            case 161:

                                // The instanceof test also rejects a null payload.
                                if (event.data != null && event.data instanceof WFHoroscopeModel) {
                                    WFHoroscopeModel model = (WFHoroscopeModel) event.data;
                                    presenter.setConstellation(model);
                                }


                                break;
                            case 288:
                                // return leaves only this event's handling; the subscription keeps
                                // running.
                                if (presenter == null) {
                                    return;
                                }
                                try {
                                    // the payload has to be an Integer
                                    ((Integer) event.data).intValue();
                                    // A non-Integer payload fails the cast above and skips both
                                    // branches. The notification starts in either branch, but the
                                    // update worker is dispatched only while the cache status is
                                    // active.
                                    if (AppSettings.CacheStatus.isActive()) {
                                        WFNotificationService.startForegroundService(WeatherApplication.getInstance(), new Intent(WeatherApplication.getInstance(), WFNotificationService.class)
                                                .setAction("com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION_ONLY_CACHE"));
                                        WeatherUpdaterWorker.dispatchAction(WeatherApplication.getInstance(), "com.jalreren.tool.apps.action.UPDATE_WEATHER");
                                    } else {
                                        WFNotificationService.startForegroundService(WeatherApplication.getInstance(), new Intent(WeatherApplication.getInstance(), WFNotificationService.class)
                                                .setAction("com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION_ONLY_CACHE"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }


    @Override
    public void onDestroy() {
        // The presenter is nulled after detaching, and later callbacks (refreshIfStale,
        // setUserVisibleHint, the first-layout handler) check for that null.
        presenter.detachView();
        if (adapter != null) {
            adapter.release();
        }
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            currentEffect = null;
        } catch (Exception e) {
        }
        // Reset so the next view may request extra location data once more.
        extraRequested = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        if (swipeRefreshLayout != null) {
            // Stops the spinner at once, unlike the 500 ms delay in setRefreshingState.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the background from currentEffect before the presenter resumes.
        transitionEffectBackground();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter's visibility follows onStart and onStop, and also setUserVisibleHint.
        if (adapter != null) {
            adapter.setVisible(isVisibleToUser());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.setVisible(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Work happens only when the page becomes visible and has a pager. The page's color is
        // posted as event 528 and saved under "EVENT_CODE_TAB_COLOR". Pager type 0 sets
        // AppSettings location to (0.0, 0.0, null); other types set the pager's coordinates and
        // city. Event 520 then carries the pager. The adapter's visibility is updated in every
        // case.
        if (isVisibleToUser) {
            if (presenter != null) {
                final WFWeatherPager weatherPager = presenter.getWeatherPager();
                if (weatherPager == null) {
                    return;
                }
                eventBus.post(new BusEvent(528, Integer.valueOf(weatherPager.getBgColor())));
                PrefsHelper.put(getContext(), "EVENT_CODE_TAB_COLOR", weatherPager.getBgColor());
                if (weatherPager.getType() == 0) {

                    AppSettings.setLocation(0.0, 0.0, null);
                } else {
                    AppSettings.setLocation(weatherPager.getLat(), weatherPager.getLon(), weatherPager.getCity());
                }
                eventBus.post(new BusEvent(520, weatherPager));
            }
        }

        if (adapter != null) {
            adapter.setVisible(isVisibleToUser);
        }
    }

    public void refreshIfStale() {
        if (presenter == null) {
            return;
        }
        // The key is the city joined with the latitude, for example "Paris" and 48.85 give
        // "Paris48.85". The default 0 makes a page never stamped count as stale.
        long lastRefreshTime = PrefsHelper.get(getContext(), cityPager.getCity() + cityPager.getLat(), 0L);
        // 1000*60*5 = 300000 ms, which is five minutes. For example, last stamp 1,000,000 and now
        // 1,400,000 give 400,000 > 300,000, so the page reloads and the key is stamped with the
        // new time.
        if (System.currentTimeMillis() - lastRefreshTime > 1000 * 60 * 5) {
            presenter.loadWeather(true, false);
            PrefsHelper.put(getContext(), cityPager.getCity() + cityPager.getLat(), System.currentTimeMillis());
            presenter.loadLocationData(presenter.getWeatherPager().getLocationKey(), false);
            presenter.updateLocationState(false);
        }

    }

    private void applyEffect(WFWeatherEffectModel effectModel) {
        // A null effect changes nothing.
        if (effectModel == null) {
            return;
        }

        if (toolbarShadow != null) {
            // The dark shadow is used only for the night background color id.
            if (effectModel.getEffectBgColorID() == R.color.effect_bg_night) {
                toolbarShadow.setBackgroundResource(R.drawable.toolbar_shadow_dark);
            } else {
                toolbarShadow.setBackgroundResource(R.drawable.toolbar_shadow);
            }
        }

        // The tab color is posted and saved only while this page is visible.
        if (isVisibleToUser()) {
            eventBus.post(new BusEvent(528, Integer.valueOf(effectModel.getEffectBgColorID())));
            PrefsHelper.put(getContext(), "EVENT_CODE_TAB_COLOR", effectModel.getEffectBgColorID());
        }

        try {
            if (presenter != null && presenter.getWeatherPager() != null) {
                // Storing the color in the pager lets setUserVisibleHint post the same color when
                // the page later becomes visible.
                presenter.getWeatherPager().setBgColor(effectModel.getEffectBgColorID());
            }

            currentEffect = effectModel;
            container.setBackgroundResource(effectModel.getEffectBgColorID());//重点更新背景色
            transitionEffectBackground();//重点更新背景
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }


    public static WeatherFragment newInstance(WFWeatherPager weatherPager, RecyclerView.RecycledViewPool viewPool) {
        Bundle args = new Bundle();
        args.putParcelable("INTENT_KEY_DATA", weatherPager);
        WeatherFragment fragment = new WeatherFragment();
        // The pool is not in the bundle, so only newInstance supplies it.
        fragment.viewPool = viewPool;
        fragment.setArguments(args);
        return fragment;
    }


    private void setupView() {

        Logger.info("Time", "" + System.currentTimeMillis());
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Margins for the status bar and navigation bar, taken from ImmersionBar, keep the refresh
        // layout between the system bars.
        int bottomMargin = ImmersionBar.getNavigationBarHeight(this);
        ImmersionBar.hasNavigationBar(this);
        int topMargin = ImmersionBar.getStatusBarHeight(this);

        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayoutParams.setMargins(0, topMargin, 0, bottomMargin);
        swipeRefreshLayout.setLayoutParams(frameLayoutParams);
        Logger.debug(TAG, new Gson().toJson(presenter.getWeatherPager()));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            Logger.debug("闪屏定位错误测试", "swipeRefreshLayout");
            Analytics.logEvent("手动刷新天气数据");
            // With no pager, the spinner is stopped at once and nothing reloads.
            if (presenter.getWeatherPager() == null) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            Logger.debug(TAG, presenter.getWeatherPager().getCity() + "," + presenter.getWeatherPager().getCountry() + "," + presenter.getWeatherPager().getLat() + "," + presenter.getWeatherPager().getLon());
            presenter.refresh();
            presenter.updateLocation();

        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Detached children go back to the view pool, which other lists sharing viewPool can
        // reuse.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setHasFixedSize(true);
        WeatherAdapterConfig WeatherAdapterConfig = new WeatherAdapterConfig("");
        // The adapter wraps the presenter's own adapterData list, so whatever the presenter puts
        // in it is what the list shows.
        adapter = new WeatherAdapter(getContext(), WeatherAdapterConfig, presenter.adapterData);
        if (cityPager != null) {
            adapter.setPageNo(cityPager.getPageNo());
            adapter.setWeatherPager(cityPager);
        }
        recyclerView.setAdapter(adapter);
        Logger.info("Time", "" + System.currentTimeMillis());
        // take(1) makes onFirstLayout run after the first layout pass only; errors are ignored.
        rx.binding.support.view.ViewObservables.layoutEvents(swipeRefreshLayout).take(1).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(v -> {
            if (presenter == null) {
                return;
            }
            presenter.onFirstLayout();
        }, throwable -> {

        });
        subscribeToEvents();
        // For example, a 1080 px wide screen gives a header of 842.4 px.
        final float headerHeight = DensityUtils.getScreenWidth(getContext()) * 0.78f;
        final float toolbarShadowHeight = 50;
        com.jakewharton.rxbinding3.recyclerview.RxRecyclerView.scrollEvents(recyclerView)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(it -> {
                    // alpha = (header - offset) / header + 0.1, never below 0.1. With a 842.4
                    // header, offset 0 gives 1.1, offset 421.2 gives 0.6, and any offset from
                    // 842.4 up gives 0.1.
                    videoAlpha = Math.max(0.1f, ((headerHeight - recyclerView.computeVerticalScrollOffset()) / (headerHeight) + 0.1f));

                    videoView.setAlpha(videoAlpha);

                    // The shadow is hidden until the scroll passes the image's height. Past that
                    // it is 0.6 plus the excess over 50, capped at 1: 10 px past gives 0.8, and 20
                    // px or more gives 1.
                    final float toolbarShadowOffset = recyclerView.computeVerticalScrollOffset() - videoView.getHeight();
                    if (toolbarShadowOffset <= 0) {
                        toolbarShadow.setAlpha(0);
                    } else {
                        final float verticalScrollScale = toolbarShadowOffset / toolbarShadowHeight;
                        final float toolbarShadowAlpha = 0.6f + verticalScrollScale;
                        toolbarShadow.setAlpha(Math.min(1, toolbarShadowAlpha));
                    }
                });

        // The button and the error layout both open the edit-locations screen.
        btn_go_select_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WFEditLocationsActivity.launch(getActivity());
            }
        });

        lyError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WFEditLocationsActivity.launch(getActivity());
            }
        });

        Logger.info("Time", "" + System.currentTimeMillis());
    }


    private void setRefreshingState(final boolean isRefreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }
        if (!isRefreshing) {
            // Stopping waits 500 ms, and the layout is checked again inside because the view may
            // have been unbound by then. Starting is immediate.
            swipeRefreshLayout.postDelayed(() -> {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 500);
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }

    }

    private class DelayedRefresh implements Runnable {
        private final WeatherFragment fragmentRef;

        public DelayedRefresh(final WeatherFragment fragment) {
            this.fragmentRef = fragment;
        }

        @Override
        public void run() {
            // Holds the fragment strongly and calls updateLocation only while it is still added
            // and not detached.
            if (fragmentRef.isAdded() && !fragmentRef.isDetached()) {
                fragmentRef.presenter.updateLocation();
            }
        }
    }
}
