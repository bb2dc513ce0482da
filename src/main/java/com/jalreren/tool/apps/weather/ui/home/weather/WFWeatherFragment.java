/*
 * Shows one page of a weather pager, either a saved city or the device's current location, and
 * keeps it refreshed. The lifecycle callbacks start requests through requestWeatherData, which
 * either goes through the location-permission path or loads the city's weather directly. The view
 * model then feeds results back through the LiveData observers, which update the clock, the
 * location label, the list and the background. A single Rx interval timer, restarted on every
 * request and stopped on stop, destroy or when the page is hidden, repeats the request every ten
 * minutes. The lastRequestTime and the swipe spinner's state keep refreshes from running too often
 * or overlapping.
 */
package com.jalreren.tool.apps.weather.ui.home.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.jalreren.tool.apps.commonutil.CommonIntents;
import com.jalreren.tool.apps.commonutil.DensityUtil;
import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.AppConstants;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean;
import com.jalreren.tool.apps.weather.helpers.DisposableExtKt;
import com.jalreren.tool.apps.weather.helpers.ThreadExtKt;
import com.jalreren.tool.apps.weather.model.Resource;
import com.jalreren.tool.apps.weather.rx.EventCode;
import com.jalreren.tool.apps.weather.rx.Live;
import com.jalreren.tool.apps.weather.ui.base.WFLifecycleAdapter;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.ui.city.WFSearchCityActivity;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;
import com.jalreren.tool.apps.weather.ui.home.WFLocationConfirmDialogFragment;
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerAdapter;
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel;
import com.jalreren.tool.apps.weather.ui.theme.StyleActivity;
import com.jalreren.tool.apps.weather.util.ClickUtilsKt;
import com.jalreren.tool.apps.weather.util.FragmentArgs;
import com.jalreren.tool.apps.weather.util.NetworkHelper;
import com.jalreren.tool.apps.weather.util.SystemUiHelper;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;
import com.jalreren.tool.apps.weather.util.glide.BlurTransformation;
import com.jalreren.tool.apps.weather.views.WFForceTextView;

import app.rx.RxBus;
import app.rx.RxErrorTransformers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

public final class WFWeatherFragment extends WFBaseFragment {
  private static final int PERMISSION_REQUEST_CODE = 18;
  
  public static final Companion Companion = new Companion();
  
  /**
   * Ten minutes, 600000 ms; it is both the timer period and the minimum gap enforced by
   * refreshWeatherLimit and onStart.
   */
  private static final long REFRESH_INTERVAL = TimeUnit.MINUTES.toMillis(10L);
  
  @Inject
  public ViewModelProvider.Factory factory;
  
  private WFWeatherPagerViewModel viewModel;
  
  /**
   * Wall-clock time of the last network load; cache-only loads leave it unchanged, so they do not
   * postpone the next refresh.
   */
  private long lastRequestTime;
  
  /**
   * True while this page is the one shown in the pager; it gates the RxBus posts and the adapter
   * visibility calls.
   */
  private boolean isCurrentPager;
  
  private Disposable timerRefreshDisposable;
  
  /**
   * Read from the fragment arguments in onCreate; null or empty means the page follows the device
   * location.
   */
  private String locationKey;
  
  /**
   * Latest current-condition result, kept so the background can be redrawn when the day/night or
   * hide-image flags change later.
   */
  private WFCurrentConditionBean currentConditionModel;
  
  private WFWeatherPagerAdapter adapter;
  
  /**
   * Set after the first denied permission result, so the fallback location attempt in
   * onRequestPermissionsResult runs only once per fragment.
   */
  private boolean noLocatePermissionRequest;
  
  /**
   * Null until the day/night state is known; updateBackground draws nothing while it is null.
   */
  private Boolean isDaylight;
  
  private boolean isHideBackgroundImage = true;
  
  /**
   * Cleared by the first setRefresh(true); until then a finished load hides the spinner without
   * the usual delay.
   */
  private boolean isFirstRefresh = true;
  
