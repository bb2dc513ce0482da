package com.jalreren.tool.apps.weather.ui.home;

/**
 * The host of the drawer; asked to close it.
 */
public interface DrawerCallback {
    void onCloseDrawer();
}
