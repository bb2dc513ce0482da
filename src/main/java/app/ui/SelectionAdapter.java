/*
 * Tracks the selected adapter positions in an insertion-ordered set and redraws an item only when
 * its membership changes. Subclasses decide which positions can be selected. A single selection
 * first clears every other selected position through deselect. The attached RecyclerView is kept
 * for callers once onAttachedToRecyclerView has run, and is null before that.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An adapter that keeps which positions are selected, for the selection view holders of
 * app.ui.selection, and the RecyclerView it is attached to.
 */
public abstract class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds boxed positions. An add of a present position, or a remove of an absent one, changes
     * nothing and so redraws nothing.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public abstract boolean isSelectable(int position);

    public boolean isSelected(int position) {
        return selected.contains(position);
    }

    public boolean isSelectionEnabled(int position) {
        return isSelectable(position);
    }

    public boolean shouldSelect(int position) {
        return isSelectable(position) && !isSelected(position);
    }

    /**
     * A position that is not selected has nothing to deselect.
     */
    public boolean isDeselectBlocked(int position) {
        return !isSelected(position);
    }

    public void select(int position, boolean single) {
        if (single) {
            // Copying to an array first lets deselect remove entries while this loop runs. For
            // example, select(3, true) on {1, 5} redraws 1, then 5, then 3, and leaves {3}.
            for (Integer old : selected.toArray(new Integer[0])) {
                deselect(old, false);
            }
        }
        if (selected.add(position)) {
            notifyItemChanged(position);
        }
    }

    public void deselect(int position, boolean single) {
        if (selected.remove(position)) {
            notifyItemChanged(position);
        }
    }
}
