/*
 * Shows a preview dialog, anchored to the bottom of the screen, for one notification-bar style and
 * lets the user apply it. onCreate reads the WFNotificationBean from the arguments, and
 * onCreateView inflates a layout with no title. onViewCreated then loads the bean's image into the
 * icon and sizes the window to full width at the bottom. The generated binding wires the down
 * button to onApplyClick, which stores the bean's style id, logs it, notifies the inherited
 * callback and closes the dialog. The bean must be in the arguments before the view is created,
 * because both the image load and the apply click read it.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFNotificationBean;
import com.jalreren.tool.apps.weather.fetures.view.dialog.base.BaseDialogFragment;

public class NotificationPreviewFragment extends BaseDialogFragment {

    @BindView(R.id.fragment_popup_icon)
    ImageView mIcon;
    @BindView(R.id.fragment_popup_container)
    LinearLayout mContainer;
    @BindView(R.id.fragment_popup_container_parent)
    LinearLayout fragment_popup_container_parent;
    @BindView(R.id.fragment_popup_down)
    TextView mDown;
    private WFNotificationBean notification;


    /**
     * A back press or a touch outside arrives here because the dialog is cancelable, so the
     * callback, if set, gets onCancel rather than onApply.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Optional
    @OnClick(R.id.fragment_popup_down)
    void onApplyClick(View v) {
        // Disabling the button first stops a second tap from applying and logging the style twice
        // while the dismiss is pending.
        v.setEnabled(false);
        final int styleId = notification.getStyleId();
        AppSettings.CacheStatus.setNotificationStyle(styleId);
        Analytics.logEvent("个性化中心 点击切换通知栏主题","主题id",""+styleId);
        if (callback != null) {
            callback.onApply();
        }
        // Allowing state loss lets the dismiss go through even after the host has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The bean stays null when the bundle lacks this key. Reading it in onCreate makes it
            // ready before onViewCreated uses it.
            notification = bundle.getParcelable("INTENT_KEY_DOWN");

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the content view is added to the dialog
        // window, which is why it happens here and not in onViewCreated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        return inflater.inflate(R.layout.wf_fragment_item_popup_notification, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Glide.with(this).load(notification.getImageResId()).fitCenter().dontAnimate().into(mIcon);


        // The attributes object is edited in place and written back with setAttributes.
        // MATCH_PARENT width plus zero decor padding makes the sheet span the screen from edge to
        // edge.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        getDialog().setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.down_fragment_alpha)));
        getDialog().getWindow().setWindowAnimations(R.style.download_popup_animation);
    }

}
