package com.jalreren.tool.apps.weather.model;

/**
 * One choice on the theme screen: an icon style for the weather icons, with its preview image and title.
 */
public final class IconTheme {
    private final int id;
    private final int iconRes;
    private final String title;

    public IconTheme(int id, int iconRes, String title) {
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
