package com.jalreren.tool.apps.weather.ui.home.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jalreren.tool.apps.weather.ui.base.WFLifecycleViewHolder;

/**
 * An ad card of a page: it takes no room while it has no ad to show.
 */
public abstract class WFBaseAdHolder extends WFLifecycleViewHolder {

    public WFBaseAdHolder(@NonNull View view) {
        super(view);
    }

    public final void hideChildViews() {
        itemView.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            params.height = 0;
            itemView.setLayoutParams(params);
        }
    }

    public final void showChildViews() {
        itemView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);
        }
    }

    public final void hideItem() {
        hideChildViews();
    }

    public final void showItem() {
        showChildViews();
    }

    /**
     * Shows the card again once a new ad is in place.
     */
    public final void reloadAd() {
        showChildViews();
    }

    public final void hideAdView() {
        hideChildViews();
    }
}