  // 1 when the page shows a saved city, 0 when it follows the device location
  private final int getPagerLocationType() {
    // For example, key "abc" gives (0) ^ 1 = 1 and an empty key gives 1 ^ 1 = 0.
    CharSequence key = this.locationKey;
    return (key != null && key.length() != 0 ? 0 : 1) ^ 1;
  }
  
  /**
   * Refreshes only when more than REFRESH_INTERVAL has passed since the last network load; for
   * example, a load 4 minutes ago is skipped.
   */
  private final void refreshWeatherLimit() {
    long currentTimeMillis = System.currentTimeMillis();
    if (currentTimeMillis - this.lastRequestTime > REFRESH_INTERVAL)
      refreshWeatherData(false); 
  }
  
  private final void requestPermissionLocation() {
    // API level 29 also asks for ACCESS_BACKGROUND_LOCATION; other levels ask only for fine and
    // coarse location. Results come back in onRequestPermissionsResult under
    // PERMISSION_REQUEST_CODE.
    if (Build.VERSION.SDK_INT == 29) {
      try {
        requestPermissions(new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION" }, PERMISSION_REQUEST_CODE);
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      } 
    } else {
      try {
        requestPermissions(new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" }, PERMISSION_REQUEST_CODE);
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      } 
    } 
  }
  
  private static final void onTimerTick(WFWeatherFragment fragment, Long it) {
    // Each tick calls requestWeatherData, which restarts this timer, so the next tick always comes
    // a full interval after the latest request.
    fragment.requestWeatherData(fragment.locationKey, false);
  }
  
  /**
   * Timer errors are swallowed so the subscription has an error handler.
   */
  private static final void onTimerError(Throwable it) {}
  
  private final void timerRefreshWeather(long timeDelay) {
    // Disposes any running timer first, so at most one interval subscription is held in
    // timerRefreshDisposable.
    stopRefreshWeather();
    // The first tick fires after timeDelay and later ticks every REFRESH_INTERVAL, all on the main
    // thread.
    this.timerRefreshDisposable = Observable.interval(timeDelay, REFRESH_INTERVAL, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .subscribe(tick -> onTimerTick(this, tick), error -> onTimerError(error));
  }
  
  private final void showCheckNewtworkConnection() {
    try {
      View root = getView();
      View lyRoot = (root == null) ? null : root.findViewById(ResourceIds.ViewIds.ly_root);
      // Duration 0 is Snackbar.LENGTH_LONG; the action opens the system network settings.
      Snackbar.make(lyRoot, R.string.kk, 0).setAction(android.R.string.ok, view -> onNetworkSettingsClick(this, view)).show();
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } 
  }
  
  private static final void onNetworkSettingsClick(WFWeatherFragment fragment, View it) {
    Context context = fragment.requireContext();
    NetworkHelper.INSTANCE.openNetworkSettings(context);
  }
  
  private final void showTipOpenLocationPermission() {
    if (getActivity() == null)
      return; 
    FragmentActivity activity = requireActivity();
    // When the system would show a rationale, the user denied without choosing never again, so the
    // action retries the permission request through permissionLocation(true).
    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")) {
      View root = getView();
      View lyRoot = (root == null) ? null : root.findViewById(ResourceIds.ViewIds.ly_root);
      Snackbar.make(lyRoot, R.string.h2, 0).setAction(R.string.ig, view -> onRetryPermissionClick(this, view)).show();
    } else if (!AppConstants.isLocationTipShown()) {
      AppConstants.setLocationTipShown(true);
      View root = getView();
      View lyRoot = (root == null) ? null : root.findViewById(ResourceIds.ViewIds.ly_root);
      Snackbar.make(lyRoot, R.string.h2, -1).setAction(R.string.ha, view -> onOpenSettingsClick(this, view)).show();
    } 
  }
  
  private static final void onRetryPermissionClick(WFWeatherFragment fragment, View it) {
    fragment.permissionLocation(true);
  }
  
  private static final void onOpenSettingsClick(WFWeatherFragment fragment, View it) {
    CommonIntents.Companion.openAppSettings(fragment.getContext());
  }
  
  private final void stopRefreshWeather() {
    // Safe to call before any timer was started, because a null disposable is skipped.
    Disposable disposable = this.timerRefreshDisposable;
    if (disposable != null)
      DisposableExtKt.disposeIfNotDisposed(disposable); 
  }
  
  public final void setFactory(ViewModelProvider.Factory factory) {
    this.factory = factory;
  }
  
  @Override
  public void onInitialize() {}
  
  public final ViewModelProvider.Factory getFactory() {
    return this.factory;
  }
  
  @SuppressLint({"CheckResult"})
  private final void bindLiveData() {
    // Observers are bound to the view lifecycle, so they detach when the view is destroyed and are
    // re-added by onActivityCreated for a new view.
    this.viewModel.getCurrentConditionLiveData().observe(getViewLifecycleOwner(), resource -> onCurrentCondition(this, resource));
    this.viewModel.getForecastLiveData().observe(getViewLifecycleOwner(), resource -> onForecast(this, resource));
    this.viewModel.getLocationLiveData().observe(getViewLifecycleOwner(), location -> onLocation(this, location));
    this.viewModel.getTimeFormatLiveData().observe(getViewLifecycleOwner(), format -> onTimeFormat(this, format));
    this.viewModel.getLoadFinishedLiveData().observe(getViewLifecycleOwner(), finished -> onLoadFinished(this, finished));
    this.viewModel.getHideBackgroundImageLiveData().observe(getViewLifecycleOwner(), hide -> onHideBackgroundImage(this, hide));
    this.viewModel.getDaylightLiveData().observe(getViewLifecycleOwner(), daylight -> onDaylight(this, daylight));
    CharSequence key = this.locationKey;
    // A location page with no cached location cannot load yet, so it waits on RxBus for the
    // locationReady event and then requests weather; the subscription ends with the fragment's
    // lifecycle and errors are ignored.
    if ((key == null || key.length() == 0) && !App.Companion.getInstance().hasLocationCache()) {
      RxBus.INSTANCE.eventsOfType(EventCode.class)
        .filter(event -> isLocationReadyEvent(event))
        .compose(Live.Companion.bindLifecycle(this))
        .compose(RxErrorTransformers.INSTANCE.ignoreErrors())
        .subscribe(event -> onLocationReadyEvent(this, event));
    } 
  }
  
  private static final void onCurrentCondition(WFWeatherFragment fragment, Resource it) {
    // Results without data are ignored, so a failed or loading resource leaves the current page as
    // it is.
    if (it.getData() != null) {
      fragment.currentConditionModel = (WFCurrentConditionBean)it.getData();
      fragment.isDaylight = ((WFCurrentConditionBean)it.getData()).isDayTime();
      // The hide-image flag is reread from the view model here, so the background matches the
      // current setting when new data arrives.
      fragment.isHideBackgroundImage = fragment.viewModel.isHideBackgroundImage();
      fragment.updateBackground((WFCurrentConditionBean)it.getData(), fragment.isHideBackgroundImage);
      View root = fragment.getView();
      View recyclerView = (root == null) ? null : root.findViewById(ResourceIds.ViewIds.recycler_view);
      recyclerView.setVisibility(View.VISIBLE);
      // Only the visible page announces weatherLoaded, so hidden pages in the pager don't trigger
      // listeners.
      if (fragment.isCurrentPager)
        RxBus.INSTANCE.post(new EventCode(EventCode.RefreshSource.weatherLoaded())); 
    } 
  }
  
  private static final void onForecast(WFWeatherFragment fragment, Resource it) {
    if (it.getData() != null) {
      View root = fragment.getView();
      ((RecyclerView)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.recycler_view))).scrollToPosition(0);
    } 
  }
  
