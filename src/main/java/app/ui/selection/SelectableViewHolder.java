package app.ui.selection;

import android.view.View;

import androidx.annotation.CallSuper;

import app.ui.SelectionAdapter;

/**
 * View holder that hooks onClick and onLongClick to select and deselect its item.
 */
public abstract class SelectableViewHolder extends BaseSelectionHolder {

    /**
     * Creates a selection holder for use in a selection adapter
     *
     * @param itemView the view
     * @param host     the adapter this is being used for
     */
    public SelectableViewHolder(View itemView, SelectionAdapter host) {
        super(itemView, host);
    }

    public SelectableViewHolder(View itemView, SelectionAdapter host, boolean useFrame) {
        super(itemView, host, useFrame);
    }

    /**
     * Selects the given position if {@code SelectionHelper} reports that it should be selected,
     * then passes on to the super class.
     *
     * @param pos the bound position
     */
    @Override
    @CallSuper
    public void bind(int pos, int viewHolder) {
        // shouldSelect is asked about getBindingPosition(), but the position selected is pos as
        // passed in.
        if (SelectionHelper.shouldSelect(getBindingPosition())) {
            selectAndReveal(pos);
        }
        super.bind(pos, viewHolder);
    }

    /**
     * Selects the given position and scrolls the parent view to it if this item view
     * lies at a negative x or y.
     *
     * @param pos the position
     */
    protected void selectAndReveal(int pos) {
        SelectionHelper.select(pos, isSingleSelection());
        // Scrolls only when the view sits past the left or top edge. A view beyond the right or
        // bottom edge is not scrolled to.
        if (itemView.getX() < 0 || itemView.getY() < 0)
            SelectionHelper.getRecyclerView().scrollToPosition(pos);
    }

    /**
     * Fires deselection
     *
     * @param pos the position
     */
    protected void deselectPosition(int pos) {
        SelectionHelper.deselect(pos, isSingleSelection());
    }

    /**
     * Should clicking on the item select an item. Return {@code false} to allow overriding
     * onClick itself to still handle deselection and only handle selection externally
     *
     * @return true to select the item when it is clicked
     */
    protected boolean isClickSelectEnabled() {
        return true;
    }

    /**
     * Should long clicking on the item select an item.
     *
     * @return true to select the item when it is long clicked
     */
    protected boolean isLongClickSelectEnabled() {
        return true;
    }

    protected boolean isDeselectEnabled() {
        return true;
    }

    /**
     * Passed along with every select and deselect call.
     *
     * @return true for single selection
     */
    protected boolean isSingleSelection() {
        // The default passes false to every select and deselect call.
        return false;
    }


    /**
     * If onClick is overriden this can easily be manually invoked.
     */
    protected void handleClickSelection() {
        int pos = getBindingPosition();
        // Selecting wins. Deselection is tried only when click-select is off or shouldSelect is
        // false, and then only if deselect is enabled and the position is not blocked.
        if (isClickSelectEnabled() && SelectionHelper.shouldSelect(pos)) selectAndReveal(pos);
        else if (isDeselectEnabled() && !SelectionHelper.isDeselectBlocked(pos)) deselectPosition(pos);
    }

    /**
     * Handles selection on click.
     *
     * @param v the view clicked
     */
    @Override
    @CallSuper
    public void onClick(View v) {
        // When selection is disabled for this position, click selection is skipped entirely.
        // super.onClick still always runs.
        if (SelectionHelper.isSelectionEnabled(getBindingPosition())) {
            handleClickSelection();
        }
        super.onClick(v);
    }

    /**
     * Handles selection on long click.
     *
     * @param v the view held
     * @return the result of super
     */
    @Override
    @CallSuper
    public boolean onLongClick(View v) {
        int pos = getBindingPosition();
        // A long click can only select, never deselect, and it returns super's result whether or
        // not it selected.
        if (SelectionHelper.isSelectionEnabled(pos) && isLongClickSelectEnabled()) {
            selectAndReveal(pos);
        }
        return super.onLongClick(v);
    }

}
