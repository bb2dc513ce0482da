package com.jalreren.tool.apps.weather.ui.locationmanager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o;

import h.c3.w.k0;

/**
 * Turns row gestures into ItemMoveListener calls. The listener owns the data and performs every
 * change.
 */
public final class LocationItemTouchCallback extends o.f_2 {

    @l.b.a.d_2
    private final ItemMoveListener adapter;

    public LocationItemTouchCallback(@l.b.a.d_2 ItemMoveListener mAdapter) {
        super();
        k0.e(mAdapter, "mAdapter");
        this.adapter = mAdapter;
    }

    // Swiped item: remove it.
    @Override
    public void b(@l.b.a.d_2 RecyclerView.e0 viewHolder, int direction) {
        k0.e(viewHolder, "viewHolder");
        // The position reported can be -1 (NO_POSITION) while a layout is pending, and it reaches
        // the listener as is.
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

    // Swiping is disabled.
    @Override
    public boolean b() {
        return false;
    }

    // Dragged item: move it to the target position.
    @Override
    public boolean b(@l.b.a.d_2 RecyclerView recyclerView, @l.b.a.d_2 RecyclerView.e0 viewHolder, @l.b.a.d_2 RecyclerView.e0 target) {
        k0.e(recyclerView, "recyclerView");
        k0.e(viewHolder, "viewHolder");
        k0.e(target, "target");
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true reports the move as done, so the drag continues from the new position.
        return true;
    }

    @Override
    public int c(@l.b.a.d_2 RecyclerView recyclerView, @l.b.a.d_2 RecyclerView.e0 viewHolder) {
        k0.e(recyclerView, "recyclerView");
        k0.e(viewHolder, "viewHolder");
        // Drag up and down only, no swipe directions.
        int dragFlags = 3;
        // 3 is UP (1) | DOWN (2). With zero swipe flags, the swipe handler above is never
        // triggered through this path.
        int swipeFlags = 0;
        return o.f_2.d(dragFlags, swipeFlags);
    }

    // Long-press dragging follows the adapter's state.
    @Override
    public boolean c() {
        // Read at each long press, so a change in the adapter's state applies without replacing
        // this callback.
        return adapter.isDragEnabled();
    }
}
