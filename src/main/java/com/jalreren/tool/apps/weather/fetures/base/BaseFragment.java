/*
 * Base fragment that binds ButterKnife-annotated fields to the fragment's view once that view
 * exists, releases the binding when the view is destroyed, and returns the application's
 * AppComponent for injection.
 */
package com.jalreren.tool.apps.weather.fetures.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.inject.component.AppComponent;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Base of the legacy fragments: binds the subclass's ButterKnife views on its view and hands out
 * the legacy application graph.
 */
public class BaseFragment extends RxFragment {
    protected View rootView;
    private Unbinder unbinder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // Subclasses that override onViewCreated must call super first, or their bound fields are
        // still null.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset stop a second onDestroyView, or one with no prior bind, from
        // unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected AppComponent getAppComponent() {
        return WeatherApplication.getInstance().getAppComponent();
    }

    protected AppComponent getAppModule() {
        return getAppComponent();
    }
}
