/*
 * Screen that lists the hourly forecast, driven by a WeatherPresenter through the WeatherHourView
 * callbacks implemented here. start packs an optional pager and time zone into the intent and
 * opens the screen. onCreate binds views, attaches the presenter, hands it the whole intent and
 * keeps the time zone for later adapters. The presenter then drives the screen through
 * showLoading, hideLoading, showError and showHourlyData. Retry re-enters that cycle through
 * presenter.reload, and onDestroy detaches the presenter. Every exit goes through finish, which
 * plays the closing slide.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.NetworkUtils;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.config.ConfigManager;
import com.jalreren.tool.apps.weather.fetures.base.BaseActivity;
import com.jalreren.tool.apps.weather.fetures.base.utils.AdDisplayPolicy;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;
import com.jalreren.tool.apps.weather.fetures.presenter.WeatherPresenter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFHourlyModel;
import com.jalreren.tool.apps.weather.fetures.view.WeatherHourView;
import com.jalreren.tool.apps.weather.fetures.view.adapter.WeatherHourlyDailyAdapter;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import javax.inject.Inject;

public class WFWeatherHourListActivity extends BaseActivity implements WeatherHourView {
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_daily_title)
    TextView tvDailyTitle;
    @BindView(R.id.loading)
    ProgressWheel loading;
    @BindView(R.id.view_fail)
    LinearLayout view_fail;

    private final String TAG = WFWeatherHourListActivity.class.getSimpleName();
    /**
     * Extra key for the pager; this activity does not read it itself but passes the intent to
     * presenter.handleIntent.
     */
    public static final String EXTRA_PAGE_INFO = "ex_page_info";
    /**
     * Extra key read back in onCreate into timeZone.
     */
    public static final String EXTRA_TIME_ZONE = "ex_time_zone";

    /**
     * Null when start was given no time zone; whatever it holds is passed to every adapter built
     * in showHourlyData.
     */
    WFTimeZoneModel timeZone;
    private WeatherHourlyDailyAdapter adapter;

    /**
     * A null pager or time zone is left out of the intent entirely, so the receiver sees a missing
     * extra. The slide-in-from-right animation is mirrored by the slide-out in finish.
     */
    public static void start(Activity activity, WFWeatherPager weatherPager, WFTimeZoneModel timeZone) {
        Intent starter = new Intent(activity, WFWeatherHourListActivity.class);
        if (weatherPager != null) {
            starter.putExtra(EXTRA_PAGE_INFO, weatherPager);
        }
        if (timeZone != null) {
            starter.putExtra(EXTRA_TIME_ZONE, timeZone);
        }

        activity.startActivity(starter);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    /**
     * Filled through injectDependencies from the activity component; onCreate calls methods on it,
     * so injection has to happen before onCreate reaches attachView.
     */
    @Inject
    WeatherPresenter presenter;

    /**
     * If installing the toolbar as the action bar throws, the standalone back button is shown and
     * closes the screen instead. Otherwise up navigation is handled in onOptionsItemSelected.
     */
    private void setupToolbar() {
        toolbar.setTitle("");
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener(view -> finish());
        }
    }

    /**
     * The failure view is hidden first so the spinner and the error never appear together.
     */
    @Override
    public void showLoading() {
        view_fail.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        view_fail.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    /**
     * Messages from the presenter are ignored on this screen.
     */
    @Override
    public void showMessage(String section) {
    }

    @Override
    public Context getContext() {
        return WFWeatherHourListActivity.this;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Back button, up navigation and closeScreen all end here, so each exit plays the closing
     * animation that reverses the one in start.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold,R.anim.slide_out_right);
    }

    @Optional
    @OnClick(R.id.btn_back)
    void onBackClick() {
        finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features have to be requested before content is added, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wf_activity_weather_hour_list);
        // Fields must be bound before setupToolbar and any presenter callback touch them.
        ButterKnife.bind(this);
        // adContainer is an inherited field and has to be assigned before showOnlineAd or
        // showOfflineAd run below.
        adContainer = (FrameLayout) findViewById(R.id.ad_view);
        // The view is attached before handleIntent so the presenter has somewhere to report
        // loading, errors and data.
        presenter.attachView(this);


        setupToolbar();

        presenter.handleIntent(getIntent());

        if (getIntent() != null) {
            timeZone = (WFTimeZoneModel) getIntent().getParcelableExtra(EXTRA_TIME_ZONE);
        }

        // An ad is shown only when the app is not ad-free and the policy allows the secondPageHour
        // setting; the network state chooses between the online and offline ad. Any throwable here
        // is logged so ad problems cannot stop the screen from opening.
        try {
            boolean display = AdDisplayPolicy.shouldShow(this, ConfigManager.getInstance().getConfig().secondPageHour);
            if (!AppSettings.isAdFree() && display) {
                if (NetworkUtils.isNetworkAvailable(WeatherApplication.getInstance())) {
                    showOnlineAd();
                } else {
                    showOfflineAd();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Analytics.logScreen("WFWeatherHourListActivity");

        // A stored value above zero shows the status bar. A missing key, which defaults to 0,
        // hides it and keeps the fullscreen look set above.
        if (PrefsHelper.getInt(this, "NotchScreenInfoBottom", 0) > 0) {
            com.gyf.immersionbar.ImmersionBar.showStatusBar(getWindow());
        } else {
            com.gyf.immersionbar.ImmersionBar.hideStatusBar(getWindow());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both the platform home id and the app's own R.id.home are treated as up navigation.
        if (id == android.R.id.home || id == R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Optional
    @OnClick(R.id.tv_retry)
    void onRetry() {
        view_fail.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        presenter.reload();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    /**
     * Each call builds a fresh adapter from both list versions plus the stored time zone, sets a
     * new layout manager and adds one more decoration.
     */
    @Override
    public void showHourlyData(List<List<WFWeatherModel>> listHourly, List<WFHourlyModel> listHourlyV3) {
        adapter = new WeatherHourlyDailyAdapter(this, listHourly, listHourlyV3, timeZone);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both overrides only delegate to the default implementation, so this decoration adds no
        // spacing and draws nothing.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
