/*
 * Shows a swipeable pager of weather pages and keeps the selected page in step with a view model
 * shared across the activity and with the last location key in AppSettings. Depending on location
 * permission, the pager has an optional current-location page first, then one page per saved
 * location, then a final add page. onActivityCreated must run first: it assigns viewModel, which
 * bindLocation and the page listener read. After that, bindLocation observes the saved locations,
 * builds or refreshes the nested adapter, syncs the indicator and restores the page from the
 * stored key. Selected keys from the view model, page-shift values, bus events and picked-location
 * results all move the pager or open a confirm dialog that may be followed by an interstitial ad.
 */
package com.jalreren.tool.apps.weather.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.helpers.ThreadExtKt;
import com.jalreren.tool.apps.weather.rx.EventCode;
import com.jalreren.tool.apps.weather.rx.Live;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.base.LocationSetDialogFragment;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.ui.home.interstitial.FadInterManager;
import com.jalreren.tool.apps.weather.ui.home.weather.WFWeatherFragment;
import com.jalreren.tool.apps.weather.util.FragmentArgs;
import com.rd.PageIndicatorView;

import app.rx.RxBus;
import app.rx.RxErrorTransformers;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Pager positions map to list indexes in one of two ways, and the mapping depends on whether the
 * app has location permission at that moment; indexByKey, pageCallback and the adapter must all
 * use the same rule.
 */
