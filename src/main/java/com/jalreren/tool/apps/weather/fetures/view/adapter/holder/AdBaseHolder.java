package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.View;

/** Base of the native-ad cards: the card stays hidden until an ad fills it. */
public class AdBaseHolder extends BaseHolder {

    public AdBaseHolder(View itemView) {
        super(itemView);
        itemView.setVisibility(View.GONE);
    }
}