  private static final void onLocation(WFWeatherFragment fragment, WFLocationBean it) {
    View root = fragment.getView();
    TextClock clock = (TextClock)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.tc_time));
    WFTimeZoneBean wFTimeZoneBean = it.getTimeZone();
    String timeZoneId;
    TimeZone timeZone;
    // With no time zone on the location, the clock gets a null id, which makes TextClock use the
    // device's default zone.
    if (wFTimeZoneBean != null && (timeZone = wFTimeZoneBean.getTimeZone()) != null) {
      timeZoneId = timeZone.getID();
    } else {
      timeZoneId = null;
    } 
    clock.setTimeZone(timeZoneId);
    root = fragment.getView();
    ((WFForceTextView)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.tv_location))).setText(it.getLocationName());
    root = fragment.getView();
    ((WFForceTextView)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.tv_location))).setSelected(true);
    root = fragment.getView();
    View confirmButton = (root == null) ? null : root.findViewById(ResourceIds.ViewIds.btn_location_confirm);
    // The confirm button is shown only on the device-location page and only when a location is
    // present.
    confirmButton.setVisibility(fragment.shouldShowLocationConfirm(it) ? View.VISIBLE : View.GONE);
  }
  
  private final boolean shouldShowLocationConfirm(WFLocationBean locationModel) { return (getPagerLocationType() == 0 && locationModel != null); }
  
  private static final void onTimeFormat(WFWeatherFragment fragment, Integer it) {
    // Value 0 selects the 12-hour pattern, for example "Mon 03:05 PM". Any other value, or null,
    // selects "Mon 15:05". Both the 12- and 24-hour formats are set so the system's 24-hour
    // setting doesn't change the output.
    if (it != null && it == 0) {
      View root = fragment.getView();
      ((TextClock)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.tc_time))).setFormat12Hour("EE hh:mm aa");
      root = fragment.getView();
      ((TextClock)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.tc_time))).setFormat24Hour("EE hh:mm aa");
      return;
    } 
    View root = fragment.getView();
    ((TextClock)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.tc_time))).setFormat12Hour("EE HH:mm");
    root = fragment.getView();
    ((TextClock)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.tc_time))).setFormat24Hour("EE HH:mm");
  }
  
  private static final boolean isLocationReadyEvent(EventCode it) {
    return (it.getEvent() == EventCode.RefreshSource.locationReady());
  }
  
  private static final void onLocationReadyEvent(WFWeatherFragment fragment, EventCode it) {
    fragment.requestWeatherData(fragment.locationKey, false);
  }
  
  private static final void onLoadFinished(WFWeatherFragment fragment, Boolean it) {
    // A finished load stops the spinner immediately before the first refresh has shown it, and
    // with a delay afterwards.
    fragment.setRefresh(false, fragment.isFirstRefresh);
  }
  
  private static final void onHideBackgroundImage(WFWeatherFragment fragment, Boolean it) {
    // Redraws only when the value actually changes, comparing the boxed flag with the incoming
    // value.
    if (!Boolean.valueOf(fragment.isHideBackgroundImage).equals(it)) {
      boolean hide = fragment.isHideBackgroundImage = it;
      fragment.updateBackground(fragment.currentConditionModel, hide);
    } 
  }
  
  private static final void onDaylight(WFWeatherFragment fragment, Boolean isDaylight) {
    if (isDaylight != null) {
      fragment.isDaylight = isDaylight;
      fragment.updateBackground(fragment.currentConditionModel, fragment.isHideBackgroundImage);
    } 
  }
  
  private final void updateBackground(WFCurrentConditionBean model, boolean hideBackgroundImage) {
    // Drawing needs both the condition, for the icon id, and the day/night flag, because the
    // mapper picks resources by both. Errors while drawing are printed and otherwise ignored.
    if (model != null && isDaylight != null) {
      try {
        if (hideBackgroundImage) {
          showBackgroundWithColor(model);
        } else {
          showBackgroundWidthImage(model);
        } 
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      } 
    } 
  }
  
  private final void showBackgroundWidthImage(WFCurrentConditionBean model) {
    if (model == null)
      return; 
    View root = getView();
    // The img_bg tag under R.id.jq holds the drawable resource last drawn, so the image and blur
    // reload only when the mapped resource changes.
    Object tag = ((ImageView)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.img_bg))).getTag(R.id.jq);
    root = getView();
    View blurView = (root == null) ? null : root.findViewById(ResourceIds.ViewIds.img_blur);
    blurView.setVisibility(View.VISIBLE);
    root = getView();
    ((ImageView)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.img_blur))).setColorFilter(Color.parseColor("#ff777777"), PorterDuff.Mode.MULTIPLY);
    int i = WeatherIconMapper2.instance.getIconDrawable(model.getIconId(), this.isDaylight.booleanValue());
    if (!(tag instanceof Integer) || i != ((Integer)tag).intValue()) {
      View view = getView();
      ((ImageView)((view == null) ? null : view.findViewById(ResourceIds.ViewIds.img_bg))).setBackgroundColor(0);
      view = getView();
      ((ImageView)((view == null) ? null : view.findViewById(ResourceIds.ViewIds.img_bg))).setTag(R.id.jq, Integer.valueOf(i));
      view = getView();
      ((ImageView)((view == null) ? null : view.findViewById(ResourceIds.ViewIds.img_bg))).setImageResource(i);
      RequestManager requestManager = Glide.with(this);
      WeatherIconMapper2 weatherIconMapper = WeatherIconMapper2.instance;
      String iconId = model.getIconId();
      Boolean bool = this.isDaylight;
      // Loads the same drawable at a quarter of its size, blurs it with BlurTransformation(25),
      // skips the disk cache and cross-fades it into img_blur.
      RequestBuilder<Drawable> requestBuilder = requestManager.load(Integer.valueOf(weatherIconMapper.getIconDrawable(iconId, bool.booleanValue())))
        .apply(RequestOptions.sizeMultiplierOf(0.25F))
        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25))
          .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
        .transition(DrawableTransitionOptions.withCrossFade());
      View view1 = getView();
      requestBuilder.into((ImageView)((view1 == null) ? null : view1.findViewById(ResourceIds.ViewIds.img_blur)));
    } 
  }
  
  private final void showBackgroundWithColor(WFCurrentConditionBean model) {
    View root = getView();
    View blurView = (root == null) ? null : root.findViewById(ResourceIds.ViewIds.img_blur);
    // Color mode hides the blur layer and clears both the image and its tag, so a later switch
    // back to image mode always reloads.
    blurView.setVisibility(View.GONE);
    root = getView();
    ((ImageView)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.img_bg))).setImageDrawable(null);
    root = getView();
    ((ImageView)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.img_bg))).setTag(R.id.jq, null);
    root = getView();
    ImageView background = (ImageView)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.img_bg));
    WeatherIconMapper2 weatherIconMapper = WeatherIconMapper2.instance;
    String iconId = model.getIconId();
    Boolean bool = this.isDaylight;
    // The plain background color comes from the same icon id and day/night pair as the image mode.
    background.setBackgroundResource(weatherIconMapper.getIconColor(iconId, bool));
  }
  
  private static final void onLocateError(WFWeatherFragment fragment, Throwable error) {
    fragment.setRefresh(false);
  }
  
  private static final void stopRefreshing(WFWeatherFragment fragment) {
    View root = fragment.getView();
    SwipeRefreshLayout layout = (SwipeRefreshLayout)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.swipe_refresh_layout));
    // Null-checked because this runs from a delayed post and the view may be gone by then.
    if (layout != null)
      layout.setRefreshing(false); 
  }
  
  private final void setRefresh(boolean refresh, boolean immediate) {
    if (refresh) {
      // Showing the spinner marks that the first refresh has happened; later stops use the delayed
      // path.
      this.isFirstRefresh = false;
      View root = getView();
      ((SwipeRefreshLayout)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.swipe_refresh_layout))).setRefreshing(true);
    } else {
      long delay;
      if (immediate) {
        delay = 0L;
      } else {
        // Non-immediate stops wait 820 ms before clearing the spinner.
        delay = 820L;
      } 
      ThreadExtKt.postDelayed2$default(() -> stopRefreshing(this), delay, null, 2, null);
    } 
  }
  
  private final void loadWeatherData(String localKey, boolean useCache, boolean onlyCache) {
    // Offline, a network load shows the connection snackbar and returns; a cache-only load still
    // goes ahead.
    if (!NetworkHelper.INSTANCE.isNetworkAvailable(requireContext())) {
      showCheckNewtworkConnection();
      if (!onlyCache)
        return; 
    } 
    // Only network loads reset the refresh clock, so reading the cache doesn't delay the
    // ten-minute refresh.
    if (!onlyCache)
      this.lastRequestTime = System.currentTimeMillis(); 
    // All three requests share the same key and cache flags, so current, hourly and daily data
    // come from the same source.
    this.viewModel.requestCurrentConditions(localKey, useCache, onlyCache);
    this.viewModel.requestHourlyForecast(localKey, useCache, onlyCache);
    this.viewModel.requestDailyForecast(localKey, useCache, onlyCache);
  }
  
  private final void requestCityWeather(String localKey, boolean useCache) {
    this.viewModel.loadLocation(localKey).compose(Live.Companion.bindLifecycle(this)).subscribe();
    // Uses cache-only mode when offline, so a saved city still shows stored data.
    loadWeatherData(localKey, useCache, !NetworkHelper.INSTANCE.isNetworkAvailable(requireContext()));
    this.viewModel.loadExtraData(localKey);
  }
  
  private final void setRefresh(boolean refresh) { setRefresh(refresh, false); }
  
  private final void requestWeatherData(String localKey, boolean useCache) {
    // The spinner is shown first; observers or error handlers later turn it off.
    setRefresh(true);
    // Empty key routes to the device-location path through the permission check; otherwise the
    // city is loaded directly.
    if (localKey == null || localKey.length() == 0) {
      permissionLocation(useCache);
    } else {
      if (this.isCurrentPager)
        RxBus.INSTANCE.post(new EventCode(EventCode.RefreshSource.refreshStarted())); 
      requestCityWeather(localKey, useCache);
    } 
    // Every request restarts the periodic timer, pushing the next automatic refresh a full
    // interval away.
    timerRefreshWeather(REFRESH_INTERVAL);
  }
  
  private final void refreshWeatherData(boolean force) {
    // Offline refreshes show the snackbar and clear the spinner, which a swipe may already have
    // shown.
    if (!NetworkHelper.INSTANCE.isNetworkAvailable(requireContext())) {
      showCheckNewtworkConnection();
      setRefresh(false);
      return;
    } 
    // Non-forced calls back off while a refresh is in progress, which avoids duplicate requests
    // from onStart or the timer. A swipe passes force because the layout already shows its
    // spinner.
    if (!force) {
      View root = getView();
      if (((SwipeRefreshLayout)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.swipe_refresh_layout))).isRefreshing())
        return; 
    } 
    // Both are cleared so the old background isn't redrawn from stale data while the new condition
    // loads.
    this.currentConditionModel = null;
    this.isDaylight = null;
    requestWeatherData(this.locationKey, false);
  }
  
  @SuppressLint({"CheckResult"})
  private final void requestLocationWeather(boolean useCache) {
    // With useCache, the cached location first fills the page from cache only; the live location
    // fix then loads fresh data.
    if (useCache) {
      this.viewModel.getCachedLocation().compose(Live.Companion.bindLifecycle(this)).subscribe(location -> onCachedLocation(this, location), error -> onCachedLocationError(error));
    } 
    Context context = requireContext();
    this.viewModel.locate(context).compose(Live.Companion.bindLifecycle(this)).subscribe(location -> onLocated(this, location), error -> onLocateError(this, error));
  }
  
  private static final void onCachedLocation(WFWeatherFragment fragment, WFLocationBean result) {
    // Cache flags true/true read stored data without touching lastRequestTime.
    fragment.loadWeatherData(result.getKey(), true, true);
  }
  
  private static final void onCachedLocationError(Throwable error) {}
  
  private static final void onLocated(WFWeatherFragment fragment, WFLocationBean result) {
    // Fresh network data plus extra data for the located key; a locate failure only stops the
    // spinner.
    fragment.loadWeatherData(result.getKey(), false, false);
    fragment.viewModel.loadExtraData(result.getKey());
  }
  
  private final void permissionLocation(boolean useCahce) {
    // A result of 0 is PERMISSION_GRANTED.
    if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
      requestLocationWeather(useCahce);
    } else {
      // Without permission the system dialog is requested, but a cached location still lets the
      // page load meanwhile.
      requestPermissionLocation();
      if (App.Companion.getInstance().hasLocationCache())
        requestLocationWeather(useCahce); 
    } 
  }
  
  private static final void onRefresh(WFWeatherFragment fragment) {
    fragment.refreshWeatherData(true);
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    bindLiveData();
    CharSequence key = this.locationKey;
    // Loads with cache on first display when the page has a city key or the app reports location
    // permission. Otherwise it waits for the permission flow or the locationReady event.
    if ((key != null && key.length() != 0) || App.Companion.getInstance().hasLocationPermission())
      requestWeatherData(this.locationKey, true); 
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The key must be set here, before onViewCreated passes it to the view model and the adapter.
    this.locationKey = FragmentArgs.INSTANCE.getStringArg(this);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.eu, container, false);
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the timer so no request fires after the fragment is destroyed.
    stopRefreshWeather();
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // When App reports location permission, location is requested. Otherwise the tip is shown and,
    // on the first denial only, location is still requested once.
    if (requestCode == PERMISSION_REQUEST_CODE) {
      if (App.Companion.getInstance().hasLocationPermission()) {
        requestLocationWeather(false);
      } else {
        showTipOpenLocationPermission();
        if (!this.noLocatePermissionRequest) {
          requestLocationWeather(false);
          this.noLocatePermissionRequest = true;
        } 
      } 
    } 
  }
  
  @Override
  public void onStart() {
    super.onStart();
    // Data counts as fresh only if a condition is loaded and the last network load was under ten
    // minutes ago.
    boolean hasData = this.currentConditionModel != null;
    CharSequence key = this.locationKey;
    // Pages with neither a city key nor a cached location are skipped here; they load through the
    // permission path or the locationReady event.
    if ((key != null && key.length() != 0) || App.Companion.getInstance().hasLocationCache()) {
      long elapsed = System.currentTimeMillis() - this.lastRequestTime;
      if (elapsed < REFRESH_INTERVAL && hasData) {
        // For example, a load 4 minutes ago schedules the first tick after the remaining 6
        // minutes, 360000 ms.
        timerRefreshWeather(REFRESH_INTERVAL - (System.currentTimeMillis() - this.lastRequestTime));
      } else {
        refreshWeatherData(false);
      } 
    } 
    if (this.isCurrentPager) {
      WFLifecycleAdapter pagerAdapter = this.adapter;
      if (pagerAdapter != null)
        pagerAdapter.onPageVisible(); 
    } 
  }
  
  @Override
  public void onStop() {
    super.onStop();
    // Stopping clears the spinner and the timer; onStart decides later whether to refresh or
    // reschedule.
    setRefresh(false);
    stopRefreshWeather();
    if (this.isCurrentPager) {
      WFLifecycleAdapter pagerAdapter = this.adapter;
      if (pagerAdapter != null)
        pagerAdapter.onPageInvisible(); 
    } 
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view model comes from the injected factory, so factory must be set before the view is
    // created.
    ViewModel model = ViewModelProviders.of(this, getFactory()).get(WFWeatherPagerViewModel.class);
    WFWeatherPagerViewModel pagerViewModel = (WFWeatherPagerViewModel)model;
    this.viewModel = pagerViewModel;
    pagerViewModel.attachFragment(this);
    this.viewModel.setLocationKey(this.locationKey);
    // Bottom padding equal to the navigation bar height keeps the list content clear of the bar.
    if (SystemUiHelper.INSTANCE.hasNavigationBar(requireActivity()) && Build.VERSION.SDK_INT >= 21) {
      View root = getView();
      ViewGroup refreshLayout = (SwipeRefreshLayout)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.swipe_refresh_layout));
      refreshLayout.setPadding(0, 0, 0, SystemUiHelper.INSTANCE.getNavigationBarHeight(requireActivity()));
    } 
    View root = getView();
    ((SwipeRefreshLayout)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.swipe_refresh_layout))).setNestedScrollingEnabled(false);
    root = getView();
    ((SwipeRefreshLayout)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.swipe_refresh_layout))).setColorSchemeResources(R.color.bn);
    root = getView();
    ((SwipeRefreshLayout)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.swipe_refresh_layout))).setOnRefreshListener(() -> onRefresh(this));
    root = getView();
    View menuButton = (root == null) ? null : root.findViewById(ResourceIds.ViewIds.btn_menu);
    ClickUtilsKt.clickDelay$default(menuButton, 0L, () -> {
      FragmentActivity activity = getActivity();
      WFHomeActivity homeActivity;
      if (activity instanceof WFHomeActivity) {
        homeActivity = (WFHomeActivity)activity;
      } else {
        homeActivity = null;
      } 
      if (homeActivity != null)
        homeActivity.switchDrawer(); 
      return Unit.INSTANCE;
    }, 1, null);
    root = getView();
    View addCityButton = (root == null) ? null : root.findViewById(ResourceIds.ViewIds.btn_add_city);
    // Search is started from the parent fragment with request code 10, so its result goes to the
    // parent; failures such as a missing parent are printed and ignored.
    ClickUtilsKt.clickDelay$default(addCityButton, 0L, () -> {
      Fragment fragment = this;
      try {
        WFSearchCityActivity.Companion.startForResult(fragment.requireParentFragment(), 10);
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      } 
      return Unit.INSTANCE;
    }, 1, null);
    root = getView();
    View locationTime = (root == null) ? null : root.findViewById(ResourceIds.ViewIds.ly_location_time);
    ClickUtilsKt.clickDelay$default(locationTime, 0L, () -> {
      // Only the device-location page reacts; its dialog offers the same city search.
      if (getPagerLocationType() == 0) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        WFLocationConfirmDialogFragment.Companion.show(childFragmentManager, this.viewModel.getLocation(), () -> {
          Fragment fragment = this;
          try {
            WFSearchCityActivity.Companion.startForResult(fragment.requireParentFragment(), 10);
          } catch (Throwable throwable) {
            throwable.printStackTrace();
          } 
          return Unit.INSTANCE;
        });
      } 
      return Unit.INSTANCE;
    }, 1, null);
    root = getView();
    View themeButton = (root == null) ? null : root.findViewById(ResourceIds.ViewIds.btn_theme);
    ClickUtilsKt.clickDelay$default(themeButton, 0L, () -> {
      StyleActivity.launcher.start(requireContext());
      return Unit.INSTANCE;
    }, 1, null);
    // The adapter receives the current-page flag now, because setUserVisibleHint may already have
    // run before the view existed.
    WFWeatherPagerAdapter pagerAdapter = new WFWeatherPagerAdapter(this.viewModel, requireActivity(), this.locationKey);
    pagerAdapter.setCurrentPage(this.isCurrentPager);
    root = getView();
    ((RecyclerView)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.recycler_view))).setNestedScrollingEnabled(false);
    root = getView();
    ((RecyclerView)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.recycler_view))).setAdapter(pagerAdapter);
    root = getView();
    ((RecyclerView)((root == null) ? null : root.findViewById(ResourceIds.ViewIds.recycler_view))).addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // blurred background fades in as the list scrolls
        float alpha = (float)recyclerView.computeVerticalScrollOffset() / DensityUtil.dpToPx(200);
        View view = WFWeatherFragment.this.getView();
        ((ImageView)((view == null) ? null : view.findViewById(ResourceIds.ViewIds.img_blur))).setAlpha(alpha);
      }
    });
    // Stored last, so the visibility calls find it only after the list is fully set up.
    this.adapter = pagerAdapter;
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The pager may call this before the view is created; the adapter is then null and only the
    // flag is recorded.
    if (isDetached())
      return; 
    this.isCurrentPager = isVisibleToUser;
    if (isVisibleToUser) {
      WFLifecycleAdapter pagerAdapter = this.adapter;
      if (pagerAdapter != null) {
        // Becoming visible refreshes only if the last load is older than the interval, then marks
        // the adapter current and visible.
        refreshWeatherLimit();
        pagerAdapter.setCurrentPage(true);
        pagerAdapter.onPageVisible();
      } 
    } else {
      // Hidden pages stop their timer, so only the visible page refreshes itself.
      stopRefreshWeather();
      WFLifecycleAdapter pagerAdapter = this.adapter;
      if (pagerAdapter != null) {
        pagerAdapter.onPageInvisible();
        pagerAdapter.setCurrentPage(false);
      } 
    } 
  }
  
  /**
   * Empty holder exposed as the static Companion field.
   */
  public static final class Companion {
    private Companion() {}
  }
}
