/*
 * Shows a swipeable, day-by-day weather detail screen. start() packs a list of daily forecasts,
 * the index to open, a light-day flag and a time zone into the intent, and onCreate reads them
 * back into fields. The inner DailyPagerAdapter reads those same fields to build one
 * DailyWeatherFragment per day. A TabLayout tied to the ViewPager2 gets a custom date-and-weekday
 * tab for each page. The entry animation set in start() is paired with the exit animation in
 * finish().
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.NetworkUtils;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.base.BaseActivity;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.base.utils.AdDisplayPolicy;
import com.jalreren.tool.apps.weather.fetures.common.utils.DateFormatter;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;
import com.jalreren.tool.apps.weather.fetures.config.ConfigManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherDailyModel;
import com.jalreren.tool.apps.weather.fetures.view.fragment.DailyWeatherFragment;
import com.jalreren.tool.apps.weather.fetures.view.widget.RobotoTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WFDailyDetailActivity extends BaseActivity {
    private static final String LIGHT_DAY_KEY = "KEY_LIGHT_DAY";
    private final String TAG = WFDailyDetailActivity.class.getSimpleName();
    @Inject
    EventBus eventBus;
    DailyPagerAdapter pagerAdapter;
    /**
     * Filled from the intent in onCreate and read by DailyPagerAdapter, so it must be set before
     * the adapter is attached. A null value gives an empty pager.
     */
    List<WFWeatherDailyModel.WeatherDailyInfo> dailyInfos;
    int initialPage;
    private WFTimeZoneModel timeZoneModel;
    private boolean lightDay;

    @Override
    public void finish() {
        super.finish();
        // Slides the screen out to the right, mirroring the slide-in started by start().
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup is wrapped. A failure anywhere is recorded to Crashlytics and the screen is
        // closed.
        try {
            // The no-title feature has to be requested before any content is set, which is why it
            // comes before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.wf_activity_daily);
            adContainer = findViewById(R.id.ad_view);
            Analytics.logEvent("进入每日详情页面");

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
            toolbar.setTitle("");
            // setSupportActionBar can throw when the theme already supplies an action bar. In that
            // case the layout's own back button is shown and closes the screen instead.
            try {
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } catch (Exception e) {
                ImageView btnBack = (ImageView) findViewById(R.id.daily_btn_back);
                btnBack.setVisibility(View.VISIBLE);
                btnBack.setOnClickListener(view -> finish());
            }

            Intent intent = getIntent();
            // Missing extras fall back to page 0 and a light day. A missing list leaves dailyInfos
            // null.
            dailyInfos = intent.getParcelableArrayListExtra("KEY_DATA");
            initialPage = intent.getIntExtra("EVERY_DAY_KEY", 0);
            lightDay = intent.getBooleanExtra(LIGHT_DAY_KEY, true);
            timeZoneModel = intent.getParcelableExtra("timeZoneModel");

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            ViewPager2 viewPager2 = (ViewPager2) findViewById(R.id.viewPager);
            viewPager2.setAdapter(pagerAdapter = new DailyPagerAdapter(this));
            // Selecting the page before the mediator attaches makes the screen open on the day the
            // caller chose.
            viewPager2.setCurrentItem(initialPage);
            // 将TabLayout和ViewPager2进行关联
            new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> {

            }).attach();
            // 自定义Tab显示样式
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // attach() has already created one tab per page, and the mediator callback sets no
                // text. This loop gives each tab the adapter's custom date and weekday view.
                tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabView(i));
            }

            try {
                // Ad display follows the secondPageDay config through AdDisplayPolicy, is skipped
                // for premium users, and picks an online or offline ad by network state. Failures
                // are only printed.
                boolean betweenProb = AdDisplayPolicy.shouldShow(this, ConfigManager.getInstance().getConfig().secondPageDay);
                if (!AppSettings.isPremium() && betweenProb) {
                    if (NetworkUtils.isNetworkAvailable(WeatherApplication.getInstance())) {
                        showOnlineAd();
                    } else {
                        showOfflineAd();
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();

            }

            Analytics.logEvent("WFDailyDetailActivity");

            // A stored positive NotchScreenInfoBottom value keeps the status bar visible. Zero or
            // no stored value hides it.
            if (PrefsHelper.getInt(this, "NotchScreenInfoBottom", 0) > 0) {
                com.gyf.immersionbar.ImmersionBar.showStatusBar(getWindow());
            } else {
                com.gyf.immersionbar.ImmersionBar.hideStatusBar(getWindow());
            }
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            finish();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both the platform home id and the app's own R.id.home close the screen. The
        // non-short-circuit | on two booleans acts as a plain or.
        if (id == android.R.id.home | id == R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * position must be a valid index into weatherDailyList, and it becomes the first page shown.
     */
    public static void start(Activity activity, int position, ArrayList<WFWeatherDailyModel.WeatherDailyInfo> weatherDailyList, boolean lightDay, WFTimeZoneModel timeZoneModel) {
        Intent intent = new Intent(activity, WFDailyDetailActivity.class);
        intent.putExtra("EVERY_DAY_KEY", position);
        intent.putParcelableArrayListExtra("KEY_DATA", weatherDailyList);
        intent.putExtra(LIGHT_DAY_KEY, lightDay);
        intent.putExtra("timeZoneModel", timeZoneModel);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    /**
     * An inner class, so it can read dailyInfos and timeZoneModel from the activity directly.
     */
    public class DailyPagerAdapter extends FragmentStateAdapter {

        private Context context;

        public DailyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            context = fragmentActivity;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page gets its own day plus the activity-wide time zone. It is called only for
            // positions below getItemCount, so dailyInfos is non-null here.
            return DailyWeatherFragment.newInstance(dailyInfos.get(position), timeZoneModel);
        }

        @Override
        public int getItemCount() {
            // No list in the intent gives zero pages and zero tabs.
            return dailyInfos == null ? 0 : dailyInfos.size();
        }

        public View createTabView(int position) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.wf_item_daily_detail_title, null);
            RobotoTextView item_title_data = (RobotoTextView) itemView.findViewById(R.id.item_title_data);
            RobotoTextView item_title_week = (RobotoTextView) itemView.findViewById(R.id.item_title_week);
            // The first tab is labelled with the today string. Later tabs show the day's date
            // formatted in the activity's time zone.
            if (position == 0) {
                item_title_data.setText(R.string.today);
            } else {
                item_title_data.setText(DateFormatter.formatDate(dailyInfos.get(position).getDt(), timeZoneModel));
            }

            // fall back to the activity's time zone when the day has none
            WFTimeZoneModel model = dailyInfos.get(position).getTimeZoneModel();
            if (model == null) {
                model = timeZoneModel;
            }
            int weekdayFormat = 1;
            DateFormatter.formatWeekday(dailyInfos.get(position).getDt(), weekdayFormat, model);

            // The weekday line uses the day's own time zone, or the activity's when the day has
            // none, with format code 1.
            item_title_week.setText(DateFormatter.formatWeekday(dailyInfos.get(position).getDt(), weekdayFormat, model));
            return itemView;
        }
    }

}
