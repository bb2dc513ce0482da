/*
 * Shows the user's saved cities and the current detected location, and lets them pick a city,
 * delete one or locate again; it is the LocationEditView that LocationPresenter drives. onCreate
 * reads the launch extras, inflates and binds the views, then onPostCreate attaches the view to
 * the presenter and onResume notifies it, so callbacks such as showLocating, showCurrentPager and
 * showCityList arrive after the views are bound. Choices leave the screen by posting a BusEvent on
 * the shared EventBus and finishing; in pick mode selectCity also sets an activity result.
 * currentPager holds the last located city and is cleared whenever locating starts or fails.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.snackbar.Snackbar;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.fetures.base.BaseActivity;
import com.jalreren.tool.apps.weather.fetures.base.event.BusEvent;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;
import com.jalreren.tool.apps.weather.fetures.presenter.LocationPresenter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFLocationList;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFSearchCityBean;
import com.jalreren.tool.apps.weather.fetures.view.LocationEditView;
import com.jalreren.tool.apps.weather.fetures.view.adapter.CityEditAdapter;

import me.drakeet.support.toast.ToastCompat;

import java.util.List;

import javax.inject.Inject;

public class WFEditLocationsActivity extends BaseActivity implements LocationEditView {
    /**
     * Request code that launchForResult passes to startActivityForResult, so the caller can tell
     * this screen's result apart.
     */
    public static final int REQUEST_CODE_PICK = 0x11;
    /**
     * Launch modes are stored under the INTENT_KEY_DATA extra; only MODE_PICK changes behaviour,
     * making selectCity also return the chosen pager as the activity result.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_PICK = 3;
    /**
     * Boolean extra; when true, readIntentExtras lets the window show over the lock screen.
     */
    public static final String ON_LOCK_KEY = "KEY_IS_ON_LOCK";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_search_location)
    ImageView iv_search_location;
    @BindView(R.id.txt_tip)
    TextView tvTip;
    @BindView(R.id.txt_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.img_anim_loading)
    ImageView imgLocLoading;
    @BindView(R.id.tv_edit_city_title)
    TextView tvEidtTitile;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @Inject
    LocationPresenter presenter;

    @Inject
    EventBus eventBus;


    @ColorRes
    private int loadingColorRes = R.color.blue500;

    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * The current-location header and row, the edit title and the list, bound together as one
     * list.
     */
    @BindViews({R.id.tv_current_local_title, R.id.lin_current_location, R.id.tv_edit_city_title, R.id.recycler_view})
    List<View> editViews;

    private Animation locatingAnimation;

    CityEditAdapter adapter;
    /**
     * Read once in readIntentExtras and falls back to MODE_NORMAL when the extra is absent.
     */
    private int launchMode;

    @Inject
    WeatherApiManager locationSettings;
    /**
     * Set by showCurrentPager and cleared by showLocating and showLocationError; while it is null,
     * tapping the current-location row requests a new location instead of returning a city.
     */
    private WFWeatherPager currentPager;
    private String currentCity;
    /**
     * Created with the activity, so it posts to the thread that built the activity.
     */
    private Handler handler = new Handler();


    @Override
    protected void injectDependencies() {
        // Fills the @Inject fields presenter, eventBus and locationSettings from the activity
        // component.
        getActivityComponent().inject(this);
    }

    private void initToolbar() {
        toolbar.setTitle("");
        // setSupportActionBar throws when the window already has its own action bar; in that case
        // the custom back button is shown and closes the screen instead.
        try {
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener(view -> finish());
        }
        // The search icon opens SearchLocationActivity on top of this screen without finishing it.
        iv_search_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = WFEditLocationsActivity.this;
                Intent intent = new Intent(activity, SearchLocationActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    private void startLocatingAnimation() {
        // The rotation is loaded once and reused on every later call.
        if (locatingAnimation == null) {
            locatingAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_refresh);
            locatingAnimation.setInterpolator(new LinearInterpolator());
        }
        // Clearing first makes the rotation restart from the beginning when locating is triggered
        // again.
        imgLocLoading.clearAnimation();
        imgLocLoading.startAnimation(locatingAnimation);
    }

    /**
     * Normal mode, not over the lock screen.
     */
    public static void launch(Context context) {
        launchWithLockScreen(context,false);
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras give MODE_NORMAL and no lock-screen flag.
            launchMode = intent.getIntExtra("INTENT_KEY_DATA", MODE_NORMAL);
            boolean isOnLock = intent.getBooleanExtra(ON_LOCK_KEY, false);
            if (isOnLock) {
                // onCreate calls this before setContentView, so the flag is on the window before
                // any content is shown.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }
    }

    @Override
    public void showLocationError(String err) {
        // Clearing the pager makes the next tap on the current-location row start locating again.
        // A null or empty message shows no toast, which is how showCurrentPager(null) reports
        // failure silently.
        currentPager = null;
        imgLocLoading.clearAnimation();
        tvCurrentLocation.setText(R.string.loc_failed);
        if (!TextUtils.isEmpty(err)) {
            ToastCompat.makeText(this, err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showCityList(List<WFWeatherPager> cities) {

        // A null or empty list returns before any adapter is built, so a list shown earlier stays
        // in place and the edit title is hidden.
        if (cities == null || cities.isEmpty()) {
            tvEidtTitile.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        // Each non-empty call builds a fresh layout manager and adapter, replacing the previous
        // ones.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CityEditAdapter(this, cities);
        // Deleting asks the presenter to remove the city and then broadcasts event 18 with that
        // city; the adapter's own count decides when the title is made visible again.
        adapter.setOnDeleteListener(city -> {
            presenter.deleteCity(city);
            eventBus.post(new BusEvent(18, city));
            if (adapter.getItemCount() == 0) {
                tvEidtTitile.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });

        adapter.setItemActionListener(new CityEditAdapter.ItemActionListener() {
            @Override
            public void onRemoved(WFWeatherPager pager) {
            }

            @Override
            public void onSelected(WFWeatherPager pager) {
                // Tapping a row posts event 9 with the chosen pager and closes the screen.
                eventBus.post(new BusEvent(9, pager));
                finish();
            }
        });


        recyclerView.setAdapter(adapter);
        tvEidtTitile.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, whether closeView, the back button or home, goes through here and gets the
        // slide-out that matches the slide-in used by the launch methods.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @Override
    public void showLocating() {
        // Cleared so that a tap on the current-location row while locating requests a location
        // instead of returning a stale city.
        currentPager = null;
        tvCurrentLocation.setText(R.string.loc_loading);
        startLocatingAnimation();

    }

    @Override
    public void hideLocating() {

    }

    @Override
    public void onLocationIdle() {
    }

    @Override
    public void showLocationList(WFLocationList list) {
    }

    @Override
    public void onLocationPermission(boolean result) {
        // On denial, if the system still allows a rationale, the snackbar action asks the
        // presenter to locate again, which can prompt again; otherwise
        // shouldShowRequestPermissionRationale returned false (for example after the user blocked
        // further prompts) and the action opens the app's settings page.
        if (!result) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showSnackbar(getString(R.string.request_locating_for_location), getString(R.string.setting), () -> presenter.requestLocation((FragmentActivity) this));
            } else {
                showSnackbar(getString(R.string.permission_not_granted), getString(R.string.ok_know),() -> DensityUtils.openAppSettings(this));
            }
        }
    }

    @Override
    public void showProgress() {
        // The null check lets the presenter call this before the views are bound.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchResults(List<WFSearchCityBean> searchCities) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView so the lock-screen flag is set first;
        // ButterKnife.bind must follow setContentView because it looks views up in the inflated
        // layout.
        readIntentExtras();
        setContentView(R.layout.wf_activity_edit_locations);
        Analytics.logEvent("进入城市编辑页面");
        ButterKnife.bind(this);
        initToolbar();
        // Removing before posting keeps at most one pending copy of the task if onCreate runs
        // again.
        handler.removeCallbacks(delayedTask);
        handler.postDelayed(delayedTask, 1000);
        // The stored notch value becomes the root's top margin, 0 when nothing was stored; the
        // cast requires the root view's parent to be a FrameLayout and throws ClassCastException
        // otherwise.
        int bottomInfoHeight = PrefsHelper.getInt(this, "NotchScreenInfoBottom", 0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        layoutParams.topMargin = bottomInfoHeight;
        rootView.setLayoutParams(layoutParams);
        Analytics.logEvent("WFEditLocationsActivity");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Both the platform home id and the app's own home id close the screen.
        if (i == android.R.id.home || i == R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.img_anim_loading)
    @Optional()
    void onRefreshLocationBtnClick() {
        // A tap on the spinner re-requests a location only when the presenter reports state 1; in
        // any other state it does nothing.
        int state = presenter.getLocationState();
        if (state == 1) {
            Analytics.logEvent("手动刷新位置");
            presenter.requestLocation((FragmentActivity) this);
        }
    }


    @OnClick(R.id.lin_current_location)
    @Optional()
    void onRefreshLocationClick() {
        int state = presenter.getLocationState();
        // With state 1 and a located pager, the tap returns that city through event 23 and closes;
        // otherwise it requests a location, for example right after showLocationError has cleared
        // currentPager.
        if (state == 1 && currentPager != null) {
            Analytics.logEvent("重新定位点击天气");
            eventBus.post(new BusEvent(23, currentPager));
            finish();
        } else {
            Analytics.logEvent("手动刷新位置");
            presenter.requestLocation((FragmentActivity) this);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attaching here, after onCreate has bound the views, keeps presenter callbacks from
        // reaching unbound fields.
        presenter.attachView(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onViewResumed();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as a service start this screen; the
     * slide-in is applied only when the caller is an Activity.
     */
    public static void launchWithLockScreen(Context context,boolean isLockScreen) {
        final Intent intent = new Intent(context, WFEditLocationsActivity.class);
        intent.putExtra("INTENT_KEY_DATA", MODE_NORMAL);
        intent.putExtra(ON_LOCK_KEY, isLockScreen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
        }
    }


    @Override
    public void showCurrentLocation(WFWeatherPager pager) {
        imgLocLoading.clearAnimation();
        if (pager != null) {
            tvCurrentLocation.setText(pager.getCity());
        }

    }


    /**
     * The action button is added only when its label is non-empty, and a null callback makes the
     * button just dismiss the snackbar.
     */
    private void showSnackbar(String message, String action, Runnable callback) {
        final Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        if (!TextUtils.isEmpty(action)) {
            snackbar.setAction(action, view -> {
                if (callback != null) {
                    callback.run();
                }
            });
        }
        snackbar.show();
    }

    /**
     * Pick mode and no FLAG_ACTIVITY_NEW_TASK, so the result is delivered back to the calling
     * activity.
     */
    public static void launchForResult(Activity context) {
        final Intent intent = new Intent(context, WFEditLocationsActivity.class);
        intent.putExtra("INTENT_KEY_DATA", MODE_PICK);
        context.startActivityForResult(intent, REQUEST_CODE_PICK);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    @Override
    public void selectCity(WFWeatherPager pager) {
        // The selection is broadcast as event 16 and saved; in pick mode the result is set before
        // finish so the caller receives it. The task posted with zero delay runs on a later pass
        // of the main loop, after finish has returned.
        eventBus.post(new BusEvent(16, pager));
        presenter.saveSelectedCity(pager);
        if (launchMode == MODE_PICK) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("INTENT_KEY_DATA", pager));
        }
        handler.postDelayed(pendingTask, 0);
        finish();
    }


    @Override
    public void showSearchEmpty(String keyword) {
        // The keyword is not used; only a fixed no-results tip is shown.
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(R.string.searching_no);
    }

    @Override
    public void showCurrentPager(WFWeatherPager pager) {
        // Stored before branching, so a null pager also clears currentPager and shows the failure
        // text without a toast.
        currentPager = pager;
        if (pager == null) {
            showLocationError(null);
        }else{
            showCurrentLocation(pager);
        }
    }

}
