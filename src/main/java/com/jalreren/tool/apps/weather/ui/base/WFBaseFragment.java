package com.jalreren.tool.apps.weather.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import dagger.android.support.DaggerFragment;

/**
 * Base of the app's fragments: injected on attach, onInitialize runs once the view is created.
 */
public abstract class WFBaseFragment extends DaggerFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitialize();
    }

    public void onInitialize() {
    }

    /**
     * Lets the fragment consume a back press; false hands it on to the host.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    public AppCompatActivity getAppCompatActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    @NonNull
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    public void finishActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void finish() {
        finishActivity();
    }

    public void _$_clearFindViewByIdCache() {
    }
}
