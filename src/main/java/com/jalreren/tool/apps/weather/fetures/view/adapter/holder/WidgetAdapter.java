package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFNotificationBean;

import java.util.List;

/** The grid of home-screen widgets, drawn like the notification styles. */
public class WidgetAdapter extends NotificationAdapter {

    public WidgetAdapter(List<WFNotificationBean> items) {
        super(items);
    }
}
