/*
 * An exit-confirmation dialog fragment that shows a message, three buttons and a native ad slot,
 * and logs each choice to analytics. The factory creates, configures and shows it in one call;
 * onCreate restores the message and dismisses a recreated instance that has no listener;
 * ButterKnife binds the views in onCreateView. Once the view exists, a non-premium user triggers
 * an ad request down one of two paths, with the other as fallback. Two requested flags limit each
 * path to one try per view, and onDestroyView destroys both ads and resets the flags. Keep-it and
 * never-remind call the listener's onConfirm, while turn-off and cancellation only log and close.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.common.NetworkUtils;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.audience.model.FireRemoteConfigBean;
import com.jalreren.tool.apps.weather.fetures.config.ConfigManager;
import com.jalreren.tool.apps.weather.fetures.ad.nativead.NativeAd;
import com.jalreren.tool.apps.weather.fetures.ad.nativead.NativeAdListener;
import com.jalreren.tool.apps.weather.fetures.ad.nativead.NativeAdLoader;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;

public class ExitDialogFragment extends DialogFragment {

    Unbinder unbinder;

    public interface ExitListener {

        void onConfirm();
    }

    @BindView(R.id.tv_desc)
    TextView tvDesc;
 @BindView(R.id.ad_view)
    FrameLayout ad_view;

    /**
     * Held only in memory and never written to the arguments, which is why onCreate closes a
     * restored instance that has none.
     */
    private ExitListener listener;

    private String message;

    /**
     * Log tag used by both ad paths.
     */
    private final String tag = ExitDialogFragment.class.getSimpleName();

    public static ExitDialogFragment newInstance(FragmentManager fragmentManager, String message, ExitListener listener) {
        ExitDialogFragment dialogFragment = null;
        // Any exception from setup or show is swallowed, so the returned fragment may never have
        // been shown.
        try {
            dialogFragment = new ExitDialogFragment();
            dialogFragment.listener = listener;
            dialogFragment.message = message;
            Bundle args = new Bundle();
            args.putString("message", message);
            dialogFragment.setArguments(args);
            // Starts non-cancelable; onViewCreated makes it cancelable again once the view is
            // built.
            dialogFragment.setCancelable(false);
            dialogFragment.setAllowEnterTransitionOverlap(false);
            dialogFragment.show(fragmentManager, null);
        } catch (Exception e) {
        }
        return dialogFragment;
    }

    /**
     * Logs and closes without calling the listener.
     */
    @Optional
    @OnClick(R.id.btn_turn_off)
    void onApplyClick() {
        Analytics.trackEvent("退出弹窗警告", "关闭", "取消");
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Analytics.trackEvent("退出弹窗警告", "关闭", "取消");
    }

    /**
     * Keep-it button: along with never-remind, one of the two paths that calls onConfirm.
     */
    @Optional
    @OnClick(R.id.btn_keep_it)
    void onCancleClick() {
        Analytics.trackEvent("退出弹窗警告", "关闭", "确认");
        if(listener != null){
            listener.onConfirm();
        }
        this.dismissAllowingStateLoss();
    }

    @Optional
    @OnClick(R.id.btn_never_remind)
    void onNeverRemindClick() {
        Analytics.trackEvent("退出弹窗警告", "关闭", "不再提醒");
        // Saves the flag under this exact key; any code that reads it must use the same spelling.
        PrefsHelper.putBoolean(getContext(), "ExitDialongNeverRemind", true);
        if(listener != null){
            listener.onConfirm();
        }
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            message = getArguments().getString("message");
        }
        // The listener is not kept across recreation, so a restored dialog is closed.
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.wf_dialog_exit, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The unbind clears tvDesc and ad_view to null, which the ad callbacks check before touching
     * the container.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Destroys both ads along with the view and clears both flags, so a recreated view can try
     * each path again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (facebookAd != null) {
                facebookAd.destroy();
            }
            if (admobAd != null) {
                admobAd.destroy();
            }
            admobRequested = false;
            facebookRequested = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cancelable again, although the key listener below consumes the back release and outside
        // touches are turned off.
        setCancelable(true);

        tvDesc.setText(message);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        getDialog().setCanceledOnTouchOutside(false);
        // Swallow the back key release so the dialog is not dismissed by it
        getDialog().setOnKeyListener((DialogInterface.OnKeyListener) (dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
            return false;
        });

        // Premium users get no ad request, and any error while choosing a path is printed and
        // ignored so the dialog still works.
        try {
            if (!AppSettings.isPremium()) {
                // With a network the Facebook path runs first; without one the Admob path is tried
                // directly.
                if (NetworkUtils.isNetworkAvailable(WeatherApplication.getInstance())) {
                    loadFacebookAd();
                } else {
                    loadAdmob();
                }
            }
        } catch (Throwable r) {
            r.printStackTrace();
        }
    }


    /**
     * One ad per path; each is destroyed before it is replaced and again in onDestroyView.
     */
    NativeAd facebookAd;
    NativeAd admobAd;

    /**
     * Each flag is set as soon as its load method starts, even if that method returns early, so
     * the other path's failure fallback never re-enters it. Example: the network is up, the
     * Facebook ad fails, admobRequested is false, so Admob loads; if Admob then fails,
     * facebookRequested is true and loading stops.
     */
    boolean facebookRequested = false;
    boolean admobRequested = false;

    private void loadFacebookAd() {
        try {
            // Marked before any check, so an attempt skipped for config reasons still counts as
            // tried.
            facebookRequested = true;
            FireRemoteConfigBean bean = ConfigManager.getInstance().getConfig();
            // With no ad config the method returns quietly and no fallback starts.
            if (bean != null && bean.configAdBean != null && bean.configAdBean.nativeAddPage != null) {
                // Premium status is checked again here, and a showTimesInDay of 0 also stops the
                // request.
                if (AppSettings.isPremium() || (ConfigManager.getInstance().getConfig().configAdBean.nativeAddPage.showTimesInDay == 0)) {
                    return;
                }
                // An ad that is already loaded or loading is kept rather than requested again.
                if (facebookAd != null && (facebookAd.isLoaded() || facebookAd.isLoading())) {
                    return;
                }
                if (facebookAd != null) {
                    facebookAd.destroy();
                }
                facebookAd = NativeAdLoader.create(getContext(), 1,
                        ConfigManager.getInstance().getConfig().configAdBean.nativeAddPage.facebookAudience, ad_view, R.layout.ad_fb_02);
                facebookAd.setListener(new NativeAdListener() {
                    @Override
                    public void onAdLoaded(NativeAd nativeAd) {
                        Logger.debug(tag, "loadFb onAdLoaded");
                        // ad_view is null after unbind, so a late callback is ignored; otherwise
                        // whatever is in the container is removed first, so this ad replaces it.
                        if (nativeAd != null && ad_view != null) {
                            ad_view.removeAllViews();
                            nativeAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(NativeAd nativeAd) {
                        Logger.debug(tag, "loadFb onAdClicked");
                    }

                    @Override
                    public void onAdFailedToLoad(NativeAd nativeAd, String errorMessage) {

                        Logger.debug(tag, "loadFb onAdFailedToLoad");
                        // Falls back to Admob only if that path has not been tried for this view.
                        if (!admobRequested)
                            loadAdmob();
                    }
                });
                facebookAd.load();

            }
        } catch (Throwable r) {
            r.printStackTrace();
        }
    }

    private void loadAdmob() {
        try {
            admobRequested = true;
            FireRemoteConfigBean bean = ConfigManager.getInstance().getConfig();
            if (bean != null && bean.configAdBean != null && bean.configAdBean.nativeAddPage != null) {
                if (AppSettings.isPremium() || (ConfigManager.getInstance().getConfig().configAdBean.nativeAddPage.showTimesInDay == 0)) {
                    return;
                }
                // Same guard as the Facebook path: an ad that is loaded or in flight is not
                // requested twice.
                if (admobAd != null && (admobAd.isLoaded() || admobAd.isLoading())) {
                    return;
                }
                if (admobAd != null) {
                    admobAd.destroy();
                }
                Logger.debug(tag, "loadAdmob");
                admobAd = NativeAdLoader.create(getContext(), 2,
                        ConfigManager.getInstance().getConfig().configAdBean.nativeAddPage.admobAudience, ad_view, R.layout.ad_admob_02);
                admobAd.setListener(new NativeAdListener() {
                    @Override
                    public void onAdLoaded(NativeAd nativeAd) {
                        Logger.debug(tag, "loadAdmob onAdLoaded");
                        // Shows only into an empty container, so an ad already shown by the
                        // Facebook path is not replaced.
                        if (nativeAd != null && ad_view != null && ad_view.getChildCount() == 0)
                            nativeAd.show();
                    }

                    @Override
                    public void onAdClicked(NativeAd nativeAd) {
                        Logger.debug(tag, "loadAdmob onAdClicked");
                    }

                    @Override
                    public void onAdFailedToLoad(NativeAd nativeAd, String errorMessage) {
                        Logger.debug(tag, "loadAdmob onAdFailedToLoad");
                        // Falls back to the Facebook path only if it has not been tried for this
                        // view.
                        if (!facebookRequested)
                            loadFacebookAd();
                    }
                });
                admobAd.load();

            }
        } catch (Throwable r) {
            r.printStackTrace();
        }
    }
}
