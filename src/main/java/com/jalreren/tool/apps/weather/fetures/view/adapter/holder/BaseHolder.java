package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Base of the weather-page cards. The views are bound when the holder is made; WeatherAdapter
 * drives the attach, show and recycle hooks.
 */
public class BaseHolder extends RecyclerView.ViewHolder {
    private boolean pageVisible;

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /** The views are already bound by the constructor; kept for the holders that call it. */
    public void bindViews() {
    }

    public void prepareViews() {
        bindViews();
    }

    public void initViews() {
        bindViews();
    }

    public void initHolder() {
        bindViews();
    }

    public void showContent() {
        itemView.setVisibility(View.VISIBLE);
    }

    public void reset() {
    }

    public void resetState() {
        reset();
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public void onDataBound() {
    }

    public void onRecycle() {
        onUnbind();
    }

    public void onRecycled() {
        onRecycle();
    }

    protected void onAttach() {
    }

    protected void onDetach() {
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    public boolean isPageVisible() {
        return pageVisible;
    }

    /** Called by WeatherAdapter when the card enters or leaves the window: it is shown there. */
    public void setAttached(boolean attached) {
        pageVisible = attached;
        if (attached) {
            onAttach();
            onShow();
        } else {
            onHide();
            onDetach();
        }
    }
}
