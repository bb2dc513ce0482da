/*
 * Subclasses supply the layout, holder and binding. A new item starts selectable, visible and not
 * draggable. The hidden flag drops the item and its sub items from a FlexibleAdapter's rows at the
 * next flatten, and the selectable flag answers the adapter's isSelectable.
 */
package com.jalreren.tool.apps.flexiableadapter.items;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list items: keeps the draggable, hidden and selectable flags.
 */
public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> implements IFlexible<VH> {
    private boolean draggable;
    private boolean hidden;
    private boolean selectable = true;

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public boolean shouldNotifyChange(IFlexible newItem) {
        // Every item asks to be notified of a change, and each takes one span of a grid.
        return true;
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        return 1;
    }
}