public final class WeatherMainFragment extends WFBaseFragment {
    
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String TAG = "MainFragment";
    @org.jetbrains.annotations.NotNull()
    public static final Companion Companion = new Companion();
    /**
     * Read through getFactory in onActivityCreated, so it must be set by injection or setFactory
     * before that callback.
     */
    @Inject
    public ViewModelProvider.Factory factory;
    /**
     * Stays null until the first non-null locations list reaches bindLocation.
     */
    @org.jetbrains.annotations.Nullable()
    private MainWeatherPagerAdapter adapter;
    /**
     * Assigned in onActivityCreated; with the activity as scope, the same instance is shared with
     * other fragments of that activity.
     */
    private WFHomeViewModel viewModel;
    /**
     * Holds the delayed pager move still waiting to run, so a newer move can cancel it; it is set
     * back to null after it runs.
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.Runnable lastPagerRunner;
    
    /**
     * remembers the location of the selected page; the last (add) page is ignored
     */
    @org.jetbrains.annotations.NotNull()
    private final ViewPager.SimpleOnPageChangeListener pageCallback = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Uses the last-page rule, e.g. with permission and 3 saved locations the count is 5
            // and position 4 returns early, so the stored key is not overwritten by the add page.
            if (position >= adapter.getCount() - 1) {
                return;
            }
            String key = null;
            if (App.Companion.getInstance().hasLocationPermission()) {
                // With permission, page 0 is the current-location page: it clears the view model's
                // selection and leaves the stored key unchanged.
                if (position == 0) {
                    viewModel.selectLocation(null);
                } else if (position < adapter.getCount()) {
                    List<WFCityBean> locations = adapter == null ? null : adapter.getLocations();
                    if (locations != null) {
                        // Subtracts one because page 0 is the current-location page, e.g. position
                        // 2 reads locations[1].
                        WFCityBean location = locations.get(position - 1);
                        if (location != null) {
                            key = location.getKey();
                        }
                    }
                    // A null entry or a null list stores a null key.
                    AppSettings.INSTANCE.setLastLocationKey(key);
                }
            } else {
                // Any page after the first sets the flag to false; returning to page 0 does not
                // set it back here.
                if (position > 0) {
                    viewModel.setOnFirstPage(false);
                }
                List<WFCityBean> locations = adapter == null ? null : adapter.getLocations();
                if (locations != null) {
                    // Without permission there is no current-location page, so the position is the
                    // list index itself.
                    WFCityBean location = locations.get(position);
                    if (location != null) {
                        key = location.getKey();
                    }
                }
                AppSettings.INSTANCE.setLastLocationKey(key);
            }
        }
    };
    
    /**
     * Gives a way to set the factory by hand instead of through field injection.
     */
    public final void setFactory(@org.jetbrains.annotations.NotNull()
    ViewModelProvider.Factory factory) {
        this.factory = factory;
    }
    
    @java.lang.Override()
    public void onInitialize() {
    }
    
    /**
     * observes the saved locations and fills the pager with them
     */
    public final void bindLocation() {
        boolean locationGranted = viewModel.isLocationGranted();
        // The observer is tied to the view lifecycle, so list updates stop arriving once the view
        // is destroyed.
        viewModel.getLocations().observe(getViewLifecycleOwner(), list -> {
            // A null list leaves the pager, indicator and adapter as they were.
            if (list != null) {
                if (adapter != null) {
                    // setLocations reads the permission again and notifies, and because
                    // getItemPosition returns -2 every page is rebuilt.
                    adapter.setLocations(list);
                } else {
                    // Uses the child manager because the pages are fragments nested inside this
                    // one.
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    adapter = new MainWeatherPagerAdapter(childFragmentManager);
                    adapter.setLocations(list);
                    View root = getView();
                    ((ViewPager) (root == null ? null : root.findViewById(ResourceIds.id.view_pager)))
                            .setAdapter(adapter);
                }
                View root = getView();
                PageIndicatorView indicator = (PageIndicatorView) (root == null ? null
                        : root.findViewById(ResourceIds.id.pager_indicator_view));
                ViewPager pager = (ViewPager) (root == null ? null : root.findViewById(ResourceIds.id.view_pager));
                indicator.setViewPager(pager);
                // The count includes the add page and, with permission, the current-location page,
                // so the dots match the pages.
                indicator.setCount(adapter.getCount());
                // A null key gives page 0; a key not in the list gives -1, which ViewPager clamps
                // to the first page.
                pager.setCurrentItem(indexByKey(AppSettings.INSTANCE.getLastLocationKey()), false);
            }
        });
    }
    
    @org.jetbrains.annotations.NotNull()
    public final ViewModelProvider.Factory getFactory() {
        return factory;
    }
    
    /**
     * get the status bar height to add to the pager indicator view's padding
     */
    public final int getStatusDimensionSize() {
        try {
            // Looks up the framework's own status bar height dimension; 0 means the id was not
            // found.
            int identifier = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                int appSize = requireActivity().getResources().getDimensionPixelSize(identifier);
                int systemSize = Resources.getSystem().getDimensionPixelSize(identifier);
                // When the app's resources give a larger pixel size than the system's, the app
                // size is rescaled by system density over app density. For example, 72 px at app
                // density 3.0 with system density 2.0 gives 48.0, which rounds half away from zero
                // to 48.
                if (systemSize < appSize) {
                    float density = requireActivity().getResources().getDisplayMetrics().density;
                    float scaled = appSize * Resources.getSystem().getDisplayMetrics().density / density;
                    systemSize = (int) (scaled >= 0.0F ? scaled + 0.5F : scaled - 0.5F);
                }
                return systemSize;
            }
            return 0;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    /**
     * refresh pager views by removing / adding fragment pages
     */
    public final void refreshLocationslist() {
        // Passing the same list back makes setLocations re-read the permission and notify, so all
        // pages are rebuilt, e.g. after the permission changes.
        adapter.setLocations(adapter.getLocations());
        // clear the last location
        ThreadExtKt.runDelayed(() -> AppSettings.INSTANCE.setLastLocationKey(null), 200L, null);
    }
    
    @SuppressLint(value = {"CheckResult"})
    @java.lang.Override()
    public void onActivityCreated(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        // Lookups below use getView(), which already returns the inflated root at this point in
        // the lifecycle.
        super.onActivityCreated(savedInstanceState);
        ViewModelProvider.Factory provider = getFactory();
        viewModel = ViewModelProviders.of(requireActivity(), provider).get(WFHomeViewModel.class);
        // Each emitted key is passed to moveToLocation, which waits briefly and keeps only the
        // latest key.
        viewModel.getSelectedLocationKey().observe(getViewLifecycleOwner(), key -> moveToLocation(key));
        // Bus events stop with this fragment's lifecycle and errors go through the shared handler;
        // codes other than the two below are ignored.
        RxBus.INSTANCE.toObservable(EventCode.class).compose(Live.Companion.bindLifecycle(this))
                .compose(RxErrorTransformers.INSTANCE.errorHandling()).subscribe(event -> {
                    int code = event.getCode();
                    if (code == EventCode.Companion.getBindLocation()) {
                        bindLocation();
                    } else if (code == EventCode.Companion.getRefreshLocations()) {
                        refreshLocationslist();
                    }
                });
        // Runs after viewModel is assigned, because bindLocation reads it immediately.
        bindLocation();
        viewModel.getPageShift().observe(getViewLifecycleOwner(), value -> {
            if (value != null) {
                try {
                    // Only the value 0 moves the pager, one page back; on page 0 the request for
                    // -1 is clamped by ViewPager.
                    if (value.intValue() == 0) {
                        View root = getView();
                        ViewPager pager = (ViewPager) (root == null ? null
                                : root.findViewById(ResourceIds.id.view_pager));
                        pager.setCurrentItem(pager.getCurrentItem() - 1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        View root = getView();
        ViewPager pager = (ViewPager) (root == null ? null : root.findViewById(ResourceIds.id.view_pager));
        // Moves the pager's horizontal position by one pixel.
        pager.offsetLeftAndRight(1);
        // Registered here and removed in onDestroyView while the view still exists.
        pager.addOnPageChangeListener(pageCallback);
        // Adds the status bar height plus 2 px so the indicator row sits below the status bar.
        int topPadding = getStatusDimensionSize() + 2;
        LinearLayout layout = (LinearLayout) (root == null ? null
                : root.findViewById(ResourceIds.id.ll_indicator_pager));
        // If the layout has no such row, the padding is skipped.
        if (layout != null) {
            layout.setPadding(0, topPadding, 0, 0);
        }
    }
    
    /**
     * handles the picked location result
     */
    @java.lang.Override()
    public void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable()
    android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK is handled; the picked key is read from the "data"
        // extra.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            String key = data.getStringExtra("data");
            if (key != null) {
                // Runs after 250 ms and checks isDetached first, because the fragment may be gone
                // by then.
                ThreadExtKt.runDelayed(() -> {
                    if (!isDetached()) {
                        // Picking the location that is already current does nothing.
                        if (!Objects.equals(key, viewModel.getCurrentLocationKey())) {
                            List<WFCityBean> locations = adapter == null ? null : adapter.getLocations();
                            if (locations != null) {
                                WFCityBean found = null;
                                for (WFCityBean location : locations) {
                                    if (Objects.equals(location.getKey(), key)) {
                                        found = location;
                                        break;
                                    }
                                }
                                // A key that is not among the pager's locations shows no dialog.
                                if (found == null) {
                                    return;
                                }
                                showSetLocationDialog(found.getLocalizedName(), found.getKey());
                            }
                        }
                    }
                }, 250L, null);
            }
        }
    }
    
    /**
     * leaves the last (add) page by going back one page
     */
    @java.lang.Override()
    public boolean onBackPressed() {
        // Consumes back only on the add page when it is not page 0. For example, with count 4 and
        // current item 3 it moves to 2 and returns true; a pager with only the add page returns
        // false.
        try {
            View root = getView();
            ViewPager pager = (ViewPager) (root == null ? null : root.findViewById(ResourceIds.id.view_pager));
            if (pager.getCurrentItem() > 0) {
                int currentItem = pager.getCurrentItem();
                if (currentItem == adapter.getCount() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                    return true;
                }
            }
        } catch (Throwable e) {
            // A missing view or adapter lands here and the press is not consumed.
            e.printStackTrace();
        }
        return false;
    }
    
    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        // The layout must contain view_pager, pager_indicator_view and ll_indicator_pager, which
        // are looked up by id later.
        return inflater.inflate(R.layout.el, container, false);
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        // The listener is removed before super, while getView still returns the root.
        View root = getView();
        ((ViewPager) (root == null ? null : root.findViewById(ResourceIds.id.view_pager)))
                .removeOnPageChangeListener(pageCallback);
        super.onDestroyView();
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    /**
     * pager index of the location with the given key; the current location page shifts the others by one
     */
    private final int indexByKey(java.lang.String locationKey) {
        // A null key gives 0, the first page.
        int index = 0;
        if (locationKey != null) {
            Integer found = null;
            MainWeatherPagerAdapter pagerAdapter = adapter;
            if (pagerAdapter != null) {
                List<WFCityBean> locations = pagerAdapter.getLocations();
                if (locations != null) {
                    int position = -1;
                    int current = 0;
                    for (WFCityBean location : locations) {
                        if (Objects.equals(location.getKey(), locationKey)) {
                            position = current;
                            break;
                        }
                        current++;
                    }
                    found = position;
                }
            }
            // found is null when there is no adapter or list yet, and then page 1 is returned.
            if (found == null) {
                index = 1;
            } else {
                int position = found.intValue();
                // -1 marks a key not in the list.
                if (position == -1) {
                    index = -1;
                } else {
                    // Applies the same offset as the adapter, e.g. a key at list index 2 gives
                    // page 3 with permission and page 2 without it.
                    index = App.Companion.getInstance().hasLocationPermission() ? position + 1 : position;
                }
            }
        }
        return index;
    }
    
    /**
     * moves the pager to the location with the given key after a short delay
     */
    private final void moveToLocation(java.lang.String key) {
        try {
            // Cancels the pending move so rapid key changes end on the last key only.
            Runnable previous = lastPagerRunner;
            if (previous != null) {
                View root = getView();
                ((ViewPager) (root == null ? null : root.findViewById(ResourceIds.id.view_pager)))
                        .removeCallbacks(previous);
            }
            lastPagerRunner = () -> {
                try {
                    View root = getView();
                    ((ViewPager) (root == null ? null : root.findViewById(ResourceIds.id.view_pager)))
                            .setCurrentItem(indexByKey(key), false);
                    // Clears the field after running so the next call has nothing stale to cancel.
                    lastPagerRunner = null;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            };
            // The move is posted to the pager with a 101 ms delay instead of being run at once.
            View root = getView();
            ((ViewPager) (root == null ? null : root.findViewById(ResourceIds.id.view_pager)))
                    .postDelayed(lastPagerRunner, 101L);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Both callbacks do nothing, and any failure while showing the ad is caught and printed.
     */
    private final void showInterstitialAd() {
        try {
            FragmentActivity activity = requireActivity();
            FadInterManager.INSTANCE.showInterstitialAd(activity, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * show the set location dialog, skipped when the setting says so
     */
    private final void showSetLocationDialog(java.lang.String title, java.lang.String key) {
        // When the setting says to skip, no dialog is shown and the location is not changed; only
        // the ad is scheduled.
        if (AppSettings.INSTANCE.isSetLocationDialogSkipped()) {
            ThreadExtKt.runDelayed(() -> showInterstitialAd(), 200L, null);
            return;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The dialog is shown in the child fragment manager and then cast so its title and
        // callbacks can be set.
        LocationSetDialogFragment dialog = (LocationSetDialogFragment) FragmentArgs.INSTANCE.showDialog(
                LocationSetDialogFragment.class, childFragmentManager, null, null, null);
        dialog.setTitle(title);
        // Cancelling only schedules the ad after 200 ms.
        dialog.setOnCancel(() -> {
            ThreadExtKt.runDelayed(() -> showInterstitialAd(), 200L, null);
            return Unit.INSTANCE;
        });
        // Confirming changes the view model's location first, then schedules the ad after 200 ms.
        dialog.setOnConfirm(() -> {
            viewModel.changeLocation(key);
            ThreadExtKt.runDelayed(() -> showInterstitialAd(), 200L, null);
            return Unit.INSTANCE;
        });
    }
    
    /**
     * Keeps a public no-argument constructor, which Android needs to recreate the fragment.
     */
    public WeatherMainFragment() {
        super();
    }
    
    /**
     * A page adapter which handles the fragment populations in view pager
     *
     * If PERMISSION has, 1st page is weather, weather at current location
     * other pages are weather pages which added by user by adding location
     * last is the add page
     *
     * If PERMISSION has not, all pages are weather pages which added by user by adding location
     * last page is the add page
     */
    public static final class MainWeatherPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Set from the permission on each setLocations call.
         */
        private boolean locationEnabled;
        @org.jetbrains.annotations.Nullable()
        private java.util.List<com.jalreren.tool.apps.weather.api.locations.WFCityBean> locations = Collections.emptyList();
        
        // every page is recreated when the data changes
        @java.lang.Override()
        public int getItemPosition(@org.jetbrains.annotations.NotNull()
        java.lang.Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so every existing page is dropped and rebuilt on
            // each notify.
            return -2;
        }
        
        @java.lang.Override()
        public int getCount() {
            List<WFCityBean> list = this.locations;
            // Saved locations plus the add page, plus the current-location page with permission.
            // For example, 3 saved with permission gives 5; a null list without permission gives
            // 1.
            return (list == null ? 0 : list.size()) + (locationEnabled ? 2 : 1);
        }
        
        public final void setLocations(@org.jetbrains.annotations.Nullable()
        java.util.List<com.jalreren.tool.apps.weather.api.locations.WFCityBean> locations) {
            this.locations = locations;
            locationEnabled = App.Companion.getInstance().hasLocationPermission();
            notifyDataSetChanged();
        }
        
        public final void setLocationEnabled(boolean locationEnabled) {
            // Changes the page layout without calling notifyDataSetChanged; the next setLocations
            // overwrites it from the permission.
            this.locationEnabled = locationEnabled;
        }
        
        @org.jetbrains.annotations.Nullable()
        public final java.util.List<com.jalreren.tool.apps.weather.api.locations.WFCityBean> getLocations() {
            return locations;
        }
        
        public final boolean isLocationEnabled() {
            return locationEnabled;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public androidx.fragment.app.Fragment getItem(int position) {
            String key = null;
            WFBaseFragment fragment;
            if (locationEnabled) {
                if (position == 0) {
                    // The current-location page is created with no key argument.
                    fragment = FragmentArgs.INSTANCE.createFragment(WFWeatherFragment.class);
                } else if (position == getCount() - 1) {
                    // With permission the count is at least 2 here, so the add page always
                    // receives true.
                    fragment = FragmentArgs.INSTANCE.createWithBoolean(WFAddLocationFragment.class, getCount() != 1);
                } else {
                    List<WFCityBean> list = this.locations;
                    if (list != null) {
                        // Shifted by one because page 0 is the current-location page.
                        WFCityBean location = list.get(position - 1);
                        if (location != null) {
                            key = location.getKey();
                        }
                    }
                    fragment = FragmentArgs.INSTANCE.createWithString(WFWeatherFragment.class, key);
                }
            } else if (position == getCount() - 1) {
                // Receives false only when there are no saved locations and the add page is the
                // single page.
                fragment = FragmentArgs.INSTANCE.createWithBoolean(WFAddLocationFragment.class, getCount() != 1);
            } else {
                List<WFCityBean> list = this.locations;
                if (list != null) {
                    // A null entry or a null list creates a weather page with a null key.
                    WFCityBean location = list.get(position);
                    if (location != null) {
                        key = location.getKey();
                    }
                }
                fragment = FragmentArgs.INSTANCE.createWithString(WFWeatherFragment.class, key);
            }
            return fragment;
        }
        
        public MainWeatherPagerAdapter(@org.jetbrains.annotations.NotNull()
        androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }
    }
    
    /**
     * An empty holder whose only instance is the static Companion field, since its constructor is
     * private.
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}
