/*
 * Wraps the drawer list's footer view as a view holder; nothing binds it later.
 */
package com.jalreren.tool.apps.weather.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterHolder extends RecyclerView.ViewHolder {

    FooterHolder(View itemView) {
        super(itemView);
    }
}
