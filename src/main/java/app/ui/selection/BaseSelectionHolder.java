package app.ui.selection;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.CallSuper;

import java.util.List;

import app.ui.SelectionAdapter;

/**
 * View holder of a SelectionAdapter: takes the clicks of its item view and keeps its host
 * adapter, whose selection state the subclasses reach as SelectionHelper.
 */
public abstract class BaseSelectionHolder extends FramedViewHolder implements View.OnClickListener, View.OnLongClickListener {
    protected final SelectionAdapter SelectionHelper;

    public BaseSelectionHolder(View itemView, SelectionAdapter host) {
        this(itemView, host, false);
    }

    public BaseSelectionHolder(View itemView, SelectionAdapter host, boolean useFrame) {
        super(itemView, host, useFrame);
        SelectionHelper = host;
        this.itemView.setOnClickListener(this);
        this.itemView.setOnLongClickListener(this);
    }

    /**
     * Called by the adapter on every bind; marks the view selected or not.
     */
    @CallSuper
    public void bind(int pos, int viewType) {
        setFallbackPosition(pos);
        itemView.setActivated(SelectionHelper.isSelected(pos));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * How far the item's content is inset, in pixels; none by default.
     */
    public float getInsetDp() {
        return 0f;
    }

    public void prepareAnimators(List<? extends Animator> animators, int position, boolean isSelectable) {
    }
}
