package app.ui.selection;

import androidx.core.view.p0;

/**
 * Callback to handle select or deselect events.
 */
public interface SelectionCallback {
    boolean canSelect();

    /**
     * Receives both the stable item id and the adapter position of the item.
     */
    boolean select(p0 value, long itemId, int position);

    boolean canDeselect();

    boolean deselect(p0 value, long itemId, int position);
}
