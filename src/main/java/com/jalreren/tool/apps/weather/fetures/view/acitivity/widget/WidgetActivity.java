/*
 * Hosts a full-screen, untitled screen whose ViewPager holds three fragments (WidgetIconFragment,
 * WidgetLocalFragment, NotificationsFragment) linked to a TabLayout, with a close button that
 * finishes the activity. onCreate sets up the window, binds the views and subscribes to the
 * injected event bus before building the pager. It then queues adRunnable and may show an ad
 * unless the app is ad-free, and last shows or hides the status bar from a stored preference. Bus
 * events either store a status bar colour or move the pager to its first or second page, and every
 * page selection logs an analytics event.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.NetworkUtils;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.config.ConfigManager;
import com.jalreren.tool.apps.weather.fetures.base.BaseActivity;
import com.jalreren.tool.apps.weather.fetures.base.event.BusEvent;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.base.utils.AdDisplayPolicy;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;
import com.jalreren.tool.apps.weather.fetures.view.fragment.NotificationsFragment;
import com.jalreren.tool.apps.weather.fetures.view.fragment.WidgetIconFragment;
import com.jalreren.tool.apps.weather.fetures.view.fragment.WidgetLocalFragment;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WidgetActivity extends BaseActivity {
    public final static String WIDGET_FRAGMENT_TAG = "WidgetFragmentTAG";

    /**
     * Starts this screen from the given activity and plays a slide-in-from-right transition while
     * the caller's screen holds still.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WidgetActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    @Inject
    EventBus eventBus;

    @BindView(R.id.fragment_widget_tab)
    TabLayout mTab;

    @BindView(R.id.fragment_widget_viewPager)
    ViewPager mViewPager;
    private WidgetPagerAdapter pagerAdapter;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.container)
    FrameLayout container;

    @ColorRes
    private int statusBarColor = R.color.blue500;

    /**
     * Listens for BusEvent objects; eventBus must already be injected or this throws
     * NullPointerException. bindUntilEvent(DESTROY) disposes the subscription when the activity is
     * destroyed. The empty error consumer stops RxJava from raising its error-not-implemented
     * exception if the stream itself fails.
     */
    private void subscribeEvents() {
        eventBus.toObservable(BusEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                            // The try inside the consumer keeps a bad event from reaching RxJava's
                            // error path, which would dispose the subscription and drop all later
                            // events.
                            try {
                                switch (event.code) {
                                    // carries a new status bar color resource
                                    case 528:
                                        // A non-null payload that is not an Integer throws
                                        // ClassCastException here, and the catch below absorbs it.
                                        if (event.data != null) {
                                            statusBarColor = (int) event.data;
                                        }
                                        break;
                                    // asks to switch to one of the tabs
                                    case 548:
                                        // A null payload fails on unboxing and a non-Integer one
                                        // fails on the cast; both land in the catch, so the
                                        // subscription keeps running.
                                        int index = (int) event.data;
                                        // Only payload values 545 and 546 move the pager, to pages
                                        // 0 and 1; the count checks keep setCurrentItem off a page
                                        // the adapter lacks, and any other value does nothing.
                                        if (545 == index) {
                                            if (mViewPager != null && pagerAdapter != null && pagerAdapter.getCount() > 0) {
                                                mViewPager.setCurrentItem(0);
                                            }
                                        }
                                        if (546 == index) {
                                            if (mViewPager != null && pagerAdapter != null && pagerAdapter.getCount() > 1) {
                                                mViewPager.setCurrentItem(1);
                                            }
                                        }
                                        break;

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        , throwable -> {
                        });
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this precedes
        // super.onCreate and setContentView; called later, Android throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wf_fragment_widget);
        // Binding looks views up in the inflated layout, so it must follow setContentView; it
        // throws if any of the four bound ids is missing.
        ButterKnife.bind(this);
        // ad_view is not one of the bound fields, so it is looked up by hand into adContainer.
        adContainer = (FrameLayout) findViewById(R.id.ad_view);
        iv_close.setOnClickListener(v -> finish());
        subscribeEvents();
        try {
            // A failure anywhere in the pager setup is only printed, so the ad and status bar
            // steps below still run. The count of 3 must not exceed the three titles the adapter
            // builds.
            pagerAdapter = new WidgetPagerAdapter(
                    getSupportFragmentManager(),
                    3);
            // A limit of 3 is more than the two neighbours any of three pages has, so once created
            // all three fragments stay alive while swiping.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setAdapter(pagerAdapter);
            // The tabs are built from the adapter's getPageTitle values, and tab and page
            // selection then follow each other.
            mTab.setupWithViewPager(mViewPager);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // onPageSelected is not called for the page shown at start, so page 0's event
                    // fires only when the user comes back to it. Page 1 logs two events per
                    // selection.
                    switch (position) {
                        case 0:
                            Analytics.logEvent("Widget Tab", "choose", "onLine");
                            break;
                        case 1:
                            Analytics.logEvent("Widget Tab", "choose", "WallPapers");
                            Analytics.logEvent("Widget Tab", "choose", "lock_screen");
                            break;
                        case 2:
                            Analytics.logEvent("Widget Tab", "choose", "notifications");
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!AppSettings.isAdFree()) {
            // Removing first keeps at most one adRunnable queued on this handler; with a delay of
            // 0 it runs on a later pass of the main looper, after onCreate returns.
            handler.removeCallbacks(adRunnable);
            handler.postDelayed(adRunnable, 0L);
        }
        // Any Throwable from the config lookup, the display policy or the ad calls is only
        // printed, so an ad problem does not stop the screen from opening.
        try {
            if (!AppSettings.isAdFree()) {
                if (AdDisplayPolicy.shouldShow(
                        this,
                        ConfigManager.getInstance().getConfig().secondPageTheme)) {
                    // AdDisplayPolicy.shouldShow, given this activity and the config's
                    // secondPageTheme, gates both calls; network availability then picks
                    // showOnlineAd or showOfflineAd.
                    if (NetworkUtils.isNetworkAvailable(WeatherApplication.getInstance())) {
                        showOnlineAd();
                    } else {
                        showOfflineAd();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // A stored NotchScreenInfoBottom above 0 shows the status bar; the default 0, or a
        // negative value, hides it.
        if (PrefsHelper.getInt(this, "NotchScreenInfoBottom", 0) > 0) {
            com.gyf.immersionbar.ImmersionBar.showStatusBar(getWindow());
        } else {
            com.gyf.immersionbar.ImmersionBar.hideStatusBar(getWindow());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager does not already hold the
     * fragment for that position, so each page is normally built once and then reused.
     */
    static class WidgetPagerAdapter extends FragmentPagerAdapter {
        public static final String ADAPTER_NAME = "MainAdapter";
        public static final String CATEGORY_KEY = "Widget_Category";
        /**
         * Titles are read from resources once, in page order, so titles.get(position) matches the
         * fragment getItem returns for the same position.
         */
        List<String> titles = new ArrayList<>();
        private int count = 0;
        private Fragment currentFragment;

        /**
         * getCount returns count exactly as given. titles always holds three entries, so a count
         * above 3 makes getPageTitle throw IndexOutOfBoundsException.
         */
        WidgetPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            this.count = count;
            titles.add(WeatherApplication.getInstance().getString(R.string.z_widget_icon));
            titles.add(WeatherApplication.getInstance().getString(R.string.z_widget_widget));
            titles.add(WeatherApplication.getInstance().getString(R.string.z_widget_notification));
        }

        // number of pages
        @Override
        public int getCount() {
            return count;
        }

        // fragment shown on the given page
        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 each yield a new fragment; any other position matches no case
            // and returns whatever currentFragment last held, or null before the first call.
            switch (position) {
                case 0:
                    currentFragment = new WidgetIconFragment();
                    break;
                case 1:
                    currentFragment = new WidgetLocalFragment();
                    break;
                case 2:
                    currentFragment = new NotificationsFragment();
                    break;
            }
            return currentFragment;
        }

        // tab title of the given page
        @Override
        public CharSequence getPageTitle(int position) {
            if (titles == null) {
                return "";
            }
            return titles.get(position);
        }
    }
}
