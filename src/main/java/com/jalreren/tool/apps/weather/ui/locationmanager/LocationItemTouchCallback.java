/*
 * Turns RecyclerView touch gestures into ItemMoveListener calls. A vertical long-press drag
 * becomes moveItem with the two holder positions, and long-press is allowed only while the
 * listener's isDragEnabled returns true. Swiping is switched off; a swipe would become removeItem.
 * Apart from its constructor argument, the callback holds no state, so the listener owns the list
 * data.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import org.jetbrains.annotations.NotNull;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LocationItemTouchCallback extends ItemTouchHelper.Callback {

    @NotNull
    private final ItemMoveListener adapter;

    public LocationItemTouchCallback(@NotNull ItemMoveListener mAdapter) {
        super();
        // Rejects a null listener at construction, so later gestures never dereference null.
        Intrinsics.checkNotNullParameter(mAdapter, "mAdapter");
        this.adapter = mAdapter;
    }

    // Swiped item: remove it.
    @Override
    public void onSwiped(@NotNull RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

    // Swiping is disabled.
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    // Dragged item: move it to the target position.
    @Override
    public boolean onMove(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder, @NotNull RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        // Positions come straight from the holders: dragging row 0 over row 2 calls moveItem(0,
        // 2). Returning true tells ItemTouchHelper the move was accepted, so the listener must
        // reorder its own data to match.
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public int getMovementFlags(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Drag up and down only, no swipe directions.
        int dragFlags = 3;
        int swipeFlags = 0;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    // Long-press dragging follows the adapter's state.
    @Override
    public boolean isLongPressDragEnabled() {
        return adapter.isDragEnabled();
    }
}
