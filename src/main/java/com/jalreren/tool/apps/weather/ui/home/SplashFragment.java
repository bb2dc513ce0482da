package com.jalreren.tool.apps.weather.ui.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;

import javax.inject.Inject;

/**
 * The opening screen over the home pages: shows the app's name for SPLASH_MILLIS, then tells the
 * host (a SplashCallback) that it is over. Back presses are kept while it shows.
 */
public final class SplashFragment extends WFBaseFragment {
    public static final long SPLASH_MILLIS = 1500L;

    @Inject
    public ViewModelProvider.Factory factory;

    private final Runnable endSplash = () -> {
        if (getActivity() instanceof SplashCallback) {
            ((SplashCallback) getActivity()).onEndSplash();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.colorPrimary));
        root.setClickable(true);
        TextView name = new TextView(inflater.getContext());
        name.setText(R.string.app_name);
        name.setTextSize(28f);
        name.setTextColor(0xFFFFFFFF);
        root.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /** The time runs while the splash is started: leaving stops it, and coming back starts it again. */
    @Override
    public void onStart() {
        super.onStart();
        requireView().postDelayed(endSplash, SPLASH_MILLIS);
    }

    @Override
    public void onStop() {
        requireView().removeCallbacks(endSplash);
        super.onStop();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
