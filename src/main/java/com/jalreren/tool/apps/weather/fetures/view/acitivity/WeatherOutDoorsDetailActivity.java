/*
 * Shows daily values for a single index in a RecyclerView, with loading and failure views and an
 * optional more-info row. start() packs the location key, time zone, title, index id and show-more
 * flag into the Intent. onCreate hands the Intent to the presenter, then reads back the
 * presenter's title, showMore, locationKey and timeZone. The more-info row opens
 * WeatherIndicesDetailActivity for the same location and time zone. That screen opens this one
 * with show-more false, so the two screens do not keep linking to each other.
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
import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;
import com.jalreren.tool.apps.weather.fetures.presenter.WeatherOutDoorsDetailPresenter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.IndicesModel;
import com.jalreren.tool.apps.weather.fetures.view.WeatherOutDoorsDetailView;
import com.jalreren.tool.apps.weather.fetures.view.adapter.WeatherOutDoorsDailyAdapter;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import javax.inject.Inject;

public class WeatherOutDoorsDetailActivity extends BaseActivity implements WeatherOutDoorsDetailView {
    /**
     * The location key and time zone extras share their string values with
     * WeatherIndicesDetailActivity.
     */
    public static final String EXTRA_LOCATION_KEY = "ex_location_key";
    public static final String EXTRA_INDICES_ID = "ex_indices_id";
    public static final String EXTRA_TIME_ZONE = "ex_time_zone";
    public static final String EXTRA_SHOW_MORE = "ex_show_more";
    public static final String EXTRA_TITLE = "ex_title";

    @BindView(R.id.root_view) FrameLayout rootView;
    @Inject WeatherOutDoorsDetailPresenter presenter;
    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.btn_back) View btnBack;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.adview_parent) FrameLayout adview_parent;
    @BindView(R.id.tv_daily_title) TextView tvDailyTitle;
    @BindView(R.id.loading) ProgressWheel loading;
    @BindView(R.id.view_fail) LinearLayout view_fail;
    @BindView(R.id.rl_more_info) LinearLayout rl_more_info;

    private WeatherOutDoorsDailyAdapter adapter;

    /**
     * The index id and show-more flag are always written, because they are primitives. The title,
     * key and time zone are written only when present.
     */
    public static void start(Activity activity, String pLocationKey, WFTimeZoneModel timeZone, int indicesId, boolean isShowMoreInfo, String title) {
        Intent intent = new Intent(activity, WeatherOutDoorsDetailActivity.class);
        if (!TextUtils.isEmpty(pLocationKey)) {
            intent.putExtra(WeatherOutDoorsDetailActivity.EXTRA_LOCATION_KEY, pLocationKey);
        }
        if (timeZone != null) {
            intent.putExtra(WeatherOutDoorsDetailActivity.EXTRA_TIME_ZONE, timeZone);
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(WeatherOutDoorsDetailActivity.EXTRA_TITLE, title);
        }
        intent.putExtra(WeatherOutDoorsDetailActivity.EXTRA_INDICES_ID, indicesId);
        intent.putExtra(WeatherOutDoorsDetailActivity.EXTRA_SHOW_MORE, isShowMoreInfo);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }
    /**
     * Any exception in the try block skips the remaining steps and falls back to the layout's back
     * button. Causes include a list whose layout params are not margin params, or a window that
     * already supplies an action bar.
     */
    private void setupToolbar() {
        toolbar.setTitle("");
        try {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            // Sets the list's bottom margin to the navigation bar height, so the last rows are not
            // hidden under the bar.
            layoutParams.bottomMargin = ImmersionBar.getNavigationBarHeight(this);
            recyclerView.setLayoutParams(layoutParams);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            // Without an action bar, fall back to the layout's own back button
            btnBack.setVisibility(View.VISIBLE);

            // This listener replaces the debounced onBackClick listener set at binding; both call
            // finish().
            btnBack.setOnClickListener(v -> finish());
        }
    }

    /**
     * Hiding the failure view keeps the loading and failure states from showing at the same time.
     */
    @Override public void showLoading() {
        view_fail.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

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
     * The back button, toolbar home, closePage and the fallback button all reach this override, so
     * every close in this class plays the slide-out that mirrors start().
     */
    @Override public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    /**
     * The first item's name replaces any title set in onCreate. Null or empty data leaves that
     * title as it was.
     */
    @Override public void showIndices(List<IndicesModel> data) {
        if (data != null && data.size() > 0) {
            tvDailyTitle.setText(String.format("%s", data.get(0).getName()));
        }
        // With showMore true, the row is shown and the list gets DensityUtils.dp2px(60) as its top
        // margin. With false, the row is gone and the margin is dp2px(0), so the list starts at
        // the top.
        rl_more_info.setVisibility(presenter.showMore ? View.VISIBLE : View.GONE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        params.topMargin = DensityUtils.dp2px(this, presenter.showMore ? 60.0f : 0.0f);
        recyclerView.setLayoutParams(params);
        // A new adapter is built each call with the presenter's time zone, so the Intent must
        // already have been handled.
        adapter = new WeatherOutDoorsDailyAdapter(this, data, presenter.timeZone);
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
     * Opens the full list of indices for this location. That list opens this screen again with
     * show-more false, which hides this row there.
     */
    @OnClick(R.id.rl_more_info) @Optional void obMoreInfoClick() {
        WeatherIndicesDetailActivity.start(this, presenter.locationKey, presenter.timeZone);
    }

    /**
     * requestWindowFeature must precede setContentView, or Android throws. Binding must precede
     * setupToolbar and attachView, which use the bound fields. attachView comes before
     * handleIntent, so a view is in place while the Intent is handled.
     */
    @Override protected void onCreate(@Nullable final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.wf_activity_weather_out_doors_daily);
        ButterKnife.bind(this);
        presenter.attachView(this);
        setupToolbar();
        presenter.handleIntent(getIntent());
        // The presenter's title is read only after handleIntent; an empty title leaves the
        // layout's text in place.
        if (!TextUtils.isEmpty(presenter.title)) {
            tvDailyTitle.setText(presenter.title);
        }
        // The stored int defaults to 0, so there is no top offset until a value has been saved
        // under that key.
        final int notchTop = PrefsHelper.getInt(this, "NotchScreenInfoBottom", 0);

        // The cast requires the root's parent to be a FrameLayout; any other parent would throw
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        params.topMargin = notchTop;
        rootView.setLayoutParams(params);
        Analytics.logEvent("WeatherOutDoorsDetailActivity");
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Fills the injected presenter field; it must happen before onCreate uses the presenter.
     */
    @Override protected void setupComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Handles both the framework Up arrow and the app's own home id by closing the screen.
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
