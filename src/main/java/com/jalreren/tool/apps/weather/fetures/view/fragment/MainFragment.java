/*
 * Runs the home screen as a ViewPager of weather pages, backed by WeatherPagerAdapter, under a
 * toolbar that shows the current page's place name and a TextClock. onCreate injects dependencies.
 * onViewCreated builds the adapter, installs a page listener, starts location tracking and
 * subscribes to the event bus. Most behaviour is driven by integer-coded BusEvent messages: the
 * handler moves the pager, adds or removes pages, retunes the clock and stores the chosen location
 * in AppSettings. The adapter, PagerStateStore and LocationHelper are shared state released in
 * onDestroy, and several delayed callbacks check for a null adapter before using it.
 */
package com.jalreren.tool.apps.weather.fetures.view.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.snackbar.Snackbar;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.common.PagerStateStore;
import com.jalreren.tool.apps.weather.fetures.config.ConfigManager;
import com.jalreren.tool.apps.weather.fetures.base.BaseFragment;
import com.jalreren.tool.apps.weather.fetures.base.event.BusEvent;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.di.modules.FragmentModule;
import com.jalreren.tool.apps.weather.fetures.injection.component.AppComponent2;
import com.jalreren.tool.apps.weather.fetures.location.LocationHelper;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherSetModel;
import com.jalreren.tool.apps.weather.fetures.notification.WFNotificationService;
import com.jalreren.tool.apps.weather.fetures.view.MainView;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.RadarActivity;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.SearchLocationActivity;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.widget.WidgetActivity;
import com.jalreren.tool.apps.weather.fetures.view.adapter.WeatherPagerAdapter;
import com.jakewharton.rxbinding3.viewpager.RxViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.List;

import javax.inject.Inject;
import me.drakeet.support.toast.ToastCompat;

/**
 * Implements MainView, so showWeatherPages, showToast, showSnackbar and the other view methods are
 * called from outside this class, while the event subscription drives navigation from inside it.
 */
