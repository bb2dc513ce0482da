package com.jalreren.tool.apps.weather.common;

import android.view.View;

/** Listeners of the legacy list adapters. */
public class RecyclerListeners {

    public interface ItemClickListener {
        void onItemClick(View view, ItemHolder holder, int position);
    }
}
