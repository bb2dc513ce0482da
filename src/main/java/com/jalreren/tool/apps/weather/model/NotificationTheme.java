package com.jalreren.tool.apps.weather.model;

/**
 * One choice on the theme screen: a look of the ongoing weather notification, with its preview image and title.
 */
public final class NotificationTheme {
    private final int id;
    private final int iconRes;
    private final String title;

    public NotificationTheme(int id, int iconRes, String title) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
