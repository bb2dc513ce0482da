package com.jalreren.tool.apps.flexiableadapter.items;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Marks an item that heads a section of the list.
 */
public interface IHeader<VH extends RecyclerView.ViewHolder> extends IFlexible<VH> {
}
