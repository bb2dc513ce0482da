/*
 * Fixes the order of view setup: onCreateView inflates the id from getLayoutId, and after the
 * parent has bound the views, initView runs and then loadInitialData. Each hook forwards to a
 * second name that has an empty default.
 */
package com.jalreren.tool.apps.weather.fetures.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Template fragment: inflates the subclass's layout, binds it, then runs the view hooks in order.
 * Subclasses override one spelling of each hook.
 */
public abstract class BaseFragment2 extends BaseFragment {

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        // The default 0 is not a valid layout id, so a subclass must override one of the two
        // layout getters or inflation fails.
        return 0;
    }

    public void initView(View view, Bundle savedInstanceState) {
        initViews(view, savedInstanceState);
    }

    public void initViews(View view, Bundle savedInstanceState) {
    }

    public void loadInitialData(View view, Bundle savedInstanceState) {
        onPostViewCreated(view, savedInstanceState);
    }

    public void onPostViewCreated(View view, Bundle savedInstanceState) {
    }

    public boolean isVisibleToUser() {
        // The user-visible hint defaults to true unless something such as a pager adapter sets it
        // to false.
        return getUserVisibleHint() && isAdded();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        loadInitialData(view, savedInstanceState);
    }
}
