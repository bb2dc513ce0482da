/*
 * Callbacks that let drag gestures remove, reorder and toggle editing in a list.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

public interface ItemMoveListener {

    public void removeItem(int pos);

    public void moveItem(int fromPos, int toPos);

    public void setEditMode(boolean isEdit);

    public boolean isDragEnabled();
}
