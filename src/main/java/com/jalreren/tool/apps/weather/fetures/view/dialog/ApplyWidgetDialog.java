/*
 * A plain dialog that shows a message with a later button and a rate button, and on rate swaps its
 * content for a loading area that plays a success animation. The static factory stores the message
 * in a static field, inflates the layout, attaches the listener and then calls initViews.
 * initViews must run after setContentView, or its lookups find no views. The factory returns the
 * dialog without displaying it, so the caller still has to call show on the result.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.airbnb.lottie.LottieAnimationView;
import com.jalreren.tool.apps.weather.R;

public class ApplyWidgetDialog extends Dialog {

    public interface ApplyWidgetListener {
        void onRate(int star);

        void onLater();

        void onClose();
    }

    private TextView titleText;
    private RelativeLayout contentLayout;
    private RelativeLayout loadingLayout;

    private TextView laterButton;
    private TextView rateButton;
    private LottieAnimationView successAnimation;

    ApplyWidgetListener listener;
    /**
     * Static, so every instance shares it, and initViews displays whatever the latest factory call
     * stored; the factory therefore sets it before initViews runs.
     */
    private static String message;

    public static ApplyWidgetDialog show(@NonNull String message, Context context, ApplyWidgetListener listener) {
        ApplyWidgetDialog.message = message;
        LayoutInflater li = LayoutInflater.from(context);
        final ApplyWidgetDialog applyWidgetDialog = new ApplyWidgetDialog(context, R.style.Theme_AppCompat_DayNight_Dialog);
        applyWidgetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View customView = li.inflate(R.layout.wf_apply_widget_dialog, null);
        applyWidgetDialog.setContentView(customView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // The click lambdas read this field at click time, so a null listener only skips the
        // callback and the rest of the click still runs.
        applyWidgetDialog.listener = listener;
        applyWidgetDialog.initViews();
        return applyWidgetDialog;
    }

    public ApplyWidgetDialog(@NonNull Context context) {
        super(context);
    }

    public ApplyWidgetDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public void initViews() {
        titleText = (TextView) findViewById(R.id.tv_rate_google_play);
        titleText.setText(message);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        laterButton = (TextView) findViewById(R.id.rate_dialog_later);
        rateButton = (TextView) findViewById(R.id.rate_dialog_rate);
        successAnimation = (LottieAnimationView)findViewById(R.id.lottie_success);
        // Each button disables itself on its first click so the listener fires at most once;
        // nothing here re-enables it or dismisses the dialog.
        laterButton.setOnClickListener(v -> {
            v.setEnabled(false);
            if (listener != null) listener.onLater();
        });
        rateButton.setOnClickListener(v -> {
            v.setEnabled(false);
            // Always reports one star; no star value is read from the layout.
            if (listener != null) listener.onRate(1);
            // The content is hidden and the loading area takes its place, with the animation
            // loaded by asset path and started at once.
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            successAnimation.setVisibility(View.VISIBLE);
            successAnimation.setAnimation("anim/ratesuccess.json");
            successAnimation.playAnimation();
        });
    }

}
