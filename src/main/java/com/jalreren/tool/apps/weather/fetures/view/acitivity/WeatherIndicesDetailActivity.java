/*
 * Shows one location's list of indices in a RecyclerView, with a loading wheel and a failure view
 * with retry. A caller opens it through start(), which puts the location key and time zone into
 * the Intent. onCreate binds the views, gives the presenter this activity as its view and passes
 * the Intent to it. The presenter then drives showLoading, showIndices and showError. Tapping a
 * list item opens WeatherOutDoorsDetailActivity, using the location key and time zone the
 * presenter holds.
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
import android.view.ViewGroup;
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
import com.jalreren.tool.apps.weather.fetures.base.BaseActivity;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;
import com.jalreren.tool.apps.weather.fetures.presenter.WeatherIndicesDetailPresenter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.IndicesModel;
import com.jalreren.tool.apps.weather.fetures.view.WeatherIndicesDetailView;
import com.jalreren.tool.apps.weather.fetures.view.adapter.WeatherIndicesDailyAdapter;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import javax.inject.Inject;

public class WeatherIndicesDetailActivity extends BaseActivity implements WeatherIndicesDetailView {
    /**
     * These keys have the same string values as the matching keys in
     * WeatherOutDoorsDetailActivity, so one Intent layout serves both screens.
     */
    public static final String EXTRA_LOCATION_KEY = "ex_location_key";
    public static final String EXTRA_TIME_ZONE = "ex_time_zone";

    @BindView(R.id.root_view) FrameLayout rootView;
    @Inject WeatherIndicesDetailPresenter presenter;
    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.btn_back) View btnBack;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.adview_parent) FrameLayout adview_parent;
    @BindView(R.id.tv_daily_title) TextView tvDailyTitle;
    @BindView(R.id.loading) ProgressWheel loading;
    @BindView(R.id.view_fail)
    LinearLayout view_fail;

    private WeatherIndicesDailyAdapter adapter;

    /**
     * An extra is written only when it has a value: an empty key or a null time zone leaves it
     * out, so the receiver sees it as absent rather than empty. The slide-in animation here pairs
     * with the slide-out that finish() applies.
     */
    public static void start(Activity activity, String pLocationKey, WFTimeZoneModel timeZone) {
        Intent intent = new Intent(activity, WeatherIndicesDetailActivity.class);
        if (!TextUtils.isEmpty(pLocationKey)) {
            intent.putExtra(WeatherIndicesDetailActivity.EXTRA_LOCATION_KEY, pLocationKey);
        }
        if (timeZone != null) {
            intent.putExtra(WeatherIndicesDetailActivity.EXTRA_TIME_ZONE, timeZone);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }
    /**
     * Any exception in the try block skips the steps after it and shows the layout's back button
     * instead. For example, the cast fails if the list's layout params are not margin params, and
     * AppCompat's setSupportActionBar throws if the window decor already supplies an action bar.
     */
    private void setupToolbar() {
        toolbar.setTitle("");
        try {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            // The list's bottom margin is set to the navigation bar height, so the last rows are
            // not drawn under the bar in this fullscreen window.
            layoutParams.bottomMargin = ImmersionBar.getNavigationBarHeight(this);
            recyclerView.setLayoutParams(layoutParams);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            // Without an action bar, fall back to the layout's own back button
            btnBack.setVisibility(View.VISIBLE);

            // This listener replaces the debounced onBackClick listener set at binding; both end
            // in finish().
            btnBack.setOnClickListener(v -> finish());
        }
    }

    /**
     * Hiding the failure view here keeps the loading and failure states from showing at the same
     * time.
     */
    @Override public void showLoading() {
        view_fail.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Only the wheel is hidden; the failure view keeps whatever visibility it already had.
     */
    @Override public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override public void showError() {
        view_fail.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    @Override public void closePage() {
        finish();
    }

    /**
     * Each close path in this class (back button, toolbar home, closePage) calls this method, so
     * the exit always plays the slide-out that mirrors start()'s slide-in.
     */
    @Override public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    /**
     * A new adapter is built on every call; it is given the presenter's time zone, so the
     * presenter must have handled the Intent first.
     */
    @Override public void showIndices(List<IndicesModel> data) {
        adapter = new WeatherIndicesDailyAdapter(this, data, presenter.timeZone);
        adapter.setOnItemClickListener(pIndicesModel -> {
            // Passing false for show-more hides the outdoors screen's more-info row, which is the
            // row that would open this list again.
            WeatherOutDoorsDetailActivity.start(this, presenter.locationKey, presenter.timeZone, pIndicesModel.getId(), false, pIndicesModel.getName());
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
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

    @Override public void showMessage(String messageid) {

    }

    @OnClick(R.id.tv_retry) @Optional void onRetry() {
        view_fail.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        presenter.loadData();
    }

    @OnClick(R.id.btn_back) @Optional void onBackClick() {
       finish();
    }

    /**
     * requestWindowFeature must come before setContentView, or Android throws. ButterKnife.bind
     * must come before setupToolbar and attachView, because they use the bound fields. attachView
     * comes before handleIntent, so a view is in place for anything the presenter does while it
     * handles the Intent.
     */
    @Override protected void onCreate(@Nullable final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.wf_activity_weather_indices_daily);
        ButterKnife.bind(this);
        presenter.attachView(this);
        setupToolbar();
        presenter.handleIntent(getIntent());
        // The stored int defaults to 0, so the root keeps no top offset until a value has been
        // saved under that key.
        final int notchTop = PrefsHelper.getInt(this, "NotchScreenInfoBottom", 0);

        // The cast assumes the root's parent is a FrameLayout; any other parent would throw
        // ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        params.topMargin = notchTop;
        rootView.setLayoutParams(params);
        Analytics.logEvent("WeatherIndicesDetailActivity");
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Fills the injected presenter field, which must happen before onCreate uses it.
     */
    @Override protected void setupComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the Up arrow enabled in setupToolbar; the app's own R.id.home
            // is handled the same way.
            case android.R.id.home:
            case R.id.home:
                finish();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
