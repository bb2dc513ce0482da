package com.jalreren.tool.apps.weather.ui.base;

import androidx.annotation.Nullable;

/**
 * A fragment shown under a title; the title also serves as its fragment tag.
 */
public abstract class WFMapPremiumFragment extends WFBaseFragment {
    @Nullable
    private String title;

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }
}
