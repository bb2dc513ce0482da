/*
 * A dialog fragment asking the user to allow location access, with an OK button and an underlined
 * privacy-policy link. It uses the listener it inherits from BaseDialogFragment: OK reports
 * onConfirm and closes, and cancellation reports onCancel, with both logged to analytics. It
 * becomes non-cancelable once its view exists, and the privacy link opens a page without closing
 * the dialog.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.fetures.view.dialog.base.BaseDialogFragment;
import com.jalreren.tool.apps.weather.fetures.view.widget.RobotoTextView;
import com.jalreren.tool.apps.weather.util.CustomTabHelper;

public class LocationPermissionsDialog extends BaseDialogFragment {

    @BindView(R.id.privacy_policy)
    RobotoTextView privacy_policy;

    /**
     * Logs first, then forwards to the listener's onCancel when a listener is set.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Analytics.trackEvent("权限", "定位权限", "取消");
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the content view is attached, hence
        // before returning the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.wf_dialog_location_permission, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches do not close it.
        setCancelable(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.dialogWindowAnim);
        ButterKnife.bind(view);

        // setFlags replaces every paint flag with underline alone, clearing antialiasing, which is
        // why the next line turns it back on.
        privacy_policy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        privacy_policy.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Optional
    @OnClick(R.id.btn_ok)
    void onOkClick() {
        Analytics.trackEvent("权限", "定位权限", "点击OK");
        if (listener != null) {
            listener.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    @Optional
    @OnClick(R.id.privacy_policy)
    void onPrivacyClick() {
        // Opens the policy page through CustomTabHelper and leaves the dialog open.
        CustomTabHelper.openUrl(getContext(),"https://legal.example/");
    }

}
