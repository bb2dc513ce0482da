/*
 * Fills the style grid with notification styles by reading each WFNotificationBean's preview,
 * title and latest flag; WidgetAdapter reuses it unchanged for the widget grid.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFNotificationBean;

import java.util.List;

/** The grid of notification styles. */
public class NotificationAdapter extends StyleGridAdapter<WFNotificationBean> {

    public NotificationAdapter(List<WFNotificationBean> items) {
        super(items);
    }

    @Override
    protected int imageResId(WFNotificationBean item) {
        return item.getImageResId();
    }

    @Override
    protected String title(WFNotificationBean item) {
        return item.getTitle();
    }

    @Override
    protected boolean isLatest(WFNotificationBean item) {
        return item.isLatest();
    }
}
