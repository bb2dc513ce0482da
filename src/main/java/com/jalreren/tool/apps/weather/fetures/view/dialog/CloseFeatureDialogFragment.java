/*
 * A confirmation dialog fragment that shows a message with turn-off and keep-it buttons and logs
 * each outcome to analytics. The factory creates, configures and shows the fragment in one call,
 * keeping the listener only in memory and the message in both a field and the arguments bundle.
 * onCreate restores the message from the arguments and closes a recreated instance that has lost
 * its listener. ButterKnife attaches the view field and clicks in onCreateView, and they are
 * released in onDestroy. Only the turn-off path calls the listener; keep-it and cancellation only
 * log and close.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.jalreren.tool.apps.weather.common.Analytics;

public class CloseFeatureDialogFragment extends DialogFragment {

    /**
     * Kept from onCreateView so onDestroy can clear the bound field and the click listeners.
     */
    Unbinder unbinder;
    private CloseFeatureListener listener;

    public interface CloseFeatureListener {

        void onConfirm();
    }

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private String message;

    private static final String ARG_MESSAGE = "message";

    public static CloseFeatureDialogFragment newInstance(FragmentManager fragmentManager, String message, CloseFeatureListener listener) {
        // Exceptions from setup or show are swallowed, so a caller may get back a fragment whose
        // show call failed.
        CloseFeatureDialogFragment dialogFragment = null;
        try {
            dialogFragment = new CloseFeatureDialogFragment();
            dialogFragment.listener = listener;
            Bundle args = new Bundle();
            args.putString(ARG_MESSAGE, message);
            dialogFragment.setArguments(args);
            // Also set directly, so the field holds the message before onCreate reads it back from
            // the arguments.
            dialogFragment.message = message;
            dialogFragment.show(fragmentManager, null);
        } catch (Exception e) {
        }
        return dialogFragment;
    }

    @Optional
    @OnClick(R.id.btn_turn_off)
    void onApplyClick() {
        Analytics.trackEvent("功能关闭警告", "关闭", "确认");
        if (listener != null) {
            listener.onConfirm();
        }
        // dismissAllowingStateLoss avoids the exception plain dismiss throws once the host's state
        // has been saved.
        this.dismissAllowingStateLoss();
    }

    /**
     * Runs on back or outside-touch cancellation but not on button dismissals, which is why the
     * keep-it handler logs the same event itself.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Analytics.trackEvent("功能关闭警告", "关闭", "取消");
    }

    @Optional
    @OnClick(R.id.btn_keep_it)
    void onCancleClick() {
        Analytics.trackEvent("功能关闭警告", "关闭", "取消");
        this.dismissAllowingStateLoss();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            message = getArguments().getString(ARG_MESSAGE);
        }
        // The listener cannot be kept across recreation, so close rather than show a dead button.
        if (listener == null && savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is attached, so it is done here
        // before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.wf_dialog_close_feature, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enables cancellation, which reaches onCancel and its analytics event.
        setCancelable(true);

        // Set here because tvDesc is bound only after inflation; a null message leaves the text
        // empty.
        tvDesc.setText(message);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

}
