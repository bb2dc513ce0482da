/*
 * Shows a daily forecast list for one location, driven by WeatherDailyPresenter through the
 * WeatherDailyView callbacks. launch packs the day list, location name, light-day flag and time
 * zone into the intent. onCreate reads the flag and time zone, attaches the presenter and hands it
 * the intent, after which the presenter calls showLoading, showDailyList or showFailure. Retry
 * asks the presenter to reload and onDestroy detaches it. An ad may also be loaded, depending on
 * ad-free state, a display policy and network availability.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jalreren.tool.apps.weather.fetures.presenter.WeatherDailyPresenter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherDailyModel;
import com.jalreren.tool.apps.weather.fetures.view.WeatherDailyView;
import com.jalreren.tool.apps.weather.fetures.view.adapter.WeatherDailyAdapter;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WFWeatherDailyListActivity extends BaseActivity implements WeatherDailyView{
    /**
     * Extra key for the location name; launch adds it only when the name is non-empty.
     */
    public static final String EXTRA_LOCATION_KEY = "ex_kocation_Key";
    private static final String LIGHT_DAY_KEY = "KEY_LIGHT_DAY";

    private final String simpleName=WFWeatherDailyListActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btn_back)
    View btnBack;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.loading)
    ProgressWheel loading;

    @BindView(R.id.view_fail)
    LinearLayout view_fail;

    @BindView(R.id.tv_daily_title)
    TextView tvDailyTitle;

    @BindView(R.id.root_view)
    FrameLayout rootView;

    @Inject
    WeatherDailyPresenter presenter;


    private WeatherDailyAdapter adapter;

    /**
     * Both are read from the intent in onCreate and passed into each new WeatherDailyAdapter.
     */
    private WFTimeZoneModel timeZoneModel;
    private boolean lightDay;

    public static void launch(Activity context, ArrayList<WFWeatherDailyModel.WeatherDailyInfo> data, String location, boolean lightDay,WFTimeZoneModel timeZoneModel) {
        final Intent intent = new Intent(context, WFWeatherDailyListActivity.class);
        // The list is added only when non-null and the location only when non-empty, so either
        // extra may be absent; the light-day flag and time zone are always put, though the time
        // zone may be null.
        if (data != null) {
            intent.putParcelableArrayListExtra("INTENT_KEY_DATA", data);
        }
        if (!TextUtils.isEmpty(location)) {
            intent.putExtra(EXTRA_LOCATION_KEY, location);
        }
        intent.putExtra(LIGHT_DAY_KEY, lightDay);
        intent.putExtra("timeZoneModel", timeZoneModel);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    private void initToolbar() {
        toolbar.setTitle("");
        // setSupportActionBar throws when the window already has its own action bar; the custom
        // back button then takes over closing the screen.
        try {
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener(view -> finish());
        }

    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showLoading() {
        // Hiding the failure view first keeps it from showing together with the spinner.
        view_fail.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showFailure() {
        view_fail.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyMessage(String error) {
    }


    @Override
    public void showDailyList(List<WFWeatherDailyModel.WeatherDailyInfo> data) {
        try {
            // The day count fills the title format, for example 16 entries give the format filled
            // with 16; if building the text throws, the title keeps its layout text.
            tvDailyTitle.setText(getString(R.string.daily_16d_format, data.size()));
        } catch (Exception ignored) {
        }
        adapter = new WeatherDailyAdapter(this, data,lightDay,timeZoneModel);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration's overrides only call the default behaviour, so it adds no offsets or
        // drawing.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit gets the slide-out that matches the slide-in used by launch.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @OnClick(R.id.btn_back)
    @Optional()
    void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.wf_activity_weather_daily);
        Analytics.logEvent("查看16天天气");
        ButterKnife.bind(this);
        adContainer = findViewById(R.id.ad_view);
        // Defaults to true when the extra is absent.
        lightDay = getIntent().getBooleanExtra(LIGHT_DAY_KEY, true);

        timeZoneModel = getIntent().getParcelableExtra("timeZoneModel");
        // Attaching before handleIntent lets the presenter's callbacks reach this view while it
        // processes the intent.
        presenter.attachView(this);
        initToolbar();
        presenter.handleIntent(getIntent());
        try {
            // The whole ad block is wrapped in a catch of Throwable so that a config or ad failure
            // only prints a trace and onCreate still completes; an ad loads only when not ad-free
            // and the policy allows it, online or offline depending on network availability.
            boolean adShouldShow = AdDisplayPolicy.shouldShow(this, ConfigManager.getInstance().getConfig().secondPageDay);

            if (!AppSettings.isAdFree()&& adShouldShow) {
                if (NetworkUtils.isNetworkAvailable(WeatherApplication.getInstance())) {
                    loadOnlineAd();
                } else {
                    loadOfflineAd();
                }
            }


        } catch (Throwable throwable){
            throwable.printStackTrace();
        }
        Analytics.logEvent("WFWeatherDailyListActivity");

        int bottomHeight = PrefsHelper.getInt(this, "NotchScreenInfoBottom", 0);

        // A positive stored notch value shows the status bar; the default of 0 hides it.
        if (bottomHeight > 0) {
            com.gyf.immersionbar.ImmersionBar.showStatusBar(getWindow());
        } else {
            com.gyf.immersionbar.ImmersionBar.hideStatusBar(getWindow());
        }



    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops further presenter callbacks into this destroyed view.
        presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home || i == R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.tv_retry)
    @Optional()
    void onRetry(){
        // Switches straight back to the spinner before reloading.
        view_fail.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        // The cast picks the loadDaily(String) overload for the null argument.
        presenter.loadDaily((String) null);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
