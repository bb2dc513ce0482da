/*
 * Fills the style grid with icon styles: it reads each WFIconBean's preview image, title and
 * latest flag, and StyleGridAdapter binds them to the shared row layout.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFIconBean;

import java.util.List;

/** The grid of icon styles. */
public class IconAdapter extends StyleGridAdapter<WFIconBean> {

    public IconAdapter(List<WFIconBean> items) {
        super(items);
    }

    @Override
    protected int imageResId(WFIconBean item) {
        return item.getImageResId();
    }

    @Override
    protected String title(WFIconBean item) {
        return item.getTitle();
    }

    @Override
    protected boolean isLatest(WFIconBean item) {
        return item.isLatest();
    }
}
