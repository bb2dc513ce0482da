/*
 * Hosts the weather app's home screen: a main weather fragment and an optional splash fragment
 * share the container R.id.pw, and a settings drawer fragment sits in R.id.fg. onCreate wires
 * these fragments, ad SDKs, a billing connector and an RxBus listener that turns purchase events
 * into billing calls or dialogs. The splash reports back through onEndSplash, which removes it,
 * counts the launch and starts the notification service and scheduled work. The AppConstants
 * home-ready flag is raised once the splash is gone or skipped, and cleared in onDestroy.
 * Companion builds launch intents whose action handleAction reports to analytics.
 */
package com.jalreren.tool.apps.weather.ui.home;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.jalreren.tool.apps.commonutil.CommonIntents;
import com.jalreren.tool.apps.commonutil.SpUtils;
import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.AppConstants;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds;
import com.jalreren.tool.apps.weather.WeatherStore;
import com.jalreren.tool.apps.weather.helpers.ThreadExtKt;
import com.jalreren.tool.apps.weather.model.OldVersionPagerBean;
import com.jalreren.tool.apps.weather.rx.EventCode;
import com.jalreren.tool.apps.weather.rx.Live;
import com.jalreren.tool.apps.weather.rx.PurchaseEvent;
import com.jalreren.tool.apps.weather.service.WFNotificationService;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.home.interstitial.FadInterManager;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.FragmentArgs;
import com.jalreren.tool.apps.weather.util.ProStatusStore;
import com.jalreren.tool.apps.weather.util.iap.IapConnector;
import com.jalreren.tool.apps.weather.util.iap.IapListener;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import app.rx.RxBus;
import lib.base.android.kit.rx.RxSchedulers;
import lib.base.android.kit.utils.app.AppUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public final class WFHomeActivity extends com.jalreren.tool.apps.weather.ui.base.WFBaseActivity implements com.jalreren.tool.apps.weather.ui.home.SplashCallback, com.jalreren.tool.apps.weather.ui.home.DrawerCallback, com.jalreren.tool.apps.weather.ui.home.Refreshable {
    private boolean shownExitDialog;
    private com.jalreren.tool.apps.weather.ui.home.WFHomeViewModel viewModel;
    @org.jetbrains.annotations.Nullable()
    private com.jalreren.tool.apps.weather.ui.home.SplashFragment splashFragment;
    /**
     * Built in onCreate with the three SKUs and given an IapCallback; if that construction throws,
     * the field stays null, which is why billing null-checks it.
     */
    public com.jalreren.tool.apps.weather.util.iap.IapConnector iapConnector;
    /**
     * Arms the press-back-twice exit: true for 2000 ms after the first back press, during which a
     * second press finishes the activity.
     */
    private boolean isReadyToExit;
    /**
     * Set when the snackbar action sends the user to app settings, so the next onStart rechecks
     * location permission and posts a refresh.
     */
    private boolean isGoSetting;
    private com.jalreren.tool.apps.weather.ui.home.SettingsDrawerFragment drawerFragment;
    /**
     * Limits the rating prompt to once per activity instance; both the back-press path and the
     * launch-3 dialog set it, so a user who already saw the launch-3 prompt is not asked again on
     * exit.
     */
    private boolean isShowenRateDilaog;
    @Inject
    public androidx.lifecycle.ViewModelProvider.Factory factory;
    /**
     * Keeps the drawer fragment's user-visible hint in step with the drawer, true while open and
     * false once closed; it is registered in onCreate and removed in onDestroy.
     */
    @org.jetbrains.annotations.NotNull()
    private final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerClosed(@org.jetbrains.annotations.NotNull() View drawerView) {
            drawerFragment.setUserVisibleHint(false);
        }

        @Override
        public void onDrawerOpened(@org.jetbrains.annotations.NotNull() View drawerView) {
            drawerFragment.setUserVisibleHint(true);
        }
    };
    /**
     * Actions for getIntent and getPendingIntent; handleAction matches them as literal strings, so
     * a changed value must also be changed in its case label.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String actionNotification = "ACTION_NOTIFICATION";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String actionWidget = "ACTION_WIDGET";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String actionPushNotification = "ACTION_PUSH_NOTIFICATION";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String actionAlertNotification = "ACTION_ALERT_NOTIFCATION";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String actionWeatherBriefing = "ACTION_WEATHER_BRIEFING";
    /**
     * Boolean extra read by loadSplash with a default of true, so only an intent that sets it to
     * false skips the splash.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String keyShowSplash = "KEY_SHOW_SPLASH";
    @org.jetbrains.annotations.NotNull()
    public static final com.jalreren.tool.apps.weather.ui.home.WFHomeActivity.Companion companion = new Companion();
    
    public WFHomeActivity() {
        super();
    }
    
    /**
     * Called by the splash when it finishes; the launch counting and service start in
     * handleAppLauncherNum therefore run only on starts that showed a splash.
     */
    @java.lang.Override()
    public void onEndSplash() {
        removeSplash();
        handleAppLauncherNum();
    }
    
    /**
     * The drawer asks for this before it acts on a tap: the drawer closes.
     */
    @java.lang.Override()
    public void refresh() {
        onCloseDrawer();
    }

    @java.lang.Override()
    public void onCloseDrawer() {
        ((DrawerLayout) findViewById(ResourceIds.Ids.drawer_layout)).closeDrawer(GravityCompat.START);
    }
    
    /**
     * Marks the home as ready even when no splash is attached, so every path out of the splash
     * sets the flag.
     */
    private final void removeSplash() {
        AppConstants.setHomeReady(true);
        SplashFragment splash = splashFragment;
        if (splash != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Enter animation 0 means none; only the exit animation plays as the splash is
            // removed.
            transaction.setCustomAnimations(0, R.anim.a_);
            transaction.remove(splash);
            // Cleared before commit so that onBackPressed stops routing back presses to a fragment
            // that is being removed.
            splashFragment = null;
            transaction.commit();
        }
    }
    
    public final void setFactory(@org.jetbrains.annotations.NotNull()
    androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
        factory = viewModelFactory;
    }
    
    public final void setIapConnector(@org.jetbrains.annotations.NotNull()
    com.jalreren.tool.apps.weather.util.iap.IapConnector p0) {
        iapConnector = p0;
    }
    
    /**
     * Starts a purchase flow for one SKU on this activity; does nothing when the connector failed
     * to build, and any exception from the billing library is printed and swallowed.
     */
    public final void billing(@org.jetbrains.annotations.NotNull()
    java.lang.String sku) {
        try {
            IapConnector connector = getIapConnector();
            if (connector != null) {
                connector.purchase(this, sku);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Hands stored pager data to the view model once: the JSON is parsed into an
     * OldVersionPagerBean array, passed on, and the stored value is then overwritten so the data
     * is not handed over again. A parse failure is printed and the stored value stays as it was.
     * It needs viewModel, so onCreate calls it only after the view model exists.
     */
    public final void adaptOldVersion() {
        try {
            String json = AppSettings.Launch.INSTANCE.getOldVersionPagers();
            if (json != null) {
                OldVersionPagerBean[] list = new Gson().fromJson(json, OldVersionPagerBean[].class);
                viewModel.setOldVersionPagers(list);
                AppSettings.Launch.INSTANCE.setOldVersionPagers("");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.ViewModelProvider.Factory getFactory() {
        return factory;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.jalreren.tool.apps.weather.util.iap.IapConnector getIapConnector() {
        return iapConnector;
    }
    
    /**
     * Logs one analytics event for the action that opened the activity; a missing action or one
     * not listed logs nothing.
     */
    public final void handleAction() {
        String action = getIntent().getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_WIDGET":
                AnalyticsHelper.INSTANCE.logEvent("\u5e94\u7528", "\u8fdb\u5165app", "widget\u8fdb\u5165app");
                break;
            case "android.intent.action.MAIN":
                AnalyticsHelper.INSTANCE.logEvent("\u5e94\u7528", "\u8fdb\u5165app",
                        "\u5f00\u5c4f\u9875\u8fdb\u5165app");
                break;
            case "ACTION_WEATHER_BRIEFING":
                AnalyticsHelper.INSTANCE.logEvent("\u5e94\u7528", "\u8fdb\u5165app",
                        "\u5929\u6c14\u7b80\u62a5\u8fdb\u5165app");
                break;
            case "ACTION_PUSH_NOTIFICATION":
                AnalyticsHelper.INSTANCE.logEvent("\u5e94\u7528", "\u8fdb\u5165app",
                        "\u63a8\u9001\u901a\u77e5\u680f\u8fdb\u5165app");
                break;
            case "ACTION_NOTIFICATION":
                AnalyticsHelper.INSTANCE.logEvent("\u5e94\u7528", "\u8fdb\u5165app",
                        "\u901a\u77e5\u680f\u8fdb\u5165app");
                break;
            // The alert-notification entry logs two events, the second one being the same event
            // the briefing entry logs.
            case "ACTION_ALERT_NOTIFCATION":
                AnalyticsHelper.INSTANCE.logEvent("\u5e94\u7528", "\u8fdb\u5165app",
                        "alert\u901a\u77e5\u680f\u8fdb\u5165app");
                AnalyticsHelper.INSTANCE.logEvent("\u5e94\u7528", "\u8fdb\u5165app",
                        "\u5929\u6c14\u7b80\u62a5\u8fdb\u5165app");
                break;
            default:
                break;
        }
    }
    
    /**
     * Toggles the left (START) drawer: closes it if open, otherwise opens it.
     */
    public final void switchDrawer() {
        if (((DrawerLayout) findViewById(ResourceIds.Ids.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            ((DrawerLayout) findViewById(ResourceIds.Ids.drawer_layout)).closeDrawer(GravityCompat.START);
        } else {
            ((DrawerLayout) findViewById(ResourceIds.Ids.drawer_layout)).openDrawer(GravityCompat.START);
        }
    }
    
    @java.lang.Override()
    protected void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable()
    android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 with RESULT_OK and a non-null "data" string extra reaches the view
        // model; every other result is ignored.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            String stringExtra = data.getStringExtra("data");
            if (stringExtra != null) {
                viewModel.onResultData(stringExtra);
            }
        }
    }
    
    /** The pages and the drawer ask for location here; a grant is the user's consent to the background refresh. */
    @java.lang.Override()
    public void onRequestPermissionsResult(int requestCode, @org.jetbrains.annotations.NotNull() String[] permissions,
            @org.jetbrains.annotations.NotNull() int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current permission state rather than grantResults, so any permission result
        // records the location permission once it is held.
        if (App.Companion.getInstance().hasLocationPermission()) {
            App.Companion.getInstance().recordLocationPermission();
        }
    }

    /**
     * Each back press is offered to one stage after another, and the first stage that handles it
     * ends the method: the splash, then the main fragment (found by its "MainFragment" tag), then
     * closing an open drawer, then the one-time rating prompt, and last the two-press exit.
     */
    @java.lang.Override()
    public void onBackPressed() {
        try {
            SplashFragment splash = splashFragment;
            if (splash != null && splash.onBackPressed()) {
                return;
            }
            WeatherMainFragment mainFragment = null;
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("MainFragment");
            if (fragment instanceof WeatherMainFragment) {
                mainFragment = (WeatherMainFragment) fragment;
            }
            if (mainFragment != null && mainFragment.onBackPressed()) {
                return;
            }
            if (((DrawerLayout) findViewById(ResourceIds.Ids.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
                ((DrawerLayout) findViewById(ResourceIds.Ids.drawer_layout)).closeDrawer(GravityCompat.START);
                return;
            }
            // Ask for a rating on exit if the user has not rated and the last prompt is older than 36 hours
            if (!ProStatusStore.INSTANCE.isPurchased() && !isShowenRateDilaog && !AppSettings.Rate.INSTANCE.hasRated()
                    && System.currentTimeMillis() - AppSettings.Rate.INSTANCE.getLastRateTime() > TimeUnit.HOURS.toMillis(36L)) {
                // Set before the dialog is shown so the next back press skips the prompt and goes
                // on to the exit toast.
                isShowenRateDilaog = true;
                WFFiveRateTipDialogFragment.Companion.show2(getSupportFragmentManager(), true);
                return;
            }
            // First press shows a toast and opens a 2000 ms window; a second press inside it
            // finishes the activity. For example, presses at 0 ms and 1500 ms exit, but presses at
            // 0 ms and 2500 ms only show the toast again.
            if (!isReadyToExit) {
                isReadyToExit = true;
                Toast.makeText(this, getText(R.string.gg), Toast.LENGTH_SHORT).show();
                ThreadExtKt.runDelayed(() -> isReadyToExit = false, 2000L);
            } else {
                finish();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    @android.annotation.SuppressLint(value = {"CheckResult"})
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3);
        android.support.v4.main.a.a(this);
        // Ad SDKs are initialised here only when the stored flag is true, and each SDK sits in its
        // own try, so a failure in one does not stop the other.
        if (SpUtils.Companion.getInstance().get("key_curent_initad_pos", false)) {
            try {
                MobileAds.initialize(this);
                MobileAds.setAppMuted(true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                if (!AudienceNetworkAds.isInitialized(this)) {
                    AudienceNetworkAds.initialize(this);
                }
                AdSettings.setVideoAutoplay(false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Runs on every onCreate, recreations included, since the intent keeps its action.
        handleAction();
        // Must run before adaptOldVersion and before any activity result arrives, as both use
        // viewModel.
        viewModel = ViewModelProviders.of(this, getFactory()).get(WFHomeViewModel.class);
        AppConstants.setRecreated(false);
        // On recreation the fragment manager restores the main fragment itself, so it is added
        // only on a fresh start to avoid a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction mainTransaction = getSupportFragmentManager().beginTransaction();
            mainTransaction.add(R.id.pw, FragmentArgs.INSTANCE.createFragment(WeatherMainFragment.class), "MainFragment");
            mainTransaction.commit();
        }
        // The drawer fragment is replaced on every create, so drawerFragment always refers to the
        // instance actually in R.id.fg, which the drawer listener depends on.
        FragmentTransaction drawerTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = FragmentArgs.INSTANCE.createFragment(SettingsDrawerFragment.class);
        drawerFragment = (SettingsDrawerFragment) fragment;
        drawerTransaction.replace(R.id.fg, fragment);
        drawerTransaction.commit();
        adaptOldVersion();
        // Purchase events from elsewhere in the app arrive here, passing through the activity's
        // lifecycle binding and the ioToMain transformer before the code is dispatched; codes not
        // listed below are ignored.
        RxBus.INSTANCE.toObservable(PurchaseEvent.class).compose(Live.Companion.bindLifecycle(this))
                .compose(RxSchedulers.INSTANCE.ioToMain()).subscribe(event -> {
                    int code = event.getCode();
                    // Codes 0, 4 and 5 start billing for the remove-ads, premium and
                    // premium-plus-remove-ads SKUs respectively.
                    if (code == 0) {
                        billing(AppConstants.getSkuRemoveAds());
                    } else if (code == 1) {
                        // Code 1 shows a snackbar whose action opens the app settings and sets
                        // isGoSetting, so onStart can pick up a permission granted there.
                        Snackbar.make((FrameLayout) findViewById(ResourceIds.Ids.nav_host_fragment),
                                R.string.h2, Snackbar.LENGTH_SHORT).setAction(R.string.ha, view -> {
                                    CommonIntents.Companion.openAppSettings(this);
                                    isGoSetting = true;
                                }).show();
                    } else if (code == 2) {
                        // Code 2 opens the unit setting dialog after a 500 ms delay.
                        ThreadExtKt.runDelayed(() -> FragmentArgs.showDialog$default(FragmentArgs.INSTANCE, WFUnitSettingDialogFragment.class,
                                getSupportFragmentManager(), null, null, null, 28, null), 500L);
                    } else if (code == 4) {
                        billing(AppConstants.getSkuPremium());
                    } else if (code == 5) {
                        billing(AppConstants.getSkuPremiumRemoveAds());
                    }
                });
        // A fresh start shows the splash; on recreation a splash is only re-adopted if the
        // fragment manager restored one as the current fragment in R.id.pw, otherwise the home is
        // marked ready straight away.
        if (savedInstanceState == null) {
            loadSplash();
        } else {
            Fragment restoredSplash = getSupportFragmentManager().findFragmentById(R.id.pw);
            if (restoredSplash instanceof SplashFragment) {
                splashFragment = (SplashFragment) restoredSplash;
            } else {
                AppConstants.setHomeReady(true);
            }
            // The window background is dropped because the fragments cover the whole screen.
            getWindow().setBackgroundDrawable(null);
        }
        ((DrawerLayout) findViewById(ResourceIds.Ids.drawer_layout)).addDrawerListener(drawerListener);
        try {
            // Shows an upgrade prompt when a stored version code is above the installed one; all
            // the prompt's text and options come from stored values.
            if (SpUtils.Companion.getInstance().get("KEY_UPGRADE_TIP_VERSIONCODE", 0) > AppUtils.Companion.getVersionCode(this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                CharSequence tipName = SpUtils.Companion.getInstance().get("KEY_UPGRADE_TIP_NAME", "");
                // An empty stored tip name selects the built-in message; otherwise the stored
                // content is shown. The same cancel flag controls both cancelability and the
                // negative button.
                builder.setTitle(R.string.d9)
                        .setMessage(tipName == null || tipName.length() == 0 ? getString(R.string.d8)
                                : SpUtils.Companion.getInstance().get("KEY_UPGRADE_TIP_CONTENT", ""))
                        .setCancelable(SpUtils.Companion.getInstance().get("KEY_UPGRADE_TIP_CANCLE", true))
                        .setPositiveButton(R.string.g7, (dialog, which) -> {
                            // Opens the store listing of the stored package name, or this app's
                            // own package if none is stored; with no app able to handle the market
                            // URI, the exception is printed and nothing else happens.
                            Uri uri = Uri.parse("market://details?id="
                                    + SpUtils.Companion.getInstance().get("KEY_UPGRADE_TIP_PACKAGENAME", getPackageName()));
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        });
                if (SpUtils.Companion.getInstance().get("KEY_UPGRADE_TIP_CANCLE", true)) {
                    builder.setNegativeButton(R.string.gx, (dialog, which) -> dialog.cancel());
                }
                builder.create().show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // The connector is built with the three SKUs the rest of this file handles:
            // remove-ads, premium and premium-plus-remove-ads.
            List<String> skus = Arrays.asList(AppConstants.getSkuRemoveAds(), AppConstants.getSkuPremium(),
                    AppConstants.getSkuPremiumRemoveAds());
            setIapConnector(new IapConnector(this, skus, AppConstants.getBillingKey(), false));
            IapConnector connector = getIapConnector();
            if (connector != null) {
                connector.setListener(new IapCallback());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // After AppLovin initialises, an interstitial is requested when the stored flag is
            // false and a MAX unit id is configured; onStart makes the same request again on each
            // start.
            AppLovinSdk.getInstance(this).setMediationProvider("max");
            AppLovinSdk.getInstance(this).initializeSdk(configuration -> {
                if (!SpUtils.Companion.getInstance().get("key_max_inter_enable", false)) {
                    CharSequence unitId = AppConstants.getMaxInterUnitId();
                    if (!(unitId == null || unitId.length() == 0)) {
                        FadInterManager.INSTANCE.requestInterstitialAd(this);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Undoes onCreate: detaches the drawer listener, lowers the home-ready flag, clears Glide's
     * memory cache and the cached weather list, and destroys the interstitial.
     */
    @java.lang.Override()
    protected void onDestroy() {
        ((DrawerLayout) findViewById(ResourceIds.Ids.drawer_layout)).removeDrawerListener(drawerListener);
        AppConstants.setHomeReady(false);
        try {
            com.bumptech.glide.Glide.get(getApplicationContext()).clearMemory();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        WeatherStore.INSTANCE.setCachedList(null);
        FadInterManager.INSTANCE.destroyInterstitialAd();
        super.onDestroy();
    }
    
    @java.lang.Override()
    protected void onStart() {
        super.onStart();
        // A missing timestamp reads as 0, so the first start always resets the counters. Example:
        // a stamp taken 25 hours ago is 90,000,000 ms old, which is over 86,400,000 ms (24 hours),
        // so both counters go to 0 and the stamp becomes now.
        long requestTime = SpUtils.Companion.getInstance().get("key_show_times_ad_request_time", 0L);
        // Reset the daily ad counters once a day
        if (System.currentTimeMillis() - requestTime > 86400000L) {
            SpUtils.Companion.getInstance().put("key_show_times_native", 0);
            SpUtils.Companion.getInstance().put("key_show_times_inter", 0);
            SpUtils.Companion.getInstance().put("key_show_times_ad_request_time", System.currentTimeMillis());
        }
        // Cleared first so the check runs once per trip to settings; the refresh event is posted
        // only if permission is now held.
        if (isGoSetting) {
            isGoSetting = false;
            if (App.Companion.getInstance().hasLocationPermission()) {
                App.Companion.getInstance().recordLocationPermission();
                RxBus.INSTANCE.post(new EventCode(EventCode.Companion.getCodeRefresh()));
            }
        }
        if (!SpUtils.Companion.getInstance().get("key_max_inter_enable", false)) {
            CharSequence unitId = AppConstants.getMaxInterUnitId();
            if (!(unitId == null || unitId.length() == 0)) {
                FadInterManager.INSTANCE.requestInterstitialAd(this);
            }
        }
    }
    
    /**
     * The count is incremented before it is read, so the first launch reads 1.
     */
    private final void handleAppLauncherNum() {
        AppSettings.Launch.INSTANCE.addLaunchCount();
        int launchCount = AppSettings.Launch.INSTANCE.getLaunchCount();
        boolean fromUpgrade = AppSettings.Launch.INSTANCE.isFromUpgrade();
        // Dialogs shown on the 1st, 3rd and 8th launch
        if (launchCount == 1) {
            // Launch 1 shows the unit setting dialog after 500 ms.
            ThreadExtKt.runDelayed(() -> FragmentArgs.showDialog$default(FragmentArgs.INSTANCE, WFUnitSettingDialogFragment.class,
                    getSupportFragmentManager(), null, null, null, 28, null), 500L);
        } else if (launchCount == 3 && !AppSettings.Rate.INSTANCE.hasShownRate()) {
            // Launch 3 shows the rating tip only if no rating prompt has been shown before and
            // this is not the first run after an upgrade; isShowenRateDilaog is set right away so
            // a back press during the 500 ms delay does not open a second prompt.
            if (!fromUpgrade) {
                isShowenRateDilaog = true;
                ThreadExtKt.runDelayed(() -> {
                    isShowenRateDilaog = true;
                    WFFiveRateTipDialogFragment.Companion.show2$default(WFFiveRateTipDialogFragment.Companion, getSupportFragmentManager(), false, 2, null);
                }, 500L);
            }
        } else if (launchCount == 8 && !AppSettings.Rate.INSTANCE.hasRated()) {
            // Launch 8 opens the rating dialog again if the user still has not rated, even when it
            // was shown at launch 3.
            ThreadExtKt.runDelayed(() -> FragmentArgs.showDialog$default(FragmentArgs.INSTANCE, WFFiveRateTipDialogFragment.class,
                    getSupportFragmentManager(), null, null, null, 28, null), 500L);
        }
        // Services start after the dialogs are scheduled, so on a splash start they begin once the
        // splash has ended.
        startServices();
    }
    
    private final void loadSplash() {
        // Without a splash, services start and the home is marked ready at once; the launch count
        // is not incremented on this path.
        if (!getIntent().getBooleanExtra("KEY_SHOW_SPLASH", true)) {
            startServices();
            getWindow().setBackgroundDrawable(null);
            AppConstants.setHomeReady(true);
            return;
        }
        // The splash is added over the main fragment in the same container, which is what lets
        // onCreate find it by container id after recreation.
        splashFragment = FragmentArgs.INSTANCE.createFragment(SplashFragment.class);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.pw, splashFragment);
        transaction.commit();
        getWindow().setBackgroundDrawable(null);
    }
    
    /**
     * Starts the notification service and schedules the location push, periodic tasks and a config
     * refresh; the remote update is queued only when location permission has been recorded.
     */
    private final void startServices() {
        WFNotificationService.Companion.startNotificationService(this);
        WeatherWorkScheduler.instance.scheduleLocationPush();
        if (App.Companion.getInstance().isRecordLocationPermission()) {
            WeatherWorkScheduler.instance.enqueueRemoteUpdate(false, false);
        }
        WeatherWorkScheduler.instance.schedulePeriodicTasks();
        AppSettings.INSTANCE.refreshConfig();
    }
    
    /**
     * Static helpers that build intents for this activity with a given action, which handleAction
     * later reads to log the entry point.
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        @org.jetbrains.annotations.NotNull()
        public final Intent getIntent(@org.jetbrains.annotations.NotNull() Context context,
                @org.jetbrains.annotations.NotNull() String action) {
            Intent intent = new Intent(context, WFHomeActivity.class);
            intent.setAction(action);
            return intent;
        }
        
        @org.jetbrains.annotations.NotNull()
        public final PendingIntent getPendingIntent(@org.jetbrains.annotations.NotNull() Context context,
                @org.jetbrains.annotations.NotNull() String action) {
            // Intent equality takes the action into account, so each action gets its own
            // PendingIntent even though the request code is always 0, and FLAG_UPDATE_CURRENT
            // refreshes the extras of an existing one.
            Intent intent = getIntent(context, action);
            // NEW_TASK with CLEAR_TASK makes the launch replace any existing task, so the home
            // screen starts fresh and on its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        
        public final void start(@org.jetbrains.annotations.NotNull() Context context,
                @org.jetbrains.annotations.NotNull() String action) {
            context.startActivity(getIntent(context, action));
        }
    }
    
    /**
     * Turns billing results into stored entitlements: each known SKU sets its flag or flags and
     * logs an event, and an unknown SKU changes nothing.
     */
    public static final class IapCallback implements IapListener {
        
        IapCallback() {
            super();
        }
        
        @java.lang.Override()
        public void onPurchaseCompleted(@org.jetbrains.annotations.NotNull()
        com.jalreren.tool.apps.weather.util.iap.IapModels.PurchaseInfo purchaseInfo) {
            String sku = purchaseInfo.getSku();
            if (Objects.equals(sku, AppConstants.getSkuRemoveAds())) {
                ProStatusStore.INSTANCE.setRemoveAds(true);
                AnalyticsHelper.INSTANCE.logEvent("NewPurchased");
            } else if (Objects.equals(sku, AppConstants.getSkuPremium())) {
                AnalyticsHelper.INSTANCE.logEvent("WFPurchasedPremium");
                ProStatusStore.INSTANCE.setPremium(true);
            } else if (Objects.equals(sku, AppConstants.getSkuPremiumRemoveAds())) {
                AnalyticsHelper.INSTANCE.logEvent("WFPurchasedPremiumRemove");
                ProStatusStore.INSTANCE.setRemoveAds(true);
                ProStatusStore.INSTANCE.setPremium(true);
            }
        }
        
        /**
         * Restores map SKUs the same way as purchases but log restore events instead.
         */
        @java.lang.Override()
        public void onPurchaseRestored(@org.jetbrains.annotations.NotNull()
        com.jalreren.tool.apps.weather.util.iap.IapModels.PurchaseInfo purchaseInfo) {
            String sku = purchaseInfo.getSku();
            if (Objects.equals(sku, AppConstants.getSkuRemoveAds())) {
                ProStatusStore.INSTANCE.setRemoveAds(true);
                AnalyticsHelper.INSTANCE.logEvent("NewRestored");
            } else if (Objects.equals(sku, AppConstants.getSkuPremium())) {
                AnalyticsHelper.INSTANCE.logEvent("WFRestoredPremium");
                ProStatusStore.INSTANCE.setPremium(true);
            } else if (Objects.equals(sku, AppConstants.getSkuPremiumRemoveAds())) {
                AnalyticsHelper.INSTANCE.logEvent("WFRestoredPremiumRemove");
                ProStatusStore.INSTANCE.setRemoveAds(true);
                ProStatusStore.INSTANCE.setPremium(true);
            }
        }
        
        @java.lang.Override()
        public void onPricesLoaded(@org.jetbrains.annotations.NotNull()
        Map<java.lang.String, java.lang.String> iapKeyPrices) {
            try {
                // Map.get gives null for a SKU the store did not price, so that price is stored as
                // null.
                ProStatusStore.INSTANCE.setRemoveAdsPrice(iapKeyPrices.get(AppConstants.getSkuRemoveAds()));
                ProStatusStore.INSTANCE.setPremiumPrice(iapKeyPrices.get(AppConstants.getSkuPremium()));
                ProStatusStore.INSTANCE.setPremiumRemoveAdsPrice(iapKeyPrices.get(AppConstants.getSkuPremiumRemoveAds()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
