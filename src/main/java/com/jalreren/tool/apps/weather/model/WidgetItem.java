/*
 * Immutable gallery entry: all five values are fixed by the constructor and only read afterwards.
 */
package com.jalreren.tool.apps.weather.model;

/**
 * One widget of the widget gallery: preview, title, its AppWidgetProvider and the activity that
 * sets it up.
 */
public final class WidgetItem {
    private final int id;
    private final int previewRes;
    private final String title;
    /**
     * Both class fields are typed Class<?>, so nothing here checks that provider is an
     * AppWidgetProvider or that configActivity is an Activity.
     */
    private final Class<?> provider;
    private final Class<?> configActivity;

    public WidgetItem(int id, int previewRes, String title, Class<?> provider, Class<?> configActivity) {
        this.id = id;
        this.previewRes = previewRes;
        this.title = title;
        this.provider = provider;
        this.configActivity = configActivity;
    }

    public int getId() {
        return id;
    }

    public int getPreviewRes() {
        return previewRes;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getProvider() {
        return provider;
    }

    public Class<?> getConfigActivity() {
        return configActivity;
    }
}
