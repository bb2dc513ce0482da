package com.jalreren.tool.apps.flexiableadapter.items;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * An item that holds sub items; while it is expanded the adapter lists them right after it.
 */
public interface IExpandable<VH extends RecyclerView.ViewHolder, S extends IFlexible> extends IFlexible<VH> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    int getExpansionLevel();

    List<S> getSubItems();
}
