/*
 * ButterKnife binding for SearchLocationActivity. The constructor looks up each annotated view in
 * the given root, casts it and stores it in the activity's fields, then routes clicks on the
 * loading overlay to onLoadingClick. unbind reverses this by nulling the fields and removing the
 * listener, and it may run only once.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.view.ExFloatingSearchView;

/**
 * Bind class of activity {@link SearchLocationActivity}
 */
public class SearchLocationActivity_ViewBinding implements Unbinder {
    private SearchLocationActivity target;

    private View loadingClickView;

    @UiThread
    public SearchLocationActivity_ViewBinding(SearchLocationActivity activity) {
        // With only the activity given, the window's decor view is the search root.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SearchLocationActivity_ViewBinding(final SearchLocationActivity target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.floating_search_view, "field 'searchView'", ExFloatingSearchView.class);
        // The loading view is fetched once and kept for unbind, then cast to its field type and
        // given the click listener.
        View view = Utils.findRequiredView(source, R.id.loading, "field 'loadingView'");
        target.loadingView = Utils.castView(view, R.id.loading, "field 'loadingView'", RelativeLayout.class);
        this.loadingClickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onLoadingClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoadingClick();
            }
        });
        target.ll_top_header = Utils.findRequiredViewAsType(source, R.id.ll_top_header, "field 'll_top_header'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        SearchLocationActivity target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.searchView = null;
        target.loadingView = null;
        target.ll_top_header = null;
        target.container = null;

        // Removing the listener drops the overlay's reference to the activity, which the anonymous
        // listener captured.
        loadingClickView.setOnClickListener(null);
        loadingClickView = null;
    }
}
