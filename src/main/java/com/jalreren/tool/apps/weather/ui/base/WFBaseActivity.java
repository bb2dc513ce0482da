package com.jalreren.tool.apps.weather.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Base of the app's screens. DaggerAppCompatActivity injects the activity in onCreate; the hooks
 * then run in the order injectDependencies, initViews, onBaseReady.
 */
public abstract class WFBaseActivity extends DaggerAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        initViews();
        onBaseReady();
    }

    /**
     * Not annotated, so Kotlin screens read the found view as a platform type.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    public void injectDependencies() {
    }

    public void initViews() {
    }

    public void onBaseReady() {
    }
}