public class MainFragment extends BaseFragment implements MainView {
    private static final String TAG = "MainFragment";
    public static int pageOffset = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    EventBus eventBus;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.img_add_city)
    View imgAddCity;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.btn_home)
    View btnHome;
    @BindView(R.id.tv_time)
    TextClock tv_time;

    @Inject
    PagerStateStore pagerState;
    @Inject
    LocationHelper locationHelper;
    @BindView(R.id.iv_location_mark)
    ImageView iv_location_mark;

    private WeatherPagerAdapter pagerAdapter;
    private boolean resumed = false;

    @Inject
    WeatherApiManager locationProvider;
    /**
     * Set only in onDestroy; showWeatherPages checks it so page lists that arrive after
     * destruction are ignored instead of touching a released adapter.
     */
    private boolean destroyed;
    private AnimatorSet animatorSet;

    /**
     * Injects dependencies into the object using the application's component.
     */
    private void injectDependencies() {
        // Builds a fresh component on every call and fills the @Inject fields; onCreate runs it
        // before onViewCreated, so eventBus, pagerState, locationHelper and locationProvider are
        // set before any of them is used.
        AppComponent2.builder()
                .appModule(getAppModule())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    private void sendCacheNotification() {
        // The notification service action is sent only while the cache setting is enabled;
        // otherwise this does nothing.
        if (AppSettings.CacheStatus.isCacheEnabled()) {
            WFNotificationService.sendServiceAction(getContext(),
                    "com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION_ONLY_CACHE");
        }
    }

    @SuppressLint("CheckResult")
    private void subscribeToEvents() {
        // The subscription is disposed at the fragment's DESTROY event. Each event runs inside a
        // catch-all try block, so one failing case does not end the stream, and the empty error
        // consumer swallows anything that still escapes.
        eventBus.observe(BusEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(event -> {
                    try {
                        switch (event.code) {
                            // Scrolls to the page matching the given pager, but only when it is
                            // not already the current one; the return exits only this event's
                            // handling.
                            case 9: {
                                if (event.data == null) {
                                    return;
                                }
                                WFWeatherPager weatherPager = (WFWeatherPager) event.data;
                                if (weatherPager != null) {
                                    int pos = pagerAdapter.indexOf(weatherPager);
                                    if (pos != viewPager.getCurrentItem()) {
                                        // The page change is posted to run 200 ms later rather
                                        // than applied immediately; the same delay is used for
                                        // every animated jump in this handler and in
                                        // handleBackNavigation.
                                        viewPager.postDelayed(() -> {
                                            viewPager.setCurrentItem(pos, true);
                                        }, 200);
                                    }
                                }
                            }
                            break;
                            case 19: {
                                try {
                                    // Any Throwable from updateTimeFormat is caught here, so a
                                    // failure on this code stays local, whereas code 919 below
                                    // lets it reach the outer catch.
                                    updateTimeFormat();
                                } catch (Throwable e) {
                                    try {
                                        e.printStackTrace();
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }
                            break;
                            case 919: {
                                updateTimeFormat();
                                Logger.debug("EVENT_UPDATE_TIME_ZONE", "EVENT_UPDATE_TIME_ZONE");
                            }
                            break;
                            case 920: {
                                viewPager.postDelayed(() -> {
                                    // Targets the second-to-last index, e.g. 5 pages gives index
                                    // 3; with fewer than 2 pages, count - 2 is negative and
                                    // nothing moves.
                                    if (pagerAdapter != null && pagerAdapter.getCount() - 2 >= 0) {
                                        viewPager.setCurrentItem(pagerAdapter.getCount() - 2, true);
                                    }
                                }, 200);
                            }
                            break;
                            case 21: {
                                Logger.debug("首页测试", "MainFragment............hideLoading...004");
                                hideLoading();
                            }
                            break;
                            case 23: {
                                WFWeatherPager weatherPager = (WFWeatherPager) event.data;
                                if (pagerAdapter != null) {
                                    // getItemPosition follows the PagerAdapter contract, where
                                    // POSITION_NONE is -2 and POSITION_UNCHANGED is -1, which is
                                    // why the check is pos < -1.
                                    int pos = pagerAdapter.getItemPosition(weatherPager);
                                    // the adapter no longer holds this pager
                                    if (pos < -1) {
                                        // Re-posting the pager as code 16 routes it through the
                                        // branch below, which either scrolls to it or adds it
                                        // back.
                                        eventBus.post(new BusEvent(16, weatherPager));
                                        viewPager.setCurrentItem(0);
                                    }
                                }
                                break;
                            }
                            case 24:
                            case 25: {
                                viewPager.setCurrentItem(0);
                            }
                            break;
                            case 515: {
                                if (event.data == null) {
                                    return;
                                }
                                // The data must be a boxed Integer page index. Index 0 resets the
                                // saved location to 0.0, 0.0 with no city; any other index stores
                                // that page's coordinates and city, e.g. index 2 saves the lat,
                                // lon and city of the pager at 2.
                                int position = (Integer) event.data;
                                viewPager.setCurrentItem(position);
                                if (position == 0) {
                                    AppSettings.setLocation(0.0, 0.0, null);
                                } else {
                                    if (pagerAdapter != null) {
                                        WFWeatherPager pager = pagerAdapter.getPager(position);
                                        if (pager != null) {
                                            AppSettings.setLocation(pager.getLat(), pager.getLon(), pager.getCity());
                                        }
                                    }
                                }
                            }
                            break;
                            case 915: {
                                locationHelper.start((Fragment) this);
                            }
                            break;
                            case 918: {
                                // Acts only while fine location is not granted. It shows a
                                // snackbar whose action restarts location tracking and, at the
                                // same time, asks for the permission through RxPermissions; a
                                // permission error is ignored.
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    showSnackbar(getString(R.string.request_locating_for_location), getString(R.string.setting), () -> {
                                        locationHelper.start((Fragment) this);
                                    });
                                    new RxPermissions(this)
                                            .request(Manifest.permission.ACCESS_FINE_LOCATION)
                                            .subscribe(granted -> {
                                                if (!granted) {
                                                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                                                }
                                            }, throwable -> {
                                            });
                                }
                            }
                            break;
                            case 16: {
                                // If the pager is already in the adapter, scrolls to it. Otherwise
                                // it is added, and the scroll goes to count - 2, the same
                                // second-to-last target used by code 920 and handleBackNavigation;
                                // e.g. 4 pages become 5 and the pager shows index 3.
                                WFWeatherPager weatherPager = (WFWeatherPager) event.data;
                                if (weatherPager != null) {
                                    int pos = pagerAdapter.indexOf(weatherPager);
                                    if (pos >= 0) {
                                        viewPager.postDelayed(() -> {
                                            viewPager.setCurrentItem(pos, true);
                                        }, 200);
                                    } else {
                                        pagerAdapter.addPager(weatherPager);
                                        viewPager.postDelayed(() -> {
                                            if (pagerAdapter != null)
                                                viewPager.setCurrentItem(pagerAdapter.getCount() - 2, true);
                                        }, 200);
                                    }

                                    if (weatherPager == null) {
                                        return;
                                    }

                                    try {
                                        // Pagers of type 2 hide the toolbar, the same rule
                                        // onPageSelected applies when swiping.
                                        toolbar.setVisibility(weatherPager != null

                                                && weatherPager.getType() == 2 ? View.GONE : View.VISIBLE);

                                        tvLocation.setText(weatherPager.getCity());
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                    // The prompt appears only while AppSettings reports no default
                                    // location. Confirm stores type 0 (use current location) or
                                    // type 1 (this pager as default), posts code 9 so the pager
                                    // scrolls to it and refreshes the cache notification; for any
                                    // other type, Confirm only closes the dialog. Later closes it,
                                    // and Never remind records that choice.
                                    if (!AppSettings.isDefaultLocation()) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setTitle("" + weatherPager.getCity())
                                                .setMessage(R.string.set_default_location)
                                                .setCancelable(true)
                                                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                                                    if (weatherPager == null) {
                                                        return;
                                                    }
                                                    switch (weatherPager.getType()) {
                                                        case 0: {
                                                            AppSettings.setLocationType(0);
                                                            locationHelper.useCurrentLocation();
                                                            eventBus.post(new BusEvent(9, weatherPager));
                                                            sendCacheNotification();
                                                        }
                                                        break;
                                                        case 1: {
                                                            AppSettings.setLocationType(1);
                                                            locationHelper.setDefaultPager(weatherPager);
                                                            eventBus.post(new BusEvent(9, weatherPager));
                                                            sendCacheNotification();
                                                        }
                                                        break;
                                                    }

                                                    if (dialog != null) {
                                                        dialog.cancel();
                                                    }
                                                })
                                                .setOnCancelListener(dialog -> {
                                                    if (dialog != null) {
                                                        dialog.cancel();
                                                    }
                                                });
                                        builder.setNegativeButton(R.string.update_later, (dialog, which) -> {
                                            if (dialog != null) {
                                                dialog.cancel();
                                            }
                                        });
                                        builder.setNeutralButton(R.string.never_remind, (dialog, which) -> {
                                            AppSettings.setNeverRemind(true);
                                            if (dialog != null) {
                                                dialog.cancel();
                                            }
                                        });
                                        builder.create().show();
                                    }
                                }
                                // Code 512 is posted after every code 16 event, including one
                                // whose data is null, since it sits outside the null check.
                                eventBus.post(new BusEvent(512));
                            }
                            break;
                            case 17: {
                                if (event.data == null) {
                                    return;
                                }
                                WFWeatherModel weatherModel = (WFWeatherModel) event.data;

                                // The admin area and city are saved first; the label and marker
                                // are then updated only while the first page, index 0, is showing.
                                locationHelper.saveLocation(weatherModel.getAdminArea(), weatherModel.getCity());

                                if (viewPager.getCurrentItem() == 0) {
                                    tvLocation.setText(weatherModel.getCity());
                                    iv_location_mark.setVisibility(View.VISIBLE);
                                    Logger.debug(TAG, "rx location tvLocation");
                                }
                                // The model is forwarded as code 513, and the add-city view is
                                // made visible; this is the only place here that shows it, and
                                // onLocationClick opens search only when it is visible.
                                eventBus.post(new BusEvent(513, weatherModel));
                                imgAddCity.setVisibility(View.VISIBLE);
                            }
                            break;
                            case 18: {
                                if (event == null) {
                                    return;
                                }
                                WFWeatherPager weatherPager = (WFWeatherPager) event.data;
                                if (weatherPager != null) {
                                    // When the removed pager is the one on screen, the saved
                                    // location is cleared and a jump to page 0 is scheduled 200 ms
                                    // later, after the removal on the next line has run.
                                    if (pagerAdapter.indexOf(weatherPager) == viewPager.getCurrentItem()) {
                                        AppSettings.setLocation(0.0, 0.0, null);
                                        viewPager.postDelayed(() -> {
                                            viewPager.setCurrentItem(0, true);
                                        }, 200);
                                    }
                                    pagerAdapter.removePager(weatherPager);
                                }
                                eventBus.post(new BusEvent(512));
                            }
                            break;
                            case 1026: {
                                if (pagerAdapter != null) {
                                    pagerAdapter.refresh();
                                }
                            }
                            break;

                            case 106: {
                                int index = viewPager.getCurrentItem();
                                WFWeatherPager pager = pagerAdapter.getPager(index);
                                // The radar screen opens only when a config is loaded and
                                // enableRadar equals 1. Coordinates are passed as strings, and
                                // "0", "0" is used when no pager exists at the current index.
                                if (ConfigManager.getInstance().getConfig() != null && ConfigManager.getInstance().getConfig().enableRadar == 1) {
                                    if (pager != null) {
                                        RadarActivity.Companion.start(getActivity(), pager.getLat() + "", pager.getLon() + "");
                                    } else {
                                        RadarActivity.Companion.start(getActivity(), "0", "0");
                                    }
                                }
                            }
                            break;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, err -> {
                });
    }

    /**
     * Runs only when the stored index is inside the adapter, so with 0 pages the clock is left as
     * is. The pattern comes from AppSettings: 0 gives 12-hour "EE hh:mm a", such as Mon 03:05 PM;
     * anything else gives "EE HH:mm", such as Mon 15:05. The other pattern is set to null so that
     * TextClock falls back to the chosen one whatever the system 24-hour setting is.
     */
    private void updateTimeFormat() {
        if (pagerState.getCurrentIndex() < pagerAdapter.getCount()) {
            WFWeatherSetModel weatherSet = pagerState.getWeatherSet(pagerAdapter.getPager(pagerState.getCurrentIndex()));
            if (weatherSet != null
                    && weatherSet.getWeatherModel() != null
                    && weatherSet.getWeatherModel().getTimeZoneModel() != null
                    && !TextUtils.isEmpty(weatherSet.getWeatherModel().getTimeZoneModel().getTimezoneId())
            ) {
                if (AppSettings.getTimeFormat() == 0) {
                    tv_time.setFormat12Hour("EE hh:mm a");
                    tv_time.setFormat24Hour(null);
                } else {
                    tv_time.setFormat12Hour(null);
                    tv_time.setFormat24Hour("EE HH:mm");
                }
                // Uses the page's own time zone id when its weather set carries a non-empty one,
                // and the device default zone otherwise.
                tv_time.setTimeZone(weatherSet.getWeatherModel().getTimeZoneModel().getTimezoneId());
            } else {
                if (AppSettings.getTimeFormat() == 0) {
                    tv_time.setFormat12Hour("EE hh:mm a");
                    tv_time.setFormat24Hour(null);
                } else {
                    tv_time.setFormat12Hour(null);
                    tv_time.setFormat24Hour("EE HH:mm");
                }
                tv_time.setTimeZone(java.util.TimeZone.getDefault().getID());
            }
        }
    }

    private String getSystemDateFormat(Context context) {
        return android.provider.Settings.System.getString(
                context.getContentResolver(), android.provider.Settings.System.DATE_FORMAT);
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @OnClick(R.id.btn_home)
    @Optional
    void onClickHome() {
        // Posts code 518 with no data; the handler for it lies outside this class.
        eventBus.post(new BusEvent(518));
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    @Override
    public void refreshContent() {

    }

    @Override
    public void showWeatherPages(List<WFWeatherPager> pagers) {
        // Replaces the adapter's list and opens the page locationProvider reports as current,
        // without animation. When there is none, the first pager's city, if not empty, fills the
        // label and the location marker is shown.
        if (destroyed) {
            return;
        }
        pagerAdapter.setPagers(pagers);
        AppSettings.markPagersLoaded();
        WFWeatherPager pager = locationProvider.getCurrentPager();
        if (pager != null) {
            int taretPos = pagerAdapter.indexOf(pager);
            viewPager.setCurrentItem(taretPos, false);
        } else {
            if (pagers != null && pagers.size() > 0 && pagers.get(0) != null) {
                if (!TextUtils.isEmpty(pagers.get(0).getCity())) {
                    iv_location_mark.setVisibility(View.VISIBLE);
                    tvLocation.setText(pagers.get(0).getCity());
                }
            }
        }

        // Code 514 carries the whole list, so other subscribers see the same pages the adapter now
        // holds.
        eventBus.post(new BusEvent(514, pagers));

        // RxViewPager.pageSelections emits the current index when subscribed and again on each
        // selection, so the label updates at once. Each call to this method adds a further
        // subscription, and all of them last until DESTROY.
        RxViewPager.pageSelections(viewPager)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(integer -> {
                    if (pagerAdapter != null) {
                        tvLocation.setText(pagerAdapter.getPageTitle(integer));
                        Logger.debug(TAG, "RxViewPager tvLocation" + pagerAdapter.getPageTitle(integer));
                    }
                });
    }

    @OnClick(R.id.ly_location)
    @Optional
    void onLocationClick() {
        if (imgAddCity.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(getActivity(), SearchLocationActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Only logs; no loading indicator is hidden, and showLoading is empty.
        Logger.debug("首页测试", TAG + "............hideLoading...005");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wf_fragment_main, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pager state, stops and drops LocationHelper, marks the fragment destroyed and
        // releases the adapter. Delayed callbacks that check pagerAdapter for null then do
        // nothing.
        pagerState.clear();
        locationHelper.stop();
        locationHelper = null;
        destroyed = true;
        if (pagerAdapter != null) {
            pagerAdapter.destroy();
            pagerAdapter = null;
        }
        resumed = false;
    }

    @Override
    public void onDestroyView() {
        // The animator is cancelled only while it is running, and only then is the field cleared.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
        }
    }

    @OnClick(R.id.btn_widget)
    @Optional
    void onShareClick() {
        WidgetActivity.start(getActivity());
    }

    @Override
    public void onViewCreated(final View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle("");
        // The adapter is built here, before subscribeToEvents and before any showWeatherPages
        // call, because both use pagerAdapter without creating it.
        pagerAdapter = new WeatherPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        if (AppSettings.getTimeFormat() == 0) {
            tv_time.setFormat12Hour("EE hh:mm a");
            tv_time.setFormat24Hour(null);
        } else {
            tv_time.setFormat12Hour(null);
            tv_time.setFormat24Hour("EE HH:mm");
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Positions are never negative, so minPosition stays 0 and the limit below is
            // maxPosition clamped to 1..2. Visiting only pages 0 and 1 gives 1; reaching page 3
            // gives min(2, max(1, 3)) = 2.
            int minPosition = 0;
            int maxPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                if (pagerState != null) {
                    // The index is stored before updateTimeFormat runs, because that method reads
                    // it to pick the page whose time zone the clock should show.
                    pagerState.setCurrentIndex(position);
                }
                minPosition = Math.min(minPosition, position);
                maxPosition = Math.max(maxPosition, position);
                viewPager.setOffscreenPageLimit(Math.min(2, Math.max(1, maxPosition - minPosition)));
                updateTimeFormat();

                WFWeatherPager weatherPager = pagerAdapter.getPager(position);
                // The location marker shows only for type 0 pagers; type 2 hides the toolbar and
                // also posts code 921.
                iv_location_mark.setVisibility((weatherPager != null && weatherPager.getType() == 0) ? View.VISIBLE : View.GONE);
                toolbar.setVisibility(
                        weatherPager != null
                                && weatherPager.getType() == 2 ? View.GONE : View.VISIBLE);

                tvLocation.setText(pagerAdapter.getPageTitle(position));
                if (weatherPager != null && weatherPager.getType() == 2) {
                    eventBus.post(new BusEvent(921));
                }

                try {
                    if (position < pagerAdapter.getCount()) {
                        // instantiateItem returns the page's existing fragment, which is asked to
                        // refresh if its data is stale; a failed cast or lookup is caught and only
                        // logged.
                        WeatherFragment fragment = (WeatherFragment) pagerAdapter.instantiateItem(viewPager, position);
                        if (fragment != null)
                            fragment.refreshIfStale();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tvLocation.setSelected(true);
        locationHelper.start(getActivity());
        locationHelper.start(this);
        // Subscribing comes last, after the adapter, the page listener and location tracking are
        // set up, since the handlers use them directly.
        subscribeToEvents();
    }

    @Override
    public void showToast(String msg) {
        // Duration 0 equals Toast.LENGTH_SHORT.
        ToastCompat.makeText(getContext(), msg, 0).show();
    }

    @Override
    public void showSnackbar(String value, String title, Runnable listener) {
        // The snackbar is attached to rootView, which BaseFragment holds. An action button is
        // added only when title is not empty, and a null listener makes the action just dismiss
        // the snackbar.
        Snackbar snackbar = Snackbar.make(rootView, value, Snackbar.LENGTH_LONG);
        if (!TextUtils.isEmpty(title)) {
            snackbar.setAction(title, v -> {
                if (listener != null) {
                    listener.run();
                }
            });
        }
        snackbar.show();
    }

    public boolean handleBackNavigation() {
        // Only when the last page is showing does back move to the second-to-last page and report
        // the press as handled; e.g. 4 pages on index 3 goes to 2. With a single page it still
        // returns true, but count - 2 is -1, so nothing moves.
        if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
            viewPager.postDelayed(() -> {
                if (pagerAdapter != null && pagerAdapter.getCount() - 2 >= 0) {
                    viewPager.setCurrentItem(pagerAdapter.getCount() - 2, true);
                }
            }, 200);
            return true;
        }
        return false;
    }
}
