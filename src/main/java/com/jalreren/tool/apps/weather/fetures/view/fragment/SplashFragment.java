/*
 * Splash screen that spins an image while it settles the fine location permission, then replaces
 * itself with MainFragment. onViewCreated reads a launch count and a refusal count from prefs.
 * When the permission is missing, it either shows an explanatory dialog or requests the permission
 * directly through RxPermissions. A grant starts a location request through the injected
 * WeatherApiManager, and that request's error or completion navigates on. A refusal or failure
 * navigates straight away. Rx subscriptions go into one CompositeDisposable, which is disposed in
 * onDestroyView.
 */
package com.jalreren.tool.apps.weather.fetures.view.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.common.rx.RxSchedulers;
import com.jalreren.tool.apps.weather.fetures.di.modules.FragmentModule;
import com.jalreren.tool.apps.weather.fetures.service.StartupManager;
import com.jalreren.tool.apps.weather.fetures.base.BaseFragment;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;
import com.jalreren.tool.apps.weather.fetures.injection.component.AppComponent2;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.view.dialog.LocationPermissionsDialog;
import com.jalreren.tool.apps.weather.fetures.view.dialog.base.BaseDialogFragment;
import com.jalreren.tool.apps.weather.fetures.view.dialog.base.DialogHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SplashFragment extends BaseFragment {

    private static final String TAG = "SplashFragment";

    /**
     * Collects every Rx subscription made through addDisposable so onDestroyView can dispose them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    WeatherApiManager locationService;

    private LinearLayout rootLayout;
    private ImageView animationView;
    Animation rotateAnimation = null;
    private Handler handler = new Handler();

    static {
        // Runs once when the class is initialised. If the library cannot be loaded,
        // UnsatisfiedLinkError is thrown and the class fails to initialise.
        System.loadLibrary("native-lib");
    }

    /**
     * arg is only logged. Removing this fragment and adding MainFragment in one transaction swaps
     * the screens together. commitAllowingStateLoss avoids the exception a plain commit throws
     * after state is saved.
     */
    private void navigateToMain(String arg) {
        Logger.log(TAG, "source:" + arg);
        if (getActivity() != null && !getActivity().isFinishing() && getActivity().getSupportFragmentManager() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(this);
            MainFragment mainFragment = new MainFragment();
            transaction.add(R.id.activity_main_bg, mainFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void injectDependencies() {
        AppComponent2.builder()
                .appComponent(getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    /**
     * Emitted locations are only logged. Navigation waits for the stream to end, with either an
     * error or completion.
     */
    private void loadLocation() {
        addDisposable(locationService.requestLocation(getActivity())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(location -> {
                    Logger.log("闪屏定位错误测试", "闪屏定位错误测试Action111111");

                }, throwable -> {
                    Logger.log("闪屏定位错误测试", throwable.getMessage());
                    navigateToMain("");
                }, () -> {
                    Logger.log("闪屏定位错误测试", "loadLocationAndCitys completed");
                    navigateToMain("");
                }));
    }

    /**
     * A refusal with a rationale shows a retry snackbar, navigates and counts the refusal. A
     * refusal without a rationale navigates only. A grant loads the location. Failures while
     * building the request are caught and also navigate.
     */
    private void checkLocationPermission() {
        try {
            addDisposable(new RxPermissions(getActivity())
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> {
                        if (!granted) {
                            boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                            if (shouldShowRationale) {
                                showSnackbar(getString(R.string.request_locating_for_location), getString(R.string.setting), () -> checkLocationPermission());
                                int unGrantedCount = PrefsHelper.getInt(getActivity(), "UnGrantedCount", 0);
                                if (unGrantedCount >= 0) {
                                    navigateToMain("");
                                } else {
                                    navigateToMain("");
                                }
                                // Each refusal with a rationale adds one. For example, 0 becomes
                                // 1, which makes later launches skip the dialog in onViewCreated.
                                unGrantedCount = unGrantedCount + 1;
                                PrefsHelper.putInt(getActivity(), "UnGrantedCount", unGrantedCount);
                            } else {
                                navigateToMain("");
                            }
                        } else {
                            loadLocation();
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        navigateToMain("");
                    }));
        } catch (Exception e) {
            e.printStackTrace();
            navigateToMain("");
        }
    }

    /**
     * Confirming retries the permission request. Cancelling moves on to the main screen.
     */
    public void showPermissionDialog() {
        DialogHelper.show(getFragmentManager(), LocationPermissionsDialog.class,
                new BaseDialogFragment.BaseWeatherDialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Goes through the static helper, which simply calls
                        // checkLocationPermission on this fragment.
                        retryPermissionCheck(SplashFragment.this);
                    }

                    @Override
                    public void onCancel() {
                        navigateToMain("");
                    }
                },
                () -> {
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(R.layout.wf_activity_splash, container, false);

        return rootView;
    }

    /**
     * Resolved at run time from the library loaded in the static block.
     */
    public native static String stringFromJNI();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A CompositeDisposable stays disposed, so any subscription added after this point is
        // disposed at once.
        if (!disposables.isDisposed()){
            disposables.dispose();
        }
        if(animationView != null) animationView.clearAnimation();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootLayout = view.findViewById(R.id.ll_root_view);
        animationView = view.findViewById(R.id.animationIV);
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_rotate);
        // fillAfter keeps the last frame of the rotation instead of snapping back when the
        // animation ends.
        rotateAnimation.setFillAfter(true);
        animationView.startAnimation(rotateAnimation);

        int splashEnterCount = PrefsHelper.getInt(getActivity(), "SecondEnterSplash", 0);
        int unGrantedCount = PrefsHelper.getInt(getActivity(), "UnGrantedCount", 0);
        // Explain the permission first unless it was already refused on an earlier launch
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Example: on the first launch splashEnterCount is 0, so the dialog appears. On a
            // later launch with one stored refusal, both counts are at least 1 and the permission
            // is requested directly.
            if (splashEnterCount <= 0 || unGrantedCount <= 0) {
                showPermissionDialog();
            } else {
                checkLocationPermission();
            }
        }
        // Incremented on every view creation, whether or not the permission is granted; the first
        // launch stores 1.
        splashEnterCount = splashEnterCount + 1;
        PrefsHelper.putInt(getActivity(), "SecondEnterSplash", splashEnterCount);

        // Called on every view creation, whichever permission branch was taken above.
        StartupManager.getInstance().start();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * LENGTH_INDEFINITE keeps the bar up until it is dismissed. The action is attached only for
     * non-empty text, and a null run makes the button do nothing. rootLayout must already be set
     * by onViewCreated.
     */
    private void showSnackbar(String message, String action, final Runnable run) {
        final Snackbar snackBar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_INDEFINITE);
        if (!TextUtils.isEmpty(action)) {
            snackBar.setAction(action, v -> {
                if (run != null) {
                    run.run();
                }
            });
        }
        snackBar.show();
    }

    static void retryPermissionCheck(SplashFragment page) {
        page.checkLocationPermission();
    }
}
